/*
 * Shows each past search term as plain text in the tv_Word view of a RecyclerView row, in list
 * order and without formatting.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;

import com.obrabex.aihuaan.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends CommonAdapter<String> {

    public SearchHistoryAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        holder.setText(R.id.tv_Word,s);
    }
}
