/*
 * Renders food specification entries as text cells in an AdapterView, styling each one by its
 * frozen code and selection state. getView reads the spec name and the isFrozen string from the
 * caller's list on every bind. Code "0" gives an enabled cell that is gray, or green when
 * selected. Code "1" gives a gray-background, white-text cell that ignores selection.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.R;

import java.util.List;

public class Home_Subitems_Adapter_Back extends BaseAdapter {

    private Context context;
    private List<FoodInfoData.DataBean.SpecBean> home_subItems_datas;

    public Home_Subitems_Adapter_Back(Context context, List<FoodInfoData.DataBean.SpecBean> home_subItems_datas) {
        this.context = context;
        this.home_subItems_datas = home_subItems_datas;
    }

    @Override
    public int getCount() {
        return home_subItems_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return home_subItems_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_subitems, parent,
                    false);
        }
        //初始化布局
        TextView tv_itemName = (TextView) convertView.findViewById(R.id.tv_itemName);
        // isFrozen is a string code; when it is null or anything other than "0" and "1", no
        // styling step runs, so the cell keeps the colors it already had, including those of a
        // recycled view.
        String isFrozen = home_subItems_datas.get(position).getIsFrozen();
        tv_itemName.setText(home_subItems_datas.get(position).getSpecName());
        if (isFrozen != null) {
            if (isFrozen.equals("0")) {
                tv_itemName.setTextColor(Color.parseColor("#000000"));
                tv_itemName.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                // Selection is only honored for unfrozen specs; a frozen spec looks the same
                // whether or not isChick() is true.
                if (home_subItems_datas.get(position).isChick()) {
                    tv_itemName.setBackgroundResource(R.drawable.util_shape_green_white_full_31b24d);
                    tv_itemName.setTextColor(Color.parseColor("#31B24D"));
                }
            } else if (isFrozen.equals("1")) {
                tv_itemName.setBackgroundResource(R.drawable.util_shape_gray_bg);
                tv_itemName.setTextColor(Color.parseColor("#ffffff"));
            }
        }

        return convertView;
    }
}
