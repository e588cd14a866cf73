/*
 * Shows the spec entries of a food item in a ListView: name, description, price formatted to two
 * decimals, and an image that Glide loads from the upload prefix. getView reuses convertView when
 * one is supplied and finds the child views again each time. Text views are set only for non-null
 * values, so a null field leaves whatever the reused row already showed.
 */
package com.obrabex.aihuaan.Module.Foods.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 菜肴展示适配器
 */

public class Food_Standard_Adapter extends BaseAdapter {

    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList;
    private Context context;

    public Food_Standard_Adapter(Context context, List<FoodInfoData.DataBean.SpecBean> mSpecBeanList) {
        this.context = context;
        this.mSpecBeanList = mSpecBeanList;
    }

    @Override
    public int getCount() {
        return mSpecBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpecBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_food_norms, parent, false);
        }
        ImageView img_item_food = (ImageView) convertView.findViewById(R.id.img_item_food);
        TextView mNameView = (TextView) convertView.findViewById(R.id.tv_item_foodTitle);
        TextView mDescView = (TextView) convertView.findViewById(R.id.tv_item_foodContent);
        TextView mPriceView = (TextView) convertView.findViewById(R.id.tv_item_foodPrice);

        String mSpecName = mSpecBeanList.get(position).getSpecName();
        String mSpecImage = mSpecBeanList.get(position).getSpecImage();
        String mSpecDesc = mSpecBeanList.get(position).getSpecDesc();
        String mNowPrice = mSpecBeanList.get(position).getNowPrice();

        if (mSpecName != null) {
            mNameView.setText(mSpecName);
        }
        if (mSpecDesc != null) {
            mDescView.setText(mSpecDesc);
        }
        if (mNowPrice != null) {
            // The "0.00" pattern always prints two decimals, so "12.5" shows as 12.50 and "3" as
            // 3.00; a price string that is not a number makes parseDouble throw
            // NumberFormatException.
            DecimalFormat df = new DecimalFormat("0.00");
            mPriceView.setText(df.format(Double.parseDouble(mNowPrice)));//double转String 保留两位小数
        }
        if (mSpecImage != null) {
            // The image URL is the ServerHost.of upload prefix followed by the spec image name.
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mSpecImage);
            Glide.with(context).load(uri).into(img_item_food);
        } else {
            // Loading null through Glide clears the target, so a reused row drops the previous
            // image.
            Glide.with(context).load((String) null).into(img_item_food);
        }
        return convertView;
    }
}
