/*
 * RecyclerView version of the spec list. onCreateViewHolder inflates the same row layout as the
 * ListView adapter and wraps it in Food_Standard_ViewHolder, which finds the child views once;
 * onBindViewHolder then fills them for each position. A null name, description or price leaves the
 * holder's previous text, while a null image is still passed to Glide so it clears the view.
 */
package com.obrabex.aihuaan.Module.Foods.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.R;

import java.text.DecimalFormat;
import java.util.List;

/**
* 菜肴展示适配器--Recyclerview
*/
public class Food_Standard_Recy_Adapter extends RecyclerView.Adapter<Food_Standard_ViewHolder>{

    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList;
    private Context context;

    public Food_Standard_Recy_Adapter(Context context, List<FoodInfoData.DataBean.SpecBean> mSpecBeanList) {
        this.context = context;
        this.mSpecBeanList = mSpecBeanList;
    }

    @Override
    public Food_Standard_ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it, because RecyclerView attaches the row itself.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_food_norms,parent,false);
        Food_Standard_ViewHolder holder = new Food_Standard_ViewHolder(convertView);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(Food_Standard_ViewHolder holder, int position) {
        String mSpecName = mSpecBeanList.get(position).getSpecName();
        String mSpecImage = mSpecBeanList.get(position).getSpecImage();
        String mSpecDesc = mSpecBeanList.get(position).getSpecDesc();
        String mNowPrice = mSpecBeanList.get(position).getNowPrice();

        if (mSpecName != null) {
            holder.tv_item_foodTitle.setText(mSpecName);
        }
        if (mSpecDesc != null) {
            holder.tv_item_foodContent.setText(mSpecDesc);
        }
        if (mNowPrice != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            // Uses the same two-decimal formatting as the ListView adapter, so "7.456" becomes
            // 7.46; a non-numeric price throws from parseDouble.
            holder.tv_item_foodPrice.setText(df.format(Double.parseDouble(mNowPrice)));//double转String 保留两位小数
        }
        if (mSpecImage != null) {
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mSpecImage);
            Glide.with(context).load(uri).into(holder.img_item_food);
        } else {
            // A null image is still passed to Glide, which clears any picture the recycled holder
            // was showing.
            Glide.with(context).load((Uri) null).into(holder.img_item_food);
        }
    }

    @Override
    public int getItemCount() {
        return mSpecBeanList.size();
    }
}
