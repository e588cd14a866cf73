/*
 * Binds policy items into a RecyclerView list, showing each title, an optional source line and the
 * publish time formatted by DateUtils.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.home.bean.PolicyBackBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PolicyAdapter extends CommonAdapter<PolicyBackBean> {

    public PolicyAdapter(Context context, int layoutId, List<PolicyBackBean> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, PolicyBackBean hotRouteBean, int position) {
        holder.setText(R.id.tvPolicyContent, hotRouteBean.getTitle());
        TextView tvSource = holder.getView(R.id.tvSource);
        // An empty source hides the line entirely; otherwise it is shown with the "来源:" (source)
        // prefix. Visibility is set in both branches because rows are reused.
        if (hotRouteBean.getSources().equals("")) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText("来源:" + hotRouteBean.getSources());
        }

        holder.setText(R.id.tvTime, DateUtils.timeStampToDateString(hotRouteBean.getPublishTime()));

    }
}
