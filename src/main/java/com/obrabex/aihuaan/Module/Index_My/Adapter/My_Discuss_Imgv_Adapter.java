/*
 * Shows one image per list element. Each row inflates adapter_my_discuss_imgv, finds its
 * SimpleDraweeView and gives it the element's getImgUrl() parsed as a Uri. Rows are reused when
 * the widget passes back a convertView, and only the image is bound again.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Discuss_Imgv_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class My_Discuss_Imgv_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<My_Discuss_Imgv_Data> my_discuss_imgv_datas;

    public My_Discuss_Imgv_Adapter(Context context, ArrayList<My_Discuss_Imgv_Data> my_discuss_imgv_datas) {
        this.context = context;
        this.my_discuss_imgv_datas = my_discuss_imgv_datas;
    }

    @Override
    public int getCount() {
        return my_discuss_imgv_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_discuss_imgv_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_discuss_imgv, parent, false);
        }
        SimpleDraweeView sdv_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.sdv_imgUrls);
        // A null element leaves the image view untouched, so a recycled row keeps the image it
        // showed for its previous position.
        if (my_discuss_imgv_datas.get(position)!=null) {
            // Uri.parse rejects a null string, so a non-null element must also return a non-null
            // getImgUrl().
            sdv_imgUrls.setImageURI(Uri.parse(my_discuss_imgv_datas.get(position).getImgUrl()));
        }
        return convertView;
    }
}
