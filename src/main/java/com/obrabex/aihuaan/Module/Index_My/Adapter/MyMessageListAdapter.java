/*
 * Binds message-list entries in one of two forms chosen by the string type: "1" shows the detail
 * block with the article title, the abstract and a timestamp formatted by DateUtils, while any
 * other value hides that block and shows the plain title, the content and the creation date as
 * given.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.MyMessageListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MyMessageListAdapter extends CommonAdapter<MyMessageListBean.ListBean> {
    public MyMessageListAdapter(Context context, int layoutId, List<MyMessageListBean.ListBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, MyMessageListBean.ListBean t, int position) {
        LinearLayout ll_show_detail = (LinearLayout) holder.getView(R.id.ll_show_detail);
        // The type is compared as text, so values such as "01" or " 1" take the else branch.
        if(t.getType().equals("1")){
            ll_show_detail.setVisibility(View.VISIBLE) ;
            holder.setText(R.id.tv_date,DateUtils.timeStampToDateString(Long.valueOf(t.getAddTime())));
            holder.setText(R.id.tv_title,t.getArticleTitle());
            holder.setText(R.id.tv_detail,t.getConAbstract());
        } else {
            ll_show_detail.setVisibility(View.GONE) ;
            holder.setText(R.id.tv_date,t.getCreateDate());
            holder.setText(R.id.tv_title,t.getTitle());
            holder.setText(R.id.tv_detail,t.getContent());
        }

    }
}
