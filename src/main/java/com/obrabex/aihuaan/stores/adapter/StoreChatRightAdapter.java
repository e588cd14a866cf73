/*
 * Renders chat messages sent by the current user, as one item type in a multi-type RecyclerView
 * adapter. isForViewType claims an item only when its sender equals MainApplication.getUserId_2(),
 * the complement of StoreChatLeftAdapter. convert loads the avatar, then shows the text for
 * contentType 0 or otherwise an image built from the server host plus the content.
 */
package com.obrabex.aihuaan.stores.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.BuildConfig;
import com.hf.retrofitlib.utils.ServerHost;
import com.hf.retrofitlib.leavemsg.LeaveMsgBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class StoreChatRightAdapter implements ItemViewDelegate<LeaveMsgBean> {
    private Context context;

    public StoreChatRightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_store_chat_right;
    }

    /**
     * Matches only messages whose getSend() equals the current user id. All others fall to the
     * left-side delegate.
     */
    @Override
    public boolean isForViewType(LeaveMsgBean item, int position) {
        if (item.getSend().equals(MainApplication.getUserId_2())) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(final ViewHolder holder, LeaveMsgBean leaveMsgBean, final int position) {
        TextView tvContent = (TextView) holder.getView(R.id.tvContent);
        ImageView ivContent = (ImageView) holder.getView(R.id.ivContent);
        ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
        Glide.with(context)
                .load(leaveMsgBean.getImg())
                .into(ivHead);
        // Type 0 is plain text. Every other type is loaded as an image, and the unused view is
        // hidden.
        if (leaveMsgBean.getContentType() == 0) {//文本
            tvContent.setText(leaveMsgBean.getContent());
            // Visibility is reset both ways on each bind, since holders are reused between text
            // and image rows.
            tvContent.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            // Builds the image URL from ServerHost.of(API_HOST), then "ViewUpFile/", then the
            // content value.
            Glide.with(context)
                    .load(ServerHost.of(BuildConfig.API_HOST) + "ViewUpFile/" + leaveMsgBean.getContent())
                    .into(ivContent);
        }
    }


}
