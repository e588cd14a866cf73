/*
 * Drives a RecyclerView of comment images inflated from adapter_my_discuss_imgv_two, with one
 * ComHolder per string in imgList. onBindViewHolder loads each image from the ServerHost.of prefix
 * joined to the relative path and forwards taps to the listener with the image index and the
 * outPosition fixed at construction. The listener must be set through setItemClickListener before
 * a loaded image can be tapped, since onClick calls it without checking.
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

/**
 * @describe: 商品评论里面图片的点击
 */
public class MyComplaint_img_Back_Adapter extends RecyclerView.Adapter<ComHolder> {

    private Context context;
    private ArrayList<String> imgList;
    private OnItemClickLister mOnItemClickLister;
    /**
     * Never changes after construction; every click report carries it as its third argument.
     */
    private int outPosition;
    private RecyclerView mRecyclerView;

    public MyComplaint_img_Back_Adapter(Context context, ArrayList<String> imgList, int outPosition,
                                   RecyclerView mRecyclerView) {
        this.context = context;
        this.imgList = imgList;
        this.outPosition = outPosition;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public ComHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.adapter_my_discuss_imgv_two, parent, false);
        return new ComHolder(view);
    }

    @Override
    public void onBindViewHolder(ComHolder holder, final int position) {

        String url = imgList.get(position);
        if (url != null){

            Log.e("MyComplaint_img_Adapter",url);
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + url);
            holder.sdv_imgUrls.setImageURI(uri);

            holder.sdv_imgUrls.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLister.onItemClick(position,v,outPosition);
                }
            });
        } else {
            // For a null path the image and the click handler are both removed, so a reused holder
            // shows nothing and ignores taps.
            holder.sdv_imgUrls.setImageURI((Uri) null);
            holder.sdv_imgUrls.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // getItemCount tolerates a null list by returning 0, so the RecyclerView simply shows no
        // images.
        if (imgList == null || imgList.size() == 0){
            return 0;
        }else {
            return imgList.size();
        }
    }

    /**
     * Called with the tapped image's position, its view and the adapter's outPosition.
     */
    public interface OnItemClickLister{
        void onItemClick(int position, View view, int outPosition);
    }

    public void setItemClickListener(OnItemClickLister mOnItemClickLister){
        this.mOnItemClickLister = mOnItemClickLister;
    }

}
