/*
 * Holds the title text and the nested answer list of one question row, found once when the row
 * view is created so each bind only fills them.
 */
package com.obrabex.aihuaan.Module.Question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

public class Question_ViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_question_title;
    public RecyclerView rv_answer;

    public Question_ViewHolder(View itemView) {
        super(itemView);
        tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
        rv_answer = (RecyclerView) itemView.findViewById(R.id.rv_answer);
    }
}
