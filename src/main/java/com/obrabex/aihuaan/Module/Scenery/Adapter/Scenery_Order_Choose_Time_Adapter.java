/*
 * Shows a list of months, each row holding a grid of its days filled by a
 * Scenery_Order_Choose_Time_List_Adapter. getView builds that inner adapter from the month's day
 * list, the activity and sellPrice. Every day in every month therefore gets the same price and the
 * same activity callback. The month list belongs to the caller and is read live by getCount and
 * getView.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Choose_Time_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenery_Order_ChooseTime_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;

import java.util.ArrayList;

/**
 * One row per month: the month and a grid of its days, each priced at sellPrice. A day tap goes to
 * the activity's SetTimeValue.
 */
public class Scenery_Order_Choose_Time_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Hotel_Choose_Time_Data> _hotel_choose_time_data;
    private Scenery_Order_ChooseTime_Activity scenery_order_choose_time_activity;
    /**
     * One price for all dates, passed unchanged to each month's day adapter.
     */
    private String sellPrice;

    public Scenery_Order_Choose_Time_Adapter(Context context, ArrayList<Hotel_Choose_Time_Data> _hotel_choose_time_data,
                                             Scenery_Order_ChooseTime_Activity scenery_order_choose_time_activity, String sellPrice) {
        this.context = context;
        this._hotel_choose_time_data = _hotel_choose_time_data;
        this.scenery_order_choose_time_activity = scenery_order_choose_time_activity;
        this.sellPrice = sellPrice;
    }

    @Override
    public int getCount() {
        // One row per month entry, so an empty list shows no rows.
        return _hotel_choose_time_data.size();
    }

    @Override
    public Object getItem(int position) {
        return _hotel_choose_time_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hotel_choose_time, parent, false);
        }
        // A new day adapter on every bind, so a recycled row shows this month's days.
        Scenery_Order_Choose_Time_List_Adapter list_adapter = new Scenery_Order_Choose_Time_List_Adapter(context,
                _hotel_choose_time_data.get(position).getIndex_home_hotel_choose_time_list_data(),
                scenery_order_choose_time_activity, sellPrice);
        MyGridView gv_time = (MyGridView) convertView.findViewById(R.id.gv_time);
        gv_time.setAdapter(list_adapter);
        TextView id_month = (TextView) convertView.findViewById(R.id.id_month);
        // The month label is set as text straight from the data, with no formatting.
        id_month.setText(_hotel_choose_time_data.get(position).getMonth());
        return convertView;
    }
}
