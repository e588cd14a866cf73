/*
 * Supplies a list widget with one row per element of the given list, inflating the
 * adapter_my_discuss_havenot layout for each row. getView binds nothing from the list, so every
 * row shows the layout as inflated, and the list's size only decides how many rows appear.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Discuss_Havenot_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Discuss_Havenot_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<My_Discuss_Havenot_Data> my_discuss_havenot_datas;

    /**
     * The list is kept by reference, so changes the caller makes to it show up the next time the
     * widget calls getCount, for example after notifyDataSetChanged.
     */
    public My_Discuss_Havenot_Adapter(Context context, ArrayList<My_Discuss_Havenot_Data> my_discuss_havenot_datas) {
        this.context = context;
        this.my_discuss_havenot_datas = my_discuss_havenot_datas;
    }

    @Override
    public int getCount() {
        return my_discuss_havenot_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_discuss_havenot_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is returned unchanged, and only a null convertView causes inflation.
        // attachToRoot is false so that the parent widget adds the row itself.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_discuss_havenot, parent, false);

        }
        return convertView;
    }

}
