/*
 * Binds keyword search suggestions into RecyclerView rows, each showing a matched name and the
 * name of its type.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.search.bean.SearchHotKeyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 搜索关键字
 */
public class SearchHotKeyResultAdapter extends CommonAdapter<SearchHotKeyBean> {

    public SearchHotKeyResultAdapter(Context context, int layoutId, List<SearchHotKeyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchHotKeyBean searchKeyResultBean, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        // The name comes from getSpan and is set on the TextView directly, while the type name is
        // bound through the holder's setText helper.
        tvName.setText(searchKeyResultBean.getSpan());
        holder.setText(R.id.tv_typeName,searchKeyResultBean.getTypeName());
    }
}
