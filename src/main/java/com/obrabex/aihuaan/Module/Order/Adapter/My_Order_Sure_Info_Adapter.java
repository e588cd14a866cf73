/*
 * Binds a list of shopping-cart entries to the rows of a ListView-style widget, each row showing
 * an item image, package name, selling price and quantity. Each getView call inflates the row
 * layout only when no recycled view is passed in. It then looks up the row's four views and fills
 * them from the entry at that position. Only entries whose selected flag is true get their views
 * filled.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_List_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Order_Sure_Info_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas;


    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up once the
     * widget is asked to redraw.
     */
    public My_Order_Sure_Info_Adapter(Context context, ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas) {
        this.context = context;
        this.my_shopCar_list_datas = my_shopCar_list_datas;
    }

    @Override
    public int getCount() {
        return my_shopCar_list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_shopCar_list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the index, so an item's id changes when entries are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_sure_info, parent, false);
        }

        TextView tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
        TextView tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
        TextView tv_itemNum = (TextView) convertView.findViewById(R.id.tv_itemNum);
        SimpleDraweeView sdv_itemImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_itemImg);

        Log.e("====", position + "--" + new Gson().toJson(my_shopCar_list_datas.get(position)));

        if (my_shopCar_list_datas.get(position).isSelected()) {
            // The image is requested only when a cover path exists, but the three text fields
            // below are set either way.
            if (my_shopCar_list_datas.get(position).getItemCoverImg() != null) {
                sdv_itemImg.setImageURI(Uri.parse(my_shopCar_list_datas.get(position).getItemCoverImg()));
            }

            tv_itemName.setText(my_shopCar_list_datas.get(position).getPackageName());
            tv_sellPrice.setText("￥" + my_shopCar_list_datas.get(position).getSellingPrice());
            tv_itemNum.setText("X" + my_shopCar_list_datas.get(position).getPackageNum());
        }

        return convertView;
    }


}
