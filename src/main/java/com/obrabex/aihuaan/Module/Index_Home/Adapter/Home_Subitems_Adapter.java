/*
 * Supplies an AdapterView such as a list or grid with one text cell per Home_SubItems_Data entry,
 * showing its item name and marking entries whose isChick() is true. The adapter keeps the
 * caller's list reference and reads it on every call, so changes to that list appear once the host
 * refreshes the adapter. Each getView call first resets the cell to the unselected look and then
 * applies the selected look, so a recycled cell never keeps the styling of the row it showed
 * before.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_Home.Data.Home_SubItems_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Home_Subitems_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Home_SubItems_Data> home_subItems_datas;

    public Home_Subitems_Adapter(Context context, ArrayList<Home_SubItems_Data> home_subItems_datas) {
        this.context = context;
        this.home_subItems_datas = home_subItems_datas;
    }

    @Override
    public int getCount() {
        return home_subItems_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return home_subItems_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to its item only while the list
        // order is unchanged.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_subitems, parent,
                    false);
        }
        //初始化布局
        TextView tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
        tv_itemName.setText(home_subItems_datas.get(position).getItemName());
        tv_itemName.setTextColor(Color.parseColor("#000000"));
        tv_itemName.setBackgroundResource(R.drawable.util_shape_gray_white_full);
        // When isChick() is true the cell switches to the green drawable and #31B24D text; when
        // false it keeps the gray default set just above.
        if (home_subItems_datas.get(position).isChick()) {
            tv_itemName.setBackgroundResource(R.drawable.util_shape_green_white_full_31b24d);
            tv_itemName.setTextColor(Color.parseColor("#31B24D"));
        }
        return convertView;
    }
}
