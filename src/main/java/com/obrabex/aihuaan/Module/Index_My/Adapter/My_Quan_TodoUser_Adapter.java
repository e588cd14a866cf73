/*
 * Lists coupons for My_Quan_User_Activity and marks which ones the current amount qualifies for.
 * Money, passed once at construction, is compared with each coupon's getSpend threshold. When
 * Money reaches the threshold, the row turns blue and ly_quan becomes clickable; otherwise the row
 * is greyed and disabled. A click calls the activity's setquan with the row position, coupon id
 * and coupon value, so the activity, not the adapter, handles the selection.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Quan_TodoUser_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<My_Quan_User_Data> my_quan_user_datas;
    /**
     * Held as a string and parsed on every bind. It is fixed at construction and the class has no
     * setter, so a different amount needs a new adapter.
     */
    private String Money;
    private My_Quan_User_Activity my_quan_user_activity;

    public My_Quan_TodoUser_Adapter(Context context, ArrayList<My_Quan_User_Data> my_quan_user_datas, String Money, My_Quan_User_Activity my_quan_user_activity) {
        this.context = context;
        this.my_quan_user_datas = my_quan_user_datas;
        this.Money = Money;
        this.my_quan_user_activity = my_quan_user_activity;
    }

    @Override
    public int getCount() {
        return my_quan_user_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_quan_user_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_quan_todouser, parent, false);
        }
        LinearLayout ly_BGm = (LinearLayout) convertView.findViewById(R.id.ly_BGm);
        // Sets grey defaults first; the if/else below sets all three properties again on both
        // paths.
        ly_BGm.setBackgroundResource(R.mipmap.ticket_unuser);
        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);
        tv_type.setBackgroundResource(R.drawable.util_change_line_green_a3333333);
        LinearLayout ly_quan = (LinearLayout) convertView.findViewById(R.id.ly_quan);
        ly_quan.setEnabled(false);

        // Both sides go through Double.valueOf, so a null or non-numeric Money or spend throws.
        // For example, Money "100" with spend "99" gives 100 >= 99 and enables the coupon, while
        // spend "150" disables it; equal values count as qualifying.
        if (Double.valueOf(Money) >= Double.valueOf(my_quan_user_datas.get(position).getSpend())) {
            ly_BGm.setBackgroundResource(R.mipmap.ticket_blue);
            tv_type.setBackgroundResource(R.drawable.util_change_line_green_a25d7c2);
            ly_quan.setEnabled(true);
        } else {
            ly_BGm.setBackgroundResource(R.mipmap.ticket_unuser);
            tv_type.setBackgroundResource(R.drawable.util_change_line_green_a3333333);
            ly_quan.setEnabled(false);
        }
        TextView tv_couponVal = (TextView) convertView.findViewById(R.id.tv_couponVal);//价格
        TextView tv_couponName = (TextView) convertView.findViewById(R.id.tv_couponName);//优惠券名字
        TextView tv_spend = (TextView) convertView.findViewById(R.id.tv_spend);//满多少元可用
        TextView tv_createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
        tv_couponVal.setText(my_quan_user_datas.get(position).getCouponVal());
        tv_couponName.setText(my_quan_user_datas.get(position).getCouponName());
        // Wraps the raw spend string in the threshold text; for example, spend "99" gives 满99元可用.
        tv_spend.setText("满" + my_quan_user_datas.get(position).getSpend() + "元可用");
        tv_createTime.setText(my_quan_user_datas.get(position).getCreateTime());
        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // row reports its current position. Because ly_quan is disabled for coupons above Money,
        // the listener fires only on qualifying rows.
        ly_quan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is declared final in getView so that this anonymous listener can
                // capture it.
                my_quan_user_activity.setquan(position, my_quan_user_datas.get(position).getId(), my_quan_user_datas.get(position).getCouponVal());
            }
        });

        return convertView;
    }
}
