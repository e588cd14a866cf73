/*
 * Binds the product lines of one order into RecyclerView rows that show the cover image, name,
 * price and quantity. Tapping a row opens the goods detail screen for that item's package id.
 * Tapping its refund button opens the after-sales screen with the item and the order's freight.
 * The item list is supplied at construction, while the whole order arrives later through
 * setOrderData, which rebinds every row so the refund button can be hidden for unpaid orders.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_NotPay_Service_Activity;
import com.obrabex.aihuaan.Module.Order.Data.OrderData;
import com.obrabex.aihuaan.Module.Order.Data.OrderProductItem;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class MyOrderDetailAdapter extends RecyclerView.Adapter<MyOrderDetailAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so the caller can change the list and then call a notify
     * method to show the change.
     */
    private ArrayList<OrderProductItem> itemList;

    /**
     * Null until setOrderData is called; both onBindViewHolder and the refund click read its
     * status and freight.
     */
    private OrderData orderData;

    public MyOrderDetailAdapter(Context context, ArrayList<OrderProductItem> items) {
        this.context = context;
        this.itemList = items;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
        // Every row is rebound because refund visibility depends on the order status, not on any
        // single item.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(context);
        MyViewHolder holder=new MyViewHolder(inflater.inflate(R.layout.adapter_my_order_info,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide loads the cover asynchronously into ivShop. Price gets a yuan-sign prefix and
        // quantity an X prefix, e.g. a buy count of 2 shows X2.
        Glide.with(context).load(itemList.get(position).getItemCoverImg()).into(holder.ivShop);
        holder.tv_packageName.setText(itemList.get(position).getPackageName());
        holder.tv_sellingPrice.setText("￥"+itemList.get(position).getSellingPrice());
        holder.tv_packageNum.setText("X"+itemList.get(position).getBuyNum());

        // Listeners are reattached on every bind and capture that bind's position, so a recycled
        // holder always opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, Goods_Goods_Info_Activity.class);
                intent.putExtra("id",itemList.get(position).getPackageId());
                context.startActivity(intent);
            }
        });


        // Status "0" (awaiting payment) hides refund and any other status shows it; while
        // orderData is null the visibility stays as inflated or as left by the holder's previous
        // bind.
        if (orderData!=null){
            if (orderData.getData().getStatus().equals("0")){//待支付
                holder.tvRefund.setVisibility(View.GONE);
            }else {
                holder.tvRefund.setVisibility(View.VISIBLE);
            }
        }

        holder.tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, My_NotPay_Service_Activity.class);
                // The item is passed as Serializable, so OrderProductItem must implement it for
                // this putExtra to compile.
                intent.putExtra("data",itemList.get(position));
                intent.putExtra("freight",orderData.getData().getFreight());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_packageName,tv_sellingPrice,tv_packageNum,tvRefund;

        ImageView ivShop;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_packageName=itemView.findViewById(R.id.tv_packageName);
            tv_sellingPrice=itemView.findViewById(R.id.tv_sellingPrice);
            tv_packageNum=itemView.findViewById(R.id.tv_packageNum);
            tvRefund=itemView.findViewById(R.id.tvRefund);
            ivShop=itemView.findViewById(R.id.ivShop);

        }
    }

}
