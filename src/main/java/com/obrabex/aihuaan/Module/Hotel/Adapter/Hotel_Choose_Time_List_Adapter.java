/*
 * Fills one month's grid of day cells. Each item carries a date string in getData, split on "-",
 * and a comparable number in getNumber. That number is checked against MainApplication's today,
 * start and end values to set each cell's enabled state, text colour, label and background. The
 * checks run in order and later ones override earlier ones. A tap on an enabled cell sends the
 * chosen date to the activity's SetTimeValue.
 */
package com.obrabex.aihuaan.Module.Hotel.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Info_Choose_Time_Activity;
import com.obrabex.aihuaan.Module.Hotel.Data.Index_Home_Hotel_Choose_Time_List_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Hotel_Choose_Time_List_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Index_Home_Hotel_Choose_Time_List_Data> index_home_hotel_choose_time_list_datas;
    private Hotel_Info_Choose_Time_Activity _hotel_Info_choose_time_activity;

    public Hotel_Choose_Time_List_Adapter(Context context, ArrayList<Index_Home_Hotel_Choose_Time_List_Data> index_home_hotel_choose_time_list_datas, Hotel_Info_Choose_Time_Activity _hotel_Info_choose_time_activity) {
        this.context = context;
        this.index_home_hotel_choose_time_list_datas = index_home_hotel_choose_time_list_datas;
        this._hotel_Info_choose_time_activity = _hotel_Info_choose_time_activity;
    }

    @Override
    public int getCount() {
        return index_home_hotel_choose_time_list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return index_home_hotel_choose_time_list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hotel_choose_time_list, parent, false);
        }
        Button btn_btn = (Button) convertView.findViewById(R.id.btn_btn);
        // Colour, label, background and enabled state are reset first because a recycled cell may
        // still show another day's styling.
        btn_btn.setTextColor(Color.parseColor("#999999"));
        // An empty string marks a blank filler cell; INVISIBLE hides it but keeps its slot so the
        // days stay in their weekday columns. A non-empty value needs at least three "-"-separated
        // parts, or index 2 throws.
        if (!index_home_hotel_choose_time_list_datas.get(position).getData().equals("")) {
            btn_btn.setText(index_home_hotel_choose_time_list_datas.get(position).getData().split("-")[2]);
            btn_btn.setVisibility(View.VISIBLE);
        }else {
            btn_btn.setVisibility(View.INVISIBLE);
        }
        TextView tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
        tv_sign.setVisibility(View.INVISIBLE);
        LinearLayout ly_Time = (LinearLayout) convertView.findViewById(R.id.ly_Time);
        ly_Time.setBackgroundResource(R.color.AFFFFFF);
        // Disabled by default; only the today and later branches below turn the button back on.
        btn_btn.setEnabled(false);
        //今日之前 不可点击 灰色
        if (index_home_hotel_choose_time_list_datas.get(position).getNumber() == MainApplication.getTodayTime()) {
            ly_Time.setBackgroundResource(R.color.AFFFFFF);
            btn_btn.setEnabled(true);
            btn_btn.setTextColor(Color.parseColor("#333333"));
            tv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("今天");
            tv_sign.setTextColor(Color.parseColor("#E7653F"));
        } else if (index_home_hotel_choose_time_list_datas.get(position).getNumber() > MainApplication.getTodayTime()) {
            ly_Time.setBackgroundResource(R.color.AFFFFFF);
            btn_btn.setEnabled(true);
            btn_btn.setTextColor(Color.parseColor("#333333"));
        } else {
            btn_btn.setEnabled(false);
            btn_btn.setTextColor(Color.parseColor("#999999"));
            ly_Time.setBackgroundResource(R.color.AF5F5F5);
        }

        // A filler cell must never be tappable, so its number is ignored and it keeps a white
        // background.
        if (index_home_hotel_choose_time_list_datas.get(position).getData().equals("")) {
            btn_btn.setEnabled(false);
            ly_Time.setBackgroundResource(R.color.AFFFFFF);
        }

        //入店
        if (index_home_hotel_choose_time_list_datas.get(position).getNumber() ==
                MainApplication.getStartTime()) {
            // The check-in marker overrides any background set above. If start and end are the
            // same number, the check-out block below runs next and its label wins.
            ly_Time.setBackgroundResource(R.color.A31B24D);
            tv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("入店");
            tv_sign.setTextColor(Color.parseColor("#333333"));
        }
        

        //离店
        if (index_home_hotel_choose_time_list_datas.get(position).getNumber() ==
                    MainApplication.getEndTime()) {
            ly_Time.setBackgroundResource(R.color.A31B24D);
            tv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("离店");
            tv_sign.setTextColor(Color.parseColor("#333333"));
        }

        // A value of -1 means that end of the stay is not chosen yet, so shading only happens once
        // both are set. Both bounds are excluded: with start 10 and end 13, only cells 11 and 12
        // get the range colour, while 10 and 13 keep their marker colour.
        if(MainApplication.getStartTime()!=-1 &&  MainApplication.getEndTime()!=-1)
        {
            if (MainApplication.getStartTime() <
                    index_home_hotel_choose_time_list_datas.get(position).getNumber() &&
                    index_home_hotel_choose_time_list_datas.get(position).getNumber() <MainApplication.getEndTime()) {
                ly_Time.setBackgroundResource(R.color.AA5F6B7);
            }
        }

       

        // The listener is attached to every cell, but a disabled button does not deliver clicks,
        // so only days enabled above can call the activity.
        btn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_hotel_Info_choose_time_activity != null) {
                    String[] str=index_home_hotel_choose_time_list_datas.get(position).getData().split("-");
                    // Parts 1 and 2 of the date string are joined into display text, so parts "x",
                    // "05", "17" give "05月17日". The raw string and its number are passed along as
                    // well.
                    _hotel_Info_choose_time_activity.SetTimeValue(str[1]+"月"+str[2]+"日", index_home_hotel_choose_time_list_datas.get(position).getData(), index_home_hotel_choose_time_list_datas.get(position).getNumber());
                }
            }
        });
        return convertView;
    }
}
