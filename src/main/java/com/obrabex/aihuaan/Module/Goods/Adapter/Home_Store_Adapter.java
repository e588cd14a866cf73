/*
 * Binds a list of Home_Store_Data to store rows inflated from adapter_home_store, each showing a
 * cover image, name, current price and one line combining the comment count with the
 * positive-feedback percentage. Every method reads the caller's list at call time, so getCount and
 * getView reflect whatever it holds then. getView reuses a row whenever the AdapterView supplies
 * one and overwrites each of its views, so no value from a previous store carries over.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Goods.Data.Home_Store_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * @describe: 商铺首页的adapter
 */
public class Home_Store_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Home_Store_Data> home_store_datas;

    public Home_Store_Adapter(Context context, ArrayList<Home_Store_Data> home_store_datas) {
        this.context = context;
        this.home_store_datas = home_store_datas;
    }

    @Override
    public int getCount() {
        return home_store_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return home_store_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_store,parent,false);
        }

        SimpleDraweeView sdv_cover_img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_cover_img);
        // A missing cover sets a null image instead of leaving the view untouched, so a recycled
        // row does not keep the previous store's picture.
        if (home_store_datas.get(position).getCover_img() != null){
            sdv_cover_img.setImageURI(Uri.parse(home_store_datas.get(position).getCover_img()));
        } else {
            sdv_cover_img.setImageURI((Uri) null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tv_curr_price = (TextView) convertView.findViewById(R.id.tv_curr_price);
        TextView tv_score = (TextView) convertView.findViewById(R.id.tv_score);

        tv_name.setText(home_store_datas.get(position).getName());
        // getCurr_price goes straight to setText, so whatever text it holds is shown unformatted.
        tv_curr_price.setText(home_store_datas.get(position).getCurr_price());
        // With no percentage the line falls back to 0.0%; for example, a commentNum of 12 gives
        // "12条评论   0.0%" followed by the mPositiveFeedback string, with three spaces between the
        // two parts.
        if (home_store_datas.get(position).getCommentPercent() == null){
            tv_score.setText(home_store_datas.get(position).getCommentNum() + "条评论" + "   " + "0.0%"+ context.getResources().getString(R.string.mPositiveFeedback));
        }else {
            tv_score.setText(home_store_datas.get(position).getCommentNum() + "条评论" + "   " + home_store_datas.get(position).getCommentPercent() + context.getResources().getString(R.string.mPositiveFeedback));
        }

        return convertView;
    }
}
