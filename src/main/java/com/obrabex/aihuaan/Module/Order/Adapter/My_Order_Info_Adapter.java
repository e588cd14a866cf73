/*
 * Shows the packages of one order as rows, each with a cover loaded by Glide, the package name,
 * the price after a "￥" sign and the bought count after an "X", and opens the package detail
 * screen for the row that is tapped.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Activity;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_Info_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Order_Info_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<My_Order_Info_Data> my_order_sure_info_datas;

    public My_Order_Info_Adapter(Context context, ArrayList<My_Order_Info_Data> my_order_sure_info_datas) {
        this.context = context;
        this.my_order_sure_info_datas = my_order_sure_info_datas;
    }

    @Override
    public int getCount() {
        return my_order_sure_info_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return my_order_sure_info_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // A recycled view keeps its old image, texts and listener until they are overwritten
            // below, and every one of them is set again on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_info, parent, false);
        }

        TextView tv_packageName = convertView.findViewById(R.id.tv_packageName);
        TextView tv_sellingPrice = convertView.findViewById(R.id.tv_sellingPrice);
        TextView tv_packageNum = convertView.findViewById(R.id.tv_packageNum);

        ImageView ivShop=convertView.findViewById(R.id.ivShop);

        // Glide loads the cover URL of the item at this position into the reused image view.
        Glide.with(context).load(my_order_sure_info_datas.get(position).getItemCoverImg()).into(ivShop);
        tv_packageName.setText(my_order_sure_info_datas.get(position).getPackageName());
        tv_sellingPrice.setText("￥"+my_order_sure_info_datas.get(position).getSellingPrice());
        tv_packageNum.setText("X"+my_order_sure_info_datas.get(position).getBuyNum());

        //==================================套餐跳转==================================
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, Action_Actions_Info_Activity.class);
                // The detail screen receives the package id under the "id" extra.
                intent.putExtra("id", my_order_sure_info_datas.get(position).getPackageId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
