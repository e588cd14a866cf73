/*
 * Binds recreation rows: a Glide-loaded image, name, click and collection counts, address and up
 * to two tags taken from a comma-separated string. It ends with a "￥price起" line in which the
 * price digits are coloured and drawn at double size.
 */
package com.obrabex.aihuaan.business.home.adapter;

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
import com.hf.retrofitlib.business.home.BusinessListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BusinessHomeRecreationAdapter extends CommonAdapter<BusinessListBean> {

    public BusinessHomeRecreationAdapter(Context context, int layoutId, List<BusinessListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BusinessListBean bean, int position) {
        ImageView photoImageView = holder.getView(R.id.ivRecreation);
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/s") + bean.getGoodsThumb()).into(photoImageView);
        holder.setText(R.id.tvName, bean.getGoodsName());
        // Concatenating with "" turns the count into text whatever its type.
        holder.setText(R.id.tvDesc,""+bean.getClickCount());
        holder.setText(R.id.tvCollectCount,""+bean.getCollectionNum());
        holder.setText(R.id.tvAddress,bean.getAddress());
        TextView tv_tags1 = holder.getView(R.id.tvTags1);
        TextView tv_tags2 = holder.getView(R.id.tvTags2);
        // getTags must not be null. String.split drops trailing empty strings, so "" yields one
        // empty tag and only a string made entirely of commas, such as ",", yields length 0.
        String[] splits = bean.getTags().split(",");

        if (splits.length>0) {
            if (splits.length==1){
                tv_tags1.setVisibility(View.VISIBLE);
                tv_tags2.setVisibility(View.GONE);
                tv_tags1.setText(splits[0]);
            }else {
                tv_tags1.setVisibility(View.VISIBLE);
                tv_tags2.setVisibility(View.VISIBLE);
                tv_tags1.setText(splits[0]);
                tv_tags2.setText(splits[1]);
            }
        }else {
            // Reached only when split returned no elements, for example for tags ",,".
            tv_tags1.setVisibility(View.GONE);
            tv_tags2.setVisibility(View.GONE);
        }


        TextView tvPrices = holder.getView(R.id.tvPrices);
        // For a price of 128, s is "￥128起", which has length 5. The spans below cover indices 1–3,
        // the digits only.
        String s="￥"+bean.getShopPrice()+"起";
        SpannableStringBuilder spannableStringBuilder0 = new SpannableStringBuilder(s);
        spannableStringBuilder0.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400)), 1, s.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //设置文字的前景色
        // A size of 1f keeps the ￥ sign at normal size next to the doubled digits.
        spannableStringBuilder0.setSpan(new RelativeSizeSpan(1f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Ends at s.length() - 1, so the trailing 起 keeps normal size and colour.
        spannableStringBuilder0.setSpan(new RelativeSizeSpan(2f), 1, s.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvPrices.setText(spannableStringBuilder0);
    }
}
