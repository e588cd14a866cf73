/*
 * Item delegate for the same multi-type news RecyclerView as the headline delegate: it claims
 * entries whose type is "1" and binds them into the regular news row layout. Both delegates bind
 * the same fields and differ only in type code, layout and image view id, so an entry of type "0"
 * or "1" is drawn by exactly one of them.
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

public class HuaAnListAdapter implements ItemViewDelegate<NewsListBean> {

    private Context context;

    public HuaAnListAdapter(Context context) {
        this.context = context;
    }

    //根据数据的哪个变量来区分布局类型
    @Override
    public boolean isForViewType(NewsListBean uinfo, int position) {
        String whchType = uinfo.getType();
        // As in the headline delegate, a null type throws here, and "1" is the only code this
        // delegate accepts.
        if (whchType.equals("1")) {
            return true;
        }
        return false; //根据返回值判断，如果为true,则说明uinfo这个实体类对象对应的这种布局
    }

    //当返回true是，对uinfo进行绑定
    @Override
    public void convert(ViewHolder holder, NewsListBean uinfo, int position) {
        holder.setText(R.id.tv_title, uinfo.getArticleTitle());
        String ctime = DateUtils.timeStampToDateString(Long.valueOf(uinfo.getIssueDate()));
        holder.setText(R.id.tv_createTime, ctime);
        // The row's image goes into img_imgUrls, loaded from the same host prefix plus front image
        // path that the headline delegate uses.
        SimpleDraweeView headImg = (SimpleDraweeView) holder.getView(R.id.img_imgUrls);
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + uinfo.getFrontImg()).into(headImg);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_home_headernews;
    }
}
