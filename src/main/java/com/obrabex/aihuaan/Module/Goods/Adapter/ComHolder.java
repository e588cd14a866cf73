/*
 * Holds the two image views of one comment-image cell, found once from the inflated item view so
 * the image adapters can bind them without searching again.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

public class ComHolder  extends RecyclerView.ViewHolder {

    public SimpleDraweeView sdv_imgUrls;
    public ImageView iv_imgUrls;
    public ComHolder(View itemView) {
        super(itemView);
        sdv_imgUrls = (SimpleDraweeView) itemView.findViewById(R.id.sdv_imgUrls);
        iv_imgUrls = (ImageView) itemView.findViewById(R.id.iv_imgUrls);
    }

}
