/*
 * Binds "guess you like" rows from BusinessHomeLikeBean: thumbnail, name, a sales line, a price
 * and a positive-feedback line. The group-buy and flash-sale badges are switched from the isGroup
 * code. Both badges are reset to hidden on every bind before the code is checked, so recycled rows
 * never carry a stale badge. The feedback text gets a colour span over everything except its last
 * two characters.
 */
package com.obrabex.aihuaan.business.home.adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.business.home.BusinessHomeLikeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BusinessHomeLikeAdapter extends CommonAdapter<BusinessHomeLikeBean> {
    public BusinessHomeLikeAdapter(Context context, int layoutId, List<BusinessHomeLikeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessHomeLikeBean bean, int position) {
        ImageView ivLike = holder.getView(R.id.ivLike);
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(ivLike);
        holder.setText(R.id.tvName, bean.getGoodsName());
        // The sales line joins the mHotSellers string, the raw volume and the mPieces string, with
        // no separators added.
        holder.setText(R.id.tvCount, mContext.getResources().getString(R.string.mHotSellers) + bean.getSalesVolume() + mContext.getResources().getString(R.string.mPieces));
        TextView tvPrice = holder.getView(R.id.tvPrice);
        tvPrice.setText("￥" + bean.getShopPrice());


        String isGroup = bean.getIsGroup();//1普通 ，2团，3秒    通过isgroup字段判断是否是拼团、秒杀商品
        TextView tv_comment = holder.getView(R.id.tvComment);
        // This is built before the blank check but is only shown when getGoodPercent is non-blank.
        final String comment =bean.getGoodPercent() + " " + mContext.getResources().getString(R.string.mPositiveFeedback);
        TextView tv_group = holder.getView(R.id.tv_goods_group);
        TextView tv_seckill=holder.getView(R.id.tv_goods_seckill);
        // A null isGroup or any value other than 1, 2 or 3 hides both badges.
        tv_group.setVisibility(View.GONE);
        tv_seckill.setVisibility(View.GONE);
        if (isGroup!=null){
            // Code "1" hides both badges, the same result as the defaults set above.
            if (isGroup.equals("1")){
                tv_group.setVisibility(View.GONE);
                tv_seckill.setVisibility(View.GONE);
            }else if (isGroup.equals("2")){
                tv_group.setVisibility(View.VISIBLE);
                tv_seckill.setVisibility(View.GONE);

            }else if (isGroup.equals("3")){
                tv_group.setVisibility(View.GONE);
                tv_seckill.setVisibility(View.VISIBLE);
            }
        }

        // getGoodPercent must not be null, because trim() is called on it. A blank or
        // whitespace-only value falls back to a "0% " prefix.
        if (bean.getGoodPercent().trim().length() <= 0) {
            SpannableStringBuilder spannableStringBuilder0 = new SpannableStringBuilder("0% " + mContext.getResources().getString(R.string.mPositiveFeedback));
            // The span runs from index 0 to length minus 2, exclusive. With "0% " and a
            // four-character label, the text is 7 characters long, so indices 0–4 are coloured.
            spannableStringBuilder0.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.A31B24D)), 0, (("0% " + mContext.getResources().getString(R.string.mPositiveFeedback))).length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置文字的前景色
            tv_comment.setText(spannableStringBuilder0);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(comment);
            // Same rule: for "98%" plus a four-character label, the 8-character text is coloured
            // at indices 0–5, which leaves the final two characters in the default colour.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.A31B24D)), 0, comment.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置文字的前景色
            tv_comment.setText(spannableStringBuilder);
        }
    }
}
