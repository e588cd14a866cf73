/*
 * Binds a list of EvaluateListBean reviews into rows of R.layout.adapter_comment_list, each
 * showing the reviewed goods (cover, name, spec, price, quantity), a reviewer header, the review
 * text, date, star rating and a grid of review photos. onCreateViewHolder inflates a row and
 * CommentViewHolder caches its views. onBindViewHolder then reads one bean per position and fills
 * them. Each row builds its own MyComplaint_img_Adapter for the photos and registers this adapter
 * as its click listener, so a photo tap arrives in onItemClick and is passed on through the
 * CommentOutInterface given to setOutAdapterInterface.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Adapter.Comment_img_Adapter;
import com.obrabex.aihuaan.Module.Goods.Adapter.MyComplaint_img_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.hf.retrofitlib.home.bean.EvaluateListBean;

import java.util.ArrayList;

public class MyCommentList_Adapter extends RecyclerView.Adapter<MyCommentList_Adapter.CommentViewHolder> implements MyComplaint_img_Adapter.OnItemClickLister {

    private Context context;
    /**
     * Backing list, held by reference and indexed directly by adapter position.
     */
    private ArrayList<EvaluateListBean> evaluateList;
    private Comment_img_Adapter comment_img_adapter;
    private RecyclerView mRecyclerView;
    private SpacesItemDecorations spacesItemDecorations;

    /**
     * Receiver of photo taps from every row; onItemClick calls it directly, so it must be assigned
     * through setOutAdapterInterface before any photo can be tapped.
     */
    CommentOutInterface commentOutInterface;

    public CommentOutInterface getCommentOutInterface() {
        return commentOutInterface;
    }


    public void setOutAdapterInterface(CommentOutInterface commentOutInterface) {
        this.commentOutInterface = commentOutInterface;

    }

    /**
     * Called by a row's photo adapter; forwards the photo index and the row index and drops the
     * clicked view.
     */
    @Override
    public void onItemClick(int innerPosition, View view, int outPosition) {
        commentOutInterface.selectImgs
                (
                        innerPosition,
                        outPosition
                );
    }


    /**
     * Implemented by the host to learn which photo (innerPosition) of which review row
     * (outPosition) was tapped.
     */
    public interface CommentOutInterface {
        void selectImgs(int innerPosition, int outPosition);
    }


    public MyCommentList_Adapter(Context context, ArrayList<EvaluateListBean> evaluateList) {
        this.context = context;
        this.evaluateList = evaluateList;

    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_comment_list, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        EvaluateListBean evaluateListBean = evaluateList.get(position);

        String packageCoverImg = evaluateListBean.getSpecImage();
        String packageName = evaluateListBean.getGoodsName();
        String itemName = evaluateListBean.getSpecName();
        String originalPrice = evaluateListBean.getPayPrice();
        String buyNum = evaluateListBean.getGoodsNum();

        // Name and avatar come from MainApplication rather than from the bean, so every row shows
        // the same application-wide values.
        String headImg = MainApplication.getHeadImg();
        String name = MainApplication.getUserName();
        String createTime = evaluateListBean.getCreateTime();
        String evaluateContent = evaluateListBean.getEvaluateContent();
        String evaluateImages = evaluateListBean.getEvaluateImages();
        String evaluateNum = evaluateListBean.getEvaluateNum();
        String isAnonymous = evaluateListBean.getIsAnonymous();

        if (packageName != null) {
            holder.tv_packageName.setText(packageName);
        }
        // The spec label is the R.string.mSize text, a colon and the spec name; a null field
        // leaves its view untouched.
        if (itemName != null) {
            holder.itemName.setText(context.getResources().getString(R.string.mSize) + ":" + itemName);
        }
        if (originalPrice != null) {
            holder.tv_originalPrice.setText("￥" + originalPrice);
        }
        if (buyNum != null) {
            holder.tv_buyNum.setText("x" + buyNum);
        }

        if (packageCoverImg != null) {
            // The stored file name is appended to the base address returned by ServerHost.of to
            // form the cover URI.
            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + packageCoverImg);
            holder.sdv_packageCoverImg.setImageURI(uri);
        } else {
            // Cleared explicitly when there is no cover, so the drawee shows no image for this
            // row.
            holder.sdv_packageCoverImg.setImageURI((Uri) null);
        }

        // 再其次展示评论区的东西
        if (name != null && isAnonymous != null) {
            // isAnonymous "1" shows the full name and "0" masks it; both name and flag must be
            // non-null, otherwise the name label is left as it was.
            if (isAnonymous.equals("1")) {
                holder.tv_name.setText(name);
            } else if (isAnonymous.equals("0") && name.isEmpty()) {
                holder.tv_name.setText(name);
            } else if (isAnonymous.equals("0")) {
                // 匿名时只显示用户名的首尾字符
                char c = name.charAt(0);
                // Example: "abcd" gives "a**d"; a one-character name "x" gives "x**x" because its
                // first and last index coincide.
                char c2 = name.charAt(name.length() - 1);
                holder.tv_name.setText(c + "**" + c2);
            }
        }
        if (evaluateContent != null) {
            holder.mtv_text.setText(evaluateContent);
        }
        if (createTime != null) {
            holder.tv_createTime.setText(DateUtils.timeStampToDateStringTest(createTime));
        }
        if (isAnonymous != null) {
            // The avatar follows the same flag: "1" loads headImg as a URI when present, "0" shows
            // the default photo, and any other value leaves the avatar unchanged.
            if (isAnonymous.equals("1") && headImg != null) {
                Uri uri = Uri.parse(headImg);
                holder.sdv_headImg.setImageURI(uri);
            } else if (isAnonymous.equals("0")) {
                holder.sdv_headImg.setImageResource(R.mipmap.photo_default);
            }

        }
        if (evaluateNum != null) {
            // evaluateNum is parsed as a float star count, and the bar is disabled so it only
            // displays the rating.
            holder.rating_bar.setRating(Float.valueOf(evaluateNum));
            holder.rating_bar.setEnabled(false);

        }

        // 增加Recyclerview嵌套控件
        ArrayList<String> imgeurls = new ArrayList<>();
        // Spaces are stripped only for this emptiness test, so " " counts as no images and hides
        // the grid; the stored entries keep their spaces.
        if (evaluateImages != null && !evaluateImages.replace(" ", "").equals("")) {
            // A value without commas is one image and is added directly. With commas, empty pieces
            // are skipped and at most five are kept, so "a.jpg,,b.jpg" yields [a.jpg, b.jpg].
            if (!evaluateImages.contains(",")) {
                imgeurls.add(evaluateImages);
            } else {
                String[] pics = evaluateImages.split(",");
                for (int i = 0; i < pics.length; i++) {
                    if (pics[i] != null && !pics[i].equals("")) {
                        if (imgeurls.size() < 5) {
                            imgeurls.add(pics[i]);
                        }
                    }
                }

            }
            holder.rv_image.setVisibility(View.VISIBLE);
            // Four columns, so a fifth image wraps onto a second row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            holder.rv_image.setLayoutManager(gridLayoutManager);
            // A new inner adapter is built on every bind and is given the image list, this row's
            // position and the grid view.
            MyComplaint_img_Adapter adapter = new MyComplaint_img_Adapter(context, imgeurls, position, holder.rv_image);
            adapter.setItemClickListener(this);
            holder.rv_image.setAdapter(adapter);
        } else {
            holder.rv_image.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Yields the list size, or 0 when the list is null.
        return evaluateList != null && evaluateList.size() != 0 ? evaluateList.size() : 0;
    }

    /**
     * Finds each child view once per inflated row, so binding does not search the hierarchy again.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name, tv_createTime, mtv_text, itemName, tv_buyNum;
        public SimpleDraweeView sdv_headImg;
        public FlexibleRatingBar rating_bar;
        public RecyclerView rv_image;
        public SimpleDraweeView sdv_packageCoverImg;
        public TextView tv_packageName;
        public TextView tv_originalPrice;

        public CommentViewHolder(View itemView) {
            super(itemView);

            sdv_headImg = itemView.findViewById(R.id.sdv_headImg);
            rating_bar = itemView.findViewById(R.id.rating_bar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_createTime = itemView.findViewById(R.id.tv_createTime);
            mtv_text = itemView.findViewById(R.id.mtv_text);
            rv_image = itemView.findViewById(R.id.rv_image);
            sdv_packageCoverImg = itemView.findViewById(R.id.sdv_packageCoverImg);
            tv_packageName = itemView.findViewById(R.id.tv_packageName);
            tv_originalPrice = itemView.findViewById(R.id.tv_originalPrice);
            itemName = itemView.findViewById(R.id.itemName);
            tv_buyNum = itemView.findViewById(R.id.tv_buyNum);

        }
    }
}
