/*
 * Feeds an AdapterView with one row per ActivityBean: a cover image, the name, the address, a
 * status icon and a start–end time range. getView looks up the row's views on every call and reads
 * each field straight from the caller's list. The row layout is inflated only when no recycled
 * view is supplied.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.home.bean.ActivityBean;

import java.util.ArrayList;

/**
 * 首页_推荐_菜单list
 */
public class Index_Home_Action_Adapter extends BaseAdapter {

    private Context context;

    private ArrayList<ActivityBean> activityList;


    public Index_Home_Action_Adapter(Context context, ArrayList<ActivityBean> activityList) {
        this.context = context;
        this.activityList = activityList;
    }

    @Override
    public int getCount() {
        return activityList.size();
    }

    @Override
    public Object getItem(int position) {
        return activityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_menu_list, parent,
                    false);

        }
        SimpleDraweeView sdv_cover_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cover_img);
        try {
            // The cover path gets an "m" prefix and is then appended to the server host prefix;
            // any exception while building or starting the load is caught and ignored, so a bad
            // entry leaves the image view showing whatever it had before.
            Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + activityList.get(position).getImages()).into(sdv_cover_img);
        } catch (Exception e) {

        }


        //初始化布局
        TextView tv_typeName = (TextView) convertView.findViewById(R.id.tv_typeName);
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        TextView tv_begin_time = (TextView) convertView.findViewById(R.id.tv_begin_time);

        ImageView ivStatus = (ImageView) convertView.findViewById(R.id.ivStatus);
        // Status codes "0", "1" and "2" pick the not-started, ongoing and ended icons; any other
        // code leaves the background unchanged, and a null status throws.
        if (activityList.get(position).getActivityStatus().equals("0")) {
            ivStatus.setBackgroundResource(R.mipmap.icon_play_state_unstart);
        } else if (activityList.get(position).getActivityStatus().equals("1")) {
            ivStatus.setBackgroundResource(R.mipmap.icon_play_state_ing);
        } else if (activityList.get(position).getActivityStatus().equals("2")) {
            ivStatus.setBackgroundResource(R.mipmap.icon_play_state_end);
        }

        tv_typeName.setText(activityList.get(position).getActivityName());
        tv_address.setText(activityList.get(position).getAddress());
        // Appending "" turns the start and end values into strings whatever their type, so both
        // can pass through timeStampToDateStringTwo; the two formatted dates are joined with a
        // dash.
        String starttime = activityList.get(position).getStartTime() + "";
        String endtime = activityList.get(position).getEndTime() + "";
        tv_begin_time.setText(DateUtils.timeStampToDateStringTwo(starttime) + "—" + DateUtils.timeStampToDateStringTwo(endtime));
        return convertView;
    }
}
