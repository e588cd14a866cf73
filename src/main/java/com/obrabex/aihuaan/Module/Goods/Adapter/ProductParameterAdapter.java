/*
 * Displays product parameters as key/value rows in a RecyclerView, with one
 * product_parameter_item_back row per ProductParamsItem, getName as the key and getProp as the
 * value. MyViewHolder looks up both TextViews once, when a row is created, so binding only sets
 * their text.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Goods.Data.ProductParamsItem;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;
import java.util.List;

public class ProductParameterAdapter extends RecyclerView.Adapter<ProductParameterAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so getItemCount depends on
     * the caller passing a non-null one.
     */
    private List<ProductParamsItem> list = new ArrayList<>();
    private Context context;

    public ProductParameterAdapter(Context context, List<ProductParamsItem> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.product_parameter_item_back, viewGroup, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Every bind sets both texts, so a recycled row never keeps the previous parameter's
        // values.
        myViewHolder.tvKey.setText(list.get(i).getName());
        myViewHolder.tvValue.setText(list.get(i).getProp());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Being a non-static inner class, each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvKey, tvValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvKey = (TextView) itemView.findViewById(R.id.tvKey);
            tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        }
    }
}
