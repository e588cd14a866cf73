/*
 * Binds each item of one business in the order-confirmation list, writing its image, goods name,
 * price, size spec and quantity into the row through the holder. The outer business adapter
 * creates one of these for every business row it binds.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderShopCharQueryItemAdapter extends CommonAdapter<Goods_ShopCar_Datas.ListBean.SubitemListBean> {
    public OrderShopCharQueryItemAdapter(Context context, int layoutId, List<Goods_ShopCar_Datas.ListBean.SubitemListBean> listBeans) {
        super(context, layoutId, listBeans);

    }

    @Override
    protected void convert(ViewHolder holder, Goods_ShopCar_Datas.ListBean.SubitemListBean subitemListBean, int position) {
        ImageView ivShop = holder.getView(R.id.ivShop);
        String specImage=subitemListBean.getSpecImage();
        // only the first of several comma-separated images is shown
        if(specImage.indexOf(",")!=-1){
            // For "a.jpg,b.jpg" the split gives two parts and index 0, "a.jpg", is kept; a path
            // with no comma is used unchanged.
            specImage=specImage.split(",")[0];
        }
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + specImage).into(ivShop);
        holder.setText(R.id.tv_packageName, subitemListBean.getGoodsName());
        holder.setText(R.id.tv_sellingPrice, "￥" + subitemListBean.getGoodsPrice());

        // The size label comes from a string resource and is joined to the spec name with a colon.
        holder.setText(R.id.tv_itemName, mContext.getResources().getString(R.string.mSize) + ":" + subitemListBean.getSpecName());
        holder.setText(R.id.tv_packageNum, "x" + subitemListBean.getGoodsNumber());

    }
}
