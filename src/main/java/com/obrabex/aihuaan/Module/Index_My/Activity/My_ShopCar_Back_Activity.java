/*
 * Shows the user's cart as per-business groups of items, keeps their selection, total and button
 * states in step, and sends delete and checkout requests; a recommendation grid is loaded beside
 * it. shopCarListGet fills my_shopCar_datas_count and my_shopCar_datas_show from one server list,
 * and the selection entry points (both Refu overloads and setAll_Choose) edit the flags and finish
 * in CountMoney. CountMoney, through updateFilter, rebuilds items, my_shopCar_datas_filter, the
 * item count and the money, then enables or disables pay and delete. Checkout posts the selected
 * specIds and, on ret 0, opens the order screen for a result, and a result with data reloads the
 * cart. The activity is on EventBus from onCreate to onDestroy, and a ShopCarEvent reloads both
 * lists.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Goods.Adapter.My_Like_Back_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ILike_Data;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_ShopCar_Back_Adapter;
import com.obrabex.aihuaan.Module.Order.Activity.OrderShopCharQueryActivity;
import com.obrabex.aihuaan.Module.Order.Data.ShopCarEvent;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseBean;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;
import com.hf.retrofitlib.utils.RequestPresent;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 购物车
 */
public class My_ShopCar_Back_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_line;

    private TextView tv_Title;

    private LinearLayout ly_Back;

    private LinearLayout ly_Action;

    private TextView tv_text;

    private LinearLayout ly_Pay;

    private LinearLayout ly_Delete;

    private ListView lv_ShopCar;

    private MyGridView gv_like;

    /**
     * Groups whose selection flags the Refu methods and setAll_Choose change; updateFilter reads
     * selection from here. Every selection entry point indexes this list by group and item
     * position.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_count = new ArrayList<>();
    /**
     * Filled from the same response as my_shopCar_datas_count and given to the adapter and to the
     * order screen. updateFilter indexes it with the same group and item positions as
     * my_shopCar_datas_count, so both must hold matching groups in the same order.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_show = new ArrayList<>();

    /**
     * Rebuilt by updateFilter to hold only groups with at least one selected item; shoppingCatPay
     * reads the specIds to send from it.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_filter = new ArrayList<>();


    //我是猜你喜欢数据源
    private ArrayList<Goods_ILike_Data.DataBean> iLikeList = new ArrayList<>();

    private My_Like_Back_Adapter my_like_adapter;
    private Gson mGson;

    private TextView tv_empty;
    private TextView tv_Pay;
    private TextView tv_Delete;

    //底部删除
    private ImageView imgv_All_Delete;
    //底部结算
    private ImageView imgv_Selected;


    private String mId;

    private TextView tv_Money;

    private String mBusinessId;

    private ArrayList<String> shopDeleteId = new ArrayList<>();


    private My_ShopCar_Back_Adapter my_shopCar_adapter;
    //全选字段
    private boolean All_Choose = false;
    //删除用的id字段
    private String idlist = "";


    //请求的items
    private ArrayList<HashMap> items = new ArrayList<>();

    /**
     * Request code for the order screen; onActivityResult reloads the cart when it returns data.
     */
    private static final int QUERY_TO_BACK = 99;


    /**
     * Number of selected item rows, not the sum of their quantities; reset to 0 at the start of
     * each CountMoney.
     */
    private int AllOeder = 0;
    //定义总金钱
    private double AllMoney = 0;

    /**
     * Gathers the items picked for deletion in shoppingcartdel.
     */
    private List<Goods_ShopCar_Datas.ListBean.SubitemListBean> selectedDataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_shopcar);
        super.onCreate(savedInstanceState);
        // Registration lets onShopCarList receive ShopCarEvent posts; the matching unregister in
        // onDestroy stops the bus from keeping this finished activity.
        EventBus.getDefault().register(this);
        InitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void InitView() {
        mGson = new Gson();
        mId = getIntent().getStringExtra("id");
        ly_line = findViewById(R.id.ly_line);
        // Gives ly_line the focus when the screen opens.
        Location(ly_line);

        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.shopping_cart_title);
        ly_Action = findViewById(R.id.ly_Action);
        ly_Action.setVisibility(View.VISIBLE);
        ly_Action.setOnClickListener(this);
        tv_text = findViewById(R.id.tv_text);

        // This exact text is compared in the ly_Action click to tell edit mode from normal mode,
        // so the label must only ever hold this string or btn_finish.
        tv_text.setText(getString(R.string.over_view_publish_edit_text));


        lv_ShopCar = findViewById(R.id.lv_ShopCar);

        // The adapter is given the two lists themselves, so later loads must clear and refill them
        // in place and then call notifyDataSetChanged; assigning new lists to these fields would
        // leave the adapter showing the old ones.
        my_shopCar_adapter = new My_ShopCar_Back_Adapter(My_ShopCar_Back_Activity.this, My_ShopCar_Back_Activity.this, my_shopCar_datas_count, my_shopCar_datas_show);
        lv_ShopCar.setAdapter(my_shopCar_adapter);

        gv_like = findViewById(R.id.gv_like);
        ly_Pay = findViewById(R.id.ly_Pay);
        ly_Delete = findViewById(R.id.ly_Delete);

        //初始化结算并设置点击
        tv_Pay = findViewById(R.id.tv_Pay);
        tv_Pay.setOnClickListener(this);
        // Pay and delete start disabled at half opacity; CountMoney turns both on together once at
        // least one item is selected.
        tv_Pay.setEnabled(false);
        tv_Pay.setAlpha((float) 0.5);
        //初始化删除并点击
        tv_Delete = findViewById(R.id.tv_Delete);
        tv_Delete.setOnClickListener(this);
        tv_Delete.setEnabled(false);
        tv_Delete.setAlpha((float) 0.5);

        imgv_Selected = findViewById(R.id.imgv_Selected);
        imgv_Selected.setOnClickListener(this);
        imgv_All_Delete = findViewById(R.id.imgv_All_Delete);
        imgv_All_Delete.setOnClickListener(this);

        tv_Money = findViewById(R.id.tv_Money);
        tv_empty = findViewById(R.id.tv_empty);

        // tvGo and clEmpty, used below, are not declared in this class, so they come from
        // BaseActivity.
        initEmptyLayout(R.mipmap.icon_empty_shopping, getResources().getString(R.string.mSorryRN), getResources().getString(R.string.mLikeAddCart), getResources().getString(R.string.mGoShopping));


        // Both requests are asynchronous; the cart list and the recommendations fill in
        // independently when their responses arrive.
        shopCarListGet();
        getILikes();

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, Goods_Goods_Activity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on the main thread because it touches views; any ShopCarEvent posted elsewhere reloads
     * the cart and the recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCarList(ShopCarEvent shopCarEvent) {
        shopCarListGet();
        getILikes();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_Delete:
                // Deletion only starts from onSure; cancelling leaves the selection and the
                // buttons unchanged.
                new Normal_Dialog(My_ShopCar_Back_Activity.this, "", "确认删除选中商品", "取消", "确定", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        shoppingcartdel();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();

                break;
            case R.id.ly_Back:
                finish();
                break;
            case R.id.imgv_Selected:
                setAll_Choose();
                break;
            case R.id.tv_Pay:
                // These two loops only log the selection and quantities of the shown and filtered
                // items.
                for (int i = 0; i < my_shopCar_datas_show.size(); i++) {
                    for (int j = 0; j < my_shopCar_datas_show.get(i).getSubitemList().size(); j++) {
                        Log.e("-my_shopCar_d--", "===" + my_shopCar_datas_show.get(i).getSubitemList().get(j).isSelected() + "===" + my_shopCar_datas_show.get(i).getSubitemList().get(j).getGoodsNumber());
                    }
                }

                for (int i = 0; i < my_shopCar_datas_filter.size(); i++) {
                    for (int j = 0; j < my_shopCar_datas_filter.get(i).getSubitemList().size(); j++) {
                        Log.e("---", "===" + my_shopCar_datas_filter.get(i).getSubitemList().get(j).isSelected() + "===" + my_shopCar_datas_filter.get(i).getSubitemList().get(j).getGoodsNumber());
                    }
                }

                // Pay is disabled before the request so a second tap can't start another checkout.
                // Each failure path in shoppingCatPay calls CountMoney, which enables it again
                // while items are still selected.
                tv_Pay.setEnabled(false);
                tv_Pay.setAlpha((float) 0.5);

                shoppingCatPay();
                break;
            // The select-all icon in the delete bar runs the same toggle as the one in the pay
            // bar.
            case R.id.imgv_All_Delete:
                setAll_Choose();
                break;
            case R.id.ly_Action:
                // Switches modes by the label text: in normal mode the label becomes btn_finish
                // and the delete bar replaces the pay bar, and in edit mode the reverse happens.
                // The selection carries over, and CountMoney refreshes both buttons.
                if (tv_text.getText().equals(getString(R.string.over_view_publish_edit_text))) {
                    tv_text.setText(getString(R.string.btn_finish));
                    ly_Pay.setVisibility(View.GONE);
                    ly_Delete.setVisibility(View.VISIBLE);

                } else {
                    tv_text.setText(getString(R.string.over_view_publish_edit_text));
                    ly_Pay.setVisibility(View.VISIBLE);
                    ly_Delete.setVisibility(View.GONE);
                }
                CountMoney();
                break;

            default:
                break;
        }
    }


    //网络请求数据
    public void shopCarListGet() {

        // Success replaces both cart lists and recomputes select-all and the totals; failure and
        // network error only show a toast and log, leaving the lists as they were.
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Cleared first so a reload replaces the previous contents instead of appending to
                // them.
                my_shopCar_datas_count.clear();
                my_shopCar_datas_show.clear();


                BaseBean baseBean = (BaseBean) response.body();

                if (baseBean != null && baseBean.getData() != null) {
                    Goods_ShopCar_Datas shopCarDatas = (Goods_ShopCar_Datas) baseBean.getData();

                    List<Goods_ShopCar_Datas.ListBean> listBeanList = shopCarDatas.getList();

                    // ArrayList.addAll copies references, so after this both lists hold the same
                    // group objects, and a flag set through one list is visible through the other.
                    my_shopCar_datas_count.addAll(listBeanList);
                    my_shopCar_datas_show.addAll(listBeanList);

                    // Empty cart: hides the edit label and shows the empty views. CountMoney then
                    // resets the totals, the request items and the buttons.
                    if (my_shopCar_datas_count == null || my_shopCar_datas_count.size() == 0) {
                        tv_text.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.VISIBLE);
                        clEmpty.setVisibility(View.VISIBLE);
                        CountMoney();
                    } else {

                        // a counts groups the server marks as selected and b is the group count.
                        // For example, 3 groups with 3 marked turn the select-all icons on, and 3
                        // groups with 2 marked turn them off.
                        int a = 0;
                        int b = my_shopCar_datas_count.size();
                        for (int i = 0; i < my_shopCar_datas_count.size(); i++) {
                            if (my_shopCar_datas_count.get(i).isSelectedShop()) {
                                a++;
                            }
                        }
                        if (a == b) {
                            All_Choose = true;
                            imgv_Selected.setImageResource(R.mipmap.cart_selected);
                            imgv_All_Delete.setImageResource(R.mipmap.cart_selected);
                        } else {
                            All_Choose = false;
                            imgv_Selected.setImageResource(R.mipmap.cart_select);
                            imgv_All_Delete.setImageResource(R.mipmap.cart_select);
                        }

                        // Recomputes totals, the request items and the button states from the
                        // selection that just arrived.
                        CountMoney();

                        tv_text.setVisibility(View.VISIBLE);
                        tv_empty.setVisibility(View.GONE);
                        clEmpty.setVisibility(View.GONE);
                    }

                    // The adapter is notified only inside this branch, after both lists are
                    // filled.
                    my_shopCar_adapter.notifyDataSetChanged();

                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_ShopCar);
                }
            }

            @Override
            public void onFailResult(String errorMsg) {
                Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, errorMsg);
                Log.e(TAG, "++++" + errorMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "网络错误");
                Log.e(TAG, "88888888");
            }
        });
        // userId is always sent and loginId only when it is non-empty.
        // SignatureUtil.getCommomPararem receives the map as built so far, so keys added after
        // this call are not seen by it.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        requestPresent.getResult(requestPresent.apiService.getShoppingCartList(params));
    }

    /**
     * 刷新购物车界面
     */
    public void updataShopCarShow() {

        // Reloads the same cart endpoint but refills only my_shopCar_datas_show, leaving the
        // selection list untouched, and then recounts.
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {


                Log.e(TAG, new Gson().toJson(response.body()) + "-----------------------------------------------");


                my_shopCar_datas_show.clear();
                BaseBean baseBean = (BaseBean) response.body();
                Goods_ShopCar_Datas shopCarDatas = (Goods_ShopCar_Datas) baseBean.getData();
                List<Goods_ShopCar_Datas.ListBean> listBeanList = shopCarDatas.getList();
                my_shopCar_datas_show.addAll(listBeanList);
                if (my_shopCar_datas_show == null || my_shopCar_datas_show.size() == 0) {
                    tv_text.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);

                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }
                my_shopCar_adapter.notifyDataSetChanged();
                LvHeightUtil.setListViewHeightBasedOnChildren(lv_ShopCar);

                CountMoney();

                Log.e(TAG, listBeanList.size() + "-----------------------------------------------");


            }

            @Override
            public void onFailResult(String errorMsg) {
                Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "网络错误");
                Log.e(TAG, "++++" + errorMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "网络错误");
                Log.e(TAG, "88888888");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        requestPresent.getResult(requestPresent.apiService.getShoppingCartList(params));
    }


    //请求猜你喜欢
    public void getILikes() {
        // The recommendation request sends the user id under the key "id" to "/goods/alike"; both
        // callbacks move their work onto the UI thread before touching views or the list.
        Map<String, String> params_two = new HashMap<>();
        params_two.put("id", MainApplication.getUserId_2());
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/alike"), params_two, My_ShopCar_Back_Activity.this, false, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");

                        // The list is cleared before parsing, so a response without data leaves it
                        // empty and returns before the grid is rebuilt.
                        iLikeList.clear();

                        Goods_ILike_Data iLike_data = mGson.fromJson(jsonObject.toString(), Goods_ILike_Data.class);
                        if (iLike_data == null || iLike_data.data == null) {
                            return;
                        }
                        List<Goods_ILike_Data.DataBean> iLike_datas = iLike_data.data;
                        iLikeList.addAll(iLike_datas);
                        // The grid is built by mHandler rather than here; the message value is not
                        // checked there.
                        mHandler.sendEmptyMessage(1001);
                    }
                });
            }
        });
    }


    /**
     * Created while the activity's fields are set up, so it is bound to the main thread's looper.
     * Every message builds a new adapter over iLikeList and attaches the click listener again.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // 我是猜你喜欢
            my_like_adapter = new My_Like_Back_Adapter(My_ShopCar_Back_Activity.this, iLikeList);
            gv_like.setAdapter(my_like_adapter);
            gv_like.setOnItemClickListener(new AdapterView.OnItemClickListener
                    () {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int
                        position, long id) {

                    Intent intent = new Intent(My_ShopCar_Back_Activity.this, Goods_Goods_Info_Two_Activity.class);
                    // position indexes iLikeList directly, the same list the grid adapter was
                    // given.
                    intent.putExtra("id", iLikeList.get(position).id);
                    startActivity(intent);
                }
            });
            return false;
        }
    });


    /**
     * 父列表选择刷新
     */
    public void Refu(int childPosition, boolean isCheck) {
        // Despite its name, childPosition is a group index: the group flag and every item in it
        // take isCheck, and then select-all is recomputed. For example, with 2 groups and group 1
        // already selected, checking group 0 gives a == b == 2 and turns select-all on.
        my_shopCar_datas_count.get(childPosition).setSelectedShop(isCheck);
        int childCount = my_shopCar_datas_count.get(childPosition).getSubitemList().size();
        for (int x = 0; x < childCount; x++) {
            my_shopCar_datas_count.get(childPosition).getSubitemList().get(x).setSelected(isCheck);
        }
        my_shopCar_adapter.notifyDataSetChanged();

        int a = 0;
        int b = my_shopCar_datas_count.size();
        for (int i = 0; i < my_shopCar_datas_count.size(); i++) {
            if (my_shopCar_datas_count.get(i).isSelectedShop()) {
                a++;
            }
        }
        if (a == b) {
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
     * 子item的CheckBox点击刷新
     */
    public void Refu(int groupPostion, int childPosition, boolean isCheck) {

        // Both lists are set so the flag holds even where the two lists hold different objects.
        my_shopCar_datas_count.get(groupPostion).getSubitemList().get(childPosition).setSelected(isCheck);
        my_shopCar_datas_show.get(groupPostion).getSubitemList().get(childPosition).setSelected(isCheck);

        int groupCount = my_shopCar_datas_count.size();

        // A group becomes selected only when every item in it is selected; s then counts selected
        // groups. A group with no items gives a == b == 0 and so counts as selected.
        int s = 0;
        for (int x = 0; x < groupCount; x++) {
            int a = my_shopCar_datas_count.get(x).getSubitemList().size();
            int b = 0;
            for (int y = 0; y < a; y++) {
                if (my_shopCar_datas_count.get(x).getSubitemList().get(y).isSelected()) {
                    b++;
                }
            }
            if (b == a) {
                my_shopCar_datas_count.get(x).setSelectedShop(true);
            } else {
                my_shopCar_datas_count.get(x).setSelectedShop(false);
            }
            if (my_shopCar_datas_count.get(x).isSelectedShop()) {
                s++;
            }
        }


        my_shopCar_adapter.notifyDataSetChanged();


        // Select-all turns on only when every group is selected. For example, 2 groups where group
        // 0 has 2 of 3 items checked leave s at most 1, so the icons stay off.
        if (s == groupCount) {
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
     * Flips select-all and then pushes the new value onto every group and every item. With an
     * empty cart, only the icons change and CountMoney reports 0.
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
            my_shopCar_datas_count.get(i).setSelectedShop(All_Choose);
            int count = my_shopCar_datas_count.get(i).getSubitemList().size();

            for (int x = 0; x < count; x++) {
                my_shopCar_datas_count.get(i).getSubitemList().get(x).setSelected(All_Choose);
            }
        }

        my_shopCar_adapter.notifyDataSetChanged();

        CountMoney();
    }

    /**
     * 计算总金额
     */
    private void CountMoney() {
        // Both totals are reset here because updateFilter only adds to them.
        AllOeder = 0;
        AllMoney = 0;

        updateFilter();

        // Counts item rows, not quantities: one selected item with number 3 shows "结算(1)". Pay and
        // delete are enabled and disabled together.
        if (AllOeder > 0) {
            tv_Pay.setText("结算(" + AllOeder + ")");
            tv_Pay.setEnabled(true);
            tv_Pay.setAlpha((float) 1);
            tv_Delete.setEnabled(true);
            tv_Delete.setAlpha((float) 1);
        } else {
            tv_Pay.setText("结算");
            tv_Pay.setEnabled(false);
            tv_Pay.setAlpha((float) 0.5);
            tv_Delete.setEnabled(false);
            tv_Delete.setAlpha((float) 0.5);
        }
        // Two decimals with at least one integer digit: 19.8 shows as "19.80" and 0 as "0.00".
        // shoppingCatPay later strips the leading "￥".
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_Money.setText("￥" + df.format(AllMoney));

    }

    private void updateFilter() {

        // items and my_shopCar_datas_filter are cleared so each call rebuilds them from the
        // current selection alone.
        items.clear();

        my_shopCar_datas_filter.clear();

        int groupCount = my_shopCar_datas_count.size();
        for (int x = 0; x < groupCount; x++) {
            int childCount = my_shopCar_datas_count.get(x).getSubitemList().size();
            int c = 0;

            // One request entry per group, holding businessId, an empty remarks and couponId, and
            // the itemList of that group's selected items.
            HashMap map = new HashMap();
            map.put("businessId", my_shopCar_datas_count.get(x).getBusinessId());
            map.put("remarks", "");
            map.put("couponId", "");

            ArrayList<HashMap> itemList = new ArrayList<>();
            for (int y = 0; y < childCount; y++) {
                // The shown items carry the selection too, since the checkout hands them on.
                my_shopCar_datas_show.get(x).getSubitemList().get(y).setSelected(my_shopCar_datas_count.get(x).getSubitemList().get(y).isSelected());

                if (my_shopCar_datas_count.get(x).getSubitemList().get(y).isSelected()) {
                    // Adds price × number for each selected item. For example, price 9.9 and
                    // number 2 add 19.8 to AllMoney and 1 to AllOeder, and the item's id and count
                    // are put in itemList.
                    AllMoney = AllMoney + Double.valueOf(my_shopCar_datas_show.get(x).getSubitemList().get(y).getGoodsPrice()) * Double.valueOf(my_shopCar_datas_show.get(x).getSubitemList().get(y).getGoodsNumber());
                    AllOeder++;
                    HashMap hashMap = new HashMap();
                    hashMap.put("itemId", my_shopCar_datas_show.get(x).getSubitemList().get(y).getId());
                    hashMap.put("count", my_shopCar_datas_show.get(x).getSubitemList().get(y).getGoodsNumber());
                    itemList.add(hashMap);
                }
                // After the loop, c equals the number of selected items in this group.
                c = itemList.size();

                map.put("itemList", itemList);

            }
            // Only groups with at least one selected item reach the filter and the request items;
            // a group with no items leaves c at 0 and is skipped.
            if (c > 0) {
                my_shopCar_datas_filter.add(my_shopCar_datas_count.get(x));
                items.add(map);
            }

        }

        Log.d("请求items", "" + items);

    }


    private void shoppingcartdel() {
        // Walks my_shopCar_datas_count and joins the id of every selected item, in group then item
        // order.
        idlist = "";
        int groupCount = my_shopCar_datas_count.size();
        for (int x = 0; x < groupCount; x++) {
            int childCount = my_shopCar_datas_count.get(x).getSubitemList().size();
            for (int y = 0; y < childCount; y++) {
                if (my_shopCar_datas_count.get(x).getSubitemList().get(y).isSelected()) {
                    // Ids are joined with a trailing comma, e.g. "12,15,". idlist is reset before
                    // collecting and after the server answers with ret 0.
                    idlist = idlist + my_shopCar_datas_count.get(x).getSubitemList().get(y).getId() + ",";

                    selectedDataList.add(my_shopCar_datas_count.get(x).getSubitemList().get(y));
                    my_shopCar_datas_filter.add(my_shopCar_datas_count.get(x));

                }

            }
        }

        // The request sends the user id and the comma-joined id string under "id".
        Map<String, String> shoppingcartdel = new HashMap<>();
        shoppingcartdel.put("userId", MainApplication.getUserId_2());
        shoppingcartdel.put("id", idlist);


        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/shoppingcart/del"), shoppingcartdel, My_ShopCar_Back_Activity.this, true, false, new HttpResult_InterFace() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData shoppingCartDelete = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // Only ret 0 is acted on: it clears select-all and the delete button and
                        // then reloads the cart, and that reload's CountMoney sets the buttons
                        // from the fresh data.
                        if (shoppingCartDelete.ret == 0) {
                            idlist = "";
                            tv_Delete.setEnabled(false);
                            tv_Delete.setAlpha((float) 0.5);
                            All_Choose = false;
                            imgv_Selected.setImageResource(R.mipmap.cart_select);
                            imgv_All_Delete.setImageResource(R.mipmap.cart_select);

                            shopCarListGet();
                            Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "删除成功");
                        }

                    }
                });
            }
        });

    }

    private void shoppingCatPay() {
        // Success with ret 0 opens the order screen; any other outcome shows a message and calls
        // CountMoney so pay is enabled again after onClick disabled it.
        RequestPresent requestPresent = new RequestPresent(this, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    // Drops the "￥" that CountMoney puts in front, so itemcount holds the money
                    // text, e.g. "19.80".
                    String itemcount = tv_Money.getText().toString().substring(1);


                    Intent intentQueryActivity = new Intent();
                    intentQueryActivity.setClass(My_ShopCar_Back_Activity.this, OrderShopCharQueryActivity.class);//创建一个意图,后面的参数是跳转到的目标activity

                    // The shown groups, the request items from the last updateFilter and the money
                    // text are passed on. QUERY_TO_BACK lets onActivityResult reload the cart when
                    // the order screen returns data.
                    intentQueryActivity.putExtra("my_shopCar_datas", my_shopCar_datas_show);
                    intentQueryActivity.putExtra("items", items);
                    intentQueryActivity.putExtra("itemcount", itemcount);
                    startActivityForResult(intentQueryActivity, QUERY_TO_BACK);
                } else {
                    Util_Toast.ToastShowText(activity, baseData.getMsg());
                    CountMoney();
                }
            }

            @Override
            public void onFailResult(String errorMsg) {
                Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, errorMsg);
                CountMoney();
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(My_ShopCar_Back_Activity.this, "网络错误");
                CountMoney();
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // Selected specIds are joined with commas, and the trailing comma is removed below: "3,7,"
        // becomes "3,7". With nothing selected, an empty string is sent.
        StringBuilder specIds = new StringBuilder();
        // Collects the specId of every selected item in the groups held by my_shopCar_datas_filter.
        for (int i = 0; i < my_shopCar_datas_filter.size(); i++) {
            for (int j = 0; j < my_shopCar_datas_filter.get(i).subitemList.size(); ++j) {
                if (my_shopCar_datas_filter.get(i).subitemList.get(j).isSelected()) {
                    specIds.append(my_shopCar_datas_filter.get(i).subitemList.get(j).specId + ",");
                }
            }

        }
        String specids = specIds.toString();
        params.put("specId", !TextUtils.isEmpty(specids) ? specids.substring(0, specids.length() - 1) : specids);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // Put in after specId and loginId, so SignatureUtil.getCommomPararem receives the finished
        // map.
        params.putAll(SignatureUtil.getCommomPararem(params));
        requestPresent.getResult(requestPresent.apiService.shoppingCatPay(params));
    }

    /**
     * 让该视图获取焦点
     *
     * @param view
     */
    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data only recounts, which enables pay again after onClick disabled it
        // for checkout; this runs for any request code.
        if (data == null) {
            CountMoney();
            return;
        }

        // A return from the order screen with data reloads the whole cart, which in turn recounts
        // through shopCarListGet.
        if (requestCode == QUERY_TO_BACK) {
            shopCarListGet();
        }
    }
}
