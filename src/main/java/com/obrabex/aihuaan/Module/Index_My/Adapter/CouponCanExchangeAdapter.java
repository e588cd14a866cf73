/*
 * Item delegate for a multi-type coupon list that handles coupons still open for exchange. It
 * fills the value, spending threshold, name, category label and points cost, and wires the
 * exchange button to a CouponChangeInterface that must be set before the first tap. A tap passes
 * the row position back to the host.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.view.View;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.MyCouponListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CouponCanExchangeAdapter implements ItemViewDelegate<MyCouponListBean> {
    public CouponChangeInterface getCouponChangeInterface() {
        return couponChangeInterface;
    }

    public void setCouponChangeInterface(CouponChangeInterface couponChangeInterface) {
        this.couponChangeInterface = couponChangeInterface;
    }

    private CouponChangeInterface couponChangeInterface;

    @Override
    public boolean isForViewType(MyCouponListBean item, int position) {
        // Only the exact string "0" matches this delegate; rows with "1" go to the
        // exchanged-coupon delegate.
        return item.getExchangeType().equals("0");
    }

    @Override
    public void convert(ViewHolder holder, MyCouponListBean o, final int position) {
        holder.setText(R.id.tv_couponVal, o.getCouponPrice() + "");
        // A threshold of 100 gives "满100元可用", meaning usable once a spend reaches 100 yuan.
        holder.setText(R.id.tv_spend, "满" + o.getUseRequirement() + "元可用");
        holder.setText(R.id.tv_couponName, o.getCouponName());
        // Coupon type 0 gets the all-categories label, and any other number gets the merchant
        // label.
        if (o.getCouponType() == 0) {
            holder.setText(R.id.tvType, "全品类");
        } else {
            holder.setText(R.id.tvType, "商家类");
        }
        // A cost of 50 points gives "可用50个积分兑换", meaning exchangeable for 50 points.
        holder.setText(R.id.tv_needPoint, "可用" + o.getExchangeIntegral() + "个积分兑换");
        ((TextView) holder.getView(R.id.tvChange)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when the row was bound identifies the coupon to the host.
                couponChangeInterface.clickChange(position);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_my_quan_sys;
    }

    public interface CouponChangeInterface {
        void clickChange(int positon);
    }
}
