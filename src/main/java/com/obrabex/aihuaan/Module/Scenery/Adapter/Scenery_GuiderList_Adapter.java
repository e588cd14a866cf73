/*
 * Binds each guide record from the caller's list to a row, reusing a recycled row when one is
 * given and inflating a new one otherwise. getView looks up the row's views on every call and
 * fills them from the record. It resets the rating and both tag views first, so no score or tag
 * from the row's earlier guide stays visible. The score arrives as text, and the tags arrive as
 * one string that is split into at most two shown labels.
 */
package com.obrabex.aihuaan.Module.Scenery.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_GuiderList_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;

import java.util.ArrayList;

/**
 * 导游列表
 * One row per guide: photo, name, score, up to two tags and the personal description. The list is
 * the caller's, so changes to it show after notifyDataSetChanged.
 */
public class Scenery_GuiderList_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Scenic_GuiderList_Data.DataBean> guiderList;

    public Scenery_GuiderList_Adapter(Context context, ArrayList<Scenic_GuiderList_Data.DataBean> guiderList) {
        this.context = context;
        this.guiderList = guiderList;
    }

    @Override
    public int getCount() {
        return guiderList.size();
    }

    @Override
    public Object getItem(int position) {
        return guiderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since no stable id comes from the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_scenic_guiderlist, parent, false);
        }
        Scenic_GuiderList_Data.DataBean guider = guiderList.get(position);
        TextView tv_guiderName = (TextView) convertView.findViewById(R.id.tv_guiderName);
        TextView tv_personalDesc = (TextView) convertView.findViewById(R.id.tv_personalDesc);
        TextView tv_tags = (TextView) convertView.findViewById(R.id.tv_tags);
        TextView tv_tags1 = (TextView) convertView.findViewById(R.id.tv_tags1);
        SimpleDraweeView sdv_guiderlist = (SimpleDraweeView) convertView.findViewById(R.id.sdv_guiderlist);
        FlexibleRatingBar fb_score = (FlexibleRatingBar) convertView.findViewById(R.id.fb_score);

        tv_guiderName.setText(guider.getName());
        tv_personalDesc.setText(guider.getPersonalDesc());
        // Every view is set on each bind, because rows are recycled.
        fb_score.setRating(0);
        // Score is text: "4.5" shows four and a half stars, while an empty, null or non-numeric
        // value leaves the rating at 0.
        if (guider.getScore() != null && !guider.getScore().equals("")) {
            try {
                fb_score.setRating(Float.parseFloat(guider.getScore()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        tv_tags.setVisibility(View.GONE);
        tv_tags1.setVisibility(View.GONE);
        if (guider.getTags() != null && !guider.getTags().equals("")) {
            // Tags are split on the full-width comma: "A，B，C" shows A and B and drops C, and a
            // single tag leaves the second label hidden.
            String[] tags = guider.getTags().split("，");
            tv_tags.setVisibility(View.VISIBLE);
            tv_tags.setText(tags[0]);
            if (tags.length > 1) {
                tv_tags1.setVisibility(View.VISIBLE);
                tv_tags1.setText(tags[1]);
            }
        }
        // The photo is loaded only when a non-empty address is present.
        if (guider.getHeadImg() != null && !guider.getHeadImg().equals("")) {
            sdv_guiderlist.setImageURI(Uri.parse(guider.getHeadImg()));
        }
        return convertView;
    }
}
