/*
 * Shows one row per merchant in the cart, with the merchant's name, a nested list of only the
 * selected items, a freight line and a subtotal line. The item count adds up the package numbers
 * of the selected items, and the nested list is resized after it is filled.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_List_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;

import java.util.ArrayList;

public class My_Order_Sure_Adapter extends BaseAdapter {

    private Context context;
    private ArrayList<My_ShopCar_Data> my_shopCar_datas;
    /**
     * Like the filter list below, replaced on every bind, so after a pass it belongs to the row
     * bound last.
     */
    private My_Order_Sure_Info_Adapter my_order_sure_info_adapter;
    private ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas_filter = new ArrayList<>();

    public My_Order_Sure_Adapter(Context context, ArrayList<My_ShopCar_Data> my_shopCar_datas) {
        this.context = context;
        this.my_shopCar_datas = my_shopCar_datas;
    }

    @Override
    public int getCount() {
        return my_shopCar_datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers cannot get a merchant through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_my_order_sure, parent, false);
        }

        TextView tv_businessName = convertView.findViewById(R.id.tv_businessName);
        tv_businessName.setText(my_shopCar_datas.get(position).getBusinessName());

        //==================================设置套餐内容==================================
        ListView lv_list = (ListView) convertView.findViewById(R.id.lv_list);

        // 每一行使用自己的列表，避免各商家的内层列表共用同一份数据
        my_shopCar_list_datas_filter = new ArrayList<>();
        int packageNum = 0;
        for (int j = 0; j < my_shopCar_datas.get(position).getMy_shopCar_list_datas().size(); j++) {
            if (my_shopCar_datas.get(position).getMy_shopCar_list_datas().get(j).isSelected()) {
                my_shopCar_list_datas_filter.add(my_shopCar_datas.get(position).getMy_shopCar_list_datas().get(j));
                // Each package number is parsed with Integer.valueOf, so a non-numeric or null
                // value throws; for example, selected items with "2" and "3" give packageNum 5,
                // and the line reads "共5件商品".
                packageNum=packageNum+Integer.valueOf(my_shopCar_datas.get(position).getMy_shopCar_list_datas().get(j).getPackageNum());
            }
        }

        // Built on each bind over this row's filtered list only, so unselected items never appear
        // in it.
        my_order_sure_info_adapter = new My_Order_Sure_Info_Adapter(context, my_shopCar_list_datas_filter);
        lv_list.setAdapter(my_order_sure_info_adapter);
        //==================================设置运费多少==================================
        TextView tv_freight = convertView.findViewById(R.id.tv_freight);
        if (my_shopCar_datas.get(position).getFreight() != null) {
            // The freight string is parsed as a double, so "0" and "0.00" both show free shipping.
            // A non-numeric value throws. A null value clears the text.
            if (Double.valueOf(my_shopCar_datas.get(position).getFreight()) == 0) {
                // A parsed freight of zero shows the free-shipping text; any other value is shown
                // as the original string after the freight label.
                tv_freight.setText("快递免邮");
            } else {
                tv_freight.setText("运费" + my_shopCar_datas.get(position).getFreight());
            }
        } else {
            tv_freight.setText("");
        }

        TextView tv_totalPayNoFreight = convertView.findViewById(R.id.tv_totalPayNoFreight);
        // The subtotal is the merchant's getTotalPayNoFreight value as given; it is not computed
        // here from the filtered items.
        tv_totalPayNoFreight.setText("共"+packageNum+"件商品  小计："+my_shopCar_datas.get(position).getTotalPayNoFreight()+"元");
        //==================================动态更改ListView高度==================================
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_list);

        return convertView;
    }
}
