/*
 * Binds the first two business list items (positions 0 and 1) as their own view type in a
 * multi-type RecyclerView adapter. Each row shows a Glide-loaded thumbnail, name, brief
 * description and a price prefixed with the ￥ sign. All later positions go to
 * BusinessFoodBottomAdapter.
 */
package com.obrabex.aihuaan.business.home.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.business.home.BusinessListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Profile: 特色美食列表头部适配器
 */

public class BusinessFoodTopAdapter implements ItemViewDelegate<BusinessListBean> {

    private Context context;

    public BusinessFoodTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_business_home_food_top;
    }

    @Override
    public boolean isForViewType(BusinessListBean item, int position) {
        // Complements BusinessFoodBottomAdapter's position > 1, so exactly two items use this
        // layout whenever the list has two or more.
        return position < 2;
    }

    @Override
    public void convert(ViewHolder holder, BusinessListBean bean, int position) {
        ImageView ivFood = holder.getView(R.id.ivFood);
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(ivFood);
        holder.setText(R.id.tvFoodName, bean.getGoodsName());
        holder.setText(R.id.tvFoodDesc, bean.getGoodsBrief());
        // The price is concatenated as-is, so a null value shows as "￥null".
        holder.setText(R.id.tvFoodPrice, "￥" + bean.getShopPrice());
    }
}
