/*
 * Lists liked goods from a My_Like_Data object whose public data list sets the row count. Each row
 * inflates adapter_my_like, loads the item's coverImg into the SimpleDraweeView through Glide, and
 * fills the title with name and the current price with currPrice. The adapter holds the whole
 * response object, so data must be non-null before the widget asks for a count.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Like_Data;
import com.obrabex.aihuaan.R;

public class My_Like_Adapter extends BaseAdapter {
    private Context context;
    private My_Like_Data my_like_datas;

    public My_Like_Adapter(Context context, My_Like_Data my_like_datas) {
        this.context = context;
        this.my_like_datas = my_like_datas;
    }


    @Override
    public int getCount() {
        // data is read on every call, so changes to my_like_datas.data appear after
        // notifyDataSetChanged.
        return this.my_like_datas.data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the element of data, not the wrapping My_Like_Data.
        return my_like_datas.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_like, parent, false);
        }

        SimpleDraweeView img_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.img_imgUrls);//image
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);//商品名字
        TextView tv_current_price = (TextView) convertView.findViewById(R.id.tv_current_price);//现价
        TextView tv_delete_price = (TextView) convertView.findViewById(R.id.tv_delete_price);//原价

        // Glide.with(context) ties the image request to that context's lifecycle and loads
        // coverImg straight into the row's view.
        Glide.with(context).load(my_like_datas.data.get(position).coverImg).into(img_imgUrls);//shopimg
        tv_title.setText(my_like_datas.data.get(position).name);
        // Concatenating "" converts currPrice to text whatever its type; for example 19.9 becomes
        // "19.9", and a null reference would print as "null".
        tv_current_price.setText(my_like_datas.data.get(position).currPrice + "");


        return convertView;
    }

}
