/*
 * Supplies one row per hot-activity record by inflating the adapter_action_hot layout. getView
 * fills in no fields, so every row looks exactly as the layout defines it, while getItem still
 * returns the record at that position.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrabex.aihuaan.Module.Action.Data.Action_Hot_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Action_Hot_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Action_Hot_Data> action_hot_datas;

    public Action_Hot_Adapter(Context context,
                              ArrayList<Action_Hot_Data> action_hot_datas) {
        super();
        this.context = context;
        this.action_hot_datas = action_hot_datas;
    }

    @Override
    public int getCount() {
        return action_hot_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return action_hot_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflating only when convertView is null lets the list reuse rows that scrolled away; a
        // reused row needs no reset because nothing is bound to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_action_hot, parent, false);
        }
        return convertView;
    }

}
