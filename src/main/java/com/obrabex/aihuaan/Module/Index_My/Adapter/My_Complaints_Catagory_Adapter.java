/*
 * Adapts a list of My_Complaints_Dialog_Data to a plain list where each row shows only the item's
 * name; items are returned as stored, and the row position serves as the id.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Complaints_Dialog_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Complaints_Catagory_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<My_Complaints_Dialog_Data> my_complaints_category_data;
    public My_Complaints_Catagory_Adapter(Context context, ArrayList<My_Complaints_Dialog_Data> my_complaints_category_data) {
        this.context = context;
        this.my_complaints_category_data = my_complaints_category_data;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its current size is read on each call.
        return my_complaints_category_data.size();
    }

    @Override
    public Object getItem(int position) {
        return my_complaints_category_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its name text is overwritten, so the layout is
        // inflated only when no convertView is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_report_category, parent, false);
        }
        TextView name=convertView.findViewById(R.id.tv_name);
        name.setText(my_complaints_category_data.get(position).getName());
        return convertView;
    }
}
