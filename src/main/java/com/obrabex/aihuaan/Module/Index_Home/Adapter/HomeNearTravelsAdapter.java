/*
 * Feeds a list view with article rows, each showing a cover image, a title, a colored type label
 * and a line with the date and view count. The adapter reads the caller's list directly, so each
 * getView shows whatever that list holds at the time.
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
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.overview.bean.StrategyBean;

import java.util.ArrayList;

public class HomeNearTravelsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StrategyBean> strategyBeanList;

    public HomeNearTravelsAdapter(Context context, ArrayList<StrategyBean> strategyBeanList) {
        this.context = context;
        this.strategyBeanList = strategyBeanList;
    }

    @Override
    public int getCount() {
        return strategyBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return strategyBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled row is reused as it is; every view is filled again below, so nothing from the
        // item it last showed stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_strategy_list, viewGroup, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ivHead);
        // The image address is the host prefix from ServerHost.of followed by the item's front
        // image path.
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+strategyBeanList.get(i).getFrontImg()).into(imageView);
        TextView textView=(TextView) convertView.findViewById(R.id.tvStrategyTitle);
        textView.setText(strategyBeanList.get(i).getArticleTitle());
        TextView txtType=(TextView) convertView.findViewById(R.id.tvStrategyType);
        // Type "1" gets the first label with the F9AF4D text color; any other value gets the
        // second label with the A3ACE5A color. getType must not return null, or equals throws.
        if(strategyBeanList.get(i).getType().equals("1")){
            txtType.setText("攻略");
            txtType.setBackgroundResource(R.drawable.util_shape_gray_white_full);
            txtType.setTextColor(context.getResources().getColor(R.color.F9AF4D));
        }else{
            txtType.setText("游记");
            txtType.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
            txtType.setTextColor(context.getResources().getColor(R.color.A3ACE5A));
        }
        TextView txtTime=(TextView) convertView.findViewById(R.id.tvTime);
        // The add time is turned into a string and formatted as yyyy-MM-dd, then followed by " |
        // ", the view count and the mBrowse string. For a view count of 12 the line reads "<date>
        // | 12" plus that string.
        txtTime.setText(DateUtils.timeStampToDateString(strategyBeanList.get(i).getAddTime()+"","yyyy-MM-dd")+" | "+strategyBeanList.get(i).getViewCount()+context.getResources().getString(R.string.mBrowse));

        return convertView;
    }
}
