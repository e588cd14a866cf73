package com.obrabex.aihuaan.Util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.hf.retrofitlib.BuildConfig;
import com.hf.retrofitlib.utils.ServerHost;

/**
 * 轮播图的一页：页面布局里的图片显示一张图。完整网址原样加载，文件名则取服务器 ViewUpFile/ 下的文件
 */
public class LocalImageHolderView extends Holder<String> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = findImageView(itemView);
    }

    @Override
    public void updateUI(String data) {
        String url = data != null && data.startsWith("http") ? data
                : ServerHost.of(BuildConfig.API_HOST) + "ViewUpFile/" + data;
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    private static ImageView findImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView imageView = findImageView(((ViewGroup) view).getChildAt(i));
                if (imageView != null) {
                    return imageView;
                }
            }
        }
        return null;
    }
}
