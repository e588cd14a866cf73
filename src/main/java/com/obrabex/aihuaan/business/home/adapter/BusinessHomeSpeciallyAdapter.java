/*
 * Fills each hot-deal row with a Glide-loaded thumbnail, the goods name and a ￥-prefixed price. It
 * also toggles a source tag from getSourceId.
 */
package com.obrabex.aihuaan.business.home.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.business.home.BusinessHotSpeciallyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Profile: 商家首页爆款特惠Adapter
 */

public class BusinessHomeSpeciallyAdapter extends CommonAdapter<BusinessHotSpeciallyBean> {

    public BusinessHomeSpeciallyAdapter(Context context, int layoutId, List<BusinessHotSpeciallyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessHotSpeciallyBean bean, int position) {
        ImageView ivSpecially = holder.getView(R.id.ivSpecially);
        TextView tv_sourceid=holder.getView(R.id.tv_sourceid);
        // The image address is the ServerHost.of string with the raw thumb path appended.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(ivSpecially);
        holder.setText(R.id.tvSpeciallyName, bean.getGoodsName());
        holder.setText(R.id.tvSpeciallyPrice, "￥" + bean.getShopPrice());
        // Null and "" both hide the tag, and any other value (including whitespace) shows it, the
        // same rule that BusinessHomeRecommendAdapter gets from TextUtils.isEmpty.
        if (bean.getSourceId()!=null){
            if (bean.getSourceId().equals("")){
                tv_sourceid.setVisibility(View.GONE);
            }else {
                tv_sourceid.setVisibility(View.VISIBLE);
            }
        }else {
            tv_sourceid.setVisibility(View.GONE);
        }
    }
}
