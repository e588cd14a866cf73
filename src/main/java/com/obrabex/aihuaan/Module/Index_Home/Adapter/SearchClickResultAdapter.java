/*
 * Binds search results of several kinds into a RecyclerView list, where the type code decides
 * which bean fields feed the image, title, view count and price. Scenic entries read mainImg,
 * name, views and ticketPrice; every other type reads goodsThumb, goodsName, clickCount and
 * shopPrice. Up to two tags come from a comma-separated string. The price is built as a styled
 * SpannableStringBuilder whose colouring and "起" suffix depend on the type code.
 */
package com.obrabex.aihuaan.Module.Index_Home.Adapter;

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
import com.hf.retrofitlib.search.bean.SearchResultBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SearchClickResultAdapter extends CommonAdapter<SearchResultBean.GoodsListBean> {

    public SearchClickResultAdapter(Context context, int layoutId, List<SearchResultBean.GoodsListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SearchResultBean.GoodsListBean goodsListBean, int position) {
        ImageView imageView = holder.getView(R.id.imageView);
        if (goodsListBean.getTypeCode().equals("scenic")) {
            // The image address is the ServerHost.of base, then an "s" prefix, then the stored
            // file name; Glide loads it asynchronously into the row.
            Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+"s" + goodsListBean.getMainImg()).into(imageView);
            holder.setText(R.id.tvTitle, goodsListBean.getName());
            // The view count is cast to int, which truncates, so 12.7 shows as "12".
            holder.setText(R.id.tvViewCount, (int) goodsListBean.getViews() + "");
            holder.setText(R.id.tvCollectCount, goodsListBean.getCollectNum() + "");
            holder.setText(R.id.tvAddress, goodsListBean.getAddress());
        } else {
            Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/")+"s" + goodsListBean.getGoodsThumb()).into(imageView);
            holder.setText(R.id.tvTitle, goodsListBean.getGoodsName());
            holder.setText(R.id.tvViewCount, goodsListBean.getClickCount() + "");
            holder.setText(R.id.tvCollectCount, goodsListBean.getCollectNum() + "");
            holder.setText(R.id.tvAddress, goodsListBean.getAddress());
        }

        TextView tvTagOne = holder.getView(R.id.tvTagOne);
        TextView tvTagTwo = holder.getView(R.id.tvTagTwo);

        // Splitting drops trailing empty pieces. "a" shows one tag, "a,b" shows two, "a," shows
        // one, and "a,b,c" shows only the first two. ",b" shows none, because an empty first piece
        // hides both views.
        String[] tags = goodsListBean.getTags().split(",");
        // Only a string made entirely of commas, such as ",", splits to zero pieces. An empty
        // string splits to one empty piece and reaches the hide-both branch below.
        if (tags.length > 0) {
            if (tags.length == 1 && !tags[0].equals("")) {
                tvTagOne.setVisibility(View.VISIBLE);
                tvTagTwo.setVisibility(View.GONE);
                tvTagOne.setText(tags[0]);
            } else if (!tags[0].equals("") && !tags[1].equals("")) {
                tvTagOne.setVisibility(View.VISIBLE);
                tvTagTwo.setVisibility(View.VISIBLE);
                tvTagOne.setText(tags[0]);
                tvTagTwo.setText(tags[1]);
            } else if (!tags[0].equals("")) {
                tvTagOne.setVisibility(View.VISIBLE);
                tvTagTwo.setVisibility(View.GONE);
                tvTagOne.setText(tags[0]);
            } else {
                tvTagOne.setVisibility(View.GONE);
                tvTagTwo.setVisibility(View.GONE);
            }
        } else {
            tvTagOne.setVisibility(View.GONE);
            tvTagTwo.setVisibility(View.GONE);
        }

        TextView tvPrice = holder.getView(R.id.tvPrice);
        double price = 0;
        if (goodsListBean.getTypeCode().equals("scenic")) {
            price = goodsListBean.getTicketPrice();
        } else {
            price = goodsListBean.getShopPrice();
        }
        // An exact zero from either price field counts as free and shows the mFree string in grey
        // at half size instead of a number.
        if (price - 0.00 == 0) {
            tvPrice.setText(mContext.getResources().getString(R.string.mFree));
            String content = mContext.getResources().getString(R.string.mFree);
            SpannableStringBuilder builderFree = new SpannableStringBuilder(content);
            //设置字体前景色
            ForegroundColorSpan free = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
            builderFree.setSpan(free, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //设置字体大小
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
            builderFree.setSpan(sizeSpan, 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(builderFree);
        } else {
            if (goodsListBean.getTypeCode().equals("food")) {
                // The double is concatenated as is, so 25 reads "￥25.0起". The currency sign at
                // index 0 is orange and half size, and the last character "起" is grey and half
                // size.
                String content = "￥" + price + "起";
                SpannableStringBuilder ssbF = new SpannableStringBuilder(content);
                ForegroundColorSpan fce11 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                ssbF.setSpan(fce11, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan sizeSpanF = new RelativeSizeSpan(0.5f);
                ssbF.setSpan(sizeSpanF, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fce111 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                ssbF.setSpan(fce111, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan sizeSpanF1 = new RelativeSizeSpan(0.5f);
                ssbF.setSpan(sizeSpanF1, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ssbF);

            } else if (goodsListBean.getTypeCode().equals("homestay")) {
                // Homestay uses the same text and styling as food: an orange half-size sign and a
                // grey half-size "起" suffix.
                String content = "￥" + price + "起";
                SpannableStringBuilder ssbH = new SpannableStringBuilder(content);
                ForegroundColorSpan fce11H = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                ForegroundColorSpan fce112H = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                RelativeSizeSpan sizeSpan2H = new RelativeSizeSpan(0.5f);
                ssbH.setSpan(fce112H, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan sizeSpanF1H = new RelativeSizeSpan(0.5f);
                ssbH.setSpan(sizeSpanF1H, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssbH.setSpan(fce11H, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssbH.setSpan(sizeSpan2H, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ssbH);

            } else if (goodsListBean.getTypeCode().equals("specialty")) {
                // Specialty has no suffix, only the orange half-size sign, for example "￥25.0".
                SpannableStringBuilder ssbT = new SpannableStringBuilder("￥" + price);
                ForegroundColorSpan fce11T = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                RelativeSizeSpan sizeSpan2T = new RelativeSizeSpan(0.5f);
                ssbT.setSpan(fce11T, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssbT.setSpan(sizeSpan2T, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ssbT);

            } else if (goodsListBean.getTypeCode().equals("scenic")) {
                // Unlike food and homestay, the scenic sign is grey rather than orange; the "起"
                // suffix is also grey and half size.
                String content = "￥" + price + "起";
                SpannableStringBuilder ssbS = new SpannableStringBuilder(content);
                ForegroundColorSpan fce11S = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                RelativeSizeSpan sizeSpan2S = new RelativeSizeSpan(0.5f);
                ssbS.setSpan(fce11S, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssbS.setSpan(sizeSpan2S, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan fce112S = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                ssbS.setSpan(fce112S, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                RelativeSizeSpan sizeSpanF1S = new RelativeSizeSpan(0.5f);
                ssbS.setSpan(sizeSpanF1S, content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ssbS);

            } else if (goodsListBean.getTypeCode().equals("travels")) {
                // Travels is styled like specialty. A type code matching none of these five sets
                // no price text.
                SpannableStringBuilder ssbTr = new SpannableStringBuilder("￥" + price);
                ForegroundColorSpan fce11Tr = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                RelativeSizeSpan sizeSpan2Tr = new RelativeSizeSpan(0.5f);
                ssbTr.setSpan(fce11Tr, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssbTr.setSpan(sizeSpan2Tr, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ssbTr);

            }
        }
    }
}
