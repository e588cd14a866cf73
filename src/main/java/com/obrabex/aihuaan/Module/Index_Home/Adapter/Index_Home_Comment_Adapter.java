/*
 * Shows a capped number of hotel comments, each with avatar, name, time, text, a read-only star
 * rating and a horizontal strip of attached images. getCount trims the list to max, which SetMax
 * can change after construction; the host has to refresh the adapter before a new cap shows.
 * Tapping any image in a row gathers that row's image URLs into the shared imgeurls list and opens
 * ImgUrls_Activity with them.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Data.Index_Home_Comment_Data;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Imgv_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.HorizontalListView;
import com.obrabex.aihuaan.Widget.MyTextView;

import java.util.ArrayList;

/**
 * Description:酒店评价列表数据适配器
 */
public class Index_Home_Comment_Adapter extends BaseAdapter {

    private Context context;

    private ArrayList<Index_Home_Comment_Data> index_home_comment_datas;

    private My_Discuss_Imgv_Adapter my_discuss_imgv_adapter;

    public void SetMax(int max) {
        // Changing the cap notifies no observers; it only affects later getCount calls.
        this.max = max;
    }

    private int max;
    /**
     * Reused for every tap: it is cleared and refilled from the tapped row just before the image
     * activity starts.
     */
    private ArrayList<String> imgeurls = new ArrayList<>();

    private TextView mtv_text;

    public Index_Home_Comment_Adapter(Context context, ArrayList<Index_Home_Comment_Data> index_home_comment_datas, int max) {
        this.context = context;
        this.index_home_comment_datas = index_home_comment_datas;
        this.max = max;
    }

    @Override
    public int getCount() {
        // With 10 comments and max 3 this returns 3; with 2 comments it returns 2, so the row
        // count never exceeds either the list size or the cap.
        if (index_home_comment_datas.size() > max) {
            return max;
        } else {
            return index_home_comment_datas.size();
        }

    }

    @Override
    public Object getItem(int position) {
        return index_home_comment_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hotel_comment, parent,
                    false);

        }
        SimpleDraweeView sdv_headImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_headImg);
        // With no head image the view is cleared, so a recycled row does not keep its previous
        // avatar.
        if (index_home_comment_datas.get(position).getHeadImg() != null) {
            sdv_headImg.setImageURI(Uri.parse(index_home_comment_datas.get(position).getHeadImg()));
        } else {
            sdv_headImg.setImageURI((Uri) null);
        }
        //初始化布局
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        TextView tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
        // mtv_text is a field, so after each getView it refers to the text view of the row bound
        // most recently.
        mtv_text = (MyTextView) convertView.findViewById(R.id.mtv_text);
        tv_name.setText(index_home_comment_datas.get(position).getNAME());
        tv_createTime.setText(index_home_comment_datas.get(position).getCreateTime());
        mtv_text.setText(index_home_comment_datas.get(position).getText());

        FlexibleRatingBar rating_bar = (FlexibleRatingBar) convertView.findViewById(R.id.rating_bar);
        // The score is converted with Float.valueOf, and the bar is disabled so touches cannot
        // change the displayed rating.
        rating_bar.setRating(Float.valueOf(index_home_comment_datas.get(position).getScore()));
        rating_bar.setEnabled(false);


        HorizontalListView hsv_record = (HorizontalListView) convertView.findViewById(R.id.hsv_record);

        // A new image adapter is built on every bind because a recycled row must show the images
        // of its new position; the field keeps only the most recent one.
        my_discuss_imgv_adapter = new My_Discuss_Imgv_Adapter(context, index_home_comment_datas.get(position).getMy_discuss_imgv_datas());
        hsv_record.setAdapter(my_discuss_imgv_adapter);
        // The tapped image index (positions) is not used; the listener captures the final row
        // position, so the activity always receives the full image list of the row it was bound
        // to.
        hsv_record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                imgeurls.clear();

                for (int i = 0; i < index_home_comment_datas.get(position).getMy_discuss_imgv_datas().size(); i++) {
                    imgeurls.add(index_home_comment_datas.get(position).getMy_discuss_imgv_datas().get(i).getImgUrl());
                }

                Intent intent = new Intent();
                intent.setClass(context, ImgUrls_Activity.class);
                Bundle bundle = new Bundle();
                // The receiving activity has to read the list under the key "imgeurls".
                bundle.putStringArrayList("imgeurls", imgeurls);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }
}
