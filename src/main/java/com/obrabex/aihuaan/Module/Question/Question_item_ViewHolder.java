/*
 * Holds the views of one answer choice: its text, its check icon and the row layout that takes
 * taps. They are found once per created view so each bind only sets their content.
 */
package com.obrabex.aihuaan.Module.Question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

public class Question_item_ViewHolder  extends RecyclerView.ViewHolder {

    public LinearLayout ly_answer;
    public ImageView iv_answer;
    public TextView tv_answer;

    public Question_item_ViewHolder(View itemView) {
        super(itemView);
        tv_answer = (TextView) itemView.findViewById(R.id.tv_answer);
        iv_answer = (ImageView) itemView.findViewById(R.id.iv_answer);
        ly_answer = (LinearLayout) itemView.findViewById(R.id.ly_answer);


    }
}
