/*
 * Binds each item line of one order in the nested list: the first product image, name, price,
 * quantity, spec text and a refund label. It relies on OrderListAdapter having stamped the parent
 * order's type and status onto each bean before binding. Taps go to ItemInterface with this nested
 * list's position.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.mine.bean.OrderListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderListItemAdapter extends CommonAdapter<OrderListBean.OrderSubBean> {
    private ItemInterface itemInterface;

    public ItemInterface getItemInterface() {
        return itemInterface;
    }

    public void setItemInterface(ItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public OrderListItemAdapter(Context context, int layoutId, List<OrderListBean.OrderSubBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean.OrderSubBean orderSubBean, final int position) {
        ImageView ivShop = holder.getView(R.id.ivShop);
        String specImage = orderSubBean.getSpecImage();
        // only the first of several comma-separated images is shown
        String specImages=specImage;
        // For example, "a.jpg,b.jpg" is split, so only "a.jpg" is loaded. A value with no comma is
        // used as it is. getSpecImage() must be non-null because indexOf is called on it.
        if (specImage.indexOf(",")!=-1) {
            specImages = specImage.split(",")[0];
        }
        // The image path is appended to the base string returned by ServerHost.of, and Glide loads
        // the result into ivShop.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.31:8880/hfBeam-tims-api/ViewUpFile/") + specImages).into(ivShop);
        holder.setText(R.id.tv_packageName, orderSubBean.getGoodsName());
        holder.setText(R.id.tv_sellingPrice, "￥" + orderSubBean.getSubPrice());
        holder.setText(R.id.tv_packageNum, "x" + orderSubBean.getGoodsNum());
        // The order type was copied from the parent order. "0" shows the mSize spec label, and any
        // other value is treated as a ticket and also fills the usage-time line.
        if (orderSubBean.getOrderType().equals("0")) {
            holder.setText(R.id.tv_itemName, mContext.getResources().getString(R.string.mSize) + ":" + orderSubBean.getSpecName());
        } else {
            holder.setText(R.id.tv_itemName, "门票种类/类型:" + orderSubBean.getSpecName());
            holder.setText(R.id.tv_order_time, "使用时间:" + "永久有效");
        }
        TextView tvStatus = holder.getView(R.id.tv_packageStatus);
        // Sub status 0 hides the refund label. For any other sub status the label stays hidden
        // when the parent order status is 0 or 6, and is shown otherwise.
        if (orderSubBean.getSubStatus() == 0) {
            tvStatus.setVisibility(View.GONE);
        } else {
            if (orderSubBean.getOrderStatus() == 0 || orderSubBean.getOrderStatus() == 6) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
            }
            // The label text is set even when it is hidden. Every nonzero sub status other than 6
            // and 7 falls to the default text.
            switch (orderSubBean.getSubStatus()) {
                case 6://退款成功
                    tvStatus.setText("退款成功");
                    break;
                case 7: //7退款失败
                    tvStatus.setText("退款失败");
                    break;
                default:
                    tvStatus.setText("退款中");
                    break;
            }
        }
        // The position sent here is this line's position inside the nested list.
        // OrderListAdapter's listener swaps it for the order's position, and itemInterface must be
        // set before a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemInterface.itemClick(position,v);
                Log.e("----", " OrderListItemAdapter.setOnClickListener");
            }
        });
    }

    public interface ItemInterface {
        void itemClick(int position, View view);
    }
}
