/*
 * Feeds a list of GoodsNearby.DataBean items to an AdapterView, each row showing a goods image,
 * name and shop price. getView reuses convertView when one is given and otherwise inflates the row
 * layout. It then reads the three fields of the item at position and writes each into its view,
 * clearing a view whose field is null.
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
import com.obrabex.aihuaan.Module.Goods.Data.GoodsNearby;
import com.obrabex.aihuaan.R;

import java.util.List;

public class Good_Goodsnear_Adapter extends BaseAdapter {

    private Context context;
    /**
     * The list is read on every call rather than copied, so it must not be null: getCount, getItem
     * and getView all call into it directly.
     */
    private List<GoodsNearby.DataBean> nearbyData;




    public Good_Goodsnear_Adapter(Context context, List<GoodsNearby.DataBean> nearbyData) {
        this.context = context;
        this.nearbyData = nearbyData;



    }

    @Override
    public int getCount() {
        return nearbyData.size();
    }

    @Override
    public Object getItem(int position) {
        return nearbyData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_hotel_near_three, parent, false);
        } else {
            view = convertView;
        }

        SimpleDraweeView img_imgUrls = (SimpleDraweeView) view.findViewById(R.id.img_imgUrls);
        TextView near_name = (TextView) view.findViewById(R.id.tv_near_name);//名称
        TextView tv_goodnear_pice = (TextView) view.findViewById(R.id.tv_goodnear_pice);//价格
        //三个参数
        String goodsImg = nearbyData.get(position).getGoodsImg();
        String goodsName = nearbyData.get(position).getGoodsName();
        String shopPrice = nearbyData.get(position).getShopPrice();

        // A null field clears its view, so a recycled convertView does not keep the previous
        // item's value for that field.
        if (goodsName != null) {
            near_name.setText(goodsName);
        } else {
            near_name.setText("");
        }
        if (goodsImg != null) {
            // goodsImg is appended to the base returned by ServerHost.of rather than parsed on its
            // own, unlike the cover image in Good_Goods_Adapter, which is taken as a full URI.
            img_imgUrls.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + goodsImg));

        } else {
            img_imgUrls.setImageURI((Uri) null);
        }
        if (shopPrice != null) {
            tv_goodnear_pice.setText(shopPrice);
        } else {
            tv_goodnear_pice.setText("");
        }

        return view;
    }

}
