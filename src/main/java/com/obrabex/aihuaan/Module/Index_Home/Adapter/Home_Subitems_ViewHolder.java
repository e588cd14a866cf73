/*
 * Holds the single text view of the spec cell layout, looked up once when the holder is created,
 * so binding code can set its text and styling without repeated findViewById calls.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

public class Home_Subitems_ViewHolder extends RecyclerView.ViewHolder {
    public TextView mItem_tv_car;

    public Home_Subitems_ViewHolder(View itemView) {
        super(itemView);
        mItem_tv_car = (TextView) itemView.findViewById(R.id.tv_itemName);
    }
}
