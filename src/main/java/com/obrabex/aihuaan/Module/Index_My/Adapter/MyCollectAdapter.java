/*
 * Binds each favourited goods entry into a row of the collection list and runs a selection mode
 * over those rows. The price view is styled by goods type code and by whether the entry is
 * deleted, off the shelf or frozen. An entry in that state shows a small 失效 badge on a grey
 * background instead of a price. The isShow flag, changed through setShow, decides whether every
 * row shows its checkbox. Each entry's selection lives in the bean's save flag, and every checkbox
 * click reports to the MyCollectionSelectInterface.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.CollectListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Describe: 我的-商品收藏-适配器
 */
public class MyCollectAdapter extends CommonAdapter<CollectListBean> {
    /**
     * Whether rows show the selection checkbox. It is read only inside convert, so it must be
     * changed through setShow to reach rows already on screen.
     */
    private boolean isShow = false;
    /**
     * Host callback told after each checkbox toggle. It is called without a null check, so it must
     * be set before any row's checkbox can be clicked.
     */
    private MyCollectionSelectInterface myCollectionSelectInterface;

    public MyCollectAdapter(Context context, int layoutId, List<CollectListBean> datas) {
        super(context, layoutId, datas);
    }

    public MyCollectionSelectInterface getMyCollectionSelectInterface() {
        return myCollectionSelectInterface;
    }

    public void setMyCollectionSelectInterface(MyCollectionSelectInterface myCollectionSelectInterface) {
        this.myCollectionSelectInterface = myCollectionSelectInterface;
    }

    /**
     * Single callback fired after any row's save flag flips. It carries no row data, so the
     * implementer must scan the beans itself to learn what is selected.
     */
    public static interface MyCollectionSelectInterface{
        void checkAllSelect();
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Toggles selection mode and rebinds every row through notifyDataSetChanged, because each row
     * reads isShow only when it is bound.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, final CollectListBean bean, final int position) {
        // convert runs for fresh and recycled rows alike, so each price branch below sets the
        // text, background and padding itself. Leaving one out would let a previous row's styling
        // show through.
        final ImageView ivSelect = holder.getView(R.id.ivSelect);
        final ImageView ivProduct = holder.getView(R.id.ivProduct);
        final TextView tvMoneySymbol = holder.getView(R.id.tvMoneySymbol);

        //已删除、已下架或已冻结时显示失效
        if (bean.getGoodsTypeCode().equals("specialty")) {    //特产

            // An entry counts as invalid when any one of three flags holds: deleted (1), not
            // shelved (0) or frozen (1). The same test opens each of the five type branches. The
            // type code is compared with equals, so it must not be null.
            if (bean.getIsDelete() == 1 || bean.getIsShelve() == 0 || bean.getIsFrozened() == 1) {
                // Pixel padding gives the badge room around its text. The valid branch resets it
                // to zero so a recycled row does not keep a padded price.
                tvMoneySymbol.setPadding(6, 2, 6, 2);
                ForegroundColorSpan colorSpanText = null;
                SpannableStringBuilder spannableStringBuilderText = null;
                RelativeSizeSpan sizeSpanMoneyText = null;
                String moneyText = "失效";
                spannableStringBuilderText = new SpannableStringBuilder(moneyText);
                colorSpanText = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFFFFFF));
                sizeSpanMoneyText = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                // Both spans cover the whole two-character word. The badge text is drawn in the
                // AFFFFFF colour at half size over the util_shape_gray_cccccc background.
                spannableStringBuilderText.setSpan(colorSpanText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilderText.setSpan(sizeSpanMoneyText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(spannableStringBuilderText);
                tvMoneySymbol.setBackgroundResource(R.drawable.util_shape_gray_cccccc);
            } else {
                // The view's own text colour covers the digits; the spans below only restyle the
                // currency sign.
                tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.AFF7400));
                //金额
                ForegroundColorSpan colorSpanMoney = null;
                SpannableStringBuilder builderMoney = null;
                RelativeSizeSpan sizeSpanMoney = null;
                // For a price of 59 this builds "￥59". The spans from index 0 to 1 shrink just the
                // ￥ sign to half size, and the digits keep the full size.
                String money = "￥" + bean.getShopPrice();
                builderMoney = new SpannableStringBuilder(money);
                colorSpanMoney = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                sizeSpanMoney = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(builderMoney);
                // Resource id 0 clears the grey badge background that a recycled invalid row may
                // have set.
                tvMoneySymbol.setBackgroundResource(0);
                tvMoneySymbol.setPadding(0, 0, 0, 0);
            }
        } else if (bean.getGoodsTypeCode().equals("recreation")) {  //文旅
            if (bean.getIsDelete() == 1 || bean.getIsShelve() == 0 || bean.getIsFrozened() == 1) {

                tvMoneySymbol.setPadding(6, 2, 6, 2);
                ForegroundColorSpan colorSpanText = null;
                SpannableStringBuilder spannableStringBuilderText = null;
                RelativeSizeSpan sizeSpanMoneyText = null;
                String moneyText = "失效";
                spannableStringBuilderText = new SpannableStringBuilder(moneyText);
                colorSpanText = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFFFFFF));
                sizeSpanMoneyText = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                spannableStringBuilderText.setSpan(colorSpanText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilderText.setSpan(sizeSpanMoneyText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(spannableStringBuilderText);
                tvMoneySymbol.setBackgroundResource(R.drawable.util_shape_gray_cccccc);
            } else {
                // Recreation prices end in 起. For a price of 80 the string is "￥80起" with length
                // 4, so the range length-1 to length covers only that last character, and 0 to 1
                // covers the ￥ sign.
                String money = "￥" + bean.getShopPrice() + "起";
                tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.AFF7400));
                SpannableStringBuilder builderMoney = new SpannableStringBuilder(money);
                ForegroundColorSpan colorSpanMoney = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                RelativeSizeSpan sizeSpanMoney = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // The trailing 起 gets its own half-size spans in the A999999 colour, while the
                // digits stay in AFF7400.
                ForegroundColorSpan colorSpanMoney2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                RelativeSizeSpan sizeSpanMoney2 = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney2, money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney2, money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(builderMoney);
                tvMoneySymbol.setBackgroundResource(0);
                tvMoneySymbol.setPadding(0, 0, 0, 0);
            }

        } else if (bean.getGoodsTypeCode().equals("food")) {    //美食
            if (bean.getIsDelete() == 1 || bean.getIsShelve() == 0 || bean.getIsFrozened() == 1) {

                tvMoneySymbol.setPadding(6, 2, 6, 2);
                ForegroundColorSpan colorSpanText = null;
                SpannableStringBuilder spannableStringBuilderText = null;
                RelativeSizeSpan sizeSpanMoneyText = null;
                String moneyText = "失效";
                spannableStringBuilderText = new SpannableStringBuilder(moneyText);
                colorSpanText = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFFFFFF));
                sizeSpanMoneyText = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                spannableStringBuilderText.setSpan(colorSpanText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilderText.setSpan(sizeSpanMoneyText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(spannableStringBuilderText);
                tvMoneySymbol.setBackgroundResource(R.drawable.util_shape_gray_cccccc);
            } else {
                // Food entries render like specialty ones: a plain ￥ price with no trailing 起.
                tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.AFF7400));
                //金额
                ForegroundColorSpan colorSpanMoney = null;
                SpannableStringBuilder builderMoney = null;
                RelativeSizeSpan sizeSpanMoney = null;
                String money = "￥" + bean.getShopPrice();
                builderMoney = new SpannableStringBuilder(money);

                colorSpanMoney = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                sizeSpanMoney = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(builderMoney);
                tvMoneySymbol.setBackgroundResource(0);
                tvMoneySymbol.setPadding(0, 0, 0, 0);

            }
        } else if (bean.getGoodsTypeCode().equals("homestay")) {    //民宿
            if (bean.getIsDelete() == 1 || bean.getIsShelve() == 0 || bean.getIsFrozened() == 1) {

                tvMoneySymbol.setPadding(6, 2, 6, 2);
                ForegroundColorSpan colorSpanText = null;
                SpannableStringBuilder spannableStringBuilderText = null;
                RelativeSizeSpan sizeSpanMoneyText = null;
                String moneyText = "失效";
                spannableStringBuilderText = new SpannableStringBuilder(moneyText);
                colorSpanText = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFFFFFF));
                sizeSpanMoneyText = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                spannableStringBuilderText.setSpan(colorSpanText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilderText.setSpan(sizeSpanMoneyText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(spannableStringBuilderText);
                tvMoneySymbol.setBackgroundResource(R.drawable.util_shape_gray_cccccc);
            } else {
                tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.AFF7400));
                // Homestay formats like recreation, with ￥, then the price, then 起. Here the ￥
                // sign gets an inline RelativeSizeSpan while sizeSpanMoney sizes the trailing
                // character.
                String money = "￥" + bean.getShopPrice() + "起";
                SpannableStringBuilder builderMoney = new SpannableStringBuilder(money);
                ForegroundColorSpan colorSpanMoney2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                ForegroundColorSpan colorSpanMoney = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFF7400));
                RelativeSizeSpan sizeSpanMoney = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Each range needs its own span instance. setSpan with an object already attached
                // moves it instead of adding a copy, so reusing sizeSpanMoney here would later
                // leave the ￥ sign at normal size.
                builderMoney.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(colorSpanMoney2, money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney, money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(builderMoney);
                tvMoneySymbol.setBackgroundResource(0);
                tvMoneySymbol.setPadding(0, 0, 0, 0);


            }
        } else if (bean.getGoodsTypeCode().equals("scenic")) {  //景区
            if (bean.getIsDelete() == 1 || bean.getIsShelve() == 0 || bean.getIsFrozened() == 1) {

                tvMoneySymbol.setPadding(6, 2, 6, 2);
                ForegroundColorSpan colorSpanText = null;
                SpannableStringBuilder spannableStringBuilderText = null;
                RelativeSizeSpan sizeSpanMoneyText = null;
                String moneyText = "失效";
                spannableStringBuilderText = new SpannableStringBuilder(moneyText);
                colorSpanText = new ForegroundColorSpan(mContext.getResources().getColor(R.color.AFFFFFF));
                sizeSpanMoneyText = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                spannableStringBuilderText.setSpan(colorSpanText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilderText.setSpan(sizeSpanMoneyText, 0, moneyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(spannableStringBuilderText);
                tvMoneySymbol.setBackgroundResource(R.drawable.util_shape_gray_cccccc);
            } else {

                tvMoneySymbol.setTextColor(mContext.getResources().getColor(R.color.AFF7400));
                // Scenic prices also take the 起 suffix. Both the ￥ sign and the suffix are drawn
                // in A999999 at half size, while the digits keep the AFF7400 text colour set just
                // above.
                String money = "￥" + bean.getShopPrice() + "起";
                SpannableStringBuilder builderMoney = new SpannableStringBuilder(money);
                ForegroundColorSpan colorSpanMoney2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                RelativeSizeSpan sizeSpanMoney2 = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney2, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan colorSpanMoney = new ForegroundColorSpan(mContext.getResources().getColor(R.color.A999999));
                RelativeSizeSpan sizeSpanMoney = new RelativeSizeSpan(0.5f);  // 0.5f表示默认字体大小的一半
                builderMoney.setSpan(colorSpanMoney, money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builderMoney.setSpan(sizeSpanMoney, money.length() - 1, money.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMoneySymbol.setText(builderMoney);
                tvMoneySymbol.setBackgroundResource(0);
                tvMoneySymbol.setPadding(0, 0, 0, 0);
            }

        }


        // Checkbox visibility follows the adapter-wide mode, not the bean. GONE rather than
        // INVISIBLE means the hidden box takes no layout space.
        if (isShow) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        // The image address is the base returned by ServerHost.of joined with the bean's thumbnail
        // path, and Glide loads it into the product image.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bean.getGoodsThumb()).into(ivProduct);

        holder.setText(R.id.tvProductName, bean.getGoodsName());

        // The add time is turned into a string before DateUtils.timeStampToDateString formats it,
        // and the result follows the 收藏于 prefix.
        holder.setText(R.id.tvTime, "收藏于 " + DateUtils.timeStampToDateString(String.valueOf(bean.getAddTime())));

        // The icon is set from the bean on every bind, so a row's selection survives scrolling
        // even though its view is reused.
        if (bean.isSave()) {
            ivSelect.setBackgroundResource(R.mipmap.check_ok);
        } else {
            ivSelect.setBackgroundResource(R.mipmap.check);
        }


        // A new listener is set on every bind. It captures this row's bean and view and replaces
        // whatever listener a recycled view held before.
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is switched from the current flag before the flag flips, so both end in
                // agreement: a saved entry becomes unsaved with the plain check icon, and the
                // reverse.
                if (bean.isSave()) {
                    ivSelect.setBackgroundResource(R.mipmap.check);
                } else {
                    ivSelect.setBackgroundResource(R.mipmap.check_ok);
                }
                bean.setSave(!bean.isSave());
                // Called only after the flag flips, so the host sees the new selection when it
                // rescans.
                myCollectionSelectInterface.checkAllSelect();
            }
        });
    }
}
