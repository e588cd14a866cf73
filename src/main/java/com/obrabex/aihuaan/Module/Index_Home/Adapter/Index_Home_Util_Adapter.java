/*
 * Feeds Index_Near_Data items into a BaseAdapter list, showing each item's cover, name and address
 * in a reused row layout. Rows are inflated only when no recycled view is passed in. Each call
 * then refills every child, so shared row views never keep data from an earlier position.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index.Data.Index_Near_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Index_Home_Util_Adapter extends BaseAdapter {
    private Context context;
    /**
     * This field holds the same list object the constructor receives, so changes to that list show
     * up once the owning view refreshes.
     */
    private ArrayList<Index_Near_Data> index_near_datas;

    public Index_Home_Util_Adapter(Context context, ArrayList<Index_Near_Data> index_near_datas) {
        this.context = context;
        this.index_near_datas = index_near_datas;
    }

    @Override
    public int getCount() {
        return index_near_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return index_near_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_index_home_menu_normal_list,parent,false);
        }
        SimpleDraweeView imgv_imgurl = (SimpleDraweeView) convertView.findViewById(R.id.imgv_imgurl);
        // The cover is set when the item has one; otherwise the image is cleared.
        if (index_near_datas.get(position).getCover_img()!=null){
            imgv_imgurl.setImageURI(Uri.parse(index_near_datas.get(position).getCover_img()));
        } else {
            // The cast selects the Uri overload of setImageURI; a bare null would be ambiguous
            // between the Uri and String versions.
            imgv_imgurl.setImageURI((Uri) null);
        }
        TextView tv_titlt= (TextView) convertView.findViewById(R.id.tv_titlt);
        TextView tv_content= (TextView) convertView.findViewById(R.id.tv_content);
            tv_titlt.setText(index_near_datas.get(position).getName());
            tv_content.setText(index_near_datas.get(position).getAddress());
        return convertView;
    }
}
