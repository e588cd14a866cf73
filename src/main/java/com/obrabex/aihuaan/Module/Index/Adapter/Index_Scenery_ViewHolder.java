/*
 * Keeps the image, title and content views of a row so Index_Scenery_Goods_Adapter_Two can bind
 * them without looking them up again.
 */
package com.obrabex.aihuaan.Module.Index.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;

public class Index_Scenery_ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView imgv_imgurl;//图标图片展示
    public TextView tv_titlt;//标题
    public TextView tv_content;//简介


    public Index_Scenery_ViewHolder(View itemView) {
        // The three ids are found once per inflated row; a layout without them leaves these fields
        // null.
        super(itemView);

        imgv_imgurl = (SimpleDraweeView) itemView.findViewById(R.id.imgv_imgurl);//图标图片展示
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);//简介
        tv_titlt = (TextView) itemView.findViewById(R.id.tv_titlt);//标题
    }
}
