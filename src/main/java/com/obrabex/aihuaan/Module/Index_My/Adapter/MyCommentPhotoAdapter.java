/*
 * Shows a grid of photos chosen for upload, where an empty-string entry is the add-photo slot and
 * any other entry is a server file name. Taps on the add slot and on a photo's delete icon go to
 * the PhotoInterface given to setPhotoInterface. photo_count caps how large the list may be before
 * taps on the add slot are refused with a toast.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 图片上传适配器
 */

public class MyCommentPhotoAdapter extends CommonAdapter<String> {
    /**
     * Upload limit taken from photo_count and used in the tap check.
     */
    private int photsCount;

    public MyCommentPhotoAdapter(Context context, int layoutId, List<String> datas, int photo_count) {
        super(context, layoutId, datas);
        Log.e("MyCommentPhotoAdapter", datas.size()+"");
        this.photsCount = photo_count;
    }


    public PhotoInterface getPhotoInterface() {
        return photoInterface;
    }

    public void setPhotoInterface(PhotoInterface photoInterface) {
        this.photoInterface = photoInterface;
    }

    /**
     * Both click handlers call this directly, so it must be set before the user taps.
     */
    public MyCommentPhotoAdapter.PhotoInterface photoInterface;

    public interface PhotoInterface {
        //上传图片照片
        void photo(int positon);

        //删除
        void del(int positon);
    }

    @Override
    protected void convert(ViewHolder holder, final String s, final int position) {

        final ImageView imageView = holder.getView(R.id.imageView);
        final ImageView ivDel = holder.getView(R.id.ivDel);
        Log.e("sss", "s=" + s);
        // An empty string marks the add slot, which shows the upload icon and no delete button.
        if (s.equals("")) {
            ivDel.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.photo_upload).into(imageView);

        } else {
            ivDel.setVisibility(View.VISIBLE);
            // Non-empty entries are file names appended to the ServerHost.of base address and
            // loaded with Glide.
            Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + s).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is accepted only while the list, add slot included, holds at most
                // photsCount entries. With a limit of 3, [a, b, ""] has size 3 and calls photo(2),
                // while [a, b, c, ""] has size 4 and shows the limit toast. Tapping an existing
                // photo under the limit does nothing.
                if (mDatas.size() < photsCount + 1) {
                    if (s.equals("")) {
                        photoInterface.photo(position);
                    }
                } else {
                    Util_Toast.ToastShowText(mContext, "最多上传" + photsCount + "张图片");
                }
            }
        });

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so it is the index from the last bind.
                photoInterface.del(position);
            }
        });

    }
}
