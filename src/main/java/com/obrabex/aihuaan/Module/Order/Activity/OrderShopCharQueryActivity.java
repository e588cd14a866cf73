/*
 * Shows a checkout screen for shopping-cart goods grouped by shop: it keeps only the selected
 * items, shows per-shop subtotals, lets the user pick a delivery address and a coupon per shop,
 * and sends a payment request. initData builds dataList and the adapter; initListener then wires
 * the adapter's coupon callbacks and the buttons, so it must run after initData. Address and
 * coupon choices come back through onActivityResult and update the shared address fields, dataList
 * entries and the total shown in tvCountMoney. submitOrder reads that shared state into one signed
 * request and, on success, hands the returned payment fields to application.iwxapi.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Data.GoodsOrderAddressEvent;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyAddressActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data;
import com.obrabex.aihuaan.Module.Order.Adapter.OrderShopCharQueryAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyAddressListPresent;
import com.hf.retrofitlib.mine.bean.AddressListBean;
import com.hf.retrofitlib.order.bean.Goods_ShopCar_Datas;
import com.hf.retrofitlib.order.bean.WXPayBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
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

public class OrderShopCharQueryActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout ly_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvAddTip)
    TextView tvAddTip;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    private OrderShopCharQueryAdapter adapter;
    /**
     * Holds only the shops that still have at least one selected item after initData. Its indexes
     * match the adapter rows, and clickPosition and nowPosition index into it.
     */
    private ArrayList<Goods_ShopCar_Datas.ListBean> dataList = new ArrayList<>();
    /**
     * The "itemcount" extra as received. It is never changed, so updateMoney always subtracts
     * coupons from this base and not from the last shown total. It must parse as a double.
     */
    private String money;
    @BindView(R.id.alAddress)
    RelativeLayout alAddress;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    /**
     * These address fields are set either from the fetched address list or from the chooser
     * result. submitOrder sends them, except the consignee, which it reads from tvAddressName.
     */
    private String phone = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private String detailAddress = "";
    private String address = "";

    /**
     * Request code for the address chooser. QUERY_TO_BACK is the result code this screen returns
     * from onBackPressed.
     */
    private static final int CHOOSE_ADDRESS = 0x96;
    private static final int QUERY_TO_BACK = 0x63;
    @BindView(R.id.iconViewWeiXin)
    IconView iconViewWeiXin;
    @BindView(R.id.iconViewAli)
    IconView iconViewAli;

    /**
     * "APP" is the only value that lets submitOrder run. Choosing llAliPay sets "alipay", and
     * submitting then only shows a toast.
     */
    private String payType = "APP"; //默认是APP
    @BindView(R.id.llWxPay)
    LinearLayout llWxPay;
    @BindView(R.id.llAliPay)
    LinearLayout llAliPay;
    /**
     * Shared by every getCouponList response and cleared at the start of each one, so it holds
     * only the most recent shop's available coupons.
     */
    private List<My_Quan_User_Back_Data.DataBean> yesData = new ArrayList<>();
    /**
     * Request code for the coupon chooser, matched in onActivityResult.
     */
    private int To_My_Quan_User_Activity = 100;
    /**
     * Stays -1 until a coupon row is tapped. onActivityResult uses it to pick the dataList entry
     * that receives the chosen coupon.
     */
    private int clickPosition = -1;
    private TextView clickTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shop_char_query);
        ButterKnife.bind(this);

        // Registration lets onEmptyAddress receive events. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {


        // The adapter calls back per shop row. getList counts the coupons usable for that row, and
        // getCouponInfo opens the chooser and remembers which row asked.
        adapter.setCouponInterface(new OrderShopCharQueryAdapter.CouponInterface() {
            @Override
            public void getList(int nowPosition, String s, TextView tvUpData) {
                getCouponList(nowPosition, s, tvUpData);
            }

            @Override
            public void getCouponInfo(int position, String s, TextView textView) {
                clickPosition = position;
                clickTextView = textView;
                Intent intent = new Intent();
                intent.setClass(activity, My_Quan_User_Back_Activity.class);
                // Passes the shop subtotal that initData stored with setItemPrice, so the chooser
                // sees that shop's amount rather than the order total.
                intent.putExtra("Money", dataList.get(position).getItemPrice());
                startActivityForResult(intent, To_My_Quan_User_Activity);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible tvAddTip means no address is selected, so it acts as the gate that
                // blocks submission.
                if (tvAddTip.getVisibility() == View.VISIBLE) {
                    Util_Toast.ToastShowText(activity, "请选择收货地址");
                } else {
                    if (payType.equals("APP")) {
                        submitOrder();
                    } else {
                        Util_Toast.ToastShowText(activity, "暂时只支持微信支付");
                    }

                }
            }
        });

        llWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "APP";
                // The selected method gets the if_full_success icon in green and the other gets
                // if_empty_ciclr in grey. initData applies the same default state.
                iconViewWeiXin.setText(R.string.if_full_success);
                iconViewWeiXin.setTextColor(Color.parseColor("#00bd0c"));
                iconViewAli.setText(R.string.if_empty_ciclr);
                iconViewAli.setTextColor(Color.parseColor("#666666"));
            }
        });

        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "alipay";
                iconViewAli.setText(R.string.if_full_success);
                iconViewAli.setTextColor(Color.parseColor("#00bd0c"));
                iconViewWeiXin.setText(R.string.if_empty_ciclr);
                iconViewWeiXin.setTextColor(Color.parseColor("#666666"));
            }
        });

        alAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, MyAddressActivity.class);
                // These extras put MyAddressActivity into selection mode. Its reply is read under
                // CHOOSE_ADDRESS.
                intent.putExtra("choose", "sss");
                intent.putExtra("from", "shopOrder");
                startActivityForResult(intent, CHOOSE_ADDRESS);
            }
        });

        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyAddress(GoodsOrderAddressEvent address) {
        tvAddTip.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Returns QUERY_TO_BACK with an empty Intent, so the caller can tell this screen was left
        // without paying. ly_Back also routes here.
        setResult(QUERY_TO_BACK, new Intent());
        finish();
    }

    private void submitOrder() {
        RequestPresent<WXPayBean> accountPresent = new RequestPresent<>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("---", new Gson().toJson(response.body()));
                // A ret of 0 means success. The returned data fields are copied one-to-one into
                // PayReq; any other ret shows the server message.
                BaseData<WXPayBean> retData_ = (BaseData<WXPayBean>) response.body();
                if (retData_.getRet() == 0) {
                    PayReq request = new PayReq();
                    request.appId = retData_.getData().getAppid();
                    request.partnerId = retData_.getData().getPartnerid();
                    request.prepayId = retData_.getData().getPrepayid();
                    request.nonceStr = retData_.getData().getNoncestr();
                    request.timeStamp = retData_.getData().getTimestamp();
                    request.packageValue = retData_.getData().getPackageValue();
                    request.sign = retData_.getData().getSign();
                    application.iwxapi.sendReq(request);
                } else {
                    Util_Toast.ToastShowText(activity, retData_.getMsg());
                }
            }

            @Override
            public void onFailResult(String s) {
                Util_Toast.ToastShowText(activity, s);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("payType", payType);
        map.put("userId", MainApplication.getUserId_2());
        // The amount comes from the displayed text, so it already includes any coupon deductions
        // made by updateMoney.
        map.put("orderAmount", tvCountMoney.getText().toString());
        map.put("consignee", tvAddressName.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("district", county);
        map.put("address", detailAddress);
        map.put("mobile", phone);

        ArrayList<Map<String, String>> ordJsontArrayList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // Shops with no sub-items are skipped and get no entry in ordersJson.
            if (dataList.get(i).getSubitemList().size() > 0) {
                Map<String, String> ordJsontMap = new HashMap<>();
                ordJsontMap.put("postscript", "");

                // Recomputes the shop's goodsAmount the same way initData did, starting from "0.0"
                // and folding in multPrice(price, number) for each item through addPriceDouble.
                String countPriceAllShop = "0.0";
                for (int m = 0; m < dataList.get(i).getSubitemList().size(); m++) {
                    Goods_ShopCar_Datas.ListBean.SubitemListBean mBean = dataList.get(i).getSubitemList().get(m);
                    String countPriceSub = CountPriceUtils.multPrice(mBean.getGoodsPrice(), mBean.getGoodsNumber());
                    countPriceAllShop = CountPriceUtils.addPriceDouble(countPriceAllShop + "", countPriceSub) + "";
                }

                ordJsontMap.put("goodsAmount", countPriceAllShop);
                // couponId and couponMoney are whatever onActivityResult last stored for this
                // shop. If no coupon was chosen, they are whatever the bean already carried.
                ordJsontMap.put("couponId", dataList.get(i).getCouponId());
                ordJsontMap.put("couponMoney", dataList.get(i).getCouponMoney());
                // orderType, shippingFee and postscript (above) are sent as fixed values for every
                // shop.
                ordJsontMap.put("orderType", "0");
                ordJsontMap.put("businessId", dataList.get(i).getBusinessId());
                ordJsontMap.put("shopName", dataList.get(i).getBusinessName());
                ordJsontMap.put("shippingFee", "0");


                ArrayList<Map<String, String>> subOrderJsontArrayList = new ArrayList<>();
                Log.e(TAG, i + "---" + dataList.get(i).getSubitemList().size());
                for (int p = 0; p < dataList.get(i).getSubitemList().size(); p++) {
                    Goods_ShopCar_Datas.ListBean.SubitemListBean bean = dataList.get(i).getSubitemList().get(p);
                    Map<String, String> subOrderJsontMap = new HashMap<>();
                    subOrderJsontMap.put("goodsSn", bean.getGoodsSn());
                    subOrderJsontMap.put("goodsName", bean.getGoodsName());
                    subOrderJsontMap.put("subPrice", bean.getGoodsPrice());
                    subOrderJsontMap.put("specId", bean.getSpecId());
                    subOrderJsontMap.put("goodsNum", bean.getGoodsNumber());
                    subOrderJsontMap.put("goodsBrief", bean.getSpecDesc());
                    subOrderJsontArrayList.add(subOrderJsontMap);
                }
                // The item list is serialized to a string inside a string map, so ordersJson
                // carries each shop's items as a JSON string nested in JSON.
                ordJsontMap.put("subOrderJson", new Gson().toJson(subOrderJsontArrayList));
                ordJsontArrayList.add(ordJsontMap);
                Log.e(TAG, new Gson().toJson(subOrderJsontArrayList));
            }
            Log.e(TAG, new Gson().toJson(ordJsontArrayList));
            // Rewritten on every pass. The value left after the last shop contains every shop
            // collected so far.
            map.put("ordersJson", new Gson().toJson(ordJsontArrayList));
            Log.e(TAG, new Gson().toJson(map));
        }
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // Signature parameters are computed from the map as it stands here, so every request key
        // has to be added before this line.
        map.putAll(SignatureUtil.getCommomPararem(map));
        accountPresent.getResult(accountPresent.apiService.shoppingPay(map));
    }

    private void initData() {

        // Expects the cart list as a Serializable extra under "my_shopCar_datas", and a string
        // "itemcount" below.
        ArrayList<Goods_ShopCar_Datas.ListBean> list = (ArrayList<Goods_ShopCar_Datas.ListBean>) getIntent().getExtras()
                .getSerializable("my_shopCar_datas");
        Log.e("收到数据", new Gson().toJson(list));

        // 只保留已选中的商品，没有选中商品的店铺不显示
        for (int i = 0; i < list.size(); i++) {
            List<Goods_ShopCar_Datas.ListBean.SubitemListBean> lists = new ArrayList<>();
            for (int j = 0; j < list.get(i).getSubitemList().size(); j++) {
                if (list.get(i).getSubitemList().get(j).isSelected) {
                    lists.add(list.get(i).getSubitemList().get(j));
                }
            }
            // Replaces the sub-item list on the received beans themselves, so unselected items are
            // gone from these objects from here on.
            list.get(i).setSubitemList(lists);

            if (list.get(i).getSubitemList().size() > 0) {
                dataList.add(list.get(i));
            }
        }

        tv_Title.setText("确认订单");
        money = getIntent().getExtras().getString("itemcount");
        Log.e(TAG, money);

        Log.e(TAG, new Gson().toJson(dataList));
        tvCountMoney.setText(money);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderShopCharQueryAdapter(activity, R.layout.adapter_order_shop_car_query, dataList);
        recyclerView.setAdapter(adapter);

        // Stores each shop's subtotal with setItemPrice. getCouponInfo later sends it to the
        // coupon chooser.
        for (int i = 0; i < dataList.size(); i++) {
            String countPriceAllShop = "0.0";
            for (int m = 0; m < dataList.get(i).getSubitemList().size(); m++) {
                Goods_ShopCar_Datas.ListBean.SubitemListBean mBean = dataList.get(i).getSubitemList().get(m);
                String countPriceSub = CountPriceUtils.multPrice(mBean.getGoodsPrice(), mBean.getGoodsNumber());
                countPriceAllShop = CountPriceUtils.addPriceDouble(countPriceAllShop + "", countPriceSub) + "";
            }

            dataList.get(i).setItemPrice(countPriceAllShop);
            // The adapter is put in its first-display mode here. onActivityResult turns that off
            // once a coupon has been chosen.
            adapter.setFirst(true);
        }
        adapter.notifyDataSetChanged();

        // The address fetch is asynchronous. Until it answers, tvAddTip and llAddress keep their
        // layout state.
        getAddressList();
        payType = "APP";
        iconViewWeiXin.setText(R.string.if_full_success);
        iconViewWeiXin.setTextColor(Color.parseColor("#00bd0c"));
        iconViewAli.setText(R.string.if_empty_ciclr);
        iconViewAli.setTextColor(Color.parseColor("#666666"));

    }

    /**
     * Posts userId and the row's payment string to the coupon endpoint. Parsing and view updates
     * happen inside runOnUiThread, because they touch views and dataList from the HTTP callback.
     */
    private void getCouponList(int nowPosition, String payment, TextView textView) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("payment", payment);

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/coupon/availableCouponList"), map, this, true, false,
                new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        My_Quan_User_Back_Data coupons = new Gson().fromJson(jsonObject.toString(), My_Quan_User_Back_Data.class);

                        List<My_Quan_User_Back_Data.DataBean> data = coupons.data;

                        yesData.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Only entries whose available flag equals "1" count as usable.
                            if (data.get(i).getAvailable().equals("1")) {
                                yesData.add(data.get(i));
                            }
                        }

                        if (yesData.size() == 0) {
                            textView.setText("无可用优惠券");
                        } else {
                            textView.setText(yesData.size() + "张可用");
                        }

                        // Stores the count on the shop's entry so the text survives when the
                        // adapter rebinds the row.
                        dataList.get(nowPosition).setCouponShowData(yesData.size() + "张可用");

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(activity, "网络错误");
                    }
                });
            }
        });
    }

    private void getAddressList() {
        MyAddressListPresent homePresent = new MyAddressListPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                AddressListBean bean = (AddressListBean) response.body();
                if (bean.getData().size() > 0) {
                    llAddress.setVisibility(View.VISIBLE);
                    tvAddTip.setVisibility(View.GONE);
                    // 先显示第一个地址，找到默认地址时改为默认地址
                    for (int i = 0; i < bean.getData().size(); i++) {
                        phone = bean.getData().get(0).getMobile();
                        // Masks the middle of the number: "12345678901" becomes "12" + "****" +
                        // "901" = "12****901".
                        tvAddressPhone.setText(phone.substring(0, 2) + "****" + phone.substring(8, 11));
                        tvAddressName.setText(bean.getData().get(0).getConsignee());
                        province = bean.getData().get(0).getProvince();
                        city = bean.getData().get(0).getCity();
                        county = bean.getData().get(0).getDistrict();
                        detailAddress = bean.getData().get(0).getAddress();
                        address = province + city + county + detailAddress;
                        tvAddress.setText(address);


                        if (bean.getData().get(i).isIsDefault()) {
                            phone = bean.getData().get(i).getMobile();
                            tvAddressPhone.setText(phone.substring(0, 2) + "****" + phone.substring(8, 11));
                            tvAddressName.setText(bean.getData().get(i).getConsignee());
                            province = bean.getData().get(i).getProvince();
                            city = bean.getData().get(i).getCity();
                            county = bean.getData().get(i).getDistrict();
                            detailAddress = bean.getData().get(i).getAddress();
                            address = province + city + county + detailAddress;
                            tvAddress.setText(address);
                            break;
                        }
                    }
                } else {
                    tvAddTip.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String s) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("id", MainApplication.getUserId_2());
        // loginId is added only when non-empty, and before the signature parameters, so it is
        // covered by them.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        homePresent.getAddressList(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without returning an Intent leaves the address and coupons unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == CHOOSE_ADDRESS) {
            tvAddTip.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            phone = data.getStringExtra("phone");
            // Same masking as the fetched address: characters 0–1 and 8–10 of the returned phone
            // are shown.
            tvAddressPhone.setText(phone.substring(0, 2) + "****" + phone.substring(8, 11));
            tvAddressName.setText(data.getStringExtra("name"));
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            county = data.getStringExtra("county");
            detailAddress = data.getStringExtra("detail");
            address = province + city + county + detailAddress;
            tvAddress.setText(address);
        }

        if (requestCode == To_My_Quan_User_Activity) {
            Log.e(TAG, clickPosition + "==");
            // An empty couponMoney means no coupon was picked, so the row and the total stay as
            // they were.
            if (TextUtils.isEmpty(data.getStringExtra("couponMoney"))) {
                return;
            }
            // The row displays the deduction as "-￥" followed by the amount. The amount and id are
            // also kept for submitOrder.
            dataList.get(clickPosition).setCouponShowData("-￥" + data.getStringExtra("couponMoney"));
            dataList.get(clickPosition).setCouponMoney(data.getStringExtra("couponMoney"));
            dataList.get(clickPosition).setCouponId(data.getStringExtra("couponId"));
            dataList.get(clickPosition).setHasSelect(true);
            // Leaves first-display mode and rebinds every row, so the chosen coupon text appears.
            adapter.setFirst(false);
            adapter.notifyDataSetChanged();
            Log.e(TAG, clickPosition + "==" + data.getStringExtra("couponMoney"));
            updateMoney(data.getStringExtra("couponMoney"));
        }
    }


    /**
     * Rebuilds the total from the untouched base money, subtracting every shop's stored
     * couponMoney by passing it to addPriceDouble with a leading minus sign. With money "100.0"
     * and shop coupons "5" and "10", the calls receive "-5" and then "-10".
     */
    private void updateMoney(String couponMoney) {
        double money1 = Double.parseDouble(money);

        // 从总价中减去每个店铺所选优惠券的金额
        for (int i = 0; i < dataList.size(); i++) {
            money1 = CountPriceUtils.addPriceDouble(money1 + "", "-" + dataList.get(i).getCouponMoney());
        }

        // The shown total becomes the double's string form, for example 85.0. submitOrder sends
        // this text as orderAmount.
        tvCountMoney.setText(money1 + "");

    }

}
