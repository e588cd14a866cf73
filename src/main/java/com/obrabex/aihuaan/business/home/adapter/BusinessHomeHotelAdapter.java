/*
 * Fills each hotel row with a Glide-loaded thumbnail, the goods name and a ￥-prefixed price. It
 * uses one caller-supplied layout for every item.
 */
package com.obrabex.aihuaan.business.home.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.business.home.BusinessListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Profile: 商家首页酒店住宿Adapter
 */

public class BusinessHomeHotelAdapter extends CommonAdapter<BusinessListBean> {

    public BusinessHomeHotelAdapter(Context context, int layoutId, List<BusinessListBean> datas) {
        // CommonAdapter inflates layoutId for every row and provides the mContext field that
        // convert uses for Glide.
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessListBean bean, int position) {
        ImageView ivHotel = holder.getView(R.id.ivHotel);
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(ivHotel);
        holder.setText(R.id.tvHotelName, bean.getGoodsName());
        TextView tvHotelPrice = holder.getView(R.id.tvHotelPrice);
        // The price gets no formatting, so a value such as 88.0 is shown exactly as "￥88.0".
        tvHotelPrice.setText("￥" + bean.getShopPrice());
    }
}
