/*
 * Shows a shop's goods, taken from Goods_ShopSort_Data.DataBean entries, in adapter_home_store
 * rows that have separate views for comment count and good percentage. getView reuses a row when
 * one is given, builds the image Uri from the ServerHost.of prefix plus the relative goodsImg
 * path, and fills name, price, comment count and percentage. Each of these values is checked for
 * null before it is shown.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ShopSort_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * @describe: 商铺商品列表的adapter
 */
public class Home_Store_Back_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on every call; it must be non-null because getCount calls size()
     * on it.
     */
    private ArrayList<Goods_ShopSort_Data.DataBean> home_store_datas;

    public Home_Store_Back_Adapter(Context context, ArrayList<Goods_ShopSort_Data.DataBean> home_store_datas) {
        this.context = context;
        this.home_store_datas = home_store_datas;
    }

    @Override
    public int getCount() {
        return home_store_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return home_store_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_store,parent,false);
        }

        SimpleDraweeView sdv_cover_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cover_img);
        // goodsImg is joined directly after the string from ServerHost.of with nothing inserted,
        // so the stored value must be a path relative to that prefix.
        if (home_store_datas.get(position).getGoodsImg() != null){
            sdv_cover_img.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+home_store_datas.get(position).getGoodsImg()));
        }else {
            sdv_cover_img.setImageURI((Uri) null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_curr_price = (TextView) convertView.findViewById(R.id.tv_curr_price);
        TextView tv_comments = (TextView) convertView.findViewById(R.id.tv_comments);
        TextView tv_goodpercent = (TextView) convertView.findViewById(R.id.tv_goodpercent);

        // Each text is set from its value when non-null, and cleared when null, so a reused row
        // never keeps the text from the previous item.
        if (home_store_datas.get(position).getGoodsName() != null){
            tv_name.setText(home_store_datas.get(position).getGoodsName());
        }else {
            tv_name.setText("");
        }
        if (home_store_datas.get(position).getShopPrice() != null){
            // Prices get a ￥ prefix; a shopPrice of 59 shows as ￥59.
            tv_curr_price.setText("￥"+home_store_datas.get(position).getShopPrice());
        }else {
            tv_curr_price.setText("");
        }
        if (home_store_datas.get(position).getComments() != null){
            // The count gets a fixed suffix; a comments value of 8 shows as "8条评论".
            tv_comments.setText(home_store_datas.get(position).getComments()+"条评论");
        }else {
            tv_comments.setText("");
        }
        // Unlike name, price and count, a missing percentage shows fixed placeholder text rather
        // than an empty view.
        if (home_store_datas.get(position).getGoodPercent() != null){
            tv_goodpercent.setText(home_store_datas.get(position).getGoodPercent()+ context.getResources().getString(R.string.mPositiveFeedback));
        }else {
            tv_goodpercent.setText("暂无好评");
        }


        return convertView;
    }
}
