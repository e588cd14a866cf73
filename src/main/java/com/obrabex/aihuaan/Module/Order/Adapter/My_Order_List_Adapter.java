/*
 * Shows order rows with a cover, package name, price and count, and uses one package type, set for
 * the whole list through setPackageType, to decide what the item line and the date line show. Type
 * "1" shows a ticket label and the go date, "2" the item name and a room date range, "6" a ticket
 * label and the package validity range; any other value, including the default "", shows the
 * package tags and hides the date line.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_list_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.StringUtils;

import java.util.ArrayList;

public class My_Order_List_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<My_Order_list_Data> my_order_list_datas;
    /**
     * Compared with equals on every bind, so it must not be null; setPackageType does not refresh
     * the list by itself, so rows already drawn keep their old layout until they are bound again.
     */
    private String mPackageType = "";

    public My_Order_List_Adapter(Context context, ArrayList<My_Order_list_Data> my_order_list_datas) {
        this.context = context;
        this.my_order_list_datas = my_order_list_datas;
    }

    public void setPackageType(String mPackageType) {
        this.mPackageType = mPackageType;
    }

    @Override
    public int getCount() {
        return my_order_list_datas.size();
    }

    @Override
    public Object getItem(int pos) {
        return my_order_list_datas.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_list, parent, false);
        }

        //==================================获取套餐封面==================================
        SimpleDraweeView img_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.img_imgUrls);
        // Clearing first keeps a recycled row from showing the previous row's cover when this item
        // has none.
        img_imgUrls.setImageURI("");
        if (my_order_list_datas.get(position).getItemCoverImg() != null) {
            img_imgUrls.setImageURI(Uri.parse(my_order_list_datas.get(position).getItemCoverImg()));
        }

        TextView tv_order_time = convertView.findViewById(R.id.tv_order_time);
        TextView tv_packageName = convertView.findViewById(R.id.tv_packageName);
        TextView tv_sellingPrice = convertView.findViewById(R.id.tv_sellingPrice);
        TextView tv_itemName = convertView.findViewById(R.id.tv_itemName);
        TextView tv_packageNum = convertView.findViewById(R.id.tv_packageNum);

        tv_packageName.setText(my_order_list_datas.get(position).getPackageName());
        tv_sellingPrice.setText("￥" + my_order_list_datas.get(position).getSellingPrice());
        // Cleared on each bind so a row with empty dates does not keep a date from an earlier row.
        tv_order_time.setText("");

        //==================================1是票种展示==================================
        if (mPackageType.equals("1")) {

            tv_itemName.setText("票种：" + my_order_list_datas.get(position).getItemName());

            tv_order_time.setVisibility(View.VISIBLE);
            // For type "1" the date line is visible even when the go date is empty, and then it
            // shows blank text.
            if (!TextUtils.isEmpty(my_order_list_datas.get(position).getGoDate()))
                tv_order_time.setText("日期：" + StringUtils.stringToDate(my_order_list_datas.get(position).getGoDate()));

            //==================================2是住宿展示==================================
        } else if (mPackageType.equals("2")) {
            tv_itemName.setText(my_order_list_datas.get(position).getItemName());

            tv_order_time.setVisibility(View.VISIBLE);
            // The range is written only when both ends are present; if one is missing, the line
            // stays visible but empty.
            if (!TextUtils.isEmpty(my_order_list_datas.get(position).getRoomBeginDate()) && !TextUtils.isEmpty(my_order_list_datas.get(position).getRoomEndDate())) {
                tv_order_time.setText("日期：" + StringUtils.stringToDate(my_order_list_datas.get(position).getRoomBeginDate()) + "-" + StringUtils.stringToDate(my_order_list_datas.get(position).getRoomEndDate()));
            }

            //==================================6是年卡展示==================================
        } else if (mPackageType.equals("6")) {
            tv_itemName.setText("票种：" + my_order_list_datas.get(position).getItemName());

            tv_order_time.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(my_order_list_datas.get(position).getPackageBeginTime()) && !TextUtils.isEmpty(my_order_list_datas.get(position).getPackageEndTime())) {
                tv_order_time.setText("日期：" + StringUtils.stringToDate(my_order_list_datas.get(position).getPackageBeginTime()) + "-" + StringUtils.stringToDate(my_order_list_datas.get(position).getPackageEndTime()));
            }

            //==================================普通==================================
        } else {
            tv_itemName.setText(my_order_list_datas.get(position).getPackageTags());
            // Hidden only on the default branch; each typed branch sets it visible again, which
            // recycled views need.
            tv_order_time.setVisibility(View.GONE);
        }

        tv_packageNum.setText("X" + my_order_list_datas.get(position).getBuyNum());

        return convertView;
    }
}
