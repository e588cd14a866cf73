/*
 * Shows discussion entries as rows that each hold a horizontal image strip; each getView builds a
 * new My_Discuss_Imgv_Adapter from that entry's image data and attaches it to the row's
 * HorizontalListView.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Discuss_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.HorizontalListView;

import java.util.ArrayList;

public class My_Discuss_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<My_Discuss_Data> my_discuss_datas;
    /**
     * Overwritten by each getView, so it refers only to the adapter built for whichever row was
     * bound last.
     */
    private My_Discuss_Imgv_Adapter my_discuss_imgv_adapter;

    public My_Discuss_Adapter(Context context, ArrayList<My_Discuss_Data> my_discuss_datas) {
        this.context = context;
        this.my_discuss_datas = my_discuss_datas;
    }

    @Override
    public int getCount() {
        return my_discuss_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_discuss_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_discuss, parent, false);
        }
        final HorizontalListView hsv_record = (HorizontalListView) convertView.findViewById(R.id.hsv_record);
        // A fresh inner adapter on each bind means a recycled row never keeps another entry's
        // images.
        my_discuss_imgv_adapter = new My_Discuss_Imgv_Adapter(context, my_discuss_datas.get(position).getMy_discuss_imgv_data());
        hsv_record.setAdapter(my_discuss_imgv_adapter);
        return convertView;
    }
}
