/*
 * Renders one row per business in the cart, each with a select icon, the business name and a
 * nested ListView of that business's items. A tap on the icon does not change any data here; it
 * passes the row position and the wanted state to My_ShopCar_Activity.Refu and leaves the rest to
 * that call. Two parallel lists are kept: my_shopCar_datas drives the count and the selection
 * state, while my_shopCar_datas_Show supplies the display item list at the same position, so it
 * needs at least as many entries.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;

import java.util.ArrayList;

public class My_ShopCar_Adapter extends BaseAdapter {
    private Context context;
    private My_ShopCar_Activity my_shopCar_activity;
    private ArrayList<My_ShopCar_Data> my_shopCar_datas;
    private ArrayList<My_ShopCar_Data> my_shopCar_datas_Show;
    /**
     * Overwritten on every getView call, so it only refers to the nested adapter of the row drawn
     * most recently.
     */
    private My_ShopCar_List_Adapter my_shopCar_list_adapter;

    public My_ShopCar_Adapter(Context context, My_ShopCar_Activity my_shopCar_activity, ArrayList<My_ShopCar_Data> my_shopCar_datas, ArrayList<My_ShopCar_Data> my_shopCar_datas_Show) {
        this.context = context;
        this.my_shopCar_activity = my_shopCar_activity;
        this.my_shopCar_datas = my_shopCar_datas;
        this.my_shopCar_datas_Show = my_shopCar_datas_Show;
    }

    @Override
    public int getCount() {
        return my_shopCar_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_shopCar_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_my_shopcar, parent, false);
        }
        ImageView imgv_Selected = convertView.findViewById(R.id.imgv_Selected);
        // The icon is reset to unselected before the row's flag is checked, then set again from
        // the flag.
        imgv_Selected.setImageResource(R.mipmap.cart_select);
        if (my_shopCar_datas.get(position).isSelected()) {
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
        } else {
            imgv_Selected.setImageResource(R.mipmap.cart_select);
        }
        imgv_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the current flag: a selected row sends false and an
                // unselected row sends true.
                if (my_shopCar_datas.get(position).isSelected()) {
                    my_shopCar_activity.Refu(position, false);
                } else {
                    my_shopCar_activity.Refu(position, true);
                }
            }
        });

        TextView textView = convertView.findViewById(R.id.tv_sceneAreaName);
        textView.setText(my_shopCar_datas.get(position).getBusinessName());

        ListView listView = convertView.findViewById(R.id.lv_list);
        // Each call builds a new child adapter, passing the parent position so item taps can
        // report which business they belong to.
        my_shopCar_list_adapter = new My_ShopCar_List_Adapter(context, my_shopCar_activity, position, my_shopCar_datas.get(position).getMy_shopCar_list_datas(), my_shopCar_datas_Show.get(position).getMy_shopCar_list_datas());
        listView.setAdapter(my_shopCar_list_adapter);
        // Called after the adapter is set, so it works with the child rows just attached.
        LvHeightUtil.setListViewHeightBasedOnChildren(listView);

        return convertView;
    }
}
