/*
 * Shows a bottom sheet where the user picks one specification of a goods item and a quantity, then
 * either adds it to the shopping cart or opens Goods_Order_Activity. The constructor stores the id
 * for the detail request and a display mode. onCreate inflates the layout, and InitView wires the
 * views and the spec grid, then fires the "/goods/detail" request. That response fills
 * mSpecBeanList, preselects the first spec and copies its id, name, price, stock and image into
 * shared fields, which later spec clicks overwrite and the cart request and order intents read.
 * Cart and buy actions carry blank or null values until that response has been handled.
 */
package com.obrabex.aihuaan.Module.Goods.Dialog;

import com.hf.retrofitlib.utils.ServerHost;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Order_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Subitems_Adapter_Ry;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 首页 药店 性质 (弹框)
 */
public class Home_Store_Choose_Shop_Dialog_Back extends BottomSheetDialog implements Home_Subitems_Adapter_Ry.onItemClickListener ,View.OnClickListener{

    /**
     * Must be an Activity, because every network callback casts it to Activity to post UI work
     * with runOnUiThread; another Context type would throw ClassCastException there.
     */
    private Context context;

    /**
     * 所需元素
     */

    private SimpleDraweeView sdv_itemImg;
    private TextView tv_sellPrice;
    private TextView tv_stock;

    private LinearLayout ly_Choose;
    private LinearLayout ly_Sure;
    private TextView tv_Sure;

    private TextView tv_ShopCar;
    private TextView tv_Buy;

    private Button tv_Sub;
    private TextView tv_Count;
    private Button tv_Add;

    private RecyclerView ry_subItems;

    /**
     * Quantity shown in tv_Count. It starts at 1, the minus button keeps it at least 1, and the
     * plus button raises it only while it is below mSpecInventory.
     */
    private int Count = 1;
    /**
     * Display mode from the constructor: 1 shows the ly_Choose pair of cart and buy buttons, 2 and
     * 3 show the single ly_Sure button whose action toSure picks, and any other value shows
     * neither.
     */
    private int Type = 0;
    /**
     * Sent as the "id" parameter of the goods detail request.
     */
    private String shopId = "";
    /**
     * Id of the selected spec, sent as "specId" to the cart request and as the "itemid" extra to
     * the order screen.
     */
    private String itemId = "";
    private String itemName = "";
    private String sellPrice = "";
    /**
     * Starts as "0.0" and is passed to the order screen as the freeFreight extra.
     */
    private String freeFreight = "0.0";
    private String freight = "";
    /**
     * Image path of the selected spec, appended to the host string to build the image URI and
     * passed as the itemImg extra.
     */
    private String itemImg = "";

    /**
     * Frozen flag of the first spec, read while handling the detail response; "1" greys out and
     * disables the action buttons.
     */
    private String mInfoIsFrozen;
    /**
     * Frozen flag of the spec picked in onItemClick, with the same "1" rule.
     */
    private String mIsFrozen;

    private String mGoodsId;
    private String mBusinessId;
    private String goodsBrief;
    private String mGoodsSn;
    private String mGoodsName = "";
    private String shopName;

    /**
     * Stock of the selected spec, which caps Count through the plus button; a value of 0 stops
     * Count from growing past 1.
     */
    private int mSpecInventory;


    /**
     * 商品选规适配器
     */
    private Home_Subitems_Adapter_Ry mHomeSubitemsAdapterRy;
    /**
     * 数据实体类
     */
    private ArrayList<FoodInfoData.DataBean.SpecBean> mSpecBeanList = new ArrayList<>();
    /**
     * Data part of the last parsed detail response.
     */
    FoodInfoData.DataBean infoData;
    private Gson mGson;


    /**
     * @param type 1 显示 加入购物车 / 立即购买
     * @param type 2 确定按钮 加入购物车
     * @param type 3 确定按钮 立即购买
     */
    public Home_Store_Choose_Shop_Dialog_Back(@NonNull Context context,String shopId, int type) {
        // Nothing is inflated here; the views exist only after onCreate runs when the dialog is
        // shown.
        super(context);
        this.Type = type;
        this.context = context;
        this.shopId = shopId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置布局
        setContentView(R.layout.dialog_home_store_choose_shop_back);
        super.onCreate(savedInstanceState);

        // Created before InitView because InitView starts the detail request, and its handler
        // parses the response with mGson.
        mGson = new Gson();
        //初始化控件
        InitView();
    }


    /**
     * 控件实例化
     */
    private void InitView() {
        //获取对象
        sdv_itemImg = (SimpleDraweeView) findViewById(R.id.sdv_itemImg);
        // Rounds the image corners with a radius of 20 pixels.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                .setRoundingParams(RoundingParams.fromCornersRadius(20f))
                .build();
        sdv_itemImg.setHierarchy(hierarchy);
        tv_sellPrice = (TextView) findViewById(R.id.tv_sellPrice);
        tv_stock = (TextView) findViewById(R.id.tv_stock);


        // 确定按钮
        ly_Choose = (LinearLayout) findViewById(R.id.ly_Choose);
        // Both button groups start hidden, and the switch on Type below reveals at most one of
        // them.
        ly_Choose.setVisibility(View.GONE);
        ly_Sure = (LinearLayout) findViewById(R.id.ly_Sure);
        ly_Sure.setVisibility(View.GONE);
        tv_Sure = (TextView) findViewById(R.id.tv_Sure);
        ly_Sure.setOnClickListener(this);
        switch (Type) {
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
        // Shows the initial Count of 1.
        tv_Count.setText(Count + "");


        /**
         * 商品选规
         */
        ry_subItems = (RecyclerView) findViewById(R.id.ry_subItems);
        // Four columns per row; the SpanSizeLookup below widens cells according to the length of
        // the spec name.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        //设置item位置
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Longer names take more of the four columns: more than 15 characters fills the
                // row, 11 to 15 takes 3, 6 to 10 takes 2, and up to 5 takes 1, so a 12-character
                // name gets 3 spans. This reads mSpecBeanList by position, so that list must match
                // the adapter's items.
                int length = mSpecBeanList.get(position).getSpecName().length();
                if (length > 15) {
                    return 4;
                } else if (10 < length && length <= 15) {
                    return 3;
                } else if (5 < length && length <= 10) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        ry_subItems.setLayoutManager(layoutManager);
        ry_subItems.addItemDecoration(new SpacesItemDecorations(20, 20));
        //设置适配器
        mHomeSubitemsAdapterRy = new Home_Subitems_Adapter_Ry(context, mSpecBeanList, tv_Sure, tv_Buy, tv_ShopCar);
        mHomeSubitemsAdapterRy.setItemClickListener(this);
        ry_subItems.setAdapter(mHomeSubitemsAdapterRy);


        // Clears the background of the bottom sheet container so that only the layout's own
        // background shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        //规格详情
        packagesInfoall();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view registered in InitView. The ly_Sure, tv_Buy and tv_ShopCar
        // cases close the sheet whether or not Activity_Util.Islogin returns true.
        switch (v.getId()) {
            /**
             * 选中规格数量 减号
             */
            case R.id.tv_Sub:
                Log.d("请求", "减少");
                // The floor is 1, so at Count 1 a press does nothing.
                if (Count > 1) {
                    Count--;
                    tv_Count.setText(Count + "");
                }
                break;

            /**
             * 选中规格数量 加号
             */
            case R.id.tv_Add:
                Log.d("请求", "增加");
                // The ceiling is the selected spec's stock: with mSpecInventory 3, Count goes 1,
                // 2, 3 and further presses are ignored.
                if (Count < mSpecInventory) {
                    Count++;
                    tv_Count.setText(Count + "");
                }
                break;

            /**
             * 确定按钮 状态
             */
            case R.id.ly_Sure:
                // toSure runs only when Activity_Util.Islogin returns true.
                if (Activity_Util.Islogin(context)) {
                    toSure();
                }
                dismiss();
                break;
            /**
             * 立即购买 状态
             */
            case R.id.tv_Buy:
                if (Activity_Util.Islogin(context)) {
                    // All extras are strings, including the count built with "" + Count. Their
                    // values come from the detail response and the last spec click.
                    Intent intent_buy = new Intent();
                    intent_buy.setClass(context, Goods_Order_Activity.class);
                    intent_buy.putExtra("itemid", "" + itemId);
                    intent_buy.putExtra("itemcount", "" + Count);
                    intent_buy.putExtra("Shopname", shopName);
                    intent_buy.putExtra("itemName", itemName);
                    intent_buy.putExtra("sellPrice", sellPrice);
                    intent_buy.putExtra("freeFreight", freeFreight);
                    intent_buy.putExtra("freight", freight);
                    intent_buy.putExtra("itemImg", itemImg);

                    intent_buy.putExtra("businessId", mBusinessId);
                    intent_buy.putExtra("goodsBrief", goodsBrief);
                    intent_buy.putExtra("goodsSn", mGoodsSn);
                    intent_buy.putExtra("goodsName", mGoodsName);
                    context.startActivity(intent_buy);
                    dismiss();
                }
                dismiss();
                break;
            /**
             * 选中规格加入购物车 状态
             */
            case R.id.tv_ShopCar:
                if (Activity_Util.Islogin(context)) {
                    // The cart request runs asynchronously; the dismiss below closes the sheet
                    // right away, before its result arrives.
                    shoppingcartadd();
                }
                dismiss();
                break;
        }
    }


    /**
     * 选中规格右下角 状态
     */
    private void toSure() {
        // Only modes 2 and 3 have an action here. With Type 1 the ly_Sure button is hidden, and
        // any other mode does nothing.
        switch (Type) {
            case 2:
                shoppingcartadd();
                break;

            case 3:
                // Carries the same extras as the tv_Buy case in onClick.
                Intent intent_3 = new Intent();
                intent_3.setClass(context, Goods_Order_Activity.class);
                intent_3.putExtra("itemid", "" + itemId);
                intent_3.putExtra("itemcount", "" + Count);
                intent_3.putExtra("Shopname", shopName);
                intent_3.putExtra("itemName", itemName);
                intent_3.putExtra("sellPrice", sellPrice);
                intent_3.putExtra("freeFreight", freeFreight);
                intent_3.putExtra("freight", freight);
                intent_3.putExtra("itemImg", itemImg);

                intent_3.putExtra("businessId", mBusinessId);
                intent_3.putExtra("goodsBrief", goodsBrief);
                intent_3.putExtra("goodsSn", mGoodsSn);
                intent_3.putExtra("goodsName", mGoodsName);
                Log.d("请求 id", intent_3.getStringExtra("itemid") + "--" + intent_3.getStringExtra("itemcount"));
                context.startActivity(intent_3);
                dismiss();
                break;
        }
    }

    /**
     * 选中规格立即购买状态
     */
    private void toBuy() {
        // Carries the same extras as the other order intents, except businessId, goodsBrief and
        // goodsSn, which are left out.
        if (Activity_Util.Islogin(context)) {
            Intent intent_3 = new Intent();
            intent_3.setClass(context, Goods_Order_Activity.class);
            intent_3.putExtra("itemid", "" + itemId);
            intent_3.putExtra("itemcount", "" + Count);
            intent_3.putExtra("Shopname", shopName);
            intent_3.putExtra("itemName", itemName);
            intent_3.putExtra("sellPrice", sellPrice);
            intent_3.putExtra("freeFreight", freeFreight);
            intent_3.putExtra("freight", freight);
            intent_3.putExtra("itemImg", itemImg);
            intent_3.putExtra("goodsName", mGoodsName);
            Log.d("请求 id", intent_3.getStringExtra("itemid") + "--" + intent_3.getStringExtra("itemcount"));
            context.startActivity(intent_3);
            dismiss();
        }
    }


    /**
     * 规格详情
     */
    private void packagesInfoall() {
        // Always sends the stored id, and adds userId only when MainApplication.getUserId_2 is not
        // empty.
        final Map<String, String> mParams = new HashMap<>();
        mParams.put("id", shopId + "");
        if (!MainApplication.getUserId_2().equals("")) {
            mParams.put("userId", MainApplication.getUserId_2());
        }

        // Both callbacks post their work with runOnUiThread because they update views.
        Http_Util.Http_Get_Map_Two(
                HA_Config.GetUrlHfTwo("/goods/detail"),
                mParams,
                context,
                true,
                false,
                new HttpResult_InterFace() {

                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Cleared first so that a repeated response replaces the specs
                                // instead of appending to them.
                                mSpecBeanList.clear();

                                // Gson maps the whole JSON object onto FoodInfoData; its data part
                                // holds the shop, the goods fields and the spec list.
                                FoodInfoData mFoodInfoData = mGson.fromJson(
                                        jsonObject.toString(),
                                        FoodInfoData.class);
                                infoData = mFoodInfoData.data;

                                // Each field is copied only when it is non-null, so a missing
                                // value keeps the field's previous content, such as the empty
                                // default of mGoodsName.
                                if (infoData.getShopName() != null) {
                                    shopName = infoData.getShopName();
                                }

                                if(infoData.getGoodsName() != null){
                                    mGoodsName = infoData.getGoodsName();
                                }
                                Log.e("goodsName", mGoodsName);

                                if (infoData.getBusinessId() != null) {
                                    mBusinessId = infoData.getBusinessId();
                                }
                                if (infoData.getId() != null) {
                                    mGoodsId = infoData.getId();
                                }
                                if (infoData.getGoodsSn() != null) {
                                    mGoodsSn = infoData.getGoodsSn();
                                }

                                if (infoData.getSpec() != null) {

                                    // Index 0 becomes the preselected spec: its values fill the
                                    // price, stock, image and selection fields, and every later
                                    // spec is added unchecked. An empty spec list leaves the grid
                                    // empty and those fields untouched.
                                    for (int i = 0; i < infoData.getSpec().size(); i++) {
                                        FoodInfoData.DataBean.SpecBean specBean;
                                        if (i == 0) {
                                            specBean = infoData.getSpec().get(i);
                                            // goodsBrief takes the first spec's name here and is
                                            // sent to the cart request and the order screen.
                                            goodsBrief = infoData.getSpec().get(i).specName;
                                            itemId = infoData.getSpec().get(i).id;
                                            // The price is shown after a ￥ sign, and the stock as
                                            // 库存N件.
                                            tv_sellPrice.setText("￥" + (infoData.getSpec().get(i)).getNowPrice());
                                            mSpecInventory = (infoData.getSpec().get(i)).getSpecInventory();
                                            tv_stock.setText("库存" + mSpecInventory + "件");
                                            itemName = infoData.getSpec().get(i).getSpecName();
                                            sellPrice = infoData.getSpec().get(i).getNowPrice() + "";
                                            if (infoData.getSpec().get(i).getSpecImage() != null) {
                                                itemImg = infoData.getSpec().get(i).getSpecImage();
                                                // The image URI is the string from ServerHost.of
                                                // with the spec image path appended; without a spec
                                                // image, the previous picture stays.
                                                Uri mUri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + itemImg);
                                                sdv_itemImg.setImageURI(mUri);
                                            }
                                            specBean.setChick(true);
                                            mInfoIsFrozen = (infoData.getSpec().get(i)).getIsFrozen();
                                            // A spec marked "1" greys out the sure, buy and cart
                                            // buttons and makes them unclickable. Any other value,
                                            // null included, restores the green backgrounds and
                                            // clicks.
                                            if (mInfoIsFrozen != null && mInfoIsFrozen.equals("1")) {
                                                tv_Sure.setBackgroundResource(R.drawable.util_change_line_green_unchouse);
                                                tv_Buy.setBackgroundResource(R.drawable.util_change_line_green_unchouse);
                                                tv_ShopCar.setBackgroundResource(R.drawable.util_change_line_green_unchouse_two);
                                                ly_Sure.setClickable(false);
                                                tv_Buy.setClickable(false);
                                                tv_ShopCar.setClickable(false);
                                            } else {
                                                tv_Sure.setBackgroundResource(R.drawable.util_change_line_green_1ac253);
                                                tv_Buy.setBackgroundResource(R.drawable.util_change_line_green_1ac253);
                                                tv_ShopCar.setBackgroundResource(R.drawable.util_change_line_green_74e254);
                                                ly_Sure.setClickable(true);
                                                tv_Buy.setClickable(true);
                                                tv_ShopCar.setClickable(true);
                                            }
                                        } else {
                                            specBean = infoData.getSpec().get(i);
                                            specBean.setChick(false);
                                        }
                                        // Both branches add the same object from the response;
                                        // only the checked flag differs.
                                        mSpecBeanList.add(specBean);
                                    }

                                    // Refreshes the grid once all specs are in the list the
                                    // adapter was given.
                                    mHomeSubitemsAdapterRy.notifyDataSetChanged();

                                }

                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure only a toast is shown; the list and fields
                                // keep their previous values.
                                Util_Toast.ToastShowText(context, "网络错误");
                            }
                        });
                    }
                });
    }



    /**
     * 添加到购物车
     */
    private void shoppingcartadd() {
        // Every value comes from fields set by the detail response or by a spec click; sign comes
        // from MainApplication.getSign.
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", MainApplication.getUserId_2());
        mMap.put("businessId", mBusinessId);
        mMap.put("goodsId",mGoodsId);
        mMap.put("goodsSn",mGoodsSn);
        mMap.put("specId", itemId);
        mMap.put("goodsName",mGoodsName);
        mMap.put("specName", itemName);
        mMap.put("price", sellPrice);
        // Quantity and price are sent as strings; for example, a Count of 2 is sent as "2".
        mMap.put("num", Count + "");
        mMap.put("sign", MainApplication.getSign());
        mMap.put("goodsBrief",goodsBrief);



        Http_Util.Http_Post_Two(
                HA_Config.GetUrlHfTwo("/shoppingcart/add"),
                mMap,
                context,
                true,
                true,
                new HttpResult_InterFace() {

                    @Override
                    public void onResponse(Call call, JSONObject result) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the success toast and closes the sheet; result is not
                                // inspected.
                                Util_Toast.ToastShowText(context, "添加到购物车成功");
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(context, "网络错误");
                            }
                        });
                    }
                }
        );
    }


    @Override
    public void onItemClick(View v) {
        // Maps the clicked view back to its list position. RecyclerView.NO_POSITION (-1) matches
        // no index, so in that case every spec ends up unchecked.
        int position = ry_subItems.getChildAdapterPosition(v);
        // Single selection: the loop checks only the clicked spec and unchecks all others, so
        // clicking position 2 of 4 leaves only index 2 checked.
        for (int i = 0; i < mSpecBeanList.size(); i++) {
            if (i == position) {
                mSpecBeanList.get(i).setChick(true);
                // The clicked spec's id, name, price, stock and image replace the values that the
                // order and cart actions read; Count is left as it is.
                itemId = mSpecBeanList.get(i).getId();
                itemName = mSpecBeanList.get(i).getSpecName();
                sellPrice = mSpecBeanList.get(i).getNowPrice() + "";
                tv_sellPrice.setText("￥" + mSpecBeanList.get(position).getNowPrice());
                mSpecInventory = mSpecBeanList.get(position).getSpecInventory();
                tv_stock.setText("库存" + mSpecInventory + "件");
                if(mSpecBeanList.get(position).getSpecImage() != null){
                    itemImg = mSpecBeanList.get(position).getSpecImage();
                    Uri mUri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/files-api/ViewUpFile/") + itemImg);
                    sdv_itemImg.setImageURI(mUri);
                }
                // Applies the same frozen rule as the detail response, where "1" disables the
                // three actions.
                mIsFrozen = mSpecBeanList.get(i).getIsFrozen();
                if (mIsFrozen != null && mIsFrozen.equals("1")) {
                    tv_Sure.setBackgroundResource(R.drawable.util_change_line_green_unchouse);
                    tv_Buy.setBackgroundResource(R.drawable.util_change_line_green_unchouse);
                    tv_ShopCar.setBackgroundResource(R.drawable.util_change_line_green_unchouse);
                    ly_Sure.setClickable(false);
                    tv_Buy.setClickable(false);
                    tv_ShopCar.setClickable(false);
                } else {
                    tv_Sure.setBackgroundResource(R.drawable.util_change_line_green_1ac253);
                    tv_Buy.setBackgroundResource(R.drawable.util_change_line_green_1ac253);
                    tv_ShopCar.setBackgroundResource(R.drawable.util_change_line_green_74e254);
                    ly_Sure.setClickable(true);
                    tv_Buy.setClickable(true);
                    tv_ShopCar.setClickable(true);
                }


            } else {
                mSpecBeanList.get(i).setChick(false);
            }
        }
        // Redraws every cell so that the new checked flags show.
        mHomeSubitemsAdapterRy.notifyDataSetChanged();
    }







}
