/*
 * Renders coupons from My_Quan_User_Back_Data.DataBean in a CommonAdapter list, showing value,
 * spend threshold, name and a validity range as yyyy.MM.dd dates. Every row gets the ticket_unuser
 * background and the util_change_line_green_a3333333 badge, and its select mark is hidden.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data.DataBean;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyCouponUnUseAdapter extends CommonAdapter<DataBean> {

    public MyCouponUnUseAdapter(Context context, int layoutId, List<DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DataBean data, int position) {
        holder.setText(R.id.tv_couponVal, data.getCouponPrice());
        // The spend label wraps the requirement, so a requirement of 100 gives "满100元可用".
        holder.setText(R.id.tv_spend, "满" + data.getUseRequirement() + "元可用");
        holder.setText(R.id.tv_couponName, data.getCouponName());
        holder.setText(R.id.tv_startTime, DateUtils.timeStampToDateString(data.getStartTime(), "yyyy.MM.dd"));
        holder.setText(R.id.tv_endTime, DateUtils.timeStampToDateString(data.getEndTime(), "yyyy.MM.dd"));
        ImageView ivSelect = holder.getView(R.id.ivSelect);
        // The selection state is still applied, although the icon is hidden a few lines below.
        ivSelect.setSelected(data.isSelect());
        LinearLayout ly_BG = holder.getView(R.id.ly_BGm);
        TextView tv_type = holder.getView(R.id.tv_type);

        // Background and badge are set on every bind, so each row takes this styling whatever the
        // layout defines.
        ly_BG.setBackgroundResource(R.mipmap.ticket_unuser);
        tv_type.setBackgroundResource(R.drawable.util_change_line_green_a3333333);
        ivSelect.setVisibility(View.GONE);

    }

}
