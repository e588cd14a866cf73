/*
 * Item delegate for the coupon list that renders exchanged coupons, chosen when the exchange type
 * is exactly "1". It fills the same value, threshold, name and category label as the
 * exchange-ready delegate. Instead of a points cost it shows a validity range, and it has no click
 * handling.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.hf.retrofitlib.mine.bean.MyCouponListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

//已兑换优惠券
public class CouponHasExchangeAdapter implements ItemViewDelegate<MyCouponListBean> {
    @Override
    public boolean isForViewType(MyCouponListBean item, int position) {
        return item.getExchangeType().equals("1");
    }

    @Override
    public void convert(ViewHolder holder, MyCouponListBean o, int position) {
        holder.setText(R.id.tv_couponVal, o.getCouponPrice() + "");
        holder.setText(R.id.tv_spend, "满" + o.getUseRequirement() + "元可用");
        holder.setText(R.id.tv_couponName, o.getCouponName());
        if (o.getCouponType() == 0) {
            holder.setText(R.id.tv_type, "全品类");
        } else {
            holder.setText(R.id.tv_type, "商家类");
        }
        // The start and end stamps are turned into strings, formatted with the yyyy.MM.dd pattern,
        // and then joined as start-end with a hyphen.
        String startTime = DateUtils.timeStampToDateString(o.getStartTime() + "", "yyyy.MM.dd");
        String endTime = DateUtils.timeStampToDateString(o.getEndTime() + "", "yyyy.MM.dd");
        holder.setText(R.id.tvTime, startTime + "-" + endTime);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_my_quan_todouser;
    }

}
