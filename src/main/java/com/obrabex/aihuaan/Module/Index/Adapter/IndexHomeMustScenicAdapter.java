/*
 * A RecyclerView adapter whose getItemCount reports zero, so a RecyclerView using it creates and
 * binds no rows. Its holder and inflation follow the same pattern as the home menu adapter. It
 * uses the home_menu_item layout, and the holder keeps the row view, an ImageView and a TextView
 * found by id.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrabex.aihuaan.R;

import java.util.List;

public class IndexHomeMustScenicAdapter extends RecyclerView.Adapter<IndexHomeMustScenicAdapter.MyViewHolder> {
    private Context mContext;

    private List<MyViewHolder> mListHolder;


    public IndexHomeMustScenicAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * Keeps references to the row view, icon and text, so binding would not search by id again.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        ImageView mImageView;

        TextView mTextView;

        public MyViewHolder(View itemView, ImageView mImageView, TextView mTextView) {
            super(itemView);

            this.itemView = itemView;
            this.mImageView = mImageView;
            this.mTextView = mTextView;

        }

    }

    //define interface
    public interface OnItemClickListener {

        void onClick(View view, int i);

    }


    private OnItemClickListener mOnItemClickListener = null;

    //setter
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    /**
     * Runs only when the RecyclerView needs a new row, which does not happen with a count of zero.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.home_menu_item, parent, false);

        ImageView mImageView = view.findViewById(R.id.ly_menu_img);
        TextView mTextView = view.findViewById(R.id.ly_menu_text);

        return new MyViewHolder(view, mImageView, mTextView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //监听实现
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                }
            }
        });
    }

    /**
     * Zero here is what keeps the RecyclerView empty. Returning a larger count would make it call
     * onCreateViewHolder and onBindViewHolder for those rows.
     */
    @Override
    public int getItemCount() {
        return 0;
    }
}
