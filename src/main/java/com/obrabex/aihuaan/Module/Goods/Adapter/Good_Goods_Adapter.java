/*
 * Feeds Goods_Goods_Data items to an AdapterView, one row per item showing a cover image, name,
 * origin badge, price, comment count and positive-feedback text. getView reuses convertView when
 * one is given and otherwise inflates the row layout, then finds each child view by id on every
 * call. Each shown field is written again on every call, so a recycled row shows only the current
 * item's values.
 */
package com.obrabex.aihuaan.Module.Goods.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_Goods_Data;
import com.obrabex.aihuaan.R;

import java.util.ArrayList;

public class Good_Goods_Adapter extends BaseAdapter {
    private Context context;
    private ArrayList<Goods_Goods_Data> goods_goods_data;

    public Good_Goods_Adapter(Context context,ArrayList<Goods_Goods_Data> goods_goods_data) {
        this.context = context;
        this.goods_goods_data = goods_goods_data;
    }

    @Override
    public int getCount() {
        return goods_goods_data.size();
    }

    @Override
    public Object getItem(int position) {
        return goods_goods_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView ==null){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_index_goods_list,parent,false);
        }else {
            view =convertView;
        }
        SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.imgv_imgv);
        // The image is cleared first so that an item with no cover does not keep the picture this
        // view last showed. A non-null cover is parsed as a full URI, with no server base added.
        img.setImageURI("");
        if (goods_goods_data.get(position).getCover_img()!=null){
            img.setImageURI(Uri.parse(goods_goods_data.get(position).getCover_img()));
        }

        TextView tv_has_origins = (TextView)view.findViewById(R.id.tv_has_origins);//原产地
        tv_has_origins.setVisibility(View.GONE);

        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
        TextView tv_comment_num =(TextView)view.findViewById(R.id.tv_comment_num);//评论
        TextView tv_comment_percent = (TextView)view.findViewById(R.id.tv_comment_percent);//正评

        // Only a has_origins value of 1 shows the badge and puts leading spaces before the name;
        // any other value, 0 included, hides it and shows the plain name.
        if (goods_goods_data.get(position).getHas_origins() ==1){
            tv_has_origins.setVisibility(View.VISIBLE);
            tv_name.setText("          "+goods_goods_data.get(position).getName());
        }else {
            tv_has_origins.setVisibility(View.GONE);
            tv_name.setText(goods_goods_data.get(position).getName());
        }

        TextView tv_curr_price = (TextView)view.findViewById(R.id.tv_curr_price);//零售价
        tv_curr_price.setText(goods_goods_data.get(position).getCurr_price());

        // Both values are joined as given: a comment count of 12 shows "12" and then the fixed
        // suffix, and the percentage is followed by the mPositiveFeedback string resource.
        tv_comment_num.setText(goods_goods_data.get(position).getCommentNum()+"评价");
        tv_comment_percent.setText(goods_goods_data.get(position).getCommentPercent()+context.getResources().getString(R.string.mPositiveFeedback));
        return view;
    }
}
