/*
 * Uses the same row layout as the image-list adapter, but the items are plain strings. Each
 * non-null string is appended to the value returned by ServerHost.of, and the result, parsed as a
 * Uri, is loaded into the row's SimpleDraweeView. getCount and getItem read the list directly, so
 * its size and order decide the rows.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

import java.util.List;

public class My_Discuss_Imgv_Back_Adapter extends BaseAdapter {
    private Context context;
    private List<String> my_discuss_imgv_datas;

    public My_Discuss_Imgv_Back_Adapter(Context context, List<String> my_discuss_imgv_datas) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_discuss_imgv, parent, false);
        }
        SimpleDraweeView sdv_imgUrls = (SimpleDraweeView) convertView.findViewById(R.id.sdv_imgUrls);
        // A null string skips binding, so a recycled view keeps its previous image.
        if (my_discuss_imgv_datas.get(position) != null) {
            // The item is concatenated with no separator added, so any separator between the base
            // and the item must come from one of the two strings.
            sdv_imgUrls.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.31:8880/hfBeam-tims-api/ViewUpFile/") + my_discuss_imgv_datas.get(position)));
        }
        return convertView;
    }
}
