/*
 * Shows the images of one review as grid cells, loading each from the base returned by
 * ServerHost.of, followed by an "s" prefix and the stored name. The outer row position given at
 * construction goes out with every tap. A click reports the cell index, the clicked view and that
 * row position to the listener set through setItemClickListener, which Comment_Adapter registers
 * as itself.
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

public class Comment_img_Adapter extends RecyclerView.Adapter<ComHolder> {

    private Context context;
    private ArrayList<String> imgList;
    private int outPosition;
    private RecyclerView mRecyclerView;

    public Comment_img_Adapter(Context context, ArrayList<String> imgList, int outPosition, RecyclerView mRecyclerView) {
        this.context = context;
        this.imgList = imgList;
        this.outPosition = outPosition;
        this.mRecyclerView = mRecyclerView;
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
            // For a stored name "abc.jpg" the path ends in "sabc.jpg"; the "s" is always put
            // before the name.
            uri= Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + "s"+imgurl);
            holder.sdv_imgUrls.setImageURI(uri);
            holder.sdv_imgUrls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is this bind's final parameter, so each listener reports the cell
                    // it was attached to; setItemClickListener must be called before any tap.
                    mOnItemClickLister.onItemClick(position, v, outPosition );

                }
            });
        } else {
            // A null entry clears both the image and the listener, so a recycled cell neither
            // shows nor reacts with an earlier image.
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
        void onItemClick(int position, View v, int outPosition);
    }

    public void setItemClickListener(OnItemClickLister mOnItemClickLister){
        this.mOnItemClickLister = mOnItemClickLister;
    }
}
