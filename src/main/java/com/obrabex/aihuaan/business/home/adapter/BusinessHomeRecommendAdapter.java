/*
 * Fills each "today's recommendation" row with a Glide-loaded thumbnail, the goods name and a
 * ￥-prefixed price. A source tag is shown only when the bean carries a source id.
 */
package com.obrabex.aihuaan.business.home.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.business.home.BusinessTodayRecommendBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Profile: 商家首页今日推荐Adapter
 */

public class BusinessHomeRecommendAdapter extends CommonAdapter<BusinessTodayRecommendBean> {

    public BusinessHomeRecommendAdapter(Context context, int layoutId, List<BusinessTodayRecommendBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessTodayRecommendBean bean, int position) {
        ImageView ivRecommend = holder.getView(R.id.ivRecommend);
        // The image address is the ServerHost.of string with the raw thumb path appended.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(ivRecommend);
        holder.setText(R.id.tvRecommendName, bean.getGoodsName());
        holder.setText(R.id.tvRecommendTip, "￥" + bean.getShopPrice());
        // TextUtils.isEmpty treats null and "" alike, so both hide the tag; a whitespace-only id
        // still shows it.
        if (TextUtils.isEmpty(bean.getSourceId())) {
            holder.setVisible(R.id.tv_sourceid, false);
        } else {
            holder.setVisible(R.id.tv_sourceid, true);
        }
    }
}
