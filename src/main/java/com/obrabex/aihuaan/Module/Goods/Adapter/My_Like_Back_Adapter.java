/*
 * Lists favourited goods from Goods_ILike_Data.DataBean entries in adapter_my_like rows, each
 * showing a thumbnail, a title and the current price. getView reuses rows the AdapterView offers,
 * looks up the row's views and fills them for the position. The thumbnail is loaded with Glide
 * into the SimpleDraweeView from the ServerHost.of prefix followed by goodsThumb. The list is read
 * on every call and must not be null, since getCount calls size() on it.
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

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ILike_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * @describe: 产品收藏adapter
 */
public class My_Like_Back_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so items the caller adds or removes appear after the AdapterView next
     * asks for rows.
     */
    private ArrayList<Goods_ILike_Data.DataBean> iLikesList;

    public My_Like_Back_Adapter(Context context, ArrayList<Goods_ILike_Data.DataBean> iLikesList){
        this.context = context;
        this.iLikesList = iLikesList;
    }

    @Override
    public int getCount() {
        return iLikesList.size();
    }

    @Override
    public Object getItem(int position) {
        return iLikesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and are not tied to the favourited item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only for a fresh row; a recycled row is refilled in place.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_like,parent,false);
        }

        SimpleDraweeView img_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.img_imgUrls);
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);
        TextView tv_delete_price = (TextView) convertView.findViewById(R.id.tv_delete_price);

        // The thumbnail is loaded with Glide from the file-view path plus goodsThumb. A null
        // goodsThumb loads nothing, which also clears a reused row's old image.
        if (iLikesList.get(position).goodsThumb!= null){
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+ iLikesList.get(position).goodsThumb);
            // goodsThumb is appended to the prefix unchanged, so it must be a relative path.
            Glide.with(context).load(uri).into(img_imgUrls);
        } else {
            Glide.with(context).load((Uri) null).into(img_imgUrls);
        }
        tv_title.setText(iLikesList.get(position).goodsName);
        // Appending "" turns the price into a String whatever getShopPrice returns, so setText
        // receives text rather than a number.
        tv_current_price.setText(iLikesList.get(position).getShopPrice()+"");

        return convertView;
    }
}
