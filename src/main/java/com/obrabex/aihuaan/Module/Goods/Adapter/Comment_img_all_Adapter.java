/*
 * Shows a flat list of image names as cells, loading each from the base returned by ServerHost.of,
 * followed by an "s" prefix and the name. It works like Comment_img_Adapter but carries no outer
 * row position. A tap reports the cell index and view to the listener set through
 * setItemClickListener, and then the whole list is bound again.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Comment_img_all_Adapter extends RecyclerView.Adapter<ComHolder> {

    private Context context;
    private ArrayList<String> imgList;

    public Comment_img_all_Adapter(Context context, ArrayList<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public ComHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //为ViewHolder引入View
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_discuss_imgv, parent, false);
        return new ComHolder(view);
    }

    @Override
    public void onBindViewHolder(ComHolder holder, final int position) {

        String imgurl = imgList.get(position);
        if (imgurl!=null){
            Log.e("Comment_img_Adapter",imgurl+"");
            Uri uri ;
            uri= Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + "s"+imgurl);
            holder.sdv_imgUrls.setImageURI(uri);
            holder.sdv_imgUrls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setItemClickListener must have been called before any cell is tapped, since
                    // the call goes straight to the stored listener.
                    mOnItemClickLister.onItemClick(position,v);
                    // This runs after the listener, so any change the listener makes to the list
                    // passed to the constructor is redrawn in every cell.
                    notifyDataSetChanged();

                }
            });
        } else {
            // A null entry clears the image and removes the click listener, so a reused cell keeps
            // nothing from an earlier binding.
            holder.sdv_imgUrls.setImageURI((Uri) null);
            holder.sdv_imgUrls.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        if (imgList == null || imgList.size() == 0) {
            return 0;
        }
        return imgList.size();
    }


    private OnItemClickLister mOnItemClickLister;


    public interface OnItemClickLister{
        void onItemClick(int position, View v);
    }

    public void setItemClickListener(OnItemClickLister mOnItemClickLister){
        this.mOnItemClickLister = mOnItemClickLister;
    }
}
