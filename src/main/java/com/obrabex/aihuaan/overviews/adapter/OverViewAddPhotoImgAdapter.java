/*
 * Shows a grid or list of OverViewPhotoBean images for picking, each with a selection mark.
 * CommonAdapter inflates the caller's layout and calls convert per item with the shared mContext.
 */
package com.obrabex.aihuaan.overviews.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.overviews.bean.OverViewPhotoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *  图片 图文编辑Adapter
 *
 */

public class OverViewAddPhotoImgAdapter extends CommonAdapter<OverViewPhotoBean> {
    public OverViewAddPhotoImgAdapter(Context context, int layoutId, List<OverViewPhotoBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, OverViewPhotoBean bean, int position) {
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        ImageView ivSelect = holder.getView(R.id.ivSelect);

        Log.e("----","=="+bean.getImgPath());
        // The image path is loaded as given, with no server prefix, so it is expected to be a
        // local path or a full URL.
        Glide.with(mContext).load(bean.getImgPath()).into(ivPhoto);

        // GONE rather than INVISIBLE, so an unselected cell takes no space for the mark.
        if(bean.isSelected() == true){
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

    }
}
