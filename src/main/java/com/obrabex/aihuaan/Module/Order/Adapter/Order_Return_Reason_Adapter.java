/*
 * Shows the return reasons as list rows, each with the reason's name and a choice icon. The icon
 * is one of two glyph strings, chosen by the item's is_deleted value. A row is inflated only when
 * no recycled view is supplied, and its name and icon are rewritten on every call.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Order.Data.Order_Return_Reason_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.IconView;

import java.util.ArrayList;

public class Order_Return_Reason_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<Order_Return_Reason_Data> order_return_reason_datas;

    /**
     * Keeps the caller's list by reference, so the owner can change each item's is_deleted value
     * and redraw to move the mark.
     */
    public Order_Return_Reason_Adapter(Context context, ArrayList<Order_Return_Reason_Data> order_return_reason_datas) {
        this.context = context;
        this.order_return_reason_datas = order_return_reason_datas;
    }


    @Override
    public int getCount() {
        return order_return_reason_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return order_return_reason_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_return_reason, parent, false);
        }

        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(order_return_reason_datas.get(position).getName());

        IconView icon_choose = (IconView) convertView.findViewById(R.id.icon_choose);
        // Setting the if_empty_ciclr glyph first means any is_deleted value other than "1" shows
        // it. It also stops a recycled row from keeping the if_full_success glyph it had for an
        // earlier item.
        icon_choose.setText(R.string.if_empty_ciclr);

        if (order_return_reason_datas.get(position).getIs_deleted().equals("0")) {
            icon_choose.setText(R.string.if_empty_ciclr);
        } else if (order_return_reason_datas.get(position).getIs_deleted().equals("1")) {
            // "1" is the only value that switches the icon to the if_full_success glyph.
            icon_choose.setText(R.string.if_full_success);
        }

        return convertView;
    }
}
