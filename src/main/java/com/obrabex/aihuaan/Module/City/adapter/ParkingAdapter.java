/*
 * Binds CityCulture items into RecyclerView rows through CommonAdapter, showing three fields per
 * row; the base class inflates layoutId and calls convert for each position.
 */
package com.obrabex.aihuaan.Module.City.adapter;

import android.content.Context;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ParkingAdapter extends CommonAdapter<CityCulture> {
    public ParkingAdapter(Context context, int layoutId, List<CityCulture> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CityCulture data, int position) {
        // The tag fills the address view and the abstract fills the tel view, so whatever supplies
        // the items must put those values in those fields.
        holder.setText(R.id.tv_parking_item_title, data.getArticleTitle());
        holder.setText(R.id.tv_parking_item_address, data.getTag());
        holder.setText(R.id.tv_parking_item_tel, data.getConAbstract());
    }
}
