/*
 * A plain coupon list: each row inflates adapter_my_quan_user and shows the coupon's value, name
 * and spend threshold, with no availability check and no click handling. Items come straight from
 * the ArrayList given to the constructor, so its order is the display order.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Quan_User_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<My_Quan_User_Data> my_quan_user_datas;

    public My_Quan_User_Adapter(Context context, ArrayList<My_Quan_User_Data> my_quan_user_datas) {
        this.context = context;
        this.my_quan_user_datas = my_quan_user_datas;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows.
        return my_quan_user_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_quan_user_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_quan_user, parent, false);
        }

        TextView tv_couponVal = (TextView) convertView.findViewById(R.id.tv_couponVal);//价格
        TextView tv_couponName = (TextView) convertView.findViewById(R.id.tv_couponName);//优惠券名字
        TextView tv_spend = (TextView) convertView.findViewById(R.id.tv_spend);//满多少元可用

        // All three fields are rewritten on every bind, so a recycled row shows only the current
        // coupon.
        tv_couponVal.setText(my_quan_user_datas.get(position).getCouponVal());
        tv_couponName.setText(my_quan_user_datas.get(position).getCouponName());
        // Wraps the spend text in 满…元可用; for example, a spend of "200" shows 满200元可用. A null
        // getSpend would show 满null元可用, because string concatenation prints null as "null".
        tv_spend.setText("满"+my_quan_user_datas.get(position).getSpend()+"元可用");

        return convertView;
    }
}
