/*
 * Binds each nearby-activity record to a list row showing a cover image, a status badge, a
 * month/day range, participant and follower counts, and a name. The status badge comes from
 * comparing the current time with the record's begin and end times. The adapter reads straight
 * from the list given to its constructor, so later changes to that list show on the next redraw.
 * Because convertView is reused, getView sets every field again on each call.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Data.Index_Near_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Action_Actions_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Index_Near_Data> index_near_datas;

    public Action_Actions_Adapter(Context context,
                                  ArrayList<Index_Near_Data> index_near_datas) {
        this.context = context;
        this.index_near_datas = index_near_datas;
    }

    @Override
    public int getCount() {
        return index_near_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return index_near_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_home_action, parent, false);
        }
        SimpleDraweeView cover_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cover_img);
        if (index_near_datas.get(position).getCover_img() != null) {
            cover_img.setImageURI(Uri.parse(index_near_datas.get(position).getCover_img()));
        } else {
            // Clearing the URI when there is no cover keeps a reused row from still showing the
            // previous item's picture.
            cover_img.setImageURI((Uri) null);
        }

        TextView tv_rate = (TextView) convertView.findViewById(R.id.tv_Srate);
        // The badge is reset to its default text and background first because the row may be
        // reused. If parsing fails, or the current second equals the begin or end time exactly,
        // none of the branches below matches and this default stays.
        tv_rate.setText("未开始");
        tv_rate.setBackgroundResource(R.drawable.util_action_unstart);
        // Formatting the current time and parsing it back drops the milliseconds, so all three
        // values are compared to the whole second in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = new Date(System.currentTimeMillis());
        String nowTime = sdf.format(time);
        try {
            Date d_nowTime = sdf.parse(nowTime);
            // Both times must be in yyyy-MM-dd HH:mm:ss form; a value that does not match throws
            // ParseException, which is only printed and leaves the default badge.
            Date d_BeginTime = sdf.parse(index_near_datas.get(position).getBegin_time());
            Date d_EndTime = sdf.parse(index_near_datas.get(position).getEnd_time());
            if (d_nowTime.getTime() < d_BeginTime.getTime()) {
                tv_rate.setText("即将开始");
                tv_rate.setBackgroundResource(R.drawable.util_action_unstart);
            } else if (d_nowTime.getTime() > d_BeginTime.getTime() && d_nowTime.getTime() < d_EndTime.getTime()) {
                tv_rate.setText(context.getResources().getString(R.string.mActive));
                tv_rate.setBackgroundResource(R.drawable.util_action_starting);
            } else if (d_nowTime.getTime() > d_EndTime.getTime()) {
                tv_rate.setText(R.string.mEnded);
                tv_rate.setBackgroundResource(R.drawable.util_action_end);
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        TextView tv_Time = (TextView) convertView.findViewById(R.id.tv_Time);
        // Splitting a yyyy-MM-dd HH:mm:ss value on '-' gives year, month and "dd HH:mm:ss". Index
        // 1 is therefore the month, and the first two characters of index 2 are the day. A value
        // with fewer than two dashes throws ArrayIndexOutOfBoundsException here.
        String[] StartTime = index_near_datas.get(position).getBegin_time().split("-");
        String Time = StartTime[1] + "月" + StartTime[2].substring(0, 2) + "日";
        String[] StopTime = index_near_datas.get(position).getEnd_time().split("-");
        String EndTime = StopTime[1] + "月" + StopTime[2].substring(0, 2) + "日";
        tv_Time.setText(Time + " - " + EndTime);

        TextView tv_Info = (TextView) convertView.findViewById(R.id.tv_Info);
        // The two counts are joined with a bar between them, so counts of 12 and 30 give
        // "12人参加|30人关注".
        tv_Info.setText(index_near_datas.get(position).getSell_nums() + "人参加" + "|" + index_near_datas.get(position).getCommentNum() + "人关注");
        MyTextView tv_description = (MyTextView) convertView.findViewById(R.id.tv_description);
        tv_description.setText(index_near_datas.get(position).getName());
        return convertView;
    }

}
