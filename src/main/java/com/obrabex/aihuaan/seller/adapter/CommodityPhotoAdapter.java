/*
 * RecyclerView adapter that shows each string in the list as an image. An empty string shows the
 * local upload placeholder. Any other string is treated as a file name, appended to the base
 * returned by ServerHost.of and loaded through Glide.
 */
package com.obrabex.aihuaan.seller.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CommodityPhotoAdapter extends CommonAdapter<String> {
    private int photsCount;

    public CommodityPhotoAdapter(Context context, int layoutId, List<String> datas, int photsCount) {
        super(context, layoutId, datas);
        Log.e("MyCommentPhotoAdapter", datas.size() + "");
        this.photsCount = photsCount;
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        ImageView imageView = holder.getView(R.id.imageView);
        Log.e("sss", "s=" + s);
        // Entries must be non-null, because equals is called on the entry itself. An empty entry
        // (for example one reserved as an add-photo slot) gets the placeholder.
        if (s.equals("")) {
            Glide.with(mContext).load(R.mipmap.photo_upload).into(imageView);
        } else {
            // The file name is appended directly. For an entry "a.jpg" the request is the returned
            // base followed by "a.jpg".
            Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + s)
                    .into(imageView);
        }

    }

}
