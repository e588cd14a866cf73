/*
 * Builds the order-confirmation list grouped by business. Each outer row shows a business name, a
 * nested list of that business's items, an item count, a coupon line and the amount after the
 * coupon. Coupon work is delegated to a CouponInterface. While the isFirst flag is true, every
 * bind asks it to load the usable coupon list for that row, and a tap on the coupon area asks it
 * for coupon details. Each call receives the row position, the row's item price and the TextView
 * to update. Because isFirst starts true, the interface must be set before the first bind, and
 * setFirst(false) stops the automatic loading.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderShopCharQueryAdapter extends CommonAdapter<Goods_ShopCar_Datas.ListBean> {
    CouponInterface couponInterface;

    /**
     * Starts true, so the first round of binds sends one coupon-list request per row; nothing in
     * this class clears it.
     */
    boolean isFirst = true;

    public OrderShopCharQueryAdapter(Context context, int layoutId, List<Goods_ShopCar_Datas.ListBean> listBeans) {
        super(context, layoutId, listBeans);

    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public CouponInterface getCouponInterface() {
        return couponInterface;
    }

    public void setCouponInterface(CouponInterface couponInterface) {
        this.couponInterface = couponInterface;
    }

    @Override
    protected void convert(ViewHolder holder, Goods_ShopCar_Datas.ListBean listBean, int position) {
        holder.setText(R.id.tvBusinessName, listBean.getBusinessName());
        RecyclerView rvItem = holder.getView(R.id.rvItem);
        // A new layout manager and a new item adapter are created on every bind, so the nested
        // list always shows this bean's current sub-item list.
        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        OrderShopCharQueryItemAdapter orderShopCharQueryItemAdapter = new OrderShopCharQueryItemAdapter(mContext, R.layout.adapter_item_order_query_shop_car, listBean.getSubitemList());
        rvItem.setAdapter(orderShopCharQueryItemAdapter);
        LinearLayout llCoupon = holder.getView(R.id.llCoupon);
        TextView tvCouponCount = holder.getView(R.id.tvCouponCount);
        TextView tvShopCount = holder.getView(R.id.tvShopCount);
        TextView tvItemMoney = holder.getView(R.id.tvItemMoney);
        TextView tvSelected=holder.getView(R.id.tvSelected);
        if (listBean.isHasSelect()) {
            tvSelected.setVisibility(View.VISIBLE);
        } else {
            tvSelected.setVisibility(View.GONE);
        }
        tvCouponCount.setText(listBean.getCouponShowData());
        Log.e("--tv", listBean.getCouponShowData());
        // The count is the number of sub-items turned into a string for the format resource; for
        // example, three sub-items pass "3".
        tvShopCount.setText(mContext.getString(R.string.order_query_shop_count_text, listBean.getSubitemList().size() + ""));
        // The coupon money gets a leading minus sign and is passed to addPriceDouble together with
        // the item price. For price "100" and coupon "20" the second argument is "-20", and the
        // returned number is printed after the currency sign.
        tvItemMoney.setText("￥" + CountPriceUtils.addPriceDouble(listBean.getItemPrice(), "-" + listBean.getCouponMoney()).doubleValue());
        if (isFirst) {
            couponInterface.getList(position, listBean.getItemPrice(), tvCouponCount);
        }

        // A fresh CouponClick captures this row's TextView, position and price as they are at bind
        // time.
        llCoupon.setOnClickListener(new CouponClick(tvCouponCount, position, listBean.getItemPrice()));
    }

    /**
     * Forwards its captured row data to the adapter's current CouponInterface when the coupon area
     * is tapped.
     */
    public class CouponClick implements View.OnClickListener {
        TextView tvCouponCount;
        int position;
        String price;

        public CouponClick(TextView tvCouponCount, int position, String price) {
            this.tvCouponCount = tvCouponCount;
            this.position = position;
            this.price = price;
        }

        @Override
        public void onClick(View v) {
            couponInterface.getCouponInfo(position, price, tvCouponCount);
        }
    }

    /**
     * 获取可用list和使用优惠券
     */
    public interface CouponInterface {
        void getCouponInfo(int position, String price, TextView tvText);

        void getList(int position, String price, TextView tvText);
    }
}
