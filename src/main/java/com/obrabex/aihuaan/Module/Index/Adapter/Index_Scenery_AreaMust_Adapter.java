/*
 * Fills rows from Index_Scenery_AreaMust_Data, each showing a name and an image loaded from the
 * ServerHost.of base, whose path ends in "m". Rows are recycled, and the views are found with
 * findViewById on each bind rather than kept in a holder.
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
import com.hf.retrofitlib.home.bean.Index_Scenery_AreaMust_Data;

import java.util.ArrayList;

//局部列表展示
public class Index_Scenery_AreaMust_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount and getView read it directly, so it must be set before the list
     * asks for rows.
     */
    private ArrayList<Index_Scenery_AreaMust_Data> nearbyData;


    public Index_Scenery_AreaMust_Adapter(Context context, ArrayList<Index_Scenery_AreaMust_Data> nearbyData) {
        this.context = context;
        this.nearbyData = nearbyData;
    }

    @Override
    public int getCount() {
        return nearbyData.size();
    }

    @Override
    public Object getItem(int i) {
        return nearbyData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused, so every value below is rewritten, and cleared where it
        // is null.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_areamust, viewGroup, false);
        }


        // The ids img_imgUrls and tv_near_name must exist in adapter_index_areamust; otherwise
        // findViewById returns null and the setters below throw.
        SimpleDraweeView img_imgUrl = (SimpleDraweeView) view.findViewById(R.id.img_imgUrls);//图片
        TextView tv_near_name = (TextView) view.findViewById(R.id.tv_near_name);//名称

        nearbyData.get(i).getId();//索引
        String imgUrl = nearbyData.get(i).getMainImg();//图片路径
        String name = nearbyData.get(i).getName();//名称
        if (name != null) {
            tv_near_name.setText(name);
        } else {
            tv_near_name.setText("");
        }
        if (imgUrl != null) {
            // For example, a mainImg of x.jpg becomes the base string followed directly by x.jpg,
            // with no separator added between them.
            img_imgUrl.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/img-api/ViewUpFile/m") + imgUrl));
        } else {
            img_imgUrl.setImageURI((Uri) null);
        }

        return view;
    }
}
