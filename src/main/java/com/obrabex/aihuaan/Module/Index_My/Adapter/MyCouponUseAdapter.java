/*
 * Renders each coupon DataBean with value, spend threshold, name and start and end dates formatted
 * as yyyy.MM.dd, and shows the select mark in the state given by isSelect. Unlike
 * MyCouponUnUseAdapter, it keeps the layout's own background and badge and leaves the mark
 * visible.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data.DataBean;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyCouponUseAdapter extends CommonAdapter<DataBean> {

    public MyCouponUseAdapter(Context context, int layoutId, List<DataBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, DataBean data, final int position) {
        holder.setText(R.id.tv_couponVal, data.getCouponPrice());
        holder.setText(R.id.tv_spend, "满" + data.getUseRequirement() + "元可用");
        holder.setText(R.id.tv_couponName, data.getCouponName());
        // Start and end times go through DateUtils.timeStampToDateString with the same
        // dot-separated year.month.day pattern.
        holder.setText(R.id.tv_startTime, DateUtils.timeStampToDateString(data.getStartTime(), "yyyy.MM.dd"));
        holder.setText(R.id.tv_endTime, DateUtils.timeStampToDateString(data.getEndTime(), "yyyy.MM.dd"));

        ImageView ivSelect = holder.getView(R.id.ivSelect);

        // setSelected takes the bean's isSelect flag on each bind, so the mark follows the data
        // rather than earlier taps on a recycled row.
        ivSelect.setSelected(data.isSelect());
    }

}
