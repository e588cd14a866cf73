/*
 * Fills each message-category row from a MessageListBean with its title, description, a formatted
 * timestamp, an icon picked by type and an unread indicator that shows only while the new-item
 * count is positive.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyMessageAdapter extends CommonAdapter<MessageListBean> {
    public MyMessageAdapter(Context context, int layoutId, List<MessageListBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, MessageListBean t, int position) {
        ImageView iv = (ImageView)holder.getView(R.id.iv_message);
        LinearLayout ll_show_message = (LinearLayout) holder.getView(R.id.ll_show_message);
        holder.setText(R.id.tv_title,t.getTitle());
        holder.setText(R.id.tv_detail,t.getDescription());
        // The last-new time goes through Long.valueOf before DateUtils turns it into the date
        // string.
        holder.setText(R.id.tv_date, DateUtils.timeStampToDateString(Long.valueOf(t.getLastNewTime())));
        // Type 1 loads the notice icon and type 2 the system icon through Glide.
        if(t.getType()==1){
            Glide.with(mContext).load(R.mipmap.news_notice).into(iv);
        }else if(t.getType()==2){
            Glide.with(mContext).load(R.mipmap.news_system).into(iv);
        }
        // Both branches set the visibility, so a recycled row never keeps an earlier item's
        // indicator; a count of 0 or less hides it.
        if(t.getNewNum()>0) ll_show_message.setVisibility(View.VISIBLE);
        else ll_show_message.setVisibility(View.GONE);
    }
}
