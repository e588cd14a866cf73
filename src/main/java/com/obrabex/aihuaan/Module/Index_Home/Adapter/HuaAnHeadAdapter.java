/*
 * Item delegate for a multi-type RecyclerView of news entries: it claims entries whose type is "0"
 * and binds their title, formatted issue date and cover image into the headline layout. The list
 * adapter asks isForViewType for each entry, then uses the claiming delegate's getItemViewLayoutId
 * to inflate the row and its convert to fill it.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.home.bean.NewsListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class HuaAnHeadAdapter implements ItemViewDelegate<NewsListBean> {
    private Context context;

    public HuaAnHeadAdapter(Context context) {
        this.context = context;
    }

    //根据数据的哪个变量来区分布局类型
    @Override
    public boolean isForViewType(NewsListBean uinfo, int position) {
        // A null type would throw a NullPointerException here; any value other than "0" returns
        // false, so another delegate can claim the entry.
        String whchType = uinfo.getType();
        if (whchType.equals("0")) {
            return true;
        }
        return false; //根据返回值判断，如果为true,则说明uinfo这个实体类对象对应的这种布局
    }

    //当返回true是，对uinfo进行绑定
    @Override
    public void convert(ViewHolder holder, NewsListBean uinfo, int position) {
        holder.setText(R.id.tv_title, uinfo.getArticleTitle());
        // The issue date goes through Long.valueOf and then DateUtils.timeStampToDateString, which
        // turns the stored timestamp into display text.
        String ctime = DateUtils.timeStampToDateString(Long.valueOf(uinfo.getIssueDate()));
        holder.setText(R.id.tv_createTime, ctime);
        SimpleDraweeView headImg = (SimpleDraweeView) holder.getView(R.id.Sdv_pageone);
        // The image URL is the server host prefix joined directly with getFrontImg(), so the front
        // image field must hold a path relative to that prefix.
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + uinfo.getFrontImg()).into(headImg);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.activity_home_headlines_view;
    }
}
