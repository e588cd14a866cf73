/*
 * Shows one calendar cell per entry as a day label over a price button, and hands the tapped date
 * back to the choosing activity. Each entry's date string gives the label. Its number is compared
 * with MainApplication's today value and stored start value to pick colours, visibility and
 * whether the button is enabled. When a start value is set (anything other than -1), every
 * non-matching cell is repainted white, so the chosen cell is the only highlighted one. A tap
 * passes the shortened date, the full date string and the number to SetTimeValue.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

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
import com.obrabex.aihuaan.Module.Hotel.Data.Index_Home_Hotel_Choose_Time_List_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenery_Order_ChooseTime_Activity;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Scenery_Order_Choose_Time_List_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Index_Home_Hotel_Choose_Time_List_Data> index_home_hotel_choose_time_list_datas;
    /**
     * Receives the tapped date; a null here makes taps do nothing.
     */
    private Scenery_Order_ChooseTime_Activity scenery_order_choose_time_activity;
    /**
     * The same price is printed on every cell's button.
     */
    private String sellPrice;

    public Scenery_Order_Choose_Time_List_Adapter(Context context, ArrayList<Index_Home_Hotel_Choose_Time_List_Data> index_home_hotel_choose_time_list_datas, Scenery_Order_ChooseTime_Activity scenery_order_choose_time_activity,String sellPrice) {
        this.context = context;
        this.index_home_hotel_choose_time_list_datas = index_home_hotel_choose_time_list_datas;
        this.scenery_order_choose_time_activity = scenery_order_choose_time_activity;
        this.sellPrice=sellPrice;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every visual property below is set on each call rather than only
        // at inflation.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_my_order_choose_time_list, parent, false);
        }
        final Button btn_btn = (Button) convertView.findViewById(R.id.btn_btn);
        // Resets colour and price text, because a recycled cell may carry white text from a
        // highlighted cell.
        btn_btn.setTextColor(Color.parseColor("#FF7400"));
        btn_btn.setText("￥"+sellPrice);
        TextView tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
        // An empty date string marks a filler cell with no day, so its label and button are
        // hidden.
        if (!index_home_hotel_choose_time_list_datas.get(position).getData().equals("")) {
            String times = index_home_hotel_choose_time_list_datas.get(position).getData();
            // The date is split on "-" and the third piece is the day, so "a-b-c" shows "c"; a
            // string with fewer than two dashes would throw here.
            String day = times.split("-")[2];
            tv_sign.setText(day);
            tv_sign.setVisibility(View.VISIBLE);
            btn_btn.setVisibility(View.VISIBLE);
        } else {
            tv_sign.setVisibility(View.INVISIBLE);
            btn_btn.setVisibility(View.INVISIBLE);
        }
        LinearLayout ly_Time = (LinearLayout) convertView.findViewById(R.id.ly_Time);
        // Defaults to white and disabled before the date comparison, so recycled state never
        // survives.
        ly_Time.setBackgroundResource(R.color.AFFFFFF);
        btn_btn.setEnabled(false);
        // The cell for today gets the highlight colour, an enabled button with white text and the
        // today label in place of the day number.
        if (index_home_hotel_choose_time_list_datas.get(position).getNumber() == MainApplication.getTodayTime()) {
            ly_Time.setBackgroundResource(R.color.A31B24D);
            btn_btn.setEnabled(true);
            btn_btn.setTextColor(Color.parseColor("#FFFFFF"));
            tv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("今天");
            tv_sign.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (index_home_hotel_choose_time_list_datas.get(position).getNumber() > MainApplication.getTodayTime()) {
            ly_Time.setBackgroundResource(R.color.AFFFFFF);
            tv_sign.setTextColor(Color.parseColor("#333333"));
            btn_btn.setEnabled(true);
            btn_btn.setTextColor(Color.parseColor("#FF7400"));
        } else {
            // Earlier dates get grey text and background and a hidden button; the button also
            // stays disabled from the reset above.
            tv_sign.setTextColor(Color.parseColor("#999999"));
            btn_btn.setVisibility(View.INVISIBLE);
            ly_Time.setBackgroundResource(R.color.AF5F5F5);
        }

        // The cell matching the stored start value is highlighted like today.
        if (index_home_hotel_choose_time_list_datas.get(position).getNumber() == MainApplication.getStartTime()) {
            ly_Time.setBackgroundResource(R.color.A31B24D);
            btn_btn.setTextColor(Color.parseColor("#FFFFFF"));
            tv_sign.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // -1 means no start is chosen. Otherwise every other cell, today's and earlier ones
        // included, is reset to white with dark label and orange price, leaving the chosen cell as
        // the only highlight.
        if (MainApplication.getStartTime() != -1) {
            if (index_home_hotel_choose_time_list_datas.get(position).getNumber() != MainApplication.getStartTime()) {
                ly_Time.setBackgroundResource(R.color.AFFFFFF);
                tv_sign.setTextColor(Color.parseColor("#333333"));
                btn_btn.setTextColor(Color.parseColor("#FF7400"));
            }
        }


        btn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scenery_order_choose_time_activity != null) {
                    // Re-reads the entry at tap time and splits it on "-". For "a-b-c",
                    // SetTimeValue gets "b-c", the full "a-b-c" and the entry's number.
                    String times = index_home_hotel_choose_time_list_datas.get(position).getData();
                    String[] type = times.split("-");
                    scenery_order_choose_time_activity.SetTimeValue(type[1] + "-" + type[2], index_home_hotel_choose_time_list_datas.get(position).getData(), index_home_hotel_choose_time_list_datas.get(position).getNumber());
                }
            }
        });

        return convertView;
    }


}
