/*
 * Shows the given guest names, one row each, labelled by position. The list is held by reference,
 * so its changes appear after notifyDataSetChanged.
 */
package com.obrabex.aihuaan.Module.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * 入住人
 * The guests of a hotel order, one row each: "入住人N" and the name.
 */
public class Hotel_Order_Info_People_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> personsList;

    public Hotel_Order_Info_People_Adapter(Context context, ArrayList<String> personsList) {
        this.context = context;
        this.personsList = personsList;
    }

    @Override
    public int getCount() {
        return personsList.size();
    }

    @Override
    public Object getItem(int position) {
        return personsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the ListView is reused. Both text views are set every time, so no
        // old name is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hotel_order_info_people, parent, false);
        }
        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        // Numbering starts at 1, so position 0 shows 入住人1.
        tv_title.setText("入住人" + (position + 1));
        tv_name.setText(personsList.get(position));
        return convertView;
    }
}
