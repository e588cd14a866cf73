/*
 * Binds every business list item from position 2 onward as one view type in a multi-type
 * RecyclerView adapter. It uses the same BusinessListBean rows as BusinessFoodTopAdapter, whose
 * positions are 0 and 1. Each row gets a thumbnail loaded with Glide, a name and a brief
 * description. Positions 2 and 3 also get their own gradient backgrounds.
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
 * Profile: 特色美食列表底部适配器
 */

public class BusinessFoodBottomAdapter implements ItemViewDelegate<BusinessListBean> {

    /**
     * Used both for resource lookups and as the Glide request scope.
     */
    private Context context;

    public BusinessFoodBottomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_business_home_food_bottom;
    }

    @Override
    public boolean isForViewType(BusinessListBean item, int position) {
        // This test is the exact complement of BusinessFoodTopAdapter's position < 2, so every
        // position matches exactly one of the two delegates.
        return position > 1;
    }

    @Override
    public void convert(ViewHolder holder, BusinessListBean bean, int position) {
        // Only positions 2 and 3 get the left and right gradients; later positions have their
        // background cleared.
        if (position == 2) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.gradient_business_food_bottom_left_bg));
        } else if (position == 3) {
            holder.itemView.setBackground(context.getResources().getDrawable(R.drawable.gradient_business_food_bottom_right_bg));
        } else {
            // Clearing is needed because a recycled holder could otherwise keep a gradient set
            // while it showed position 2 or 3.
            holder.itemView.setBackground(null);
        }
        ImageView ivFood = holder.getView(R.id.ivFood);
        // The image address is the host string from ServerHost.of with the thumb path appended
        // unchanged; a null thumb becomes the literal text "null".
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(ivFood);
        // Unlike the top layout, this row shows no price.
        holder.setText(R.id.tvFoodName, bean.getGoodsName());
        holder.setText(R.id.tvFoodDesc, bean.getGoodsBrief());
    }
}
