/*
 * Binds listing cards: it loads the main image, fills the title, view count, collection count and
 * address, toggles the source, group and seckill badges, and shows up to two comma-separated tags.
 * Price formatting runs last. A zero price shows the mFree string in gray at half size and returns
 * early. Otherwise the category string picks one of five styles for the ￥ sign and the optional 起
 * suffix, and an unmatched category leaves tvPrice as it was.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.DemandBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DemandListAdapter extends CommonAdapter<DemandBean> {
    public DemandListAdapter(Context context, int layoutId, List<DemandBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DemandBean bean, int position) {
        ImageView imageView = holder.getView(R.id.imageView);
        // The image URL joins the ServerHost base path with the item's mainimg name.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bean.getMainimg()).into(imageView);
        holder.setText(R.id.tvTitle, bean.getTitle());
        holder.setText(R.id.tvViewCount, "" + bean.getClickcount());
        holder.setText(R.id.tvCollectCount, "" + bean.getCollectionnum());
        holder.setText(R.id.tvAddress, bean.getAddress());
        TextView tagOne = holder.getView(R.id.tvTagOne);
        TextView tagTwo = holder.getView(R.id.tvTagTwo);
        TextView source_id = holder.getView(R.id.tv_sourceid);
        TextView goods_group = holder.getView(R.id.tv_goods_group);
        TextView goods_seckill = holder.getView(R.id.tv_goods_seckill);
        String isGroup = bean.getIsGroup();
        // The source badge shows for any non-empty source id and hides only for the empty string.
        if(bean.getSource_id().equals("")){
            source_id.setVisibility(View.GONE);
        }else{
            source_id.setVisibility(View.VISIBLE);
        }
        // Only "1", "2" and "3" change the badges. "1" hides both, "2" shows the group badge, "3"
        // shows the seckill badge. Null or any other value hides both.
        goods_group.setVisibility(View.GONE);
        goods_seckill.setVisibility(View.GONE);
        if(isGroup!=null){
            if (isGroup.equals("1")) {
                goods_group.setVisibility(View.GONE);
                goods_seckill.setVisibility(View.GONE);
            } else if (isGroup.equals("2")) {
                goods_group.setVisibility(View.VISIBLE);
                goods_seckill.setVisibility(View.GONE);
            } else if (isGroup.equals("3")) {
                goods_group.setVisibility(View.GONE);
                goods_seckill.setVisibility(View.VISIBLE);
            }
        }

        // Tags are split on commas and at most the first two are shown. For example, "a" shows one
        // tag and "a,b,c" shows a and b. "a," splits to one element because trailing empties are
        // dropped, and "," splits to an empty array, which hides both tags.
        if (!bean.getTags().equals("")) {
            String[] split = bean.getTags().split(",");
            if (split.length > 0) {
                if (split.length == 1 && !split[0].equals("")) {
                    tagOne.setVisibility(View.VISIBLE);
                    tagTwo.setVisibility(View.GONE);
                    tagOne.setText(split[0]);
                } else if (!split[0].equals("") && !split[1].equals("")) {
                    tagOne.setVisibility(View.VISIBLE);
                    tagTwo.setVisibility(View.VISIBLE);
                    tagOne.setText(split[0]);
                    tagTwo.setText(split[1]);
                } else if (!split[0].equals("")) {
                    tagOne.setVisibility(View.VISIBLE);
                    tagTwo.setVisibility(View.GONE);
                    tagOne.setText(split[0]);
                }
            } else {
                tagOne.setVisibility(View.GONE);
                tagTwo.setVisibility(View.GONE);
            }
        } else {
            tagOne.setVisibility(View.GONE);
            tagTwo.setVisibility(View.GONE);
        }
        TextView tvPrice = holder.getView(R.id.tvPrice);
        // The price is a double, so concatenation prints at least one decimal; for example, 58
        // becomes "58.0".
        double price = bean.getPrice();
        // The comparison is exact, so only a price of 0.0 counts as free. The early return skips
        // all the category formatting below.
        if (price - 0.0 == 0) {
            tvPrice.setText(mContext.getResources().getString(R.string.mFree));
            String mFree = mContext.getResources().getString(R.string.mFree);
            SpannableStringBuilder builder = new SpannableStringBuilder(mFree);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
            // The whole free label gets the gray colour and half size.
            builder.setSpan(colorSpan, 0, mFree.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.5f), 0, mFree.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
            return;
        }
        if (bean.getCategory().equals("food")) {
            // For a price of 100.0 the text is "￥100.0起", length 7. Index 0 (￥) gets orange and
            // half size, index 6 (起) gets gray and half size, and the number keeps the view's own
            // style.
            String price_start = "￥" + bean.getPrice() + "起";
            SpannableStringBuilder builder = new SpannableStringBuilder(price_start);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
            ForegroundColorSpan colorSpanQW = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
            builder.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpanQW, price_start.length() - 1, price_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.5f), price_start.length() - 1, price_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);

        } else if (bean.getCategory().equals("homestay")) {
            // Homestay uses the same styling as food: an orange half-size ￥ and a gray half-size
            // 起.
            String price_start = "￥" + bean.getPrice() + "起";
            SpannableStringBuilder builder = new SpannableStringBuilder(price_start);
            ForegroundColorSpan colorSpanQW = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
            builder.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpanQW, price_start.length() - 1, price_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, price_start.length() - 1, price_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
        } else if (bean.getCategory().equals("specialty")) {
            // There is no 起 suffix here, so only the ￥ at index 0 is styled, orange and half size.
            String price_start = "￥" + price;
            SpannableStringBuilder builder = new SpannableStringBuilder(price_start);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
            builder.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
        } else if (bean.getCategory().equals("scenic")) {
            // Both the ￥ and the 起 suffix are gray and half size, unlike food and homestay, which
            // colour the ￥ orange.
            String price_start = "￥" + bean.getPrice() + "起";
            SpannableStringBuilder builder = new SpannableStringBuilder(price_start);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
            ForegroundColorSpan cc2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
            builder.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(cc2, price_start.length() - 1, price_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.5f), price_start.length() - 1, price_start.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
        }else if (bean.getCategory().equals("travels")) {
            // Travels uses the same styling as specialty: ￥ plus the price, with only the sign
            // styled orange and half size.
            String price_start = "￥" + price;
            SpannableStringBuilder builder = new SpannableStringBuilder(price_start);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
            builder.setSpan(colorSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builder);
        }

    }
}
