/*
 * Lists entries from Index_Scenery_Tour_Data as rows of image, name and description, using the
 * list-item layout shared with the goods adapters. A recycled row is reused when supplied, and
 * every bind rewrites the image, title and content, so each row shows only its current position.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.Index_Scenery_Tour_Data;

import java.util.ArrayList;

//局部列表展示
public class Index_Scenery_Rank_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount returns its size, so it must be non-null before the list asks
     * for rows.
     */
    private ArrayList<Index_Scenery_Tour_Data> index_near_datas;


    public Index_Scenery_Rank_Adapter(Context context, ArrayList<Index_Scenery_Tour_Data> index_near_datas) {
        this.context = context;
        this.index_near_datas = index_near_datas;
    }

    @Override
    public int getCount() {
        return index_near_datas.size();
    }

    @Override
    public Object getItem(int i) {
        return index_near_datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates only when the list has no row to recycle;
            // adapter_index_home_menu_normal_list_back must contain imgv_imgurl, tv_titlt and
            // tv_content.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_home_menu_normal_list_back, viewGroup, false);
        }

        SimpleDraweeView imgv_imgurl = (SimpleDraweeView) view.findViewById(R.id.imgv_imgurl);//左边图片
        // mainImg is appended with no prefix. A null value clears the reused row's previous image.
        if (index_near_datas.get(i).getMainImg() != null) {
            imgv_imgurl.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/img-api/ViewUpFile/") + index_near_datas.get(i).getMainImg()));
        } else {
            imgv_imgurl.setImageURI((Uri) null);
        }

        TextView tv_titlt = (TextView) view.findViewById(R.id.tv_titlt);//标题
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);//简介

        tv_titlt.setText(index_near_datas.get(i).getName());
        // The content line shows the description, whereas the goods adapters that share this
        // layout show the brief or the address.
        tv_content.setText(index_near_datas.get(i).getDescription());

        return view;
    }

}
