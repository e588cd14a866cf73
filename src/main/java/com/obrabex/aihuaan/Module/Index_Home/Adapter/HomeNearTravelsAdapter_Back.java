/*
 * Feeds a list view with article rows built from the item_home_strategy_list layout: cover image,
 * title with widened line spacing, a type label colored by type, and a line with the date and view
 * count. Rows are recycled, and every view is set on each call, so no data from a previous item
 * remains.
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

public class HomeNearTravelsAdapter_Back extends BaseAdapter {
    private Context context;
    private ArrayList<StrategyBean> strategyBeanList;

    public HomeNearTravelsAdapter_Back(Context context, ArrayList<StrategyBean> strategyBeanList) {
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
        // Ids are positions, not item keys, so they change when items are added or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_strategy_list, viewGroup, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.ivHead);
        // Image address is the ServerHost.of prefix joined with the item's front image path, then
        // loaded by Glide into the recycled image view.
        Glide.with(context).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+strategyBeanList.get(i).getFrontImg()).into(imageView);

        TextView txtStrategyTitle=(TextView) convertView.findViewById(R.id.tvStrategyTitle);
        txtStrategyTitle.setText(strategyBeanList.get(i).getArticleTitle());
        // With no added spacing and a multiplier of 1.3, each title line takes 1.3 times its
        // normal height.
        txtStrategyTitle.setLineSpacing(0f,1.3f);// 第一个值是行距，第二个是倍数

        TextView txtType=(TextView) convertView.findViewById(R.id.tvStrategyType);
        // Only type "1" gets the first label on the util_shape_full_f9af4d background; every other
        // value, unknown ones included, falls to the second label. A null type makes equals throw.
        if(strategyBeanList.get(i).getType().equals("1")){
            txtType.setText("攻略");
            txtType.setBackgroundResource(R.drawable.util_shape_full_f9af4d);
            txtType.setTextColor(context.getResources().getColor(R.color.F9AF4D));
        }else{
            txtType.setText("游记");
            txtType.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
            txtType.setTextColor(context.getResources().getColor(R.color.A3ACE5A));
        }

        TextView txtTime=(TextView) convertView.findViewById(R.id.tvTime);
        // Date, separator and view count are joined into one string. For a view count of 7 the
        // line is "<yyyy-MM-dd date> | 7" followed by the mBrowse string.
        txtTime.setText(DateUtils.timeStampToDateString(strategyBeanList.get(i).getAddTime()+"","yyyy-MM-dd")+" | "+strategyBeanList.get(i).getViewCount()+context.getResources().getString(R.string.mBrowse));

        return convertView;
    }
}
