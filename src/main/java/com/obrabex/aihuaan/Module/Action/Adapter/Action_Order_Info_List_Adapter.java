/*
 * Binds each order line item to a row showing its cover image, package name, price, ticket type,
 * quantity and one date line. Tapping a row opens a detail screen for the item's package, and the
 * type string given at construction picks which screen that is for every row. The class also holds
 * static helpers that convert between formatted date strings and Unix timestamps counted in
 * seconds.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Activity;
import com.obrabex.aihuaan.Module.Action.Data.Action_Order_info_list_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Secnic_Info_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Action_Order_Info_List_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Action_Order_info_list_Data> action_order_info_list_datas;
    /**
     * Compared with "1" and "6" in the row click handler; it must not be null, because equals is
     * called on it.
     */
    private String type;

    public Action_Order_Info_List_Adapter(Context context,
                                          ArrayList<Action_Order_info_list_Data> action_order_info_list_datas, String type) {
        super();
        this.context = context;
        this.action_order_info_list_datas = action_order_info_list_datas;
        this.type = type;
    }

    @Override
    public int getCount() {
        return action_order_info_list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return action_order_info_list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_action_order_info_list, parent, false);
        }
        SimpleDraweeView sdv_packageCoverImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_packageCoverImg);
        if (action_order_info_list_datas.get(position).getItemCoverImg() != null) {
            sdv_packageCoverImg.setImageURI(Uri.parse(action_order_info_list_datas.get(position).getItemCoverImg()));
        } else {
            // Clearing the image when the URL is null keeps a reused row from showing the previous
            // order's picture.
            sdv_packageCoverImg.setImageURI((Uri) null);
        }

        TextView packageName = (TextView) convertView.findViewById(R.id.tv_packageName);
        TextView originalPrice = (TextView) convertView.findViewById(R.id.tv_originalPrice);
        TextView itemName = (TextView) convertView.findViewById(R.id.itemName);
        TextView tv_buyNum = (TextView) convertView.findViewById(R.id.tv_buyNum);
        TextView tv_qrCheckTime = (TextView) convertView.findViewById(R.id.tv_qrCheckTime);
        packageName.setText(action_order_info_list_datas.get(position).getPackageName());
        originalPrice.setText("￥" + action_order_info_list_datas.get(position).getSellingPrice());
        itemName.setText("票种：" + action_order_info_list_datas.get(position).getItemName());
        tv_buyNum.setText("x" + action_order_info_list_datas.get(position).getBuyNum());

        String PackageBeginTime = action_order_info_list_datas.get(position).getPackageBeginTime();
        String PackageEndTime = action_order_info_list_datas.get(position).getPackageEndTime();
        String GoTime = action_order_info_list_datas.get(position).getGoDate();
        String RoomBeginTime = action_order_info_list_datas.get(position).getRoomBeginDate();
        String RoomEndTime = action_order_info_list_datas.get(position).getRoomEndDate();
        // Clearing first matters because convertView may be a reused row: if none of the date
        // values below is non-empty, the line stays blank instead of keeping the old row's dates.
        tv_qrCheckTime.setText("");
        // Later date kinds override earlier ones: package, then room, then go date
        if (PackageBeginTime != null && !PackageBeginTime.equals("")
                && PackageEndTime != null && !PackageEndTime.equals("")) {
            // A range is shown only when both its begin and end strings are non-null and
            // non-empty; each end is formatted separately through StringUtils.stringToDate.
            tv_qrCheckTime.setText("日期：" + StringUtils.stringToDate(PackageBeginTime) + "-" + StringUtils.stringToDate(PackageEndTime));
        }
        if (RoomBeginTime != null && !RoomBeginTime.equals("")
                && RoomEndTime != null && !RoomEndTime.equals("")) {
            tv_qrCheckTime.setText("日期：" + StringUtils.stringToDate(RoomBeginTime) + "-" + StringUtils.stringToDate(RoomEndTime));
        }
        if (GoTime != null && !GoTime.equals("")) {
            tv_qrCheckTime.setText("日期：" + StringUtils.stringToDate(GoTime));
        }


        // A new listener is set on each bind, replacing the one from the row's previous position,
        // and it uses the position captured in this call.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Only types "1" and "6" set a target class; for any other type the intent carries
                // just the id extra and no component.
                if (type.equals("1")) {
                    intent.setClass(context, Secnic_Info_Activity.class);
                } else if (type.equals("6")) {
                    intent.setClass(context, Action_Actions_Info_Activity.class);
                }
                // Both detail screens receive the package id under "id", not an id of the line
                // item itself.
                intent.putExtra("id", action_order_info_list_datas.get(position).getPackageId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Parses date_str with the given SimpleDateFormat pattern and returns whole seconds since the
     * epoch as a string, dividing the milliseconds by 1000; a parsed time of 1500000 ms gives
     * "1500". Any failure, including null input or a bad pattern, is printed and yields "".
     */
    public static String date2TimeStamp(String date_str,String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime()/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Reverses date2TimeStamp. Null, empty or the literal text "null" return "". Otherwise
     * appending "000" turns seconds into milliseconds, so "1500" becomes 1500000 ms before
     * formatting. Input that is not digits makes Long.valueOf throw NumberFormatException.
     */
    public static String timeStamp2Date(String seconds, String format) {
        if(seconds==null||seconds.isEmpty()||seconds.equals("null")){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }
    /**
     * Calls date2TimeStamp with the fixed pattern yyyy-MM-dd HH:mm:ss, so the result is a seconds
     * timestamp string, or "" when the input does not match.
     */
    public String stringToDate(String string){
        String format="yyyy-MM-dd HH:mm:ss";
        return date2TimeStamp(string,format);
    }


}
