/*
 * Fills each row of an activity list with the entry's image, a status icon, its title, its address
 * and a start–end time range. Every field is written only when its value is non-null, so a null
 * field leaves the row's view untouched.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Scenery.Data.Activities_list_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;

import java.util.ArrayList;

public class Scenery_Play_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Activities_list_Data.DataBean> playsList;

    public Scenery_Play_Adapter(Context context,ArrayList<Activities_list_Data.DataBean> playsList) {
        this.context = context;
        this.playsList = playsList;

    }

    @Override
    public int getCount() {
        return playsList.size();
    }

    @Override
    public Object getItem(int position) {
        return playsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles the row view when one is passed in and inflates a new one only on the first
        // use.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_scenery_play_list, parent, false);
        }
        SimpleDraweeView sdv_play = (SimpleDraweeView) convertView.findViewById(R.id.sdv_play);
        ImageView iv_playstate = (ImageView) convertView.findViewById(R.id.iv_playstate);
        TextView tv_play_title = (TextView) convertView.findViewById(R.id.tv_play_title);
        TextView tv_play_address = (TextView) convertView.findViewById(R.id.tv_play_address);
        TextView tv_play_time = (TextView) convertView.findViewById(R.id.tv_play_time);

        // All six values come from the same list entry and may each be null independently.
        String images = playsList.get(position).getImages();
        String actionStatus = playsList.get(position).getActivityStatus();
        String actionName = playsList.get(position).getActivityName();
        String address = playsList.get(position).getAddress();
        String startTime = playsList.get(position).getStartTime();
        String endTime = playsList.get(position).getEndTime();

        //图片
        if (images != null) {
            // The image URL is ServerHost.of applied to a fixed base URL, with the entry's image
            // name appended, and is loaded by the Fresco drawee view.
            sdv_play.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + images));
        }

        //状态：0未开始；1进行中；2已结束
        if (actionStatus != null) {
            // Any status value other than "0", "1" or "2" leaves the icon as it was.
            if (actionStatus.equals("0")) {
                iv_playstate.setImageResource(R.mipmap.icon_play_state_unstart);
            } else if (actionStatus.equals("1")) {
                iv_playstate.setImageResource(R.mipmap.icon_play_state_ing);
            } else if (actionStatus.equals("2")) {
                iv_playstate.setImageResource(R.mipmap.icon_play_state_end);
            }
        }

        //活动
        if (actionName != null) {
            tv_play_title.setText(actionName);
        }

        //地址
        if (address != null) {
            tv_play_address.setText(address);
        }

        //时间
        if (startTime!=null&&endTime!=null){
            // Both timestamps go through DateUtils.timeStampToDateStringTwo and are joined with a
            // dash. The range is shown only when both ends exist.
            String timeStatus= DateUtils.timeStampToDateStringTwo(startTime)+"—"+DateUtils.timeStampToDateStringTwo(endTime);
            tv_play_time.setText(timeStatus);
        }
        return convertView;
    }


}
