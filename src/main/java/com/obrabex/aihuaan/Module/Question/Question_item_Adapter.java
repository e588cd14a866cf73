/*
 * Lists one question's answer choices, each with a check icon that follows its selected flag, and
 * keeps at most one of them selected. The selection is stored in the SumQBean objects themselves.
 * A tap first reports the answer index and the question index (outPosition, fixed at construction)
 * to the OnItemClickLister, then moves the selection and redraws. setItemClickListener must be
 * called before the first tap.
 */
package com.obrabex.aihuaan.Module.Question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.question.QuestionBean;

import java.util.ArrayList;

public class Question_item_Adapter extends RecyclerView.Adapter<Question_item_ViewHolder> {

    private Context context;
    private ArrayList<QuestionBean.SumQBean> list;
    private int outPosition;
    private RecyclerView mRecyclerView;

    public Question_item_Adapter(Context context, ArrayList<QuestionBean.SumQBean> list, int position, RecyclerView mRecyclerView) {
        this.context = context;
        this.list = list;
        this.outPosition = position;
        this.mRecyclerView = mRecyclerView;
    }


    // 接口实例化
    private OnItemClickLister mOnItemClickLister;

    //定义接口
    public interface OnItemClickLister {
        /**
         * position is the tapped answer's index and outPosition is the question index this adapter
         * was built with.
         */
        void onItemClick(int position, View view, int outPosition);
    }


    @Override
    public Question_item_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_question_answer, viewGroup, false);
        return new Question_item_ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Question_item_ViewHolder viewHolder, final int position) {

        String answerTitle = list.get(position).getAttrTitle();
        Log.e("Question_item_Adapter", (position + 1) + "、" + answerTitle);
        viewHolder.tv_answer.setText(answerTitle);

        // The icon depends only on the bean's flag and is set in both branches, so a recycled view
        // never keeps the previous answer's icon.
        if (list.get(position).isSelected()) {
            viewHolder.iv_answer.setImageResource(R.mipmap.icon_check_on);
        } else {
            viewHolder.iv_answer.setImageResource(R.mipmap.icon_check_off);
        }

        /**
         * 点击事件
         */
        viewHolder.ly_answer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //使用接口回调
                mOnItemClickLister.onItemClick(position, view, outPosition);

                // The listener has already run, so it sees the old selection. Every flag is
                // cleared before the tapped one is set, which leaves exactly one choice. A
                // repeated tap keeps it selected. notifyDataSetChanged redraws every row because
                // the old choice may be in any of them.
                for (QuestionBean.SumQBean sumQBean : list) {
                    sumQBean.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null or empty.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    public void setItemClickListener(OnItemClickLister ItemClickListener) {
        mOnItemClickLister = ItemClickListener;
    }
}
