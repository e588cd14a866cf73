/*
 * Shows one row per bookable room item, binding its image, name, price and tag into a recycled
 * list row. Tapping a row's buy view, when Activity_Util.Islogin returns true, opens
 * Hotel_Order_Activity with that item's fields plus the hotel name/address, time text and stay
 * dates this adapter holds. The dates and name/address are fixed at construction, while Time can
 * be replaced later through SetTime. Click handlers read these fields when the tap happens, not
 * when the row is bound.
 */
package com.obrabex.aihuaan.Module.Hotel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Order_Activity;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Hotel_Buy_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;

import java.util.ArrayList;

/**
 * 描述 酒店预定
 */

public class Hotel_Buy_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Hotel_Hotel_Buy_Data> hotel_hotel_buy_data;
    /**
     * Both dates start empty but are always overwritten by the constructor; they are passed on
     * unchanged to the order screen.
     */
    private String roomBeginDate = "",roomEndDate="";

    private String name_address, Time;

    public Hotel_Buy_Adapter(Context context, ArrayList<Hotel_Hotel_Buy_Data> hotel_hotel_buy_data,
                             String name_address, String Time, String roomBeginDate, String roomEndDate) {
        this.context = context;
        // The list is kept by reference, so items the caller adds or removes are seen by getCount
        // and getView once the caller notifies the list view.
        this.hotel_hotel_buy_data = hotel_hotel_buy_data;
        this.name_address = name_address;
        this.Time = Time;
        this.roomBeginDate = roomBeginDate;
        this.roomEndDate = roomEndDate;
    }

    /**
     * Only changes the stored text and does not refresh any row; no row displays Time, but the
     * next buy tap sends the new value.
     */
    public void SetTime(String Time) {
        this.Time = Time;
    }


    @Override
    public int getCount() {
        return hotel_hotel_buy_data.size();
    }

    @Override
    public Object getItem(int position) {
        return hotel_hotel_buy_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_hotel_buy, parent, false);
        }
        SimpleDraweeView sdv_itemImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_itemImg);
        TextView tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
        TextView tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
        TextView tv_itemTag = (TextView) convertView.findViewById(R.id.tv_itemTag);
        TextView tv_Buy = (TextView) convertView.findViewById(R.id.tv_Buy);
        // A new listener is set on every bind, so a recycled row always opens the item at its
        // current position rather than the one it showed before.
        tv_Buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Islogin returns false, the tap does nothing in this method.
                if (Activity_Util.Islogin(context)){
                    Log.d("请求时间2",roomBeginDate+"---"+roomEndDate);
                    Intent intent=new Intent();
                    intent.setClass(context, Hotel_Order_Activity.class);
                    // Each extra is read from the item at click time; the receiving activity must
                    // use these exact key strings.
                    intent.putExtra("id",hotel_hotel_buy_data.get(position).getId());
                    intent.putExtra("name_address",name_address);
                    intent.putExtra("Time", Time);
                    intent.putExtra("ItemImg",hotel_hotel_buy_data.get(position).getItemImg());
                    intent.putExtra("itemName",hotel_hotel_buy_data.get(position).getItemName());
                    intent.putExtra("itemTag",hotel_hotel_buy_data.get(position).getItemTag());
                    intent.putExtra("sellPrice",hotel_hotel_buy_data.get(position).getSellPrice());
                    intent.putExtra("roomBeginDate", roomBeginDate);
                    intent.putExtra("roomEndDate", roomEndDate);
                    context.startActivity(intent);
                }
            }
        });
        // With a null image the previous URI is cleared, so a recycled row does not show another
        // item's picture.
        if (hotel_hotel_buy_data.get(position).getItemImg()!=null){
            sdv_itemImg.setImageURI(Uri.parse(hotel_hotel_buy_data.get(position).getItemImg()));
        } else {
            sdv_itemImg.setImageURI((Uri) null);
        }
        tv_itemName.setText(hotel_hotel_buy_data.get(position).getItemName());
        // The price gets a currency sign in front, so a sellPrice of 199 shows as "￥199".
        tv_sellPrice.setText("￥" + hotel_hotel_buy_data.get(position).getSellPrice());
        tv_itemTag.setText(hotel_hotel_buy_data.get(position).getItemTag());


        return convertView;
    }
}
