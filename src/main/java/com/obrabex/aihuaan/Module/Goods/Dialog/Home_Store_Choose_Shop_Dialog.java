/*
 * Loads a goods package's sub-items from "/goods/detail", shows them in a grid with the first one
 * preselected, and lets the user pick one item and a quantity in a bottom sheet. The picked item's
 * id, name, price and image, plus the freight values from the response, are kept in fields that
 * both the order-page intent and the "/shoppingcart/add" request read later. The Type given to the
 * constructor decides which button row is visible: 1 shows the buy and cart buttons, while 2 and 3
 * show one confirm row that adds to the cart or opens the order page. Network callbacks return to
 * the UI thread by casting the context to Activity, so the dialog has to be built with an Activity
 * context.
 */
package com.obrabex.aihuaan.Module.Goods.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Order_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Subitems_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_SubItems_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用介绍:选择商品对话框
 */

public class Home_Store_Choose_Shop_Dialog extends BottomSheetDialog implements View.OnClickListener{

    //子Item
    private MyGridView gv_subItems;
    //个数
    private TextView tv_Count;
    //圖標
    private SimpleDraweeView sdv_itemImg;
    //价格

    private TextView tv_sellPrice;

    //库存
    private TextView tv_stock;

    /**
     * Quantity to buy, starting at 1; the minus button never takes it below 1, and the plus button
     * has no upper limit in this class.
     */
    private int Count = 1;

    private LinearLayout ly_Choose;

    private LinearLayout ly_Sure;

    /**
     * Only 1, 2 and 3 are handled when showing rows and on confirm; any other value leaves both
     * button rows hidden.
     */
    private int Type = 0;


    /**
     * Package id, sent as "packagesId" when loading details and as "packageId" when adding to the
     * cart.
     */
    private String Id = "";

    /**
     * Stays empty until the detail response or a grid tap sets it, so a purchase started before
     * loading finishes carries an empty item id.
     */
    private String itemId = "";

    private Context context;

    /**
     * The adapter is given this same list instance, so clearing or filling it and then calling
     * notifyDataSetChanged is what refreshes the grid.
     */
    private ArrayList<Home_SubItems_Data> home_subItems_datas = new ArrayList<>();

    private Home_Subitems_Adapter home_subitems_adapter;

    private String itemName = "";

    private String sellPrice = "";

    /**
     * Copied from baseInfo only when that key is present and not null; otherwise it keeps its
     * empty default and is passed on as "".
     */
    private String freeFreight = "";

    private String freight = "";

    private String itemImg = "";

    public Home_Store_Choose_Shop_Dialog(@NonNull Context context,String Id,int Type) {
        super(context);
        this.Type = Type;
        this.context = context;
        this.Id = Id;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before InitView, because every findViewById call there looks
        // views up in this content.
        setContentView(R.layout.dialog_home_store_choose_shop);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private TextView tv_Buy;

    private TextView tv_ShopCar;

    private Button tv_Sub;
    private Button tv_Add;

    private void InitView(){

        sdv_itemImg = (SimpleDraweeView) findViewById(R.id.sdv_itemImg);

        tv_sellPrice = (TextView) findViewById(R.id.tv_sellPrice);
        tv_stock = (TextView) findViewById(R.id.tv_stock);


        // Both rows start hidden, and the switch below reveals at most one of them depending on
        // Type.
        ly_Choose = (LinearLayout) findViewById(R.id.ly_Choose);
        ly_Choose.setVisibility(View.GONE);

        ly_Sure = (LinearLayout) findViewById(R.id.ly_Sure);
        ly_Sure.setVisibility(View.GONE);
        ly_Sure.setOnClickListener(this);


        switch (Type){
            case 1:
                ly_Choose.setVisibility(View.VISIBLE);
                break;
            case 2:
                ly_Sure.setVisibility(View.VISIBLE);
                break;
            case 3:
                ly_Sure.setVisibility(View.VISIBLE);
                break;
        }



        tv_ShopCar = (TextView) findViewById(R.id.tv_ShopCar);
        tv_ShopCar.setOnClickListener(this);


        tv_Buy = (TextView) findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);


        tv_Sub = (Button) findViewById(R.id.tv_Sub);
        tv_Sub.setOnClickListener(this);

        tv_Add = (Button) findViewById(R.id.tv_Add);
        tv_Add.setOnClickListener(this);


        tv_Count = (TextView) findViewById(R.id.tv_Count);
        tv_Count.setText(""+Count);


        gv_subItems = (MyGridView) findViewById(R.id.gv_subItems);
        home_subitems_adapter = new Home_Subitems_Adapter(context,home_subItems_datas);
        gv_subItems.setAdapter(home_subitems_adapter);
        gv_subItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every entry except the tapped one is unchecked. For example,
                // tapping position 2 of 4 clears 0, 1 and 3, checks 2, and copies item 2's id,
                // name, price and stock into the fields and header views.
                for(int j = 0; j < home_subItems_datas.size();j++){
                    if(j != i){
                        home_subItems_datas.get(j).SetChick(false);
                    }else{
                        home_subItems_datas.get(j).SetChick(true);
                        itemId = home_subItems_datas.get(j).getId();
                        itemName = home_subItems_datas.get(j).getItemName();
                        sellPrice = home_subItems_datas.get(j).getSellPrice();
                        tv_sellPrice.setText("￥"+home_subItems_datas.get(i).getSellPrice());
                        tv_stock.setText("库存"+home_subItems_datas.get(i).getStock()+"件");
                        // The image is replaced only when the item has one, so tapping an item
                        // with no image keeps the previous item's picture and itemImg value.
                        if(home_subItems_datas.get(i).getItemImg() != null){
                            itemImg = home_subItems_datas.get(i).getItemImg();
                            Uri uri = Uri.parse(home_subItems_datas.get(i).getItemImg());
                            sdv_itemImg.setImageURI(uri);
                        }
                    }
                }
                // Redraws the grid so the changed check states become visible.
                home_subitems_adapter.notifyDataSetChanged();
            }
        });
        // Clears the background of the design library's bottom-sheet container so only the dialog
        // layout's own background shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        // Details are requested once, at view setup, after the adapter is attached so the response
        // can fill it.
        packagesInfoall();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_Sub:
                Log.d("请求","减少");
                // Keeps the quantity at 1 or more; pressing minus at 1 does nothing.
                if(Count > 1){
                    Count = Count - 1;
                    tv_Count.setText(""+Count);
                }
                break;
            case R.id.tv_Add:
                Log.d("请求","增加");
                Count = Count + 1;
                tv_Count.setText(""+Count);
                break;
            case R.id.tv_Buy:
                // The order page opens only when Activity_Util.Islogin returns true; otherwise
                // nothing happens here.
                if(Activity_Util.Islogin(context)){
                    Intent intent = new Intent();
                    intent.setClass(context,Goods_Order_Activity.class);
                    // Every extra is sent as a String, so a quantity of 3 is sent as "3".
                    intent.putExtra("itemid",""+itemId);
                    intent.putExtra("itemcount",""+Count);
                    intent.putExtra("Shopname","漳州华安特产点");
                    intent.putExtra("itemName",itemName);
                    intent.putExtra("sellPrice",sellPrice);
                    intent.putExtra("freeFreight",freeFreight);
                    intent.putExtra("freight",freight);
                    intent.putExtra("itemImg",itemImg);
                    Log.d("请求 id",intent.getStringExtra("itemid")+"--"+intent.getStringExtra("itemcount"));
                    context.startActivity(intent);
                    dismiss();
                }
                break;

            case R.id.tv_ShopCar:
                if(Activity_Util.Islogin(context)){
                    shoppingcartadd();
                }
                break;

            // Confirm row, shown only for Type 2 or 3: Type 2 adds to the cart, and Type 3 opens
            // the order page with the same extras as the buy button.
            case R.id.ly_Sure://确定
                if(Activity_Util.Islogin(context)){
                    switch (Type){
                        case 2:
                            shoppingcartadd();
                            break;
                        case 3:
                            Intent intent = new Intent();
                            intent.setClass(context,Goods_Order_Activity.class);
                            intent.putExtra("itemid",""+itemId);
                            intent.putExtra("itemcount",""+Count);
                            intent.putExtra("Shopname","漳州华安特产点");
                            intent.putExtra("itemName",itemName);
                            intent.putExtra("sellPrice",sellPrice);
                            intent.putExtra("freeFreight",freeFreight);
                            intent.putExtra("freight",freight);
                            intent.putExtra("itemImg",itemImg);
                            Log.d("请求 id",intent.getStringExtra("itemid")+"--"+intent.getStringExtra("itemcount"));
                            context.startActivity(intent);
                            dismiss();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Fetches package details, rebuilds the sub-item list on the UI thread, preselects the first
     * item, and shows a network-error toast on failure.
     */
    private void packagesInfoall(){
        Map map = new HashMap();
        map.put("packagesId",""+Id);

        // userId is sent only when one is stored, so the request still works without a login.
        if(!MainApplication.getUserId_2().equals("")){
            map.put("userId",MainApplication.getUserId_2());
        }

        Http_Util.Http_Get_Map(HA_Config.GetUrl("/goods/detail"), map, context, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clearing first means a repeated response replaces the list instead
                            // of adding duplicate entries.
                            home_subItems_datas.clear();
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject baseInfo = data.getJSONObject("baseInfo");

                            if(!baseInfo.isNull("freeFreight")){
                                freeFreight = baseInfo.getString("freeFreight");
                            }

                            if(!baseInfo.isNull("freight")){
                                freight = baseInfo.getString("freight");
                            }

                            JSONArray subItems = data.getJSONArray("subItems");
                            for(int i =0; i < subItems.length();i++){
                                JSONObject jsonObject1 = subItems.getJSONObject(i);
                                Home_SubItems_Data home_subItems_data;
                                // The first sub-item fills the header views and selection fields
                                // and is built with the checked flag, which matches the state the
                                // tap handler sets. Later items are built unchecked.
                                if(i==0){
                                    itemId = jsonObject1.getString("id");
                                    tv_sellPrice.setText("￥"+jsonObject1.getString("sellPrice"));
                                    tv_stock.setText("库存"+jsonObject1.getString("stock")+"件");
                                    itemName = jsonObject1.getString("itemName");
                                    sellPrice = jsonObject1.getString("sellPrice");
                                    if(!jsonObject1.isNull("itemImg")){
                                        Uri uri = Uri.parse(jsonObject1.getString("itemImg"));
                                        sdv_itemImg.setImageURI(uri);
                                        itemImg = jsonObject1.getString("itemImg");
                                    }
                                     home_subItems_data = new Home_SubItems_Data(jsonObject1,true);
                                }else{
                                     home_subItems_data = new Home_SubItems_Data(jsonObject1,false);
                                }
                                home_subItems_datas.add(home_subItems_data);
                            }
                            home_subitems_adapter.notifyDataSetChanged();
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(context,"网络错误");
                    }
                });

            }
        });
    }

    /**
     * Posts the current item and quantity to the cart. Callers reach it only after the login
     * check, because userId is sent without checking it.
     */
    private void shoppingcartadd(){
        Map map = new HashMap();
        map.put("packageId",""+Id);
        map.put("itemId",itemId);
        map.put("userId",MainApplication.getUserId_2());
        map.put("buyNum",""+Count);
        // A timestamp and a sign value from MainApplication go with the request, next to the cart
        // fields.
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post(HA_Config.GetUrl("/shoppingcart/add"), map, context, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not read here; any call that reaches onResponse
                        // shows the success toast and closes the dialog.
                        Util_Toast.ToastShowText(context,"添加到购物车成功");
                        dismiss();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog stays open, so the user can try again with the
                        // same selection.
                        Util_Toast.ToastShowText(context,"网络错误");
                    }
                });
            }
        });
    }
}
