/*
 * Feeds a list view with search results, each row showing a name with the first match of the
 * keyword in red, plus a type name. The keyword comes from the constructor and can be swapped
 * through setKeyword; rows built after the change use the new one.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Search_Result_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

/**
 * 查询结果的适配器
 */

public class Home_Search_Result_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Home_Search_Result_Data> home_search_result_datas;
    /**
     * Starts empty but is replaced by the constructor argument. An empty keyword is found at index
     * 0 and gives a zero-length span, so nothing is highlighted.
     */
    private String keyword="";

    /**
     * Changes only the stored keyword; rows already on screen keep their old highlight until they
     * are drawn again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Home_Search_Result_Adapter(Context context, String searchstr, ArrayList<Home_Search_Result_Data> home_search_result_datas) {
        this.context = context;
        this.home_search_result_datas = home_search_result_datas;
        this.keyword =searchstr;
    }

    @Override
    public int getCount() {
        return home_search_result_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return home_search_result_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_home_search_result, viewGroup, false);
        }
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_name.setText(home_search_result_datas.get(i).getName());
        // The span is built over the name exactly as the view shows it, so its indexes match the
        // text that is later set back.
        SpannableStringBuilder style=new SpannableStringBuilder(tv_name.getText().toString());

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // Only the name is lowercased, not the keyword, so a keyword containing uppercase letters
        // never matches.
        String name = tv_name.getText().toString().toLowerCase();

        // Only the first match gets the span. Example: name "Hotel Plaza" with keyword "plaza"
        // gives lowercase "hotel plaza", start 6 and end 11, so "Plaza" turns red.
        int start = name.indexOf(keyword);
        int end = keyword.length() + start;
        // With no match the plain name set above stays; the styled text replaces it only when the
        // keyword was found.
        if (start != -1) {
            style.setSpan(foregroundColorSpan, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText(style);
        }
        ((TextView) view.findViewById(R.id.tv_typeName)).setText(home_search_result_datas.get(i).getTypeName());
        return view;
    }

}
