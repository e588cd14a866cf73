/*
 * Backs a grid or list of hot search words by position: a null list counts as empty, item ids are
 * positions, and each cell is one inflated layout, reused when recycled.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * 热门搜索
 * One cell per hot search word. The list is the caller's, so changes to it show after
 * notifyDataSetChanged.
 */
public class Home_Search_HotWords_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> hotWords;

    public Home_Search_HotWords_Adapter(Context context, ArrayList<String> hotWords) {
        this.context = context;
        this.hotWords = hotWords;
    }

    @Override
    public int getCount() {
        // A null list shows nothing instead of failing.
        return hotWords == null ? 0 : hotWords.size();
    }

    @Override
    public Object getItem(int position) {
        return hotWords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the list's own layout params apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_search_hotsords, parent, false);
        }
        TextView tv_HotWord = (TextView) convertView.findViewById(R.id.tv_HotWord);
        tv_HotWord.setText(hotWords.get(position));
        return convertView;
    }
}
