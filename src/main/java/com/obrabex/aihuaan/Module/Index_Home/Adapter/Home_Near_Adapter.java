/*
 * Feeds a list view with nearby places, each row showing a cover image, a distance text, the name
 * and a score drawn both as stars and as text. Rows are recycled and every view is set on each
 * call.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Near_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;

import java.util.ArrayList;

/**
 * 附近适配器
 */

public class Home_Near_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Home_Near_Data> _home_near_data;

    public Home_Near_Adapter(Context context, ArrayList<Home_Near_Data> _home_near_data) {
        this.context = context;
        this._home_near_data = _home_near_data;
    }

    @Override
    public int getCount() {
        return _home_near_data.size();
    }

    @Override
    public Object getItem(int i) {
        return _home_near_data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, not place keys.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_hotel_near, viewGroup, false);
        }
        SimpleDraweeView img_imgUrls = (SimpleDraweeView) view.findViewById(R.id.img_imgUrls);
        // A missing cover sets a null Uri, which clears the image left by the row's previous
        // entry.
        if (_home_near_data.get(i).getCover_img() != null) {
            img_imgUrls.setImageURI(Uri.parse(_home_near_data.get(i).getCover_img()));
        } else {
            img_imgUrls.setImageURI((Uri) null);
        }
        TextView tv_distance_str = (TextView) view.findViewById(R.id.tv_distance_str);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        FlexibleRatingBar fb_score = (FlexibleRatingBar) view.findViewById(R.id.fb_score);
        TextView tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_distance_str.setText(_home_near_data.get(i).getDistance_str());
        tv_name.setText(_home_near_data.get(i).getName());

        // The score is converted with Float.valueOf, so it has to be a number or a numeric string;
        // something like "4.5" gives a rating of 4.5.
        fb_score.setRating(Float.valueOf(_home_near_data.get(i).getScore()));
        // Disabling the bar keeps it display-only, so touches cannot change the shown score.
        fb_score.setEnabled(false);
        // The text shows the raw score value with a unit suffix, for example "4.5" followed by
        // that suffix.
        tv_score.setText(_home_near_data.get(i).getScore()+"分");
        return view;
    }
}
