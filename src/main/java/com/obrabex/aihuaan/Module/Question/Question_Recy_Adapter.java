/*
 * Shows a list of QuestionBean entries as numbered questions, each with its own nested grid of
 * answer choices. For every row, onBindViewHolder builds a three-column GridLayoutManager and a
 * new Question_item_Adapter over that question's getSumQ() list, and registers this adapter as
 * that inner adapter's click listener. A tap on an answer reaches onItemClick with the answer
 * index and the question index, and both are passed on to the OutAdapterInterface given to
 * setOutAdapterInterface, which must be set before the first tap.
 */
package com.obrabex.aihuaan.Module.Question;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.hf.retrofitlib.question.QuestionBean;

import java.util.ArrayList;

public class Question_Recy_Adapter extends RecyclerView.Adapter<Question_ViewHolder> implements Question_item_Adapter.OnItemClickLister {

    private Context context;
    private ArrayList<QuestionBean> list;
    private Question_item_Adapter mItem_adapter;

    private RecyclerView mRecyclerView;


    public Question_Recy_Adapter(Context context, ArrayList<QuestionBean> list, RecyclerView mRecyclerView) {
        this.context = context;
        this.list = list;
    }

    OutAdapterInterface outAdapterInterface;

    public OutAdapterInterface getOutAdapterInterface() {
        return outAdapterInterface;
    }

    public void setOutAdapterInterface(OutAdapterInterface outAdapterInterface) {
        this.outAdapterInterface = outAdapterInterface;
    }


    /**
     * Callback for the screen that owns this list: position is the tapped answer's index inside
     * its question, outPosition is the question's index in the outer list.
     */
    public interface OutAdapterInterface {
        void selectQuestions(int position, int outPosition);
    }

    @Override
    public Question_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_question, viewGroup, false);
        // The spacing decoration is added once per created holder, not in onBindViewHolder, so a
        // recycled holder does not stack one more decoration on every bind.
        Question_ViewHolder holder = new Question_ViewHolder(view);
        // 设置 Decoration 样式
        holder.rv_answer.addItemDecoration(new SpacesItemDecorations(30, 20));
        return holder;
    }

    @Override
    public void onBindViewHolder(Question_ViewHolder viewHolder, final int position) {
        String title = list.get(position).getAttrTitle();
        Log.e("Question_Recy_Adapter", (position + 1) + "、" + title);
        // The title is numbered from 1, so position 0 with title "X" shows "1、X".
        viewHolder.tv_question_title.setText((position + 1) + "、" + title);

        // 设置 RecyclerView 样式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            //按答案文字长度决定占几列
            @Override
            public int getSpanSize(int i) {
                // Each answer's span comes from its title length: up to 7 characters takes 1 of
                // the 3 columns, 8 to 11 takes 2, and 12 or more fills the row. For example, a
                // 10-character answer gets 2. The captured position picks the question and i picks
                // the answer.
                int sum = list.get(position).getSumQ().get(i).getAttrTitle().length();
                if (7 < sum && sum < 12) {
                    return 2;
                } else if (12 <= sum) {
                    return 3;
                }
                return 1;
            }
        });
        viewHolder.rv_answer.setLayoutManager(gridLayoutManager);
        mItem_adapter = new Question_item_Adapter(context, list.get(position).getSumQ(), position, viewHolder.rv_answer);
        mItem_adapter.setItemClickListener(this);
        viewHolder.rv_answer.setAdapter(mItem_adapter);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public void onItemClick(int position, View view, int outPosition) {
        // Passes the inner adapter's answer index and question index on unchanged.
        outAdapterInterface.selectQuestions(position, outPosition);
    }
}
