/*
 * Banner page holder: initView finds the ImageView once, then updateUI loads each page's string
 * into it with Glide.
 */
package com.obrabex.aihuaan.Util;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.hf.retrofitlib.BuildConfig;
import com.hf.retrofitlib.utils.ServerHost;
import com.obrabex.aihuaan.R;

/**
 * 轮播图的一页：layout_banner_item 的 iv_banner 显示一张图。完整网址原样加载，文件名则取服务器 ViewUpFile/ 下的文件
 */
public class LocalImageHolderView extends Holder<String> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(String data) {
        // Any value starting with "http", https included, is used as is; anything else is appended
        // after the base from ServerHost.of and "ViewUpFile/", so "a.jpg" becomes that base plus
        // "ViewUpFile/a.jpg".
        String url = data != null && data.startsWith("http") ? data
                : ServerHost.of(BuildConfig.API_HOST) + "ViewUpFile/" + data;
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
