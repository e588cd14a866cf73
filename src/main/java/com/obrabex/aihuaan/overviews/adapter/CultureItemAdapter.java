/*
 * Binds one CityCulture row whose list type is "1" into the culture item layout, as one delegate
 * that a multi-type RecyclerView adapter picks through isForViewType. The host adapter inflates
 * the layout named by getItemViewLayoutId, asks isForViewType which delegate owns each item, and
 * then calls convert to fill the cover image, title and abstract.
 */
package com.obrabex.aihuaan.overviews.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 风俗Item
 */
public class CultureItemAdapter implements ItemViewDelegate<CityCulture> {

    private Context context;

    public CultureItemAdapter(Context context){

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_index_culture;
    }

    /**
     * Claims only items whose getListType() equals "1", so the list type must be non-null.
     * CultureItemHeadAdapter takes "0".
     */
    @Override
    public boolean isForViewType(CityCulture item, int position) {
        return item.getListType().equals("1");
    }

    @Override
    public void convert(ViewHolder holder, CityCulture cityCulture, int position) {
        SimpleDraweeView imgFengSu = holder.getView(R.id.imgv_culture_item);
        TextView tvTitle = holder.getView(R.id.tv_culture_item_title);
        TextView tvContent = holder.getView(R.id.tv_culture_item_content);
        // No extra spacing, with a 1.5 multiplier on line height for the abstract.
        tvContent.setLineSpacing(0.0f, 1.5f);


        String strTitle = cityCulture.getArticleTitle();
        String strContent = cityCulture.getConAbstract();
        String faceImgUrl = cityCulture.getFrontImg();
        // Clears the image first so that a recycled holder never keeps the previous row's cover
        // when this row has none.
        imgFengSu.setImageURI("");
        // The cover path is appended to the base string from ServerHost.of and parsed into a Uri
        // for Fresco.
        if(faceImgUrl != null)
            imgFengSu.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + faceImgUrl));
        // A null title or abstract skips setText, so that TextView keeps whatever it showed
        // before.
        if(strTitle != null)
            tvTitle.setText(strTitle);
        if(strContent != null)
            tvContent.setText(strContent);



    }
}
