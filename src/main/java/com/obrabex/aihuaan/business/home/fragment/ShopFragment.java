/*
 * Shows the signed-in user's shopping cart grouped by shop, lets the user tick single items, whole
 * shops or everything, and keeps a running count of ticked lines and a total price; below it, a
 * grid shows suggested goods. onCreateView binds the views, registers with EventBus and calls
 * initData, which wires listeners and starts two requests: the cart list through RequestPresent
 * and the suggestions through Http_Util. Each selection change made here ends in CountMoney, which
 * calls updateFilter to rebuild the per-shop order payload and the list of shops with ticked
 * items. Tick flags are read from my_shopCar_datas_count, while price, quantity and id are read
 * from my_shopCar_datas_show at the same indices, so both lists must hold the same shops in the
 * same order. Deleting posts the ticked ids and reloads the cart on success, and a posted
 * ShopCarEvent reloads both the cart and the suggestions.
 */
package com.obrabex.aihuaan.business.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Goods.Adapter.My_Like_Back_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_ILike_Data;
import com.obrabex.aihuaan.Module.Order.Activity.OrderShopCharQueryActivity;
import com.obrabex.aihuaan.Module.Order.Data.ShopCarEvent;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.adapter.ShopCar_Fragment_Adapter;
import com.hf.retrofitlib.bean.BaseBean;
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
 * Implements OnClickListener so that a single switch in onClick serves the delete, select-all, pay
 * and edit controls.
 */
public class ShopFragment extends Base_Fragment implements View.OnClickListener {
    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    private LinearLayout ly_Action;
    private LinearLayout ly_line;
    private LinearLayout ly_Pay, ly_Delete;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    private TextView tv_text, tv_Pay, tv_Delete, tv_Money, tv_empty;
    private ListView lv_ShopCar;
    private MyGridView gv_like;
    private ImageView imgv_Selected, imgv_All_Delete;
    private ConstraintLayout clEmpty;
    private TextView tvGo;
    View view;
    private String mId;
    private String mBusinessId;
    /**
     * Cart shops as loaded by shopCarListGet; this list holds the shop and item tick flags that
     * Refu, setAll_Choose, updateFilter and shoppingcartdel read and write.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_count = new ArrayList<>();
    /**
     * Filled from the same reply as my_shopCar_datas_count; updateFilter reads price, quantity and
     * item id from it using the count list's indices, and it is sent whole to the order screen.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_show = new ArrayList<>();
    /**
     * Shops that have at least one ticked item, rebuilt by updateFilter on every CountMoney;
     * shoppingcartdel also appends to it.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> my_shopCar_datas_filter = new ArrayList<>();
    private ArrayList<Goods_ILike_Data.DataBean> iLikeList = new ArrayList<>();
    private My_Like_Back_Adapter my_like_adapter;
    private Gson mGson;
    private ShopCar_Fragment_Adapter my_shopCar_adapter;
    private ArrayList<String> shopDeleteId = new ArrayList<>();
    /**
     * Mirrors the two select-all icons: true goes with the cart_selected image, false with
     * cart_select.
     */
    private boolean All_Choose = false;
    private String idlist = "";
    /**
     * Order payload with one map per shop that has ticked items, rebuilt by updateFilter and sent
     * as the "items" extra on pay.
     */
    private ArrayList<HashMap> items = new ArrayList<>();
    private int AllOeder = 0;//商品总个数
    private double AllMoney = 0d;//总价
    /**
     * Request code passed with the pay intent to startActivityForResult.
     */
    private static final int QUERY_TO_BACK = 99;
    /**
     * Takes no arguments; the cart is looked up later from the user id held by MainApplication.
     */
    public static ShopFragment getInstance() {
        return new ShopFragment();
    }

    /**
     * Pairs with the register call in onCreateView so that the destroyed fragment no longer
     * receives ShopCarEvent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shop_car, container, false);
        // ButterKnife fills ly_Back and tv_Title here, but initData looks both up again with
        // findViewById and overwrites them.
        ButterKnife.bind(this, view);
        // onCreateView can run again on the same instance, and the isRegistered check keeps
        // EventBus from registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        // initView is empty, so initData does all the setup; it must run after inflation because
        // every lookup goes through view.
        initData();
        return view;
    }

    private void initData() {
        mGson = new Gson();
        // Reads the "id" extra from the hosting activity's intent.
        mId = getActivity().getIntent().getStringExtra("id");
        ly_line = (LinearLayout) view.findViewById(R.id.ly_line);
        // Location makes ly_line focusable in touch mode and asks focus for it.
        Location(ly_line);
        ly_Back = (LinearLayout) view.findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.shopping_cart_title);
        ly_Action = (LinearLayout) view.findViewById(R.id.ly_Action);
        ly_Action.setVisibility(View.VISIBLE);
        ly_Action.setOnClickListener(this);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText(R.string.over_view_publish_edit_text);
        lv_ShopCar = (ListView) view.findViewById(R.id.lv_ShopCar);
        // The list fields are only ever cleared and refilled, never reassigned, so the objects
        // handed to the adapter here stay the ones this class updates.
        my_shopCar_adapter = new ShopCar_Fragment_Adapter(getActivity(), this, my_shopCar_datas_count, my_shopCar_datas_show);
        lv_ShopCar.setAdapter(my_shopCar_adapter);
        gv_like = (MyGridView) view.findViewById(R.id.gv_like);
        ly_Pay = (LinearLayout) view.findViewById(R.id.ly_Pay);
        ly_Delete = (LinearLayout) view.findViewById(R.id.ly_Delete);
        tv_Pay = (TextView) view.findViewById(R.id.tv_Pay);
        tv_Pay.setOnClickListener(this);
        // Pay and Delete start disabled at half opacity; CountMoney enables both once at least one
        // line is ticked.
        tv_Pay.setEnabled(false);
        tv_Pay.setAlpha(0.5f);
        tv_Delete = (TextView) view.findViewById(R.id.tv_Delete);
        tv_Delete.setOnClickListener(this);
        tv_Delete.setEnabled(false);
        tv_Delete.setAlpha(0.5f);
        imgv_Selected = (ImageView) view.findViewById(R.id.imgv_Selected);
        imgv_Selected.setOnClickListener(this);
        imgv_All_Delete = (ImageView) view.findViewById(R.id.imgv_All_Delete);
        imgv_All_Delete.setOnClickListener(this);
        tv_Money = (TextView)view.findViewById(R.id.tv_Money);
        tv_empty = (TextView)view.findViewById(R.id.tv_empty);
        ly_Back.setVisibility(View.INVISIBLE);
        tv_Title.setText(R.string.shopping_cart_title);
        // Must run before tvGo gets its listener below and before the cart reply arrives, because
        // this is where clEmpty and tvGo are assigned; both are dereferenced later.
        initEmptyLayout(
                R.mipmap.icon_empty_shopping,
                getResources().getString(R.string.mSorryRN),
                getResources().getString(R.string.mLikeAddCart),
                getResources().getString(R.string.mGoShopping)
        );
        // Both requests start together; the cart reply rebuilds the lists and totals, and the
        // suggestion reply fills the grid.
        shopCarListGet();
        getILikes();
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Goods_Goods_Activity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Runs on the main thread for every posted ShopCarEvent and reloads the cart and the
     * suggestions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCarList(ShopCarEvent event) {
        shopCarListGet();
        getILikes();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Delete:
                // Only onSure sends the delete request; cancelling leaves the selection untouched.
                new Normal_Dialog(getActivity(), "", "确认删除选中商品", "取消", "确定", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        shoppingcartdel();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
            case R.id.imgv_Selected:
                setAll_Choose();
                break;
            case R.id.tv_Pay:
                // These two loops only write the tick flag and quantity of each line to the log.
                for (int i = 0; i < my_shopCar_datas_show.size(); i++) {//测试打印
                    for (int j = 0; j < my_shopCar_datas_show.get(i).getSubitemList().size(); j++) {
                        Log.e("-my_shopCar_d--","==="+my_shopCar_datas_show.get(i).getSubitemList().get(j).isSelected()+"==="+my_shopCar_datas_show.get(i).getSubitemList().get(j).getGoodsNumber());
                    }
                }
                for (int i = 0; i < my_shopCar_datas_filter.size(); i++) {//测试打印
                    for (int j = 0; j < my_shopCar_datas_filter.get(i).getSubitemList().size(); j++) {
                        Log.e("---","==="+my_shopCar_datas_filter.get(i).getSubitemList().get(j).isSelected()+"==="+my_shopCar_datas_filter.get(i).getSubitemList().get(j).getGoodsNumber());
                    }
                }
                // substring(1) drops the leading "￥" that CountMoney writes, so a label of
                // "￥12.50" passes "12.50" as itemcount.
                String s = tv_Money.getText().toString().substring(1);
                Intent intent = new Intent();
                intent.setClass(getActivity(), OrderShopCharQueryActivity.class);
                // The full show list goes out, not the filtered one, together with the items
                // payload built by updateFilter.
                intent.putExtra("my_shopCar_datas", my_shopCar_datas_show);
                intent.putExtra("items", items);
                intent.putExtra("itemcount", s);
                startActivityForResult(intent, QUERY_TO_BACK);
                break;
            // The delete bar's select-all icon runs the same toggle; every place here that changes
            // one icon sets both, so they always show the same image.
            case R.id.imgv_All_Delete:
                setAll_Choose();
                break;
            case R.id.ly_Action:
                // Switches between edit and done by comparing the label text: edit mode swaps the
                // pay bar for the delete bar, and done swaps it back.
                if (tv_text.getText().equals(getString(R.string.over_view_publish_edit_text))) {//编辑
                    tv_text.setText(getString(R.string.btn_finish));
                    ly_Pay.setVisibility(View.GONE);
                    ly_Delete.setVisibility(View.VISIBLE);
                } else {//完成
                    tv_text.setText(getString(R.string.over_view_publish_edit_text));
                    ly_Pay.setVisibility(View.VISIBLE);
                    ly_Delete.setVisibility(View.GONE);
                }
                // Recomputes so that the newly shown bar's button gets the enabled state and label
                // that match the current ticks.
                CountMoney();
                break;
        }
    }

    /**
     * Loads the whole cart and resets selection; it is also the reload used after a successful
     * delete and on ShopCarEvent.
     */
    public void shopCarListGet() {
        RequestPresent mRequestPresent = new RequestPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Both lists are cleared before the body is checked, so a reply without body or
                // data leaves them empty and returns without refreshing the adapter or the totals.
                my_shopCar_datas_count.clear();
                my_shopCar_datas_show.clear();
                BaseBean baseBean = (BaseBean) response.body();
                if (baseBean == null || null == baseBean.getData()) {
                    return;
                }
                Goods_ShopCar_Datas goods_shopcar_datas = (Goods_ShopCar_Datas) baseBean.getData();
                List<Goods_ShopCar_Datas.ListBean> list_data = goods_shopcar_datas.getList();
                my_shopCar_datas_count.addAll(list_data);
                my_shopCar_datas_show.addAll(list_data);
                // An empty cart hides the edit toggle and shows the empty layout with its
                // go-shopping link; otherwise the reverse.
                if (my_shopCar_datas_count == null || my_shopCar_datas_count.size()==0 ) {
                    tv_text.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    clEmpty.setVisibility(View.VISIBLE);
                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                    clEmpty.setVisibility(View.GONE);
                }
                my_shopCar_adapter.notifyDataSetChanged();
                // Resizes the list view to the height of its rows once the new data is in.
                LvHeightUtil.setListViewHeightBasedOnChildren(lv_ShopCar);
                // The select-all icons reset to unticked, and CountMoney then totals whatever tick
                // flags the new beans carry.
                All_Choose = false;
                imgv_Selected.setImageResource(R.mipmap.cart_select);
                imgv_All_Delete.setImageResource(R.mipmap.cart_select);
                CountMoney();
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        // loginId is sent only when it is non-empty.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // The common signing parameters are computed from the map built so far and merged into it,
        // so every request field must be added before this line.
        params.putAll(SignatureUtil.getCommomPararem(params));
        mRequestPresent.getResult(mRequestPresent.apiService.getShoppingCartList(params));
    }

    /**
     * Reloads only my_shopCar_datas_show, keeping the count list and its tick flags; unlike
     * shopCarListGet it sends no loginId and does not touch clEmpty or the select-all state.
     */
    public void updataShopCarShow() {
        RequestPresent mRequestPresent = new RequestPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                my_shopCar_datas_show.clear();
                BaseBean baseBean = (BaseBean) response.body();
                Goods_ShopCar_Datas goods_shopcar_datas = (Goods_ShopCar_Datas) baseBean.getData();
                List<Goods_ShopCar_Datas.ListBean> list_data = goods_shopcar_datas.getList();
                my_shopCar_datas_show.addAll(list_data);
                if (my_shopCar_datas_show.size() == 0 || my_shopCar_datas_show == null) {
                    tv_text.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    tv_text.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }
                my_shopCar_adapter.notifyDataSetChanged();
                LvHeightUtil.setListViewHeightBasedOnChildren(lv_ShopCar);
                // updateFilter pairs the two lists by index, so the reloaded show list has to keep
                // the same shop order as the count list.
                CountMoney();
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.putAll(SignatureUtil.getCommomPararem(params));
        mRequestPresent.getResult(mRequestPresent.apiService.getShoppingCartList(params));
    }

    /**
     * Requests suggested goods from /goods/alike, sending the user id under the key "id".
     */
    public void getILikes() {
        Map<String, String> params = new HashMap<>();
        params.put("id", MainApplication.getUserId_2());
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/alike"), params, getActivity(), false, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The HTTP callback switches to the UI thread before it touches the list, the
                // views or the handler.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iLikeList.clear();
                        Goods_ILike_Data iLikeJieXi = mGson.fromJson(jsonObject.toString(), Goods_ILike_Data.class);
                        // A reply that fails to parse or carries no data returns before the
                        // message is sent, so the grid adapter is not rebuilt.
                        if (iLikeJieXi == null || iLikeJieXi.data == null) {
                            return;
                        } else {
                            iLikeList.addAll(iLikeJieXi.data);
                            mHandler.sendEmptyMessage(1001);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(getActivity(), "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Built without a Looper argument, this handler uses the looper of the thread that constructs
     * the fragment. It ignores the message code and each time makes a new adapter for the grid
     * with a fresh click listener.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            my_like_adapter = new My_Like_Back_Adapter(getActivity(), iLikeList);
            gv_like.setAdapter(my_like_adapter);
            gv_like.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(getActivity(), Goods_Goods_Info_Two_Activity.class);
                    // position indexes iLikeList, the same list the grid adapter was built with.
                    i.putExtra("id", iLikeList.get(position).id);
                    startActivity(i);
                }
            });
            // Returning false lets Handler.handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Shop-level tick: sets the shop flag and every item in it to ischeck in the count list only,
     * then turns select-all on when every shop is ticked. With 3 shops of which 2 are ticked, m=2
     * and n=3, so select-all is off.
     */
    public void Refu(int index, boolean ischeck) {// 点击店铺勾选框刷新  ischeck 为true是全选，为false是取消全选
        // 刷新店铺列表勾选框状态
        my_shopCar_datas_count.get(index).setSelectedShop(ischeck);
        // 刷新商品列表勾选框状态
        int itemCount = my_shopCar_datas_count.get(index).getSubitemList().size();
        for (int j = 0; j < itemCount; j++) {
            my_shopCar_datas_count.get(index).getSubitemList().get(j).setSelected(ischeck);
        }
        my_shopCar_adapter.notifyDataSetChanged();

        int m = 0, n = my_shopCar_datas_count.size();
        for (int i = 0; i < n; i++) {
            if (my_shopCar_datas_count.get(i).isSelectedShop()) {
                m++;
            }
        }
        if (m == n) {//全选按钮状态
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
     * Item-level tick: sets the item in both lists, then recomputes each shop's flag from its
     * items and select-all from the shop flags.
     */
    public void Refu(int itemindex, int listindex, boolean ischeck) {//点击商铺内条目勾选框刷新
        my_shopCar_datas_count.get(itemindex).getSubitemList().get(listindex).setSelected(ischeck);
        my_shopCar_datas_show.get(itemindex).getSubitemList().get(listindex).setSelected(ischeck);

        int listsize = my_shopCar_datas_count.size();
        int m = 0;
        int n = 0;
        for (int i = 0; i < listsize; i++) {
            int listSize = my_shopCar_datas_count.get(i).getSubitemList().size();
            for (int j = 0; j < listSize; j++) {
                if (my_shopCar_datas_count.get(i).getSubitemList().get(j).isSelected()) {
                    n++;
                }
            }
            // A shop counts as ticked only when all its items are; with 3 items and 2 ticked, n=2
            // does not equal 3, so the shop is unticked and m does not grow. A shop with no items
            // gets n=0 equal to 0 and is ticked.
            if (n == listSize) {
                my_shopCar_datas_count.get(i).setSelectedShop(true);
            } else {//只要有一个条目没勾选，店铺就不勾选
                my_shopCar_datas_count.get(i).setSelectedShop(false);
            }
            if (my_shopCar_datas_count.get(i).isSelectedShop()) {
                m++;
            }
            // Resets n so the next shop counts its ticked items from zero.
            n = 0;
        }
        my_shopCar_adapter.notifyDataSetChanged();

        if (m == listsize) {//全选按钮状态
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
     * Flips select-all and pushes the new value to every shop and item flag in the count list.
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
        int listsize = my_shopCar_datas_count.size();
        for (int i = 0; i < listsize; i++) {
            my_shopCar_datas_count.get(i).setSelectedShop(All_Choose);
            int listSize = my_shopCar_datas_count.get(i).getSubitemList().size();
            for (int j = 0; j < listSize; j++) {
                my_shopCar_datas_count.get(i).getSubitemList().get(j).setSelected(All_Choose);
            }
        }
        my_shopCar_adapter.notifyDataSetChanged();
        CountMoney();
    }

    /**
     * The totals are reset before updateFilter adds to them; without that, each call would add on
     * top of the previous total.
     */
    private void CountMoney() {
        //根据遍历每一个店铺下面所有条目的勾选状态统计件数和总价
        AllOeder = 0;
        AllMoney = 0d;
        updateFilter();
        if(AllOeder>0){
            // The number in the label is AllOeder, the count of ticked lines, not the sum of their
            // quantities.
            tv_Pay.setText("结算(" + AllOeder + ")");
            tv_Pay.setEnabled(true);
            tv_Pay.setAlpha(1.0f);
            tv_Delete.setEnabled(true);
            tv_Delete.setAlpha(1.0f);
        }else{
            tv_Pay.setText("结算");
            tv_Pay.setEnabled(false);
            tv_Pay.setAlpha(0.5f);
            tv_Delete.setEnabled(false);
            tv_Delete.setAlpha(0.5f);
        }
        // The pattern always keeps at least one integer digit and two decimals, so 0 becomes
        // "0.00" and 3.5 becomes "3.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_Money.setText("￥"+ df.format(AllMoney));
    }

    /**
     * For each shop, builds a map with businessId, empty remarks and couponId, and an itemList of
     * {itemId, count} for its ticked items; only shops with at least one ticked item reach items
     * and my_shopCar_datas_filter.
     */
    private void updateFilter(){
        items.clear();
        my_shopCar_datas_filter.clear();
        int listsize = my_shopCar_datas_count.size();
        for (int i = 0; i < listsize; i++) {
                int listSize = my_shopCar_datas_count.get(i).getSubitemList().size();
                HashMap<String,Object> oneShop = new HashMap<String, Object>();
                oneShop.put("businessId", my_shopCar_datas_count.get(i).getBusinessId());
                oneShop.put("remarks", "");
                oneShop.put("couponId", "");
                int n = 0;
                ArrayList<HashMap> itemList = new ArrayList<HashMap>();
                for (int j = 0; j < listSize; j++) {
                    if (my_shopCar_datas_count.get(i).getSubitemList().get(j).isSelected()) {
                        n++;
                        // Adds price times quantity for each ticked line. For two ticked lines,
                        // one at price 2.5 with quantity 2 and one at 10 with quantity 1, AllMoney
                        // grows by 5 + 10 = 15 and AllOeder by 2.
                        AllMoney +=  Double.valueOf(my_shopCar_datas_show.get(i).getSubitemList().get(j).getGoodsPrice())
                                * Double.valueOf(my_shopCar_datas_show.get(i).getSubitemList().get(j).getGoodsNumber());
                        AllOeder += 1;
                        HashMap<String,Object> item = new HashMap<String, Object>();
                        item.put("itemId", my_shopCar_datas_show.get(i).getSubitemList().get(j).getId());
                        item.put("count", my_shopCar_datas_show.get(i).getSubitemList().get(j).getGoodsNumber());
                        itemList.add(item);
                    }
                    // n is set to the itemList size after every item, so after the loop it equals
                    // the shop's ticked count. A shop with no items never reaches this line, keeps
                    // n=0 and no itemList key, and is left out.
                    n = itemList.size();
                    oneShop.put("itemList", itemList);
                }
                if (n > 0) {
                    my_shopCar_datas_filter.add(my_shopCar_datas_count.get(i));
                    items.add(oneShop);
                }
        }
        // Logs the payload built for this pass.
        Log.d("请求items",items+"");
    }

    /**
     * Filled by shoppingcartdel with the bean of each ticked item.
     */
    private List<Goods_ShopCar_Datas.ListBean.SubitemListBean> selectedDataList = new ArrayList<>();

    /**
     * Gathers the ids of ticked items from the count list and posts them to /shoppingcart/del; for
     * each ticked item it also appends that item's shop to my_shopCar_datas_filter.
     */
    private void shoppingcartdel() {
        idlist = "";
        int listsize = my_shopCar_datas_count.size();
        for (int i = 0; i < listsize; i++) {
            int listSize = my_shopCar_datas_count.get(i).getSubitemList().size();
            for (int j = 0; j < listSize; j++) {
                if (my_shopCar_datas_count.get(i).getSubitemList().get(j).isSelected()) {
                    // Ids are joined with a trailing comma, for example "12,15,". idlist is
                    // emptied before each delete and again when the server answers ret 0.
                    idlist += my_shopCar_datas_count.get(i).getSubitemList().get(j).getId() + ",";
                    selectedDataList.add(my_shopCar_datas_count.get(i).getSubitemList().get(j));
                    my_shopCar_datas_filter.add(my_shopCar_datas_count.get(i));
                }
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("id", idlist);
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/shoppingcart/del"), params, getActivity(), true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData dataBeanList = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // ret 0 counts as success: the delete button and the select-all icons
                        // reset, and shopCarListGet reloads the cart and recomputes the totals.
                        // Any other ret only shows the failure toast and keeps the current ticks.
                        if (dataBeanList.ret == 0) {
                            idlist = "";
                            tv_Delete.setEnabled(false);
                            tv_Delete.setAlpha(0.5f);
                            All_Choose = false;
                            imgv_Selected.setImageResource(R.mipmap.cart_select);
                            imgv_All_Delete.setImageResource(R.mipmap.cart_select);
                            shopCarListGet();
                            Util_Toast.ToastShowText(getActivity(), "删除成功");
                        } else {
                            Util_Toast.ToastShowText(getActivity(), "删除失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(getActivity(), "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Makes the given view focusable, including in touch mode, and asks for focus.
     */
    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /**
     * Fills the empty-cart layout with the given icon and texts and stores clEmpty and tvGo, which
     * later code uses.
     */
    protected void initEmptyLayout(int iconRes, String emptyTip, String tip, String goText) {
        clEmpty = view.findViewById(R.id.clEmpty);
        ((ImageView) view.findViewById(R.id.ivTip)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tvEmptyTip)).setText(emptyTip);
        ((TextView) view.findViewById(R.id.tvTip)).setText(tip);
        tvGo = view.findViewById(R.id.tvGo);
        tvGo.setText(goText);
    }

    private void initView() {
    }
}
