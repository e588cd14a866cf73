/*
 * Feeds an AdapterView with one row per Home_Near_Data item, each row showing that item's cover
 * image and name. getCount, getItem and getItemId read the list given at construction, and getView
 * inflates adapter_index_home_goods_recommend only when no row is offered for reuse, then refills
 * that row for the requested position.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Near_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Goods_Recommand_Adapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up on the next getView;
     * getCount calls size() on it, so it must not be null.
     */
    private ArrayList<Home_Near_Data> home_near_datas;

    public Goods_Recommand_Adapter(Context context, ArrayList<Home_Near_Data> home_near_datas) {
        this.context = context;
        this.home_near_datas = home_near_datas;
    }

    @Override
    public int getCount() {
        return home_near_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return home_near_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever the items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the AdapterView has none to recycle; a recycled row keeps
        // its old views and is refilled below.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_goods_recommend,parent,false);
        }

        SimpleDraweeView img_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.img_imgUrls);
        // A null cover clears the image, so a reused row does not keep its previous picture.
        if (home_near_datas.get(position).getCover_img() != null){
            img_imgUrls.setImageURI(Uri.parse(home_near_datas.get(position).getCover_img()));
        } else {
            img_imgUrls.setImageURI((Uri) null);
        }

        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(home_near_datas.get(position).getName());

        return convertView;
    }
}
