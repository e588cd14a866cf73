/*
 * Adapts a list of Home_Other_Data to a BaseAdapter, giving each row a cover picture, title and
 * description. getView inflates the row layout only when no recycled view is passed in. It then
 * looks up and refills the image, title and description of the row, so a reused row shows only the
 * current item's data.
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
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Other_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Index_Home_Other_Adapter extends BaseAdapter{
    private Context context;
    private ArrayList<Home_Other_Data> home_other_datas;

    public Index_Home_Other_Adapter(Context context, ArrayList<Home_Other_Data> home_other_datas) {
        this.context = context;
        this.home_other_datas = home_other_datas;
    }

    @Override
    public int getCount() {
        return home_other_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return home_other_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_index_home_menu_normal_list_back,parent,false);
        }
        SimpleDraweeView imgv_imgurl = (SimpleDraweeView) convertView.findViewById(R.id.imgv_imgurl);
        // The image is reset before the null check so that a recycled row whose item has no cover
        // does not keep the previous row's picture.
        imgv_imgurl.setImageURI("");
        if (home_other_datas.get(position).getCoverImg()!=null){
            imgv_imgurl.setImageURI(Uri.parse(home_other_datas.get(position).getCoverImg()));
        }
        TextView tv_tilt= (TextView) convertView.findViewById(R.id.tv_titlt);
            tv_tilt.setText(home_other_datas.get(position).getTitle());
        TextView tv_content= (TextView) convertView.findViewById(R.id.tv_content);
            tv_content.setText(home_other_datas.get(position).getDescription());
        return convertView;
    }
}
