/*
 * Renders a user's submitted articles, one OverViewListBean.ListBean per row, through
 * CommonAdapter's single layout. Each row shows the view count (hidden when zero), the formatted
 * send time, the title, a cover from the server, and a review badge chosen by check status.
 */
package com.obrabex.aihuaan.overviews.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.overview.bean.OverViewListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * CommonAdapter supplies mContext and inflates layoutId, and convert is called once per visible
 * item.
 */
public class OverViewListAdapter extends CommonAdapter<OverViewListBean.ListBean> {

    public OverViewListAdapter(Context context, int layoutId, List<OverViewListBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OverViewListBean.ListBean bean, int position) {
        TextView tvBrowseCount = holder.getView(R.id.tvBrowseCount);
        // An empty or "0" count hides the label, and a non-null count is required. For example,
        // "15" is shown through the over_view_list_browse_text format resource.
        if(bean.getViewCount().equals("")||bean.getViewCount().equals("0")){
            tvBrowseCount.setVisibility(View.GONE);
        }else{
            tvBrowseCount.setVisibility(View.VISIBLE);
            holder.setText(R.id.tvBrowseCount,mContext.getString(R.string.over_view_list_browse_text,bean.getViewCount()));
        }

        // addTime is passed to DateUtils as a timestamp string and formatted to second precision
        // before it fills the send-time resource.
        holder.setText(R.id.tvTime,mContext.getString(R.string.over_view_list_send_time_text,DateUtils.timeStampToDateString(bean.getAddTime(),"yyyy-MM-dd HH:mm:ss")));
        holder.setText(R.id.tvTitle,bean.getArticleTitle());
        ImageView ivOverViewList = holder.getView(R.id.ivOverViewTitleBg);
        // The cover path is appended to the ServerHost base with no null check, so a null path
        // becomes the text "null" in the URL.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bean.getFrontImg()).into(ivOverViewList);
        ImageView ivStatus = holder.getView(R.id.ivStatus);
        // Check status "0", "1" and "2" pick the pending, not passed and passed badges; other
        // values clear the badge.
        if(bean.getCheckStatus().equals("0")){
            Glide.with(mContext).load(R.mipmap.over_view_check_pending).into(ivStatus);
        }else if(bean.getCheckStatus().equals("1")){
            Glide.with(mContext).load(R.mipmap.over_view_no_pass).into(ivStatus);
        }else if(bean.getCheckStatus().equals("2")){
            Glide.with(mContext).load(R.mipmap.over_view_pass).into(ivStatus);
        }else{
            // The cast picks Glide's String overload, so that the null model is accepted.
            Glide.with(mContext).load((String) null).into(ivStatus);
        }
    }
}
