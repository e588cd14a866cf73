/*
 * RecyclerView version of the spec cell adapter: it binds each spec's name and frozen/selected
 * styling into a Home_Subitems_ViewHolder and forwards taps on item views to one registered
 * listener. The adapter itself is the click listener of every item view, so the callback receives
 * only the tapped View and no position; the listener has to work out which item was hit. Binding
 * follows the same codes as the list-based spec adapter.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Home_Subitems_Adapter_Ry extends RecyclerView.Adapter<Home_Subitems_ViewHolder> implements View.OnClickListener {
    private Context context;

    private TextView tv_Sure;
    private ArrayList<FoodInfoData.DataBean.SpecBean> home_subItems_datas;
    private TextView tv_Buy;
    private TextView tv_ShopCar;

    public Home_Subitems_Adapter_Ry(Context context, ArrayList<FoodInfoData.DataBean.SpecBean> home_subItems_datas, TextView tv_Sure, TextView tv_Buy, TextView tv_ShopCar) {
        this.context = context;
        this.home_subItems_datas = home_subItems_datas;
        this.tv_Sure = tv_Sure;
        this.tv_Buy = tv_Buy;
        this.tv_ShopCar = tv_ShopCar;
    }


    @Override
    public int getItemCount() {
        return home_subItems_datas.size();
    }


    //创建view，被LayoutManager所用
    @Override
    public Home_Subitems_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_home_subitems, null);
        Home_Subitems_ViewHolder holder = new Home_Subitems_ViewHolder(view);
        // The click listener is attached once, when the holder is created; rebinding a recycled
        // holder keeps it, so every tap routes through onClick whatever position is currently
        // bound.
        view.setOnClickListener(this);
        return holder;
    }

    /*
    * 数据的绑定显示
    * */
    @Override
    public void onBindViewHolder(Home_Subitems_ViewHolder viewHolder, final int i) {
        viewHolder.mItem_tv_car.setText(home_subItems_datas.get(i).getSpecName());

        // "0" gets gray styling, or green when selected; "1" gets the white-on-gray frozen look;
        // null or any other code leaves the holder's current styling as it is.
        String isFrozen = home_subItems_datas.get(i).getIsFrozen();
        if (isFrozen != null) {
            if (isFrozen.equals("0")) {
                viewHolder.mItem_tv_car.setTextColor(Color.parseColor("#000000"));
                viewHolder.mItem_tv_car.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                if (home_subItems_datas.get(i).isChick()) {
                    viewHolder.mItem_tv_car.setTextColor(Color.parseColor("#31B24D"));
                    viewHolder.mItem_tv_car.setBackgroundResource(R.drawable.util_shape_green_white_full_31b24d);
                }
            } else if (isFrozen.equals("1")) {
                viewHolder.mItem_tv_car.setBackgroundResource(R.drawable.util_shape_gray_bg);
                viewHolder.mItem_tv_car.setTextColor(Color.parseColor("#ffffff"));
            }
        }

    }


    //2、为要点击的view设置点击监听器
    @Override
    public void onClick(View view) {
        // Taps made before setItemClickListener is called, or after it is given null, are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view);
        }
    }

    //3、创建监听器、接口
    public static interface onItemClickListener {
        void onItemClick(View v);
    }

    /**
     * Only one listener is held; a later setItemClickListener call replaces the earlier one.
     */
    private onItemClickListener mOnItemClickListener;

    //4、设置监听器
    public void setItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


}
