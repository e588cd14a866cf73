/*
 * Displays logistics tracking entries in a RecyclerView, one row per entry with its time, its
 * description text and a status dot. The entry at position 0 gets the color_tv_red_cff colour and
 * the icon_oval_green drawable. Every other row gets the gray colour and the plain oval, so the
 * order of the list decides which entry stands out.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.order.bean.LogisticDetailBean;

import java.util.ArrayList;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<LogisticDetailBean.DataBean> dataList;

    public TrafficAdapter(Context mContext, ArrayList<LogisticDetailBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }


    @Override
    public TrafficAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_traffic_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrafficAdapter.MyViewHolder holder, int position) {
        LogisticDetailBean.DataBean bean = dataList.get(position);
        holder.tvTime.setText(bean.getFtime());
        holder.tvContent.setText(bean.getContext());
        // Both branches set all three styles, because a recycled holder may have been bound to
        // position 0 before and would otherwise keep that highlight.
        if (position == 0) {
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_tv_red_cff));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_tv_red_cff));
            holder.ivState.setImageResource(R.drawable.icon_oval_green);
        } else {
            holder.tvTime.setTextColor(mContext.getResources().getColor(R.color.color_tv_gray));
            holder.tvContent.setTextColor(mContext.getResources().getColor(R.color.color_tv_gray));
            holder.ivState.setImageResource(R.drawable.icon_oval);
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up the three child views once when the holder is created, so each bind only has to set
     * text, colour and image.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivState;
        TextView tvTime;
        TextView tvContent;

        public MyViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            ivState = (ImageView) view.findViewById(R.id.ivState);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
        }
    }
}
