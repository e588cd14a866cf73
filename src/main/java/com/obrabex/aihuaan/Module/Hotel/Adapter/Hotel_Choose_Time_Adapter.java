/*
 * Shows one row per month, each holding a month label and a MyGridView of day cells filled by
 * Hotel_Choose_Time_List_Adapter. The activity passed in is handed unchanged to every day adapter,
 * so a tap on a day cell reaches that activity.
 */
package com.obrabex.aihuaan.Module.Hotel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Info_Choose_Time_Activity;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Choose_Time_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyGridView;

import java.util.ArrayList;

public class Hotel_Choose_Time_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Hotel_Choose_Time_Data> _hotel_choose_time_data;
    /**
     * Not used here directly; it is passed down to each month's day adapter, which checks it for
     * null before calling it.
     */
    private Hotel_Info_Choose_Time_Activity _hotel_Info_choose_time_activity;

    public Hotel_Choose_Time_Adapter(Context context, ArrayList<Hotel_Choose_Time_Data> _hotel_choose_time_data, Hotel_Info_Choose_Time_Activity _hotel_Info_choose_time_activity) {
        this.context = context;
        this._hotel_choose_time_data = _hotel_choose_time_data;
        this._hotel_Info_choose_time_activity = _hotel_Info_choose_time_activity;
    }

    @Override
    public int getCount() {
        return _hotel_choose_time_data.size();
    }

    @Override
    public Object getItem(int position) {
        return _hotel_choose_time_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hotel_choose_time, parent, false);
        }
        // A fresh day adapter is made on every bind, even for a recycled row, so the grid always
        // shows the days of the month at this position; the cost is one allocation per bind.
        Hotel_Choose_Time_List_Adapter hotel_choose_time_list_adapter = new Hotel_Choose_Time_List_Adapter(context,
                _hotel_choose_time_data.get(position).getIndex_home_hotel_choose_time_list_data(), _hotel_Info_choose_time_activity);
        // The grid is looked up again on each call because convertView may belong to a different
        // month.
        MyGridView gv_time = (MyGridView) convertView.findViewById(R.id.gv_time);
        gv_time.setAdapter(hotel_choose_time_list_adapter);
        TextView id_month = (TextView) convertView.findViewById(R.id.id_month);
        // The label shows the month text exactly as the data item holds it.
        id_month.setText(_hotel_choose_time_data.get(position).getMonth());

        return convertView;
    }
}
