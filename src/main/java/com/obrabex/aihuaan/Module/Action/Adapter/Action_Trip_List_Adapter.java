/*
 * Binds each content entry of one itinerary time slot to a row holding a single MyTextView;
 * Action_Trip_Adapter creates one of these adapters per row for its nested list. The count and
 * items come straight from the given list, so an empty list gives a slot with no content rows.
 */
package com.obrabex.aihuaan.Module.Action.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.MyTextView;

import java.util.ArrayList;

public class Action_Trip_List_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Util_Introduce_Data> util_introduce_datas;

    public Action_Trip_List_Adapter(Context context,
                                    ArrayList<Util_Introduce_Data> util_introduce_datas) {
        super();
        this.context = context;
        this.util_introduce_datas = util_introduce_datas;
    }

    @Override
    public int getCount() {
        return util_introduce_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return util_introduce_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_action_trip_list, parent, false);
        }
        MyTextView tv_content=(MyTextView)convertView.findViewById(R.id.tv_content);
        // The text is set on every bind, which overwrites whatever a reused row showed before.
        tv_content.setText(util_introduce_datas.get(position).getContent());
        return convertView;
    }

}
