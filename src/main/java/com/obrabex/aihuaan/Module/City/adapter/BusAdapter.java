/*
 * Binds a list of CityCulture items into RecyclerView rows through the CommonAdapter base, which
 * inflates layoutId for each row and calls convert with that row's item; only the article title is
 * shown.
 */
package com.obrabex.aihuaan.Module.City.adapter;

import android.content.Context;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BusAdapter extends CommonAdapter<CityCulture> {

    /**
     * layoutId must contain tv_bus_item_title, or convert has no view to set.
     */
    public BusAdapter(Context context, int layoutId, List<CityCulture> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, CityCulture data, int position) {
        holder.setText(R.id.tv_bus_item_title, data.getArticleTitle());
    }

}
