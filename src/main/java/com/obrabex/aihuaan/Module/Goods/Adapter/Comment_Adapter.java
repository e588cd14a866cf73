/*
 * Binds a list of EvaluateBean reviews into RecyclerView rows that show a name, time, text,
 * avatar, star rating and an image grid. For a row with images, onBindViewHolder splits the
 * comma-separated image field and builds a fresh Comment_img_Adapter in a four-column grid. It
 * passes that adapter the row position and registers itself as the adapter's click listener. A tap
 * on an image comes back through onItemClick, which forwards the image index and the row position
 * to the CommentOutInterface given to setOutAdapterInterface. The host thus learns which picture
 * of which review was chosen.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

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
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.hf.retrofitlib.home.bean.EvaluateBean;

import java.util.ArrayList;

public class Comment_Adapter extends RecyclerView.Adapter<Comment_Adapter.CommentViewHolder> implements Comment_img_Adapter.OnItemClickLister{


    private Context context;
    private ArrayList<EvaluateBean> evaluateList;
    private Comment_img_Adapter comment_img_adapter;
    private RecyclerView mRecyclerView;
    private SpacesItemDecorations spacesItemDecorations;
    /**
     * Receives image taps from the nested adapter of every row, and stays null until
     * setOutAdapterInterface is called.
     */
    CommentOutInterface commentOutInterface;

    public CommentOutInterface getCommentOutInterface() {
        return commentOutInterface;
    }

    public Comment_Adapter(Context context, ArrayList<EvaluateBean> evaluateList) {
        this.context = context;
        this.evaluateList = evaluateList;
    }

    public void setOutAdapterInterface(CommentOutInterface commentOutInterface) {
        this.commentOutInterface = commentOutInterface;
    }
    /**
     * The host implements this; selectImgs gets the image's index within its review first and the
     * review's row position second.
     */
    public interface CommentOutInterface {
        void selectImgs(int position, int outPosition);
    }

      @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //为ViewHolder引入View
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {

        EvaluateBean evaluateBean = evaluateList.get(position);
        String nickNmae = evaluateBean.getNickname();//昵称
        String createTime = evaluateBean.getCreateTime();//评论时间
        String evaluateContent = evaluateBean.getEvaluateContent();//评论内容
        String portrait = evaluateBean.getPortrait();//头像
        String evaluateImages = evaluateBean.getEvaluateImages();//评论图片 多个
        String evaluateStar = evaluateBean.getEvaluateNum();//打分

        String isAnonymous = evaluateBean.getIsAnonymous();//匿名0 不匿名 1

        // The name is only set when both the nickname and the anonymity flag are present.
        // Otherwise the name is left blank.
        holder.tv_name.setText("");
        if (nickNmae != null&&isAnonymous!=null) {
            // "1" shows the full nickname and "0" masks it. Any other value leaves the name view
            // blank.
            if (isAnonymous.equals("1")) {
                holder.tv_name.setText(nickNmae);
            }
            else if (isAnonymous.equals("0") && nickNmae.length() > 0) {
                // Keeps only the first and last character, e.g. "Alice" becomes "A**e" and a
                // one-letter name "A" becomes "A**A". An empty nickname leaves the name
                // blank.
                holder.tv_name.setText(nickNmae.charAt(0) + "**" + nickNmae.charAt(nickNmae.length() - 1));
            }
        }
        if (evaluateContent != null) {
            holder.mtv_text.setText(evaluateContent);
        }
        if (createTime != null) {
            holder.tv_createTime.setText(DateUtils.timeStampToDateStringTest(createTime));
        }
        // The avatar follows the anonymity flag: "1" loads portrait appended to the base returned
        // by ServerHost.of, and "0" shows the bundled default even when portrait is null.
        if (portrait != null || "0".equals(isAnonymous)) {
            if ("1".equals(isAnonymous)) {
                Uri uri ;
                uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + portrait);
                holder.sdv_headImg.setImageURI(uri);
            }
            else if ("0".equals(isAnonymous)) {
                holder.sdv_headImg.setImageResource(R.mipmap.photo_default);
            }
        }
        // The score string is parsed with Float.valueOf, so "4.5" fills four and a half stars, and
        // a non-numeric value throws NumberFormatException. The bar is disabled so the shown
        // rating cannot be changed by touch.
        if (evaluateStar != null) {
            holder.rating_bar.setRating(Float.valueOf(evaluateStar));
            holder.rating_bar.setEnabled(false);
        }

        // Each bind fills its own list, so the nested adapter below keeps this row's images.
        ArrayList<String> imgeurls = new ArrayList<>();
        // A null field, or one made only of spaces, hides the grid; for example "  " becomes ""
        // once the spaces are removed.
        if (evaluateImages == null || evaluateImages.replace(" ", "").equals("")) {
            holder.rv_image.setVisibility(View.GONE);
        } else {
            // A value with no comma is taken whole as one image and does not go through the
            // five-image cap below.
            if (!evaluateImages.contains(",")) {
                imgeurls.add(evaluateImages);
            } else {
                // Empty pieces are skipped and at most five are kept: "a,,b" splits into "a", "",
                // "b" and yields [a, b], while seven non-empty names keep only the first five.
                // split also drops trailing empty strings, so "a,b," gives two pieces.
                String[] split = evaluateImages.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (split[i] != null && !split[i].equals("") && imgeurls.size() < 5) {
                        imgeurls.add(split[i]);
                    }
                }
            }

            // Visibility is set again here because a recycled holder may have had its grid hidden
            // by an earlier row with no images.
            holder.rv_image.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            holder.rv_image.setLayoutManager(manager);
            // position goes to the nested adapter so that each of its taps can report which review
            // the image belongs to.
            Comment_img_Adapter adapter = new Comment_img_Adapter(context, imgeurls, position,holder.rv_image);
            adapter.setItemClickListener(this);
            holder.rv_image.setAdapter(adapter);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        if (evaluateList == null || evaluateList.size() == 0) {
            return 0;
        }
        return evaluateList.size();
    }

    /**
     * A nested Comment_img_Adapter calls this; setOutAdapterInterface must have been called before
     * any tap, since the call goes straight to the stored listener.
     */
    @Override
    public void onItemClick(int position, View v, int outPosition) {
        commentOutInterface.selectImgs(position,outPosition);


    }


    class CommentViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView sdv_headImg;
        public FlexibleRatingBar rating_bar;

        public TextView tv_name;
        public TextView tv_createTime;
        public TextView mtv_text;
        public RecyclerView rv_image;

        public CommentViewHolder(View itemView) {
            super(itemView);
            sdv_headImg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_headImg);
            rating_bar = (FlexibleRatingBar) itemView.findViewById(R.id.rating_bar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_createTime = (TextView) itemView.findViewById(R.id.tv_createTime);
            mtv_text = (TextView) itemView.findViewById(R.id.mtv_text);
            rv_image = (RecyclerView) itemView.findViewById(R.id.rv_image);
        }
    }

}
