/*
 * Renders one row per shop in the cart list, each with a select icon, the shop name and a nested
 * ListView of its sub-items driven by My_ShopCar_List_Back_Adapter. When the row has a business
 * id, tapping its title opens Home_Store_Back_Activity for that id. Selection taps only pass the
 * row position and the wanted state to My_ShopCar_Back_Activity.Refu. my_shopCar_datas supplies
 * the count and the selection flags, and my_shopCar_datas_show supplies the display sub-item list
 * at the same position.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;

import java.util.List;

/**
 * @des: 购物车界面 ListView Adapter
 */

public class My_ShopCar_Back_Adapter extends BaseAdapter {

    public String TAG = getClass().getSimpleName();

    /**
     * Replaced on every getView call, so it refers only to the child adapter of the row drawn
     * last.
     */
    private My_ShopCar_List_Back_Adapter sonShopCarAdapter;

    private Context context;
    private My_ShopCar_Back_Activity my_shopCar_activity;
    private List<Goods_ShopCar_Datas.ListBean> my_shopCar_datas;
    private List<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_show;

    public My_ShopCar_Back_Adapter(Context context, My_ShopCar_Back_Activity my_shopCar_activity, List<Goods_ShopCar_Datas.ListBean> listBeans, List<Goods_ShopCar_Datas.ListBean> listBeans1) {
        this.context = context;
        this.my_shopCar_activity = my_shopCar_activity;
        this.my_shopCar_datas = listBeans;
        this.my_shopCar_datas_show = listBeans1;
    }

    @Override
    public int getCount() {
        return my_shopCar_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_shopCar_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Shares the adapter_my_shopcar layout, so the ids looked up below must exist in that
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_shopcar, parent, false);
        }
        LinearLayout ly_title = convertView.findViewById(R.id.ly_title);

        final String businessId = my_shopCar_datas.get(position).businessId;
        // Only a non-null, non-empty id gets a click handler; otherwise the handler is removed, so
        // a recycled row cannot open the store of an earlier business.
        if (businessId != null && !businessId.equals("")){
            ly_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Home_Store_Back_Activity.class);
                    // The store screen receives the id under the lowercase key "businessid".
                    intent.putExtra("businessid", businessId);
                    context.startActivity(intent);
                }
            });
        } else {
            ly_title.setOnClickListener(null);
        }
        ImageView imgv_Selected = convertView.findViewById(R.id.imgv_Selected);
        // The icon is set to unselected first and then set again from the shop's selected flag.
        imgv_Selected.setImageResource(R.mipmap.cart_select);
        if (my_shopCar_datas.get(position).isSelectedShop()) {
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
        } else {
            imgv_Selected.setImageResource(R.mipmap.cart_select);
        }
        imgv_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected shop asks Refu for false and an unselected one for true; the flag
                // itself is not changed here.
                if (my_shopCar_datas.get(position).isSelectedShop()) {
                    my_shopCar_activity.Refu(position, false);
                } else {
                    my_shopCar_activity.Refu(position, true);
                }
            }
        });

        TextView textView = convertView.findViewById(R.id.tv_sceneAreaName);
        // A null business name clears the text, so a recycled row shows no other business's name.
        if(my_shopCar_datas.get(position).getBusinessName()!=null) {
            textView.setText(my_shopCar_datas.get(position).getBusinessName());
        } else {
            textView.setText("");
        }
        ListView listView = (ListView) convertView.findViewById(R.id.lv_list);

        // The parent position is passed down so the child adapter can tell the activity which shop
        // an item belongs to.
        sonShopCarAdapter = new My_ShopCar_List_Back_Adapter(context, my_shopCar_activity, position, my_shopCar_datas.get(position).getSubitemList(), my_shopCar_datas_show.get(position).getSubitemList());
        listView.setAdapter(sonShopCarAdapter);
        // Runs after the child adapter is attached, so it works with the rows that adapter now
        // provides.
        LvHeightUtil.setListViewHeightBasedOnChildren(listView);

        return convertView;
    }
}
