/*
 * Shows one row per points record: a title made of the use type name with its description in
 * brackets, the signed point change in one of two colours, and the creation time formatted by
 * DateUtils. The caller's list is kept by reference and is only read here.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.IntegralBean;

import java.util.ArrayList;

/**
 * @des: 我的积分
 */
public class My_Score_Adapter extends BaseAdapter {

    private ArrayList<IntegralBean.DataBean> dataList;
    private Context context;

    public My_Score_Adapter(Context context, ArrayList<IntegralBean.DataBean> arrayList) {
        this.context = context;
        this.dataList = arrayList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates the row layout only when there is no recycled view to reuse; all texts and
        // colours are then set again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_score, parent, false);
        }

        //标题 TextView
        TextView titleText = convertView.findViewById(R.id.tv_title);
        //积分 TextView
        TextView pointText = convertView.findViewById(R.id.tv_pointStr);
        //创建时间 TextView
        TextView timeText = convertView.findViewById(R.id.tv_createTime);

        titleText.setText(dataList.get(position).getUseTypeName() + " (" + dataList.get(position).getUseDesc()+")");

        // A negative value already carries its minus sign, so it is shown as is; zero and positive
        // values get a "+" prefix and the other colour, so -20 shows "-20", 15 shows "+15" and 0
        // shows "+0".
        if (dataList.get(position).getUsePoints() < 0) {
            pointText.setText("" + dataList.get(position).getUsePoints());
            pointText.setTextColor(context.getResources().getColor(R.color.A4A90E2));
        } else {
            pointText.setText("+" + dataList.get(position).getUsePoints());
            pointText.setTextColor(context.getResources().getColor(R.color.A31B24D));
        }

        // The create time is turned into a string by concatenation before it is formatted.
        timeText.setText(DateUtils.timeStampToDateStringTest("" + dataList.get(position).getCreateTime()));

        return convertView;
    }
}
