/*
 * Binds the list that the activity fills to rows inflated from adapter_index_strategy_list,
 * showing an image, title, description, views and collections for each entry. It holds the
 * caller's list rather than a copy, so rows change only after the caller mutates the list and
 * calls notifyDataSetChanged.
 */
package com.obrabex.aihuaan.Module.Strategry.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Strategry.Data.Strategy_Strategys_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Strategy_Strategys_Adapter  extends BaseAdapter {
    private Context context;
    private ArrayList<Strategy_Strategys_Data> strategy_strategys_datas;

    public Strategy_Strategys_Adapter(Context context, ArrayList<Strategy_Strategys_Data> strategy_strategys_datas)
    {
        this.context=context;
        this.strategy_strategys_datas=strategy_strategys_datas;
    }

    @Override
    public int getCount() {
        // Counts the shared list directly, so the count is correct only once the caller has called
        // notifyDataSetChanged after changing the list.
        return strategy_strategys_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return strategy_strategys_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay tied to an entry once the list is
        // cleared and refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every field below is set on each call to
        // overwrite the values of the row previously shown in that view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_index_strategy_list, parent, false);
        }

        SimpleDraweeView sdv_pageone = (SimpleDraweeView)convertView.findViewById(R.id.sdv_pageone);
        if(strategy_strategys_datas.get(position).getPageone()!=null)
        {
            sdv_pageone.setImageURI(Uri.parse(strategy_strategys_datas.get(position).getPageone()));
        }
        else
        {
            // Clearing the image when there is no pageone stops a recycled row from showing the
            // previous entry's picture.
            sdv_pageone.setImageURI((Uri) null);
        }

        TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tv_description = (TextView) convertView.findViewById(R.id.tv_description);
        tv_title.setText(strategy_strategys_datas.get(position).getTitle());
        tv_description.setText(strategy_strategys_datas.get(position).getDescription());

        TextView page_views = (TextView) convertView.findViewById(R.id.page_views);
        page_views.setText(strategy_strategys_datas.get(position).getPage_views());
        TextView tv_collections = (TextView) convertView.findViewById(R.id.tv_collections);
        tv_collections.setText(strategy_strategys_datas.get(position).getCollections());

        return convertView;
    }
}
