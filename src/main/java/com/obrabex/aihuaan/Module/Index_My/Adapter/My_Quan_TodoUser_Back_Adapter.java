/*
 * Lists coupons for My_Quan_User_Back_Activity. Whether each coupon is shown as usable depends on
 * the server's available flag, not on a comparison with Money. Each row inflates
 * adapter_my_quan_todouser_back and sets the background and type badge from that flag. It then
 * writes the price, name and threshold, plus a validity period whose start and end timestamps are
 * formatted by DateUtils.timeStampToDateStringThree. The list is held by reference, so the
 * activity's changes appear after notifyDataSetChanged.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;

import java.util.List;

public class My_Quan_TodoUser_Back_Adapter extends BaseAdapter {
    private Context context;
    private List<My_Quan_User_Back_Data.DataBean> my_quan_user_datas;
    private String Money;
    private My_Quan_User_Back_Activity my_quan_user_activity;

    private int mYesDataSize;

    /**
     * The parameter order puts yesDataSize before the activity, so callers must pass the count
     * fourth and the activity last.
     */
    public My_Quan_TodoUser_Back_Adapter(Context context, List<My_Quan_User_Back_Data.DataBean> my_quan_user_datas, String Money, int yesDataSize, My_Quan_User_Back_Activity my_quan_user_activity) {
        this.context = context;
        this.my_quan_user_datas = my_quan_user_datas;
        this.Money = Money;
        this.my_quan_user_activity = my_quan_user_activity;
        this.mYesDataSize = yesDataSize;
    }

    @Override
    public int getCount() {
        // An empty list gives no rows.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Writes the list size to the log at error level each time a row is bound.
        Log.e("-----", my_quan_user_datas.size() + "");
        if (convertView == null) {
            // Inflates only when no recycled view is offered; every visible field below is then
            // rewritten, so reuse is consistent.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_quan_todouser_back, parent, false);
        }
        LinearLayout ly_table = (LinearLayout) convertView.findViewById(R.id.ly_table);
        LinearLayout ly_BGm = (LinearLayout) convertView.findViewById(R.id.ly_BGm);

        TextView tv_type = (TextView) convertView.findViewById(R.id.tv_type);

        LinearLayout ly_quan = (LinearLayout) convertView.findViewById(R.id.ly_quan);

        // "1" marks the coupon usable and enables ly_quan; "0", null or any other value greys it
        // out and disables it. This adapter attaches no click listener.
        if ("1".equals(my_quan_user_datas.get(position).getAvailable())) {
            ly_BGm.setBackgroundResource(R.mipmap.icon_coupon_yes);
            tv_type.setBackgroundResource(R.drawable.util_change_line_green_62d048);
            ly_quan.setEnabled(true);

        } else {
            ly_BGm.setBackgroundResource(R.mipmap.ticket_unuser);
            tv_type.setBackgroundResource(R.drawable.util_change_line_green_a3333333);
            ly_quan.setEnabled(false);
        }


        TextView tv_couponVal = (TextView) convertView.findViewById(R.id.tv_couponVal);//价格
        TextView tv_couponName = (TextView) convertView.findViewById(R.id.tv_couponName);//优惠券名字
        TextView tv_spend = (TextView) convertView.findViewById(R.id.tv_spend);//满多少元可用
        TextView tv_startTime = (TextView) convertView.findViewById(R.id.tv_startTime);//有效期
        TextView tv_endTime = (TextView) convertView.findViewById(R.id.tv_endTime);//有效期

        // Each value is read once into a local variable and then null-checked before display.
        String couponPrice = my_quan_user_datas.get(position).getCouponPrice();
        String couponName = my_quan_user_datas.get(position).getCouponName();
        String useRequirement = my_quan_user_datas.get(position).getUseRequirement();
        String startTime = my_quan_user_datas.get(position).getStartTime();
        String endTime = my_quan_user_datas.get(position).getEndTime();

        // Each field is written when non-null and cleared otherwise, so a recycled row shows
        // nothing from the previous coupon.
        if (couponPrice != null)
            tv_couponVal.setText(couponPrice);//金额
        else
            tv_couponVal.setText("");
        if (couponName != null)
            tv_couponName.setText(couponName);
        else
            tv_couponName.setText("");
        // The requirement is wrapped the same way as in the other coupon adapters; for example,
        // "50" shows 满50元可用.
        if (useRequirement != null)
            tv_spend.setText("满" + useRequirement + "元可用");//满多少减多少
        else
            tv_spend.setText("");
        // The start and end values are passed as strings to DateUtils.timeStampToDateStringThree,
        // which decides the displayed date format.
        if (startTime != null)
            tv_startTime.setText(DateUtils.timeStampToDateStringThree(startTime));//开始时间
        else
            tv_startTime.setText("");
        if (endTime != null)
            tv_endTime.setText(DateUtils.timeStampToDateStringThree(endTime));  //结束时间
        else
            tv_endTime.setText("");

        // The view is returned whether or not any field was null, with empty text in place of
        // missing values.
        return convertView;
    }
}
