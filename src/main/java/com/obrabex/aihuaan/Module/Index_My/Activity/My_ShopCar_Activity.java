/*
 * Shows the user's shopping cart grouped by merchant, lets the user select whole merchants or
 * single items, and keeps a running total. The selection can go to the order screen or be deleted
 * on the server. A cart list request fills the merchant lists. Every selection change goes through
 * the Refu overloads or the select-all icons: it sets the flags on the entries of
 * my_shopCar_datas_count and then calls CountMoney, which rebuilds the filtered merchant list, the
 * items payload and the totals through updateFilter. A separate request fills a recommendation
 * grid whose clicks open detail screens by item type, and network callbacks post their view work
 * back to the main thread.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Like_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_ShopCar_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Like_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_List_Data;
import com.obrabex.aihuaan.Module.Order.Activity.Order_ShopCar_Order_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Secnic_Info_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：购物车
 */
public class My_ShopCar_Activity extends BaseActivity implements View.OnClickListener {
    //返回
    private LinearLayout ly_Back;
    //布局
    private LinearLayout ly_line, ly_Pay, ly_Delete, ly_Action;
    //标题
    private TextView tv_Title, tv_Delete, tv_text;
    /**
     * Pay button; its label carries the number of selected lines, set by CountMoney.
     */
    private TextView tv_Pay;

    //列表数据  所有商家的数据展开
    private ArrayList<My_ShopCar_Data> my_shopCar_datas_count = new ArrayList<>();
    //所有商家的数据
    private ArrayList<My_ShopCar_Data> my_shopCar_datas_show = new ArrayList<>();
    //筛选的数据 选中的商家数据
    private ArrayList<My_ShopCar_Data> my_shopCar_datas_filter = new ArrayList<>();
    //适配器
    private My_ShopCar_Adapter my_shopCar_adapter;
    private ListView lv_ShopCar;
    private TextView tv_empty;//没有数据时的text
    //全选控制
    private ImageView imgv_Selected, imgv_All_Delete;
    //右下角钱
    private TextView tv_Money;

    //猜你喜欢
    private MyGridView gv_like;
    //猜你喜欢数据
    private My_Like_Adapter my_like_adapter;
    /**
     * Replaced with the Gson result in guessYouLike; the grid click listener indexes its data list
     * by grid position.
     */
    private My_Like_Data my_like_datas = new My_Like_Data();
    //区别全选
    private boolean All_Choose = false;
    /**
     * Comma-joined cart ids collected by shoppingcartdel and sent as the ids parameter.
     */
    private String idlist = "";
    /**
     * One map per merchant that has a selected line: businessId, empty remarks and couponId, and
     * an itemList of itemId/count maps. Rebuilt by updateFilter and passed to the order screen as
     * the items extra.
     */
    private ArrayList<HashMap> items = new ArrayList<>();

    /**
     * Number of selected cart lines, not the sum of their quantities; reset and refilled on each
     * CountMoney.
     */
    private int AllOeder = 0;
    /**
     * Sum of price times quantity over the selected lines, shown in tv_Money.
     */
    private double AllMoney = 0;
    /**
     * shoppingcartdel appends each item that is selected at delete time.
     */
    private ArrayList<My_ShopCar_List_Data> selectedDataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Views are bound and both requests are started before the base onCreate runs.
        setContentView(R.layout.activity_my_shopcar);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        ly_line = findViewById(R.id.ly_line);
        Location(ly_line);
        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.shopping_cart_title);
        ly_Action = findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_text = findViewById(R.id.tv_text);
        tv_text.setText(R.string.over_view_publish_edit_text);

        lv_ShopCar = findViewById(R.id.lv_ShopCar);
        // The adapter gets references to both merchant lists. The activity clears and refills them
        // in place rather than reassigning them, so notifyDataSetChanged is enough to show new
        // data.
        my_shopCar_adapter = new My_ShopCar_Adapter(this, this, my_shopCar_datas_count, my_shopCar_datas_show);
        lv_ShopCar.setAdapter(my_shopCar_adapter);

        gv_like = findViewById(R.id.gv_like);

        ly_Pay = findViewById(R.id.ly_Pay);
        ly_Delete = findViewById(R.id.ly_Delete);
        tv_Pay = findViewById(R.id.tv_Pay);
        tv_Pay.setOnClickListener(this);
        // Pay and delete start disabled and dimmed; CountMoney enables them once a line is
        // selected.
        tv_Pay.setEnabled(false);
        tv_Pay.setAlpha(0.5f);

        tv_Delete = findViewById(R.id.tv_Delete);
        tv_Delete.setOnClickListener(this);
        tv_Delete.setEnabled(false);
        tv_Delete.setAlpha(0.5f);

        imgv_Selected = findViewById(R.id.imgv_Selected);
        imgv_Selected.setOnClickListener(this);
        imgv_All_Delete = findViewById(R.id.imgv_All_Delete);
        imgv_All_Delete.setOnClickListener(this);
        tv_Money = findViewById(R.id.tv_Money);

        tv_empty = findViewById(R.id.tv_empty);

        // The recommendation and cart requests are independent and may complete in either order.
        InitData();
        shoppingcartlist();
    }

    private void InitData() {
        //猜你喜欢接口
        guessYouLike();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Action:
                // Toggles edit mode from the current label. Edit mode hides the pay bar and shows
                // the delete bar; the selection is kept, so the same selection drives either
                // action.
                if (tv_text.getText().equals(getString(R.string.over_view_publish_edit_text))) {
                    tv_text.setText(getString(R.string.btn_finish));
                    ly_Pay.setVisibility(View.GONE);
                    ly_Delete.setVisibility(View.VISIBLE);
                } else {
                    tv_text.setText(getString(R.string.over_view_publish_edit_text));
                    ly_Pay.setVisibility(View.VISIBLE);
                    ly_Delete.setVisibility(View.GONE);
                }
                break;
            // Both select-all icons share one toggle and are always set to the same image.
            case R.id.imgv_Selected:
            case R.id.imgv_All_Delete:
                setAll_Choose();
                break;
            case R.id.tv_Pay:
                // Logging only; the selection is not changed.
                for (int i = 0; i < my_shopCar_datas_filter.size(); i++) {
                    for (int j = 0; j < my_shopCar_datas_filter.get(i).getMy_shopCar_list_datas().size(); j++) {
                        Log.e("---", "===" + my_shopCar_datas_filter.get(i).getMy_shopCar_list_datas().get(j).isSelected() + "===" + my_shopCar_datas_filter.get(i).getMy_shopCar_list_datas().get(j).getPackageNum());
                    }
                }
                // tv_Money always holds the currency sign followed by the formatted total, as set
                // by CountMoney. Dropping the first character leaves a bare number such as 28.00,
                // which goes out as the itemcount extra.
                String money = tv_Money.getText().toString();
                money = money.substring(1);
                Intent it = new Intent();
                it.setClass(this, Order_ShopCar_Order_Activity.class);
                // The filter list and items were built by the last CountMoney, so they match the
                // selection on screen.
                it.putExtra("my_shopCar_datas", my_shopCar_datas_filter);
                it.putExtra("items", items);
                it.putExtra("itemcount", money);
                startActivity(it);
                break;
            case R.id.tv_Delete:
                // Deletion runs only after the user confirms, and cancel does nothing. tv_Delete
                // can be clicked only while enabled, which CountMoney allows only when a line is
                // selected.
                new Normal_Dialog(this, "", "确认删除选中商品", "取消", "确定", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        shoppingcartdel();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
        }
    }

    /**
     * desc：购物车列表
     */
    public void shoppingcartlist() {
        // Request parameters are the user id, a timestamp and the sign from the application.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/shoppingcart/list"), map, this, true,
                false, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Both lists are cleared and refilled with the same entry
                                    // objects, so a selection flag set through either list is seen
                                    // by both.
                                    my_shopCar_datas_count.clear();
                                    my_shopCar_datas_show.clear();

                                    // A missing data or list key throws JSONException, which is
                                    // only printed. The lists are then left cleared and the
                                    // adapter is not notified.
                                    JSONArray Array = jsonObject.getJSONObject("data").getJSONArray("list");
                                    for (int i = 0; i < Array.length(); i++) {
                                        JSONObject mobject = Array.getJSONObject(i);
                                        My_ShopCar_Data my_shopCar_data = new My_ShopCar_Data(mobject, false);
                                        my_shopCar_datas_count.add(my_shopCar_data);//展开数据源
                                        my_shopCar_datas_show.add(my_shopCar_data);//显示数据源
                                    }

                                    // tv_text, the edit/finish toggle, is shown only when the cart
                                    // is not empty.
                                    if (my_shopCar_datas_count.size() == 0) {
                                        tv_text.setVisibility(View.GONE);
                                        tv_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_text.setVisibility(View.VISIBLE);
                                        tv_empty.setVisibility(View.GONE);
                                    }

                                    my_shopCar_adapter.notifyDataSetChanged();
                                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_ShopCar);
                                    // Totals and button states are recomputed from the freshly
                                    // loaded entries.
                                    CountMoney();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On network failure the current lists are kept and only a toast is shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //显示错误消息
                                Util_Toast.ToastShowText(My_ShopCar_Activity.this, "网络错误");
                            }
                        });

                    }
                });
    }

    /**
     * Reloads the cart like shoppingcartlist but rebuilds only my_shopCar_datas_show;
     * my_shopCar_datas_count keeps its old entries and their selection flags. updateFilter then
     * reads selection from the count list and price, quantity and item id from the new show
     * entries at the same indexes, so the server must return merchants and items in the same order
     * and number.
     */
    public void shoppingcartlist_Monet() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/shoppingcart/list"), map, this, true,
                false, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    my_shopCar_datas_show.clear();

                                    JSONArray Array = jsonObject.getJSONObject("data").getJSONArray("list");
                                    for (int i = 0; i < Array.length(); i++) {
                                        JSONObject mobject = Array.getJSONObject(i);
                                        My_ShopCar_Data my_shopCar_data = new My_ShopCar_Data(mobject, false);

                                        my_shopCar_datas_show.add(my_shopCar_data);
                                    }

                                    // Emptiness is judged on the show list here, since the count
                                    // list is not reloaded.
                                    if (my_shopCar_datas_show.size() == 0) {
                                        tv_text.setVisibility(View.GONE);
                                        tv_empty.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_text.setVisibility(View.VISIBLE);
                                        tv_empty.setVisibility(View.GONE);
                                    }

                                    my_shopCar_adapter.notifyDataSetChanged();
                                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_ShopCar);

                                    CountMoney();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //显示错误消息
                                Util_Toast.ToastShowText(My_ShopCar_Activity.this, "网络错误");
                            }
                        });

                    }
                });

    }

    /**
     * Merchant-level toggle: sets merchant i and every one of its items to is_select, then counts
     * the selected merchants. Select-all turns on only when all merchants are selected; for
     * example, two of three selected gives dd 2 and sums 3, so both icons show unselected. An
     * empty list gives 0 == 0 and turns select-all on.
     */
    public void Refu(int i, boolean is_select) {
        my_shopCar_datas_count.get(i).setSelected(is_select);

        int ss = my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().size();
        for (int j = 0; j < ss; j++) {
            my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j).setSelected(is_select);
        }

        my_shopCar_adapter.notifyDataSetChanged();

        int sums = my_shopCar_datas_count.size();
        int dd = 0;
        for (int k = 0; k < sums; k++) {
            if (my_shopCar_datas_count.get(k).isSelected()) {
                dd++;
            }
        }

        if (dd == sums) {
            All_Choose = true;
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
            imgv_All_Delete.setImageResource(R.mipmap.cart_selected);
        } else {
            All_Choose = false;
            imgv_Selected.setImageResource(R.mipmap.cart_select);
            imgv_All_Delete.setImageResource(R.mipmap.cart_select);
        }

        CountMoney();
    }

    /**
     * Item-level toggle: sets item j of merchant i, then recomputes each merchant's flag as true
     * only when all of its items are selected. Select-all turns on only when all merchants are;
     * for example, a merchant with items on and off gets false, so select-all is off. A merchant
     * with no items counts as fully selected, since 0 == 0.
     */
    public void Refu(int i, int j, boolean is_select) {
        my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j).setSelected(is_select);
        int qq = my_shopCar_datas_count.size();
        int ll = 0;
        for (int q = 0; q < qq; q++) {
            int ds = my_shopCar_datas_count.get(q).getMy_shopCar_list_datas().size();
            int count = 0;
            for (int l = 0; l < ds; l++) {
                if (my_shopCar_datas_count.get(q).getMy_shopCar_list_datas().get(l).isSelected()) {
                    count++;
                }
            }
            if (count == ds) {
                my_shopCar_datas_count.get(q).setSelected(true);
            } else {
                my_shopCar_datas_count.get(q).setSelected(false);
            }

            if (my_shopCar_datas_count.get(q).isSelected()) {
                ll++;
            }
        }

        my_shopCar_adapter.notifyDataSetChanged();

        if (ll == qq) {
            All_Choose = true;
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
            imgv_All_Delete.setImageResource(R.mipmap.cart_selected);
        } else {
            All_Choose = false;
            imgv_Selected.setImageResource(R.mipmap.cart_select);
            imgv_All_Delete.setImageResource(R.mipmap.cart_select);
        }

        CountMoney();
    }

    /**
     * Flips All_Choose and pushes the new value onto every merchant and item. The result depends
     * only on the previous flag, so a partial selection, which Refu records as false, becomes all
     * selected.
     */
    private void setAll_Choose() {
        if (All_Choose) {
            All_Choose = false;
            imgv_Selected.setImageResource(R.mipmap.cart_select);
            imgv_All_Delete.setImageResource(R.mipmap.cart_select);
        } else {
            All_Choose = true;
            imgv_Selected.setImageResource(R.mipmap.cart_selected);
            imgv_All_Delete.setImageResource(R.mipmap.cart_selected);
        }

        for (int i = 0; i < my_shopCar_datas_count.size(); i++) {
            my_shopCar_datas_count.get(i).setSelected(All_Choose);

            int count = my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().size();

            for (int j = 0; j < count; j++) {
                my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j).setSelected(All_Choose);
            }
        }

        my_shopCar_adapter.notifyDataSetChanged();

        CountMoney();
    }

    /**
     * Resets the totals, lets updateFilter accumulate them, then sets the buttons; any selected
     * line enables pay and delete. Example: lines at 12.5 x 2 and 3 x 1 give AllOeder 2, label
     * 结算(2) and ￥28.00. Nothing selected gives 结算, disabled buttons and ￥0.00.
     */
    private void CountMoney() {
        AllOeder = 0;
        AllMoney = 0;

        updateFilter();

        if (AllOeder > 0) {
            tv_Pay.setText("结算(" + AllOeder + ")");
            tv_Pay.setEnabled(true);
            tv_Pay.setAlpha(1f);

            tv_Delete.setEnabled(true);
            tv_Delete.setAlpha(1f);
        } else {
            tv_Pay.setText("结算");
            tv_Pay.setEnabled(false);
            tv_Pay.setAlpha(0.5f);

            tv_Delete.setEnabled(false);
            tv_Delete.setAlpha(0.5f);
        }

        // At least one integer digit and exactly two decimals, for example 5.5 shows as 5.50.
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_Money.setText("￥" + df.format(AllMoney));
    }

    /**
     * Rebuilds items and my_shopCar_datas_filter from scratch and adds to AllMoney and AllOeder,
     * so the caller must reset those first; only CountMoney calls this.
     */
    private void updateFilter(){
        items.clear();
        my_shopCar_datas_filter.clear();

        int ss = my_shopCar_datas_count.size();
        for (int i = 0; i < ss; i++) {
            int ll = my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().size();

            HashMap item_showmobile = new HashMap();
            item_showmobile.put("businessId", my_shopCar_datas_count.get(i).getBusinessId());
            item_showmobile.put("remarks", "");
            item_showmobile.put("couponId", "");

            int count = 0;
            ArrayList<HashMap> itemlist_showmobile = new ArrayList<>();
            for (int j = 0; j < ll; j++) {
                if (my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j).isSelected()) {
                    // Selection is read from the count list but price, quantity and item id from
                    // the show list at the same indexes. Each line adds price times quantity to
                    // the total and one to the line count.
                    AllMoney += Double.valueOf(my_shopCar_datas_show.get(i).getMy_shopCar_list_datas().get(j).getSellingPrice())
                            * Double.valueOf(my_shopCar_datas_show.get(i).getMy_shopCar_list_datas().get(j).getPackageNum());
                    AllOeder += 1;

                    HashMap item_showmobiled = new HashMap();
                    item_showmobiled.put("itemId", my_shopCar_datas_show.get(i).getMy_shopCar_list_datas().get(j).getItemId());
                    item_showmobiled.put("count", my_shopCar_datas_show.get(i).getMy_shopCar_list_datas().get(j).getPackageNum());

                    itemlist_showmobile.add(item_showmobiled);
                }
                // The itemList key is rewritten on each inner pass with the same list object, so
                // it ends up holding every selected line. A merchant with no items never gets the
                // key and, with count 0, is skipped.
                count = itemlist_showmobile.size();

                item_showmobile.put("itemList", itemlist_showmobile);
            }
            //只保留有选中商品的商家
            if (count > 0) {
                my_shopCar_datas_filter.add(my_shopCar_datas_count.get(i));
                items.add(item_showmobile);
            }
        }

        Log.d("请求items", "" + items);
    }

    /**
     * desc:删除购物车数据
     */
    private void shoppingcartdel() {
        //所有商家列表
        idlist = "";
        // Walks the count list for selected items, collecting their ids and merchants. Merchants
        // already added to the filter by updateFilter are not added twice because of the contains
        // check.
        int ss = my_shopCar_datas_count.size();
        for (int i = 0; i < ss; i++) {
            int ll = my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().size();

            for (int j = 0; j < ll; j++) {
                if (my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j).isSelected()) {
                    // Ids are joined with a trailing comma, for example "12,34,". idlist is
                    // cleared before each delete and in the success callback.
                    idlist = idlist + my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j).getId() + ",";
                    selectedDataList.add(my_shopCar_datas_count.get(i).getMy_shopCar_list_datas().get(j));
                    if (!my_shopCar_datas_filter.contains(my_shopCar_datas_count.get(i))) {
                        my_shopCar_datas_filter.add(my_shopCar_datas_count.get(i));
                    }
                }
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("ids", idlist);
        map.put("userId", MainApplication.getUserId_2());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/shoppingcart/del"), map, this, true,
                false, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The response body is not read. Any response resets the delete
                                // button and select-all state, then reloads the cart, whose
                                // CountMoney rebuilds totals and button states.
                                idlist = "";
                                tv_Delete.setEnabled(false);
                                tv_Delete.setAlpha(0.5f);
                                All_Choose = false;
                                imgv_Selected.setImageResource(R.mipmap.cart_select);
                                imgv_All_Delete.setImageResource(R.mipmap.cart_select);

                                shoppingcartlist();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure the selection stays as it was, so the delete can be confirmed
                        // again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //显示错误消息
                                Util_Toast.ToastShowText(My_ShopCar_Activity.this, "网络错误");
                            }
                        });

                    }
                });
    }

    ////////////////////////猜你喜欢/////////////////////////
    /**
     * desc：猜你喜欢
     */
    private void guessYouLike() {
        // Fetches recommendations with packageType 1 from the address built by HA_Config.GetUrlHf.
        // Failures are ignored and leave the grid empty.
        Map<String, String> map = new HashMap<>();
        map.put("packageType", "1");
        Http_Util.Http_Get_Map_Weather(HA_Config.GetUrlHf("packageApi/guessYouLike"), map, this, true,
                ShowBar, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) {
                        // The whole response is mapped with Gson in the network callback; the
                        // message hands adapter setup to mHandler's thread.
                        my_like_datas = new Gson().fromJson(jsonObject.toString(), My_Like_Data.class);
                        mHandler.sendEmptyMessage(1001);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /**
     * Created during field initialization, so it is bound to the thread that builds the activity,
     * the main thread. Message 1001 is the only one handled.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1001:
                    my_like_adapter = new My_Like_Adapter(My_ShopCar_Activity.this, my_like_datas);
                    gv_like.setAdapter(my_like_adapter);

                    gv_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The row's type is parsed as an integer. Types 1 to 6 open a detail
                            // screen with the row id, any other number does nothing, and a
                            // non-numeric type throws NumberFormatException.
                            switch (Integer.valueOf(my_like_datas.data.get(position).type)) {
                                case 1:
                                    //景点详情
                                    Intent it_Restaurant = new Intent();
                                    it_Restaurant.setClass(My_ShopCar_Activity.this, Secnic_Info_Activity.class);
                                    it_Restaurant.putExtra("id", my_like_datas.data.get(position).id);
                                    startActivity(it_Restaurant);
                                    break;
                                case 2:
                                    //酒店详情
                                    Intent it_Hotel = new Intent();
                                    it_Hotel.setClass(My_ShopCar_Activity.this, Hotel_Hotel_Info_Activity.class);
                                    it_Hotel.putExtra("id", my_like_datas.data.get(position).id);
                                    startActivity(it_Hotel);
                                    break;
                                case 3:
                                    //美食详情
                                    Intent it_food = new Intent();
                                    it_food.setClass(My_ShopCar_Activity.this, Food_Info_Activity.class);
                                    it_food.putExtra("id", my_like_datas.data.get(position).id);
                                    startActivity(it_food);
                                    break;
                                // Types 4 and 5 both open the goods detail; only type 4 adds the
                                // play extra.
                                case 4:
                                    //商品详情（带 play 参数）
                                    Intent it_goods4 = new Intent();
                                    it_goods4.setClass(My_ShopCar_Activity.this, Goods_Goods_Info_Activity.class);
                                    it_goods4.putExtra("id", my_like_datas.data.get(position).id);
                                    it_goods4.putExtra("play", "play");
                                    startActivity(it_goods4);
                                    break;
                                case 5:
                                    //商品详情
                                    Intent it_goods5 = new Intent();
                                    it_goods5.setClass(My_ShopCar_Activity.this, Goods_Goods_Info_Activity.class);
                                    it_goods5.putExtra("id", my_like_datas.data.get(position).id);
                                    startActivity(it_goods5);
                                    break;
                                case 6:
                                    //活动 详情
                                    Intent it_action = new Intent();
                                    it_action.setClass(My_ShopCar_Activity.this, Action_Actions_Info_Activity.class);
                                    it_action.putExtra("id", my_like_datas.data.get(position).id);
                                    startActivity(it_action);
                                    break;
                            }
                        }
                    });
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    //让该布局获取焦点
    private void Location(View view) {
        // Called once on the top layout during InitView.
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }
}
