/*
 * Feeds a list view with news rows, each with a Fresco image, a title and a creation time taken
 * from the caller's list. Recycled rows are reset on each call, so an entry without an image does
 * not show the previous entry's picture.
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
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_HeaderNews_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * 新闻资讯适配器
 */

public class Home_HeaderNews_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Home_HeaderNews_Data> home_headerNews_datas;

    public Home_HeaderNews_Adapter(Context context, ArrayList<Home_HeaderNews_Data> home_headerNews_datas) {
        this.context = context;
        this.home_headerNews_datas = home_headerNews_datas;
    }

    @Override
    public int getCount() {
        return home_headerNews_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return home_headerNews_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_home_headernews, viewGroup, false);
        }
        SimpleDraweeView img_imgUrls = (SimpleDraweeView) view.findViewById(R.id.img_imgUrls);
        // Clears the image first, so a recycled row whose new entry has no image ends up blank
        // rather than showing the old picture.
        img_imgUrls.setImageURI("");
        // Only a non-null address is parsed and loaded; a null one leaves the cleared image in
        // place.
        if (home_headerNews_datas.get(i).getPageone()!=null){
            img_imgUrls.setImageURI(Uri.parse(home_headerNews_datas.get(i).getPageone()));
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(home_headerNews_datas.get(i).getTitle());
        ((TextView) view.findViewById(R.id.tv_createTime)).setText(home_headerNews_datas.get(i).getCreateTime());

        return view;
    }
}
