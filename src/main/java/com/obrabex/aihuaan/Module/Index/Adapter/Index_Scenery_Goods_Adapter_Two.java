/*
 * Binds goods into a RecyclerView using the shared list-item layout, and keeps the three views in
 * Index_Scenery_ViewHolder so binding needs no lookups. onCreateViewHolder inflates a row for each
 * holder the RecyclerView asks for, onBindViewHolder fills that row for a position, and
 * getItemCount gives the list size.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.Index_Goods_Data;

import java.util.ArrayList;

//局部列表展示(使用RecyclerView)
public class Index_Scenery_Goods_Adapter_Two extends RecyclerView.Adapter<Index_Scenery_ViewHolder> {
    private Context context;
    private ArrayList<Index_Goods_Data> index_near_datas;

    public Index_Scenery_Goods_Adapter_Two(Context context, ArrayList<Index_Goods_Data> index_near_datas) {
        this.context = context;
        this.index_near_datas = index_near_datas;
    }

    @Override
    public Index_Scenery_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates from the parent's context and ignores the view type, so every row uses one
        // layout.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_index_home_menu_normal_list_back, viewGroup, false);

        Index_Scenery_ViewHolder myViewHolder = new Index_Scenery_ViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(Index_Scenery_ViewHolder viewHolder, final int i) {
        viewHolder.tv_titlt.setText(index_near_datas.get(i).getGoodsName());
        viewHolder.tv_content.setText(index_near_datas.get(i).getAddress());

        if (index_near_datas.get(i).getGoodsThumb() != null) {
            // The thumb is appended to the base with no "m" segment, unlike
            // Index_Scenery_Goods_Adapter; a null thumb clears the image left over from the
            // holder's previous position.
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/img-api/ViewUpFile/") + index_near_datas.get(i).getGoodsThumb());
            viewHolder.imgv_imgurl.setImageURI(uri);
        } else {
            viewHolder.imgv_imgurl.setImageURI((Uri) null);
        }
    }

    @Override
    public int getItemCount() {
        return index_near_datas.size();
    }
}
