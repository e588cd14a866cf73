/*
 * Renders each sub-item of an order detail as a RecyclerView row with product image, name, price,
 * quantity, a specification line and an optional refund or after-sales label. The out-order type
 * string decides the kind of row: "0" gets the goods wording and any other value gets the ticket
 * wording. For goods, the out-status string and the numeric sub-status together choose which
 * label, if any, is shown. Taps on the label go to the RefundInterface held by the adapter,
 * together with the bound item, its position and its sub-status. The hosting screen must register
 * that listener with setRefundInterface before a label can be tapped.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderDetailAdapter extends CommonAdapter<OrderDetailBean.OrderSubBean> {
    /**
     * Read only inside the label's click handler at tap time, so replacing it also affects rows
     * that are already bound.
     */
    private RefundInterface refundInterface;

    public RefundInterface getRefundInterface() {
        return refundInterface;
    }

    public void setRefundInterface(RefundInterface refundInterface) {
        this.refundInterface = refundInterface;
    }

    public OrderDetailAdapter(Context context, int layoutId, List<OrderDetailBean.OrderSubBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, OrderDetailBean.OrderSubBean orderSubBean, int position) {
        ImageView ivShop = holder.getView(R.id.ivShop);
        // The image address is the string returned by ServerHost.of for the fixed base, followed
        // by the item's spec image path.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + orderSubBean.getSpecImage()).into(ivShop);
        holder.setText(R.id.tv_packageName, orderSubBean.getGoodsName());
        holder.setText(R.id.tv_sellingPrice, "￥" + orderSubBean.getSubPrice());
        holder.setText(R.id.tv_packageNum, "x" + orderSubBean.getGoodsNum());

        TextView tvRefund = holder.getView(R.id.tvRefund);
        // Hidden first on every bind so a recycled row never keeps a label from the item it showed
        // before; the branches below make it visible again only where they need it.
        tvRefund.setVisibility(View.GONE);
        Log.e("--", orderSubBean.getSubStatus() + "==" + orderSubBean.getOutOrderType());
        //商品
        if (orderSubBean.getOutOrderType().equals("0")) {
            holder.setText(R.id.tv_itemName, "规格:" + orderSubBean.getSpecName());
            //售后 （只判断商品的售后）
            if (!orderSubBean.getOutStatus().equals("0")) {
                // For out-status "1" or "3" the sub-status alone picks the text: 6 gives refund
                // succeeded, 7 gives refund failed, 0 gives a plain refund button, and any other
                // number gives refund in progress.
                if (orderSubBean.getOutStatus().equals("1") || orderSubBean.getOutStatus().equals("3")) {
                    switch (orderSubBean.getSubStatus()) {
                        case 6:
                            tvRefund.setVisibility(View.VISIBLE);
                            tvRefund.setText("退款成功");
                            break;
                        case 7:
                            tvRefund.setVisibility(View.VISIBLE);
                            tvRefund.setText("退款失败");
                            break;
                        case 0:
                            tvRefund.setVisibility(View.VISIBLE);
                            tvRefund.setText("退款");
                            break;
                        default:
                            tvRefund.setVisibility(View.VISIBLE);
                            tvRefund.setText("退款中");
                            break;
                    }
                } else if (orderSubBean.getOutStatus().equals("6")) {
                    tvRefund.setVisibility(View.GONE);
                } else {
                    // For any other out-status a label appears only when the original out-status
                    // is non-zero. In that case sub-status 0 offers an after-sales request, and 6,
                    // 7 and all other values map as in the branch above. A zero original status
                    // leaves the label hidden.
                    if (orderSubBean.getOutOriginalStatus() != 0) {
                        switch (orderSubBean.getSubStatus()) {
                            case 0:
                                tvRefund.setVisibility(View.VISIBLE);
                                tvRefund.setText("申请售后");
                                break;
                            default:
                                tvRefund.setVisibility(View.VISIBLE);
                                tvRefund.setText("退款中");
                                break;
                            case 6:
                                tvRefund.setVisibility(View.VISIBLE);
                                tvRefund.setText("退款成功");
                                break;
                            case 7:
                                tvRefund.setVisibility(View.VISIBLE);
                                tvRefund.setText("退款失败");
                                break;
                        }
                    }

                }
            }
        } else {
            // Rows that are not goods label the spec as ticket kind and print a fixed "valid
            // forever" usage time. They show a label only for out-status "4" with sub-status 2,
            // and it reads refund in progress.
            holder.setText(R.id.tv_itemName, "门票种类/类别:" + orderSubBean.getSpecName());
            holder.setText(R.id.tv_order_time, "使用时间:永久有效");
            if (orderSubBean.getOutStatus().equals("4")) {
                if (orderSubBean.getSubStatus() == 2) {
                    tvRefund.setVisibility(View.VISIBLE);
                    tvRefund.setText("退款中");
                } else {
                    tvRefund.setVisibility(View.GONE);
                }
            }
        }

        // The listener is attached even while the label is hidden. The sub-status it passes is
        // read from the same bean at tap time, so it reflects any change made to that bean after
        // binding.
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundInterface.refund(orderSubBean, position, orderSubBean.getSubStatus());
            }
        });
    }

    /**
     * Implemented by the screen that hosts the list, so it can act on a refund or after-sales tap
     * for one sub-item.
     */
    public interface RefundInterface {
        void refund(OrderDetailBean.OrderSubBean orderSubBean, int position, int subStatus);
    }
}
