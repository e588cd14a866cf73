/*
 * A plain single-layout list adapter over StrategyBean items, where the caller supplies the layout
 * id and CommonAdapter calls convert for each row.
 */
package com.obrabex.aihuaan.overviews.adapter;

import android.content.Context;

import com.hf.retrofitlib.overview.bean.StrategyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class StrategyAdapter extends CommonAdapter<StrategyBean> {

    public StrategyAdapter(Context context, int layoutId, List<StrategyBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, StrategyBean bean, int position) {

    }
}
