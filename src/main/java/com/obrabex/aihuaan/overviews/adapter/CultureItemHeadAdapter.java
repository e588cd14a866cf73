/*
 * Binds one CityCulture row whose list type is "0" into the larger culture head layout, as a
 * delegate picked by a multi-type RecyclerView adapter. It works with CultureItemAdapter: each
 * item goes to whichever delegate's isForViewType matches, and convert here fills the cover, title
 * and abstract.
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
public class CultureItemHeadAdapter implements ItemViewDelegate<CityCulture> {

    private Context context;

    public CultureItemHeadAdapter(Context context){

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_index_culture_two;
    }

    @Override
    public boolean isForViewType(CityCulture item, int position) {
        // Claims items with list type "0" only, and getListType() must not return null. Other
        // values fall to other delegates, such as "1" for CultureItemAdapter.
        return item.getListType().equals("0");
    }

    @Override
    public void convert(ViewHolder holder, CityCulture cityCulture, int position) {
        SimpleDraweeView imgFengSu = holder.getView(R.id.imgv_culture_one);
        TextView tvTitle = holder.getView(R.id.tv_culture_one_title);
        TextView tvContent = holder.getView(R.id.tv_culture_one_content);
        // The head abstract uses a 1.3 line-height multiplier, tighter than the 1.5 of the regular
        // item.
        tvContent.setLineSpacing(0.0f, 1.3f);


        String strTitle = cityCulture.getArticleTitle();
        String strContent = cityCulture.getConAbstract();
        String faceImgUrl = cityCulture.getFrontImg();
        // Resetting to an empty URI first stops a reused view from showing another row's cover.
        imgFengSu.setImageURI("");
        // The cover is set only when a path exists, as the base from ServerHost.of plus the
        // relative path.
        if(faceImgUrl != null)
            imgFengSu.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + faceImgUrl));
        // Null fields are skipped rather than cleared, so the earlier text stays in the view.
        if(strTitle != null)
            tvTitle.setText(strTitle);
        if(strContent != null)
            tvContent.setText(strContent);



    }
}
