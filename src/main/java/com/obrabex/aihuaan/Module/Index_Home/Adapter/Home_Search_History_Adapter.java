/*
 * Count, items and cells all read the word list by position. The item id is the position itself,
 * and a null list counts as empty.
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
 * 搜索历史
 * One cell per saved search word, shown as it was typed. The list is the caller's, so changes to it
 * show after notifyDataSetChanged.
 */
public class Home_Search_History_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> strings_search_history;

    public Home_Search_History_Adapter(Context context, ArrayList<String> strings_search_history) {
        this.context = context;
        this.strings_search_history = strings_search_history;
    }

    @Override
    public int getCount() {
        return strings_search_history == null ? 0 : strings_search_history.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside the list, as ArrayList.get does.
        return strings_search_history.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when words are removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when given one; only its text is reset, so everything else in the
        // layout stays as inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_search_history, parent, false);
        }
        TextView tv_Word = (TextView) convertView.findViewById(R.id.tv_Word);
        tv_Word.setText(strings_search_history.get(position));
        return convertView;
    }
}
