/*
 * Feeds a list view with recommended goods, one row per entry, each with a thumbnail, the goods
 * name and the reason text. It reads the caller's list directly and reuses recycled rows, setting
 * every view again on each call.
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
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.TodayRecommendBean;

import java.util.ArrayList;

public class HomeTodayRecommendAdapter extends BaseAdapter {
    private Context context;
    private  ArrayList<TodayRecommendBean.DataBean> recommendList;

    public HomeTodayRecommendAdapter(Context context, ArrayList<TodayRecommendBean.DataBean> recommendList) {
        this.context = context;
        this.recommendList = recommendList;
    }

    @Override
    public int getCount() {
        return recommendList.size();
    }

    @Override
    public Object getItem(int i) {
        return recommendList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids are not tied to a particular goods entry.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_today_recommend, viewGroup, false);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.ivTitle);
        // The thumbnail is requested only when a context is present; the address is the
        // ServerHost.of prefix followed by the goods thumbnail path.
        if (null!=context){
            Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+recommendList.get(i).getGoodsThumb()).into(iv);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        tvTitle.setText(recommendList.get(i).getGoodsName());

        TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);
        // The reason text fills the second text view under the title; both are set on every call
        // so recycled rows never keep old text.
        tvContent.setText(recommendList.get(i).getReason());
        return convertView;
    }
}
