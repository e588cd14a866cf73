/*
 * Renders a ListView shopping cart grouped by shop. Each row has a clickable shop header, a
 * selection icon and a nested ListView of that shop's items. Rows are indexed into two parallel
 * lists, my_shopCar_datas and my_shopCar_datas_show, by the same position. Selection taps are not
 * applied here: they call fragment.Refu with the shop position and the opposite of the current
 * flag. Each bind builds a fresh ShopCar_List_Fragment_Adapter for the nested list and then calls
 * LvHeightUtil on it.
 */
package com.obrabex.aihuaan.business.home.adapter;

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
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.business.home.fragment.ShopFragment;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;

import java.util.List;

public class ShopCar_Fragment_Adapter extends BaseAdapter {
    public String TAG = getClass().getSimpleName();
    /**
     * Drives the row count and every per-row read.
     */
    private List<Goods_ShopCar_Datas.ListBean> my_shopCar_datas;
    /**
     * Read only for its sub-item list at the same position, so it must be at least as long as
     * my_shopCar_datas.
     */
    private List<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_show;
    private Context context;
    private ShopFragment fragment;
    /**
     * Reassigned on every getView call, so it holds only the child adapter built most recently.
     */
    private ShopCar_List_Fragment_Adapter sonShopCarAdapter;


    public ShopCar_Fragment_Adapter(Context context, ShopFragment fragment, List<Goods_ShopCar_Datas.ListBean> my_shopCar_datas, List<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_show) {
        this.context = context;
        this.fragment = fragment;
        this.my_shopCar_datas = my_shopCar_datas;
        this.my_shopCar_datas_show = my_shopCar_datas_show;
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
        // Ids are plain positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated. A recycled view is reused, so every listener and
        // text below is set again each time.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_shopcar, parent, false);
        }
        LinearLayout lyTitle = convertView.findViewById(R.id.ly_title);
        final String businessId = my_shopCar_datas.get(position).businessId;
        // Only a non-null, non-empty business id makes the header open Home_Store_Back_Activity,
        // passing the id under "businessid".
        if (businessId != null && !businessId.equals("")) {
            lyTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Home_Store_Back_Activity.class);
                    intent.putExtra("businessid", businessId);
                    context.startActivity(intent);
                }
            });
        } else {
            // A recycled row must not keep the previous shop's click target
            lyTitle.setOnClickListener(null);
        }
        ImageView imgv_Selected = (ImageView) convertView.findViewById(R.id.imgv_Selected);
        imgv_Selected.setImageResource(R.mipmap.cart_select);
        // Shows the selected or unselected cart icon from isSelectedShop.
        if (my_shopCar_datas.get(position).isSelectedShop()) {
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
        } else {
            imgv_Selected.setImageResource(R.mipmap.cart_select);
        }
        imgv_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the icon is tapped, not when the row was bound, and the
                // opposite value is passed to Refu.
                if (my_shopCar_datas.get(position).isSelectedShop()) {
                    fragment.Refu(position, false);
                } else {
                    fragment.Refu(position, true);
                }
            }
        });
        TextView tv_sceneAreaName = convertView.findViewById(R.id.tv_sceneAreaName);
        // A null name shows empty text, so a recycled row does not keep the previous shop's name.
        if (my_shopCar_datas.get(position).getBusinessName() != null) {
            tv_sceneAreaName.setText(my_shopCar_datas.get(position).getBusinessName());
        } else {
            tv_sceneAreaName.setText("");
        }
        ListView lv_list = (ListView) convertView.findViewById(R.id.lv_list);
        // Passes the shop position and the sub-item lists from both parallel lists at that same
        // index.
        sonShopCarAdapter = new ShopCar_List_Fragment_Adapter(context, fragment, position, my_shopCar_datas.get(position).getSubitemList(), my_shopCar_datas_show.get(position).getSubitemList());
        lv_list.setAdapter(sonShopCarAdapter);
        // This runs after setAdapter, so it works from the new adapter's rows.
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_list);

        return convertView;
    }


}
