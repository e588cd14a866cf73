/*
 * Builds the comment-form rows for the items of one order detail. Each row binds an image, labels,
 * a nested four-column photo grid, a rating bar, a text box and an anonymity toggle. Input from
 * any of these goes to the ItemPhotoInterface with the row's bound position. Only the anonymity
 * toggle is also stored here, in anonymityStates. Because callbacks call the interface field
 * directly, the host must set it first.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：根据订单详情发表评价适配器
 */

public class MyCommentFromDetailAdapter extends CommonAdapter<OrderDetailBean.OrderSubBean> {
    public ItemPhotoInterface getItemPhotoInterface() {
        return itemPhotoInterface;
    }

    public MyCommentFromDetailAdapter(Context context, int layoutId, List<OrderDetailBean.OrderSubBean> datas) {
        super(context, layoutId, datas);
    }

    public MyCommentFromDetailAdapter.ItemPhotoInterface itemPhotoInterface;

    /**
     * Keyed by row position. A position never toggled reads as false, so rows start as not
     * anonymous.
     */
    private final SparseBooleanArray anonymityStates = new SparseBooleanArray();

    public void setItemPhotoInterface(MyCommentFromDetailAdapter.ItemPhotoInterface itemPhotoInterface) {
        this.itemPhotoInterface = itemPhotoInterface;
    }

    /**
     * Binds one order detail item. The listeners are replaced on every bind so that each reports
     * this row's position, not the position of a row the view showed earlier.
     */
    @Override
    protected void convert(final ViewHolder holder, final OrderDetailBean.OrderSubBean bean, final int position) {
        final ImageView ivShop = holder.getView(R.id.ivShop);
        final ImageView ivSelect = holder.getView(R.id.ivSelect);

        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bean.getSpecImage()).into(ivShop);

        // Type "0" labels the spec with the mSize string resource. Other types show the ticket
        // kind from the goods name and the ticket type from the goods brief. getOutOrderType must
        // not be null.
        if (bean.getOutOrderType().equals("0")) {
            holder.setText(R.id.tv_itemName, mContext.getResources().getString(R.string.mSize) + ":" + bean.getSpecName());
        } else {
            holder.setText(R.id.tv_itemName, "门票种类" + ":" + bean.getGoodsName());
            holder.setText(R.id.tv_order_time, "门票类型" + ":" + bean.getGoodsBrief());
        }

        holder.setText(R.id.tv_sellingPrice, "￥" + bean.getSubPrice());
        holder.setText(R.id.tv_packageNum, "x" + bean.getGoodsNum());
        holder.setText(R.id.tv_packageName, "" + bean.getGoodsName());

        final FlexibleRatingBar fbScore = holder.getView(R.id.fb_score);
        final EditText etContent = holder.getView(R.id.etContent);

        final RecyclerView rvPhoto = holder.getView(R.id.rvPhoto);
        rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 4));
        List<String> data = new ArrayList<>();
        ArrayList<String> imgList = bean.getImgList();
        // 无图片时放入一个空项作为添加入口
        if (imgList.size() == 0) {
            // The empty string gives the grid one cell when the item has no photos yet.
            imgList.add("");
        }
        MyCommentPhotoAdapter adapter = new MyCommentPhotoAdapter(mContext, R.layout.item_image, imgList, 4);
        rvPhoto.setAdapter(adapter);
        // Detach the watcher this view got on an earlier bind before setText. Otherwise restoring
        // this bean's text would fire the old watcher and send the text to the host under the
        // previous row's position.
        Object oldWatcher = etContent.getTag(R.id.etContent);
        if (oldWatcher instanceof TextWatcher) {
            etContent.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        etContent.setText(bean.getEditContent());
        ivSelect.setSelected(anonymityStates.get(position));

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The anonymity choice is kept per row position and shown in the view's selected
                // state. The host receives the new value on every click.
                if (ivSelect.isSelected()) {
                    ivSelect.setSelected(false);
                    anonymityStates.put(position, false);
                    itemPhotoInterface.isAnonymity(position, false);
                } else {
                    ivSelect.setSelected(true);
                    anonymityStates.put(position, true);
                    itemPhotoInterface.isAnonymity(position, true);
                }
            }
        });

        // The grid reports only a cell index. This wrapper adds the row position, so deleting cell
        // 0 in row 2 calls del(2, 0).
        adapter.setPhotoInterface(new MyCommentPhotoAdapter.PhotoInterface() {
            @Override
            public void photo(int index) {
                itemPhotoInterface.photo(position, index);
            }

            @Override
            public void del(int index) {
                itemPhotoInterface.del(position, index);
            }
        });

        fbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Sent as a string built from the float, so a rating of 4.0 arrives as "4.0".
                itemPhotoInterface.getRating(position, "" + ratingBar.getRating());
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                itemPhotoInterface.editContent(position, editable.toString());
            }
        };
        // Attached after the text is restored, so that restore is not echoed back. The tag keeps
        // the watcher so the next bind of this view can remove it.
        etContent.addTextChangedListener(watcher);
        etContent.setTag(R.id.etContent, watcher);

    }

    public interface ItemPhotoInterface {
        void del(int position, int i);

        void photo(int position, int i);

        void isAnonymity(int position, boolean b);

        void getRating(int position, String rating);

        void editContent(int position, String content);
    }


}
