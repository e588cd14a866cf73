/*
 * Binds each shopping-cart item to a list row that shows its image, name, spec, price, quantity
 * and a selection icon, and turns taps on the row into calls on the owning cart activity or on the
 * server. The displayed fields come from the show list, while the selected flag is read from the
 * data list, and both are indexed by the same row position. A tap on the selection icon sends the
 * wanted state to the activity's Refu, together with this adapter's group index and the row
 * position. The minus and plus buttons post a new quantity to the cart update endpoint, and a zero
 * ret makes the activity reload the cart.
 */
package com.obrabex.aihuaan.Module.Index_My.Adapter;

import com.hf.retrofitlib.utils.ServerHost;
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
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 功  能:我的购物车适配器
 */

public class My_ShopCar_List_Back_Adapter extends BaseAdapter {
    private Context context;
    /**
     * Passed back unchanged to Refu with every selection tap, next to the row position.
     */
    private int Localtion;
    /**
     * Gives the row count and each row's selected flag, and getCount and getItem read it.
     */
    private List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas;
    /**
     * Gives every field shown in a row and the goods and spec ids sent on taps. It is read at the
     * same positions as the data list, so it needs at least as many entries.
     */
    private List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas_show;
    private My_ShopCar_Back_Activity my_shopCar_activity;
    /**
     * One list of full image URLs shared by all rows. It is refilled each time a row is bound, and
     * only its first entry is displayed.
     */
    private List<String> carImageList = new ArrayList<>();

    /**
     * Both lists are stored by reference, so changes the caller makes to them show up on the next
     * notifyDataSetChanged.
     */
    public My_ShopCar_List_Back_Adapter(Context context,
                                        My_ShopCar_Back_Activity my_shopCar_activity,
                                        int Localtion,
                                        List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas,
                                        List<Goods_ShopCar_Datas.ListBean.SubitemListBean> my_shopCar_list_datas_show) {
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        // A recycled row is reused as is. Every widget below is set again, listeners included, so
        // nothing from the row's previous item stays visible or active.
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_my_shopcar_list, parent, false);
        }

        SimpleDraweeView imgUrls = view.findViewById(R.id.img_imgUrls);

        //包裹名称
        TextView tv_packageName = view.findViewById(R.id.tv_packageName);
        //规格名称
        TextView tv_itemName = view.findViewById(R.id.tv_itemName);

        //包裹价格
        TextView tv_sellingPrice = view.findViewById(R.id.tv_sellingPrice);

        //包裹数量
        TextView tv_packageNum = view.findViewById(R.id.tv_packageNum);

        //选中状态
        ImageView imgv_Selected = view.findViewById(R.id.imgv_Selected);
        //设置状态
        imgv_Selected.setImageResource(R.mipmap.cart_select);

        //赋值
        final String goodsName = my_shopCar_list_datas_show.get(position).getGoodsName();
        final String goodsNumber = my_shopCar_list_datas_show.get(position).getGoodsNumber();
        final String goodsPrice = my_shopCar_list_datas_show.get(position).getGoodsPrice();
        final String id = my_shopCar_list_datas_show.get(position).getId();
        final String specDesc = my_shopCar_list_datas_show.get(position).getSpecDesc();
        final String specId = my_shopCar_list_datas_show.get(position).getSpecId();
        final String specImage = my_shopCar_list_datas_show.get(position).getSpecImage();
        final String specName = my_shopCar_list_datas_show.get(position).getSpecName();
        final String specInventory = my_shopCar_list_datas_show.get(position).getSpecInventory();
        // Cleared first because the same list serves every row.
        carImageList.clear();
        //赋值并展示商品图片
        if (specImage != null && !specImage.equals("")) {
            // A spec image can hold several file names joined by commas. For example,
            // "a.jpg,b.jpg" gives two URLs, each prefixed with the resolved upload host, and only
            // the first is shown.
            if (!specImage.contains(",")) {
                carImageList.add(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + specImage);
            } else {
                String[] split = specImage.split(",");
                for (int i = 0; i < split.length; i++) {
                    carImageList.add(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + split[i]);

                }
            }
            imgUrls.setImageURI(Uri.parse(carImageList.get(0)));
        } else {
            // Clears the picture so a recycled row does not keep the previous item's image.
            imgUrls.setImageURI((Uri) null);
        }

        // Each text falls back to an empty string on null, so a recycled row never shows stale
        // text.
        if (goodsName != null) {
            tv_packageName.setText(goodsName);
        } else {
            tv_packageName.setText("");
        }
        if (specName != null) {
            tv_itemName.setText("规格：" + specName);
        } else {
            tv_itemName.setText("");
        }
        if (goodsPrice != null) {
            tv_sellingPrice.setText("￥" + goodsPrice);
        } else {
            tv_sellingPrice.setText("");
        }
        if (goodsNumber != null) {
            tv_packageNum.setText(goodsNumber);
        } else {
            tv_packageNum.setText("");
        }

        //赋值选中状态
        if (my_shopCar_list_datas.get(position).isSelected()) {
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
        } else {
            imgv_Selected.setImageResource(R.mipmap.cart_select);
        }

        //状态切换点击事件
        imgv_Selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击切换状态
                if (my_shopCar_list_datas.get(position).isSelected()) {
                    // The adapter never flips the flag itself. The icon changes only when the
                    // activity causes getView to run again.
                    my_shopCar_activity.Refu(Localtion, position, false);
                } else {
                    my_shopCar_activity.Refu(Localtion, position, true);
                }
            }
        });

        //跳转到商品详情页面
        LinearLayout ly_info = view.findViewById(R.id.ly_info);
        ly_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Goods_Goods_Info_Two_Activity.class);
                // The detail screen is opened with the goods id, not the spec id.
                intent.putExtra("id", my_shopCar_list_datas_show.get(position).getGoodsId());
                context.startActivity(intent);
            }
        });
        //减少商品数量
        Button tv_sub = view.findViewById(R.id.tv_sub);
        // Minus starts disabled at 30% opacity and is enabled only when the quantity is above
        // zero. For example, a quantity of 1 keeps it enabled, and a tap then reaches the minimum
        // check in updateShopCarNum.
        tv_sub.setEnabled(false);
        tv_sub.setAlpha(0.3f);
        if (Integer.valueOf(goodsNumber) > 0) {
            tv_sub.setEnabled(true);
            tv_sub.setAlpha(1.0f);
        } else {
            tv_sub.setEnabled(false);
            tv_sub.setAlpha(0.3f);
        }

        tv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the quantity captured when the row was bound, so a quantity of 3 sends 2.
                int nums = Integer.parseInt(goodsNumber);
                nums--;
                updateShopCarNum(my_shopCar_list_datas_show.get(position).getSpecId(), nums + "");

            }
        });

        //增加商品数量，不超过库存
        Button tv_add = view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing inventory counts as 0, which blocks every increase. For example,
                // quantity 4 with inventory 5 sends 5, while quantity 4 with inventory 4 shows the
                // stock toast.
                int nums1 = Integer.valueOf(goodsNumber);
                int kuc = 0;
                if (specInventory != null) {
                    kuc = Integer.valueOf(specInventory);
                }

                if (nums1 < kuc) {
                    updateShopCarNum(my_shopCar_list_datas_show.get(position).getSpecId(), (nums1 + 1) + "");
                } else {
                    ToastUtils.showToast(context, "库存量已达最大,请选购其他规格商品");
                }
            }
        });


        return view;
    }

    //更新购物车商品数量
    private void updateShopCarNum(String specId, String goodsNumber) {
        // Any quantity below 1 is refused with a toast before a request is made, so a cart line
        // cannot be cut to zero from here.
        int num = Integer.parseInt(goodsNumber);
        if (num < 1) {
            Util_Toast.ToastShowText(context, "购买数量已达最小哦");
            return;
        }
        // The request body holds the current user id, the spec id that identifies the cart line,
        // and the new quantity as text.
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("userId", MainApplication.getUserId_2());
        map1.put("specId", specId);
        map1.put("num", goodsNumber);
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/shoppingcart/updateNum"), map1, context, false, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        CollectAndUnCollectData collectData = gson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // Only a ret of 0 counts as success and reloads the cart. Any other ret
                        // leaves the screen as it was and shows no message.
                        if (collectData.ret == 0) {
                            //刷新购物车页面
                            my_shopCar_activity.updataShopCarShow();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a transport failure a generic network error is shown, and the
                        // displayed quantity stays unchanged.
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });

    }
}
