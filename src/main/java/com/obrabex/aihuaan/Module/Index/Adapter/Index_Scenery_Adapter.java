/*
 * Shows scenic spots as rows of image, name and label. A recycled row is reused when one is passed
 * in, and all three views are rewritten on each bind. Images load through Glide from the
 * ServerHost.of base with the bean's main image path appended, and a colour placeholder shows
 * until the load finishes.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.AllScenicBean;

import java.util.ArrayList;

//局部列表展示
public class Index_Scenery_Adapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference.
     */
    private ArrayList<AllScenicBean> dataList = new ArrayList<>();

    public Index_Scenery_Adapter(Context context, ArrayList<AllScenicBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_scenery_list, viewGroup, false);
        }

        ImageView imgvImgv = (ImageView) view.findViewById(R.id.imgv_imgv);//景区图标
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);//景区名称
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);//景区标签语

        // Glide is called on every bind, so a recycled row's image view gets a new request for its
        // current position.
        Glide.with(context)
                .load(ServerHost.of("http://203.0.113.10:8880/img-api/ViewUpFile/") + dataList.get(i).getMainImg())
                .placeholder(R.color.A999999)
                .into(imgvImgv);

        tv_name.setText(dataList.get(i).getName());
        tv_text.setText(dataList.get(i).getLabel());

        return view;
    }
}
