/*
 * Renders the items of one business inside a cart row, with a select icon, a cover image, names,
 * price, quantity and buttons to lower or raise the quantity. Localtion is the parent row's
 * position, and it is sent with each item index to My_ShopCar_Activity.Refu when an item's
 * selection is tapped. The quantity buttons post the new count to the server, and on a response
 * they call shoppingcartlist_Monet on the activity instead of changing the shown count here.
 * Selection state comes from my_shopCar_list_datas, while everything else shown comes from
 * my_shopCar_list_datas_show at the same index.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_List_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class My_ShopCar_List_Adapter extends BaseAdapter {
    private Context context;
    private My_ShopCar_Activity my_shopCar_activity;
    private ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas;
    private ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas_show;
    /**
     * Position of the parent business row in the outer cart list; set once in the constructor and
     * used only for Refu calls.
     */
    private int Localtion;

    public My_ShopCar_List_Adapter(Context context, My_ShopCar_Activity my_shopCar_activity, int Localtion, ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas, ArrayList<My_ShopCar_List_Data> my_shopCar_list_datas_show) {
        this.context = context;
        this.Localtion = Localtion;
        this.my_shopCar_list_datas = my_shopCar_list_datas;
        this.my_shopCar_list_datas_show = my_shopCar_list_datas_show;
        this.my_shopCar_activity = my_shopCar_activity;
    }

    @Override
    public int getCount() {
        return my_shopCar_list_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_shopCar_list_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_my_shopcar_list, parent, false);
        }

        SimpleDraweeView img = convertView.findViewById(R.id.img_imgUrls);
        // A null cover URL clears the image.
        if (my_shopCar_list_datas_show.get(i).getItemCoverImg() != null) {
            img.setImageURI(Uri.parse(my_shopCar_list_datas_show.get(i).getItemCoverImg()));
        } else {
            img.setImageURI((Uri) null);
        }
        TextView tv_packageName = convertView.findViewById(R.id.tv_packageName);
        TextView tv_itemName = convertView.findViewById(R.id.tv_itemName);
        TextView tv_sellingPrice = convertView.findViewById(R.id.tv_sellingPrice);
        TextView tv_packageNum = convertView.findViewById(R.id.tv_packageNum);


        ImageView imgv_Selected = convertView.findViewById(R.id.imgv_Selected);
        imgv_Selected.setImageResource(R.mipmap.cart_select);
        // The icon follows the selection flag in my_shopCar_list_datas, not the show list.
        if (my_shopCar_list_datas.get(i).isSelected()) {
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
        } else {
            imgv_Selected.setImageResource(R.mipmap.cart_select);
        }

        imgv_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite state for item i of business Localtion; the flag is left
                // for Refu to change.
                if (my_shopCar_list_datas.get(i).isSelected()) {
                    my_shopCar_activity.Refu(Localtion, i, false);
                } else {
                    my_shopCar_activity.Refu(Localtion, i, true);
                }
            }
        });


        //减号 Button
        final Button tv_sub = convertView.findViewById(R.id.tv_sub);
        tv_sub.setEnabled(false);
        tv_sub.setAlpha(0.3f);
        // The count is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException; the minus button is enabled for any count above 0, so a count of
        // 1 still allows a tap.
        if(Integer.valueOf(my_shopCar_list_datas_show.get(i).getPackageNum()) > 0){
            tv_sub.setEnabled(true);
            tv_sub.setAlpha(1f);
        }else{
            tv_sub.setEnabled(false);
            tv_sub.setAlpha(0.3f);
        }
        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the count again at click time, so the value sent is one below the current
                // show-list count; "3" sends "2", while "1" gives 0, which shoppingcartupdateNum
                // rejects.
                int num = Integer.valueOf(my_shopCar_list_datas_show.get(i).getPackageNum());
                num--;
                shoppingcartupdateNum(my_shopCar_list_datas_show.get(i).getId(), num + "");
            }
        });

        //加法 Button
        Button tv_add = convertView.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is raised by one with no upper limit checked here; "3" sends "4".
                int num = Integer.valueOf(my_shopCar_list_datas_show.get(i).getPackageNum());
                num++;
                shoppingcartupdateNum(my_shopCar_list_datas_show.get(i).getId(), num + "");
            }
        });

        LinearLayout ly_info = convertView.findViewById(R.id.ly_info);
        ly_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Goods_Goods_Info_Activity.class);
                // The goods detail screen is opened with the package id under the key "id".
                intent.putExtra("id", my_shopCar_list_datas_show.get(i).getPackageId());
                context.startActivity(intent);
            }
        });


        tv_packageName.setText(my_shopCar_list_datas_show.get(i).getPackageName());
        tv_itemName.setText(my_shopCar_list_datas_show.get(i).getItemName());
        // The price text is prefixed with the full-width yen sign and shown as stored.
        tv_sellingPrice.setText("￥" + my_shopCar_list_datas_show.get(i).getSellingPrice());
        tv_packageNum.setText(my_shopCar_list_datas_show.get(i).getPackageNum());

        return convertView;
    }

    /**
     * Takes the cart entry id and the new count as a string, and refuses any count below 1 by
     * showing a toast and sending nothing; other counts are posted to /shoppingcart/updateNum.
     */
    private void shoppingcartupdateNum(final String id, final String ss) {

        if (Integer.parseInt(ss) < 1) {

            Util_Toast.ToastShowText(context, "购买数量不能小于1");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("id", id);//购物单id
        map.put("buyNum", ss);//购买数量
        // Timestamp and sign are added on every request together with the user id from
        // MainApplication.
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        // The context is cast to Activity in both callbacks, so this adapter must be built with an
        // Activity context.
        Http_Util.Http_Post(HA_Config.GetUrl("/shoppingcart/updateNum"), map, context,true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject o) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not read: any response triggers the activity's list
                        // reload on the UI thread, and that reload is the only path by which the
                        // new count reaches the screen.
                        my_shopCar_activity.shoppingcartlist_Monet();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a network-error toast is shown, and the displayed count
                        // stays as it was.
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });

    }
}
