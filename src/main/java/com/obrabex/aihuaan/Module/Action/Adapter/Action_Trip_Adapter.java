/*
 * Shows an activity itinerary as rows, each made of a time label and a nested ListView of that
 * time slot's content entries. Each bind builds a new Action_Trip_List_Adapter over the record's
 * own introduce list, so the nested list always matches the record at the row's current position.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Action.Data.Action_Trip_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Action_Trip_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Action_Trip_Data> action_trip_datas;

    public Action_Trip_Adapter(Context context,
                               ArrayList<Action_Trip_Data> action_trip_datas) {
        super();
        this.context = context;
        this.action_trip_datas = action_trip_datas;
    }

    @Override
    public int getCount() {
        return action_trip_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return action_trip_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_action_trip, parent, false);
        }
        TextView tv_Time = (TextView) convertView.findViewById(R.id.tv_Time);
        // When the time contains a space, only the second part split on spaces is shown, so
        // "yyyy-MM-dd HH:mm" becomes "HH:mm"; with no space, the whole string is shown.
        if(action_trip_datas.get(position).getTime().indexOf(" ")!=-1){
            tv_Time.setText(action_trip_datas.get(position).getTime().split(" ")[1]);
        }else{
            tv_Time.setText(action_trip_datas.get(position).getTime());
        }

        ListView tv_content=(ListView)convertView.findViewById(R.id.tv_content);
        // Building a fresh adapter on each bind replaces the content a reused row held for its
        // previous position.
        tv_content.setAdapter(new Action_Trip_List_Adapter(context,action_trip_datas.get(position).getUtil_introduce_datas()));
        return convertView;
    }

}
