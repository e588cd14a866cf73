/*
 * Feeds a list view with one text line per entry, joining each entry's name and prop. It reads the
 * caller's list directly and reuses recycled rows.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Has_Orinins_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * 首页列表适配器
 */

public class Home_Has_Origins_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Home_Has_Orinins_Data> home_has_orinins_datas;

    public Home_Has_Origins_Adapter(Context context, ArrayList<Home_Has_Orinins_Data> home_has_orinins_datas) {
        this.context = context;
        this.home_has_orinins_datas = home_has_orinins_datas;
    }

    @Override
    public int getCount() {
        return home_has_orinins_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return home_has_orinins_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they move with the entry's place in the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_has_origins, viewGroup, false);
        }
        TextView tv_Name_Prop = (TextView) view.findViewById(R.id.tv_Name_Prop);
        // Name and prop are joined with a colon and no spaces; name "A" with prop "B" shows "A:B".
        // A null on either side appears as the text "null".
        tv_Name_Prop.setText(home_has_orinins_datas.get(i).getName() + ":" + home_has_orinins_datas.get(i).getProp());

        return view;
    }
}
