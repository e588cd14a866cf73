/*
 * Fills RecyclerView rows with hot search keywords, binding each HotKeyBean's keyword text into
 * tv_HotWord; only the keyword is displayed.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.search.bean.HotKeyBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchHotKeyAdapter extends CommonAdapter<HotKeyBean> {

    public SearchHotKeyAdapter(Context context, int layoutId, List<HotKeyBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HotKeyBean s, int position) {
        holder.setText(R.id.tv_HotWord,s.getKeyWord());
    }
}
