/*
 * Binds each after-sale order record to a recycled list row. It loads the first product image with
 * Glide and fills the shop, goods, price, spec and quantity text. It then turns the numeric
 * sub-status into a status line prefixed by the after-sale type name. A tap on the look-status
 * view is passed, with the row position, to the listener registered through setBtnInterface.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.order.bean.OrderAfterSalseBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderListSaleAdapter extends CommonAdapter<OrderAfterSalseBean>{
    private OrderListSaleAdapter.SaleItemInterface itemInterface;
    private OrderListSaleAdapter.BtnLookInterface btnInterface;
    public OrderListSaleAdapter.SaleItemInterface getItemInterface() {
        return itemInterface;
    }

    public void setItemInterface(OrderListSaleAdapter.SaleItemInterface itemInterface) {
        this.itemInterface = itemInterface;
    }

    public OrderListSaleAdapter.BtnLookInterface getBtnInterface() {
        return btnInterface;
    }

    public void setBtnInterface(OrderListSaleAdapter.BtnLookInterface btnInterface) {
        this.btnInterface = btnInterface;
    }
    /**
     * layoutId is the row layout, and it has to contain every view id that convert looks up.
     */
    public OrderListSaleAdapter(Context context, int layoutId, List<OrderAfterSalseBean> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, final OrderAfterSalseBean bean, final int position) {
        TextView lookStatusView = holder.getView(R.id.tvSaleLookStatus);
        ImageView shopImage = holder.getView(R.id.ivShop);
        String specImage = bean.getSpecImage();
        // only the first of several comma-separated images is shown
        if (specImage.indexOf(",")!=-1){
            // For "a.jpg,b.jpg" the split gives ["a.jpg", "b.jpg"] and only "a.jpg" is kept; a
            // value without a comma is used whole.
            String[] split = specImage.split(",");
            specImage=split[0];
        }
        // The image path is appended to the base string returned by ServerHost.of, so specImage is
        // expected to be a relative file name.
        Glide.with(mContext).load(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + specImage).into(shopImage);
        holder.setText(R.id.tvShopName,bean.getShopName());
        holder.setText(R.id.tv_packageName, bean.getGoodsName());
        holder.setText(R.id.tv_sellingPrice,"￥"+bean.getSubPrice());
        holder.setText(R.id.tv_itemName,"规格:"+bean.getSpecName());
        TextView tvTime = holder.getView(R.id.tv_order_time);
        // The order-time view is hidden in every row this adapter binds.
        tvTime.setVisibility(View.GONE);
        // Quantity is shown as x followed by the count, e.g. 2 becomes "x2".
        holder.setText(R.id.tv_packageNum, "x" + bean.getGoodsNum() + "");
        //0:待商家处理 1:待商家处理 2:待商家确认申请 3:待买家发货 4:待商家确认收货 5:待商家退款 6:退款成功 7:退款关闭
        if (bean.getSubStatus()==0||bean.getSubStatus()==1){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 等待商家处理");
        }else if (bean.getSubStatus()==2){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 等待商家确认申请");
        }else if (bean.getSubStatus()==3){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 等待买家发货");
        }else if (bean.getSubStatus()==4){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 等待商家确认收货");
        }else if(bean.getSubStatus()==5){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 等待商家退款");
        }else if(bean.getSubStatus()==6){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 退款成功");
        }else if(bean.getSubStatus()==7){
            holder.setText(R.id.tvSaleStatus,bean.getAsTypeName()+" 退款关闭");
        }
        // position is captured when the row is bound, so the callback reports the index from the
        // most recent bind.
        lookStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnInterface.btnClick(position);
            }
        });
    }
    public interface SaleItemInterface {
        void itemClick(int position, View v);
    }
    /**
     * Callback for the look-status view, called with the adapter position of the bound row.
     */
    public interface BtnLookInterface {
        void btnClick(int position);
    }
}
