/*
 * Shows a confirmation screen for buying one item, fills it from the launching Intent, and submits
 * the order for payment. InitView reads the item extras, writes the goods subtotal and freight
 * into TextViews, and then CountAllmoney derives the payable total from those texts. Only after
 * that does it request the default address and the list of available coupons. The TextViews also
 * serve as the screen's state: pay reads the same texts back when it builds its request, so the
 * amounts shown match the amounts sent. The address and coupon pickers report back through
 * onActivityResult, and EventBus events can hide the address or close the screen.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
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
import com.obrabex.aihuaan.Module.Order.Activity.My_Order_Commit_Result_Activity;
import com.obrabex.aihuaan.Module.Scenery.Data.SceneryOrderEvent;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyAddressListPresent;
import com.hf.retrofitlib.mine.bean.AddressListBean;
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

/*
    确认购物订单
 */
public class Goods_Order_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Quan, ly_Back, ly_alipay, ly_wxpay_app;
    private RelativeLayout ly_Choose_Address;
    private IconView icon_alipay, icon_wxpay_app;
    private TextView tv_Address, tv_Quan_Money, tv_Title, tv_Commit, tv_name, tv_phone, tv_Shopname, tv_itemName, tv_sellPrice, tv_itemCount, tv_AllMoney;
    private TextView tv_freeFreight, tv_freight_Money, tv_Sign, tv_quan, tv_Business_All_Money, tvSpec, tvAddTip;
    private SimpleDraweeView sdv_Urls;
    private String couponId = "";//优惠券ID
    /**
     * Request code for the coupon picker, matched in onActivityResult.
     */
    private int To_My_Quan_User_Activity = 100;
    private String itemId = "";
    private String itemCount = "";
    private String itemImg = "";
    private Intent intent;
    /**
     * Parts of the chosen delivery address. They are set from the default address or from the
     * picker result and sent by pay; address is the joined text shown on screen.
     */
    private String phone = "";
    private String address = "";
    private String payType = "APP";
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private int My_Address = 101;
    private String mBusinessId = "";
    private String goodsBrief = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String detailAddress = "";
    private String goodsSn = "";
    /**
     * Coupons the server marks as available. Its size sets the coupon label when the list loads
     * and again when a chosen coupon is cleared.
     */
    private List<My_Quan_User_Back_Data.DataBean> yesData = new ArrayList<>();
    /**
     * Goods subtotal (price times count, freight not included) that is passed to the coupon
     * picker; InitView sets it.
     */
    private String entryMoney = "0.00";
    private Gson mGson;
    private LinearLayout llAddress;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order_buy_sure);
        super.onCreate(savedInstanceState);
        // Registering lets the two subscriber methods below receive events; onDestroy unregisters
        // so a finished activity gets no more deliveries.
        EventBus.getDefault().register(this);
        InitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Showing the tip and hiding the address block also stops submission, because onClick refuses
     * tv_Commit while tvAddTip is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmptyAddress(GoodsOrderAddressEvent event) {
        tvAddTip.setVisibility(View.VISIBLE);
        llAddress.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivity(SceneryOrderEvent event) {
        finish();
    }

    private void InitView() {
        mGson = new Gson();
        intent = getIntent();
        tvSpec = (TextView) findViewById(R.id.tvSpec);
        tv_freeFreight = (TextView) findViewById(R.id.tv_freeFreight);
        tv_Business_All_Money = (TextView) findViewById(R.id.tv_Business_All_Money);
        tv_freight_Money = (TextView) findViewById(R.id.tv_freight_Money);
        tv_Quan_Money = (TextView) findViewById(R.id.tv_Quan_Money);
        ly_Quan = (LinearLayout) findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_Sign = (TextView) findViewById(R.id.tv_Sign);
        tv_quan = (TextView) findViewById(R.id.tv_quan);

        //商品名称等
        goodsBrief = intent.getStringExtra("goodsBrief");
        mBusinessId = intent.getStringExtra("businessId");
        itemId = intent.getStringExtra("itemid");
        itemCount = intent.getStringExtra("itemcount");
        // A missing count becomes "0" so that the Double parse below and the "x" label get a
        // number; the subtotal is then 0.
        if (TextUtils.isEmpty(itemCount)) {
            itemCount = "0";
        }
        goodsSn = intent.getStringExtra("goodsSn");
        Log.d("请求 id", itemId + "--" + itemCount);
        llAddress = (LinearLayout) findViewById(R.id.llAddress);
        tvAddTip = (TextView) findViewById(R.id.tvAddTip);
        ly_Choose_Address = (RelativeLayout) findViewById(R.id.ly_Choose_Address);
        ly_Choose_Address.setOnClickListener(this);

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("确认订单");


        tv_Commit = (TextView) findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_Address = (TextView) findViewById(R.id.tv_Address);

        ly_alipay = (LinearLayout) findViewById(R.id.ly_alipay);
        ly_alipay.setVisibility(View.GONE);
        ly_alipay.setOnClickListener(this);

        ly_wxpay_app = (LinearLayout) findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);

        icon_alipay = (IconView) findViewById(R.id.icon_alipay);
        icon_wxpay_app = (IconView) findViewById(R.id.icon_wxpay_app);

        tv_Shopname = (TextView) findViewById(R.id.tv_Shopname);
        tv_Shopname.setText(intent.getStringExtra("Shopname"));
        tv_itemName = (TextView) findViewById(R.id.tv_itemName);
        tv_itemName.setText(intent.getStringExtra("goodsName"));
        tvSpec.setText("规格:" + intent.getStringExtra("itemName"));//设置商品规格

        tv_sellPrice = (TextView) findViewById(R.id.tv_sellPrice);
        tv_sellPrice.setText(intent.getStringExtra("sellPrice"));
        tv_itemCount = (TextView) findViewById(R.id.tv_itemCount);

        tv_itemCount.setText("x" + itemCount);
        tv_AllMoney = (TextView) findViewById(R.id.tv_AllMoney);
        // sellPrice must be a numeric string. For example, price "29.9" and count "2" give 59.8,
        // which is stored as text in tv_Business_All_Money for CountAllmoney and pay to read back.
        Double itemPrice = Double.valueOf(intent.getStringExtra("sellPrice"));
        Double payNumgle = itemPrice * Double.valueOf(itemCount);
        tv_Business_All_Money.setText(payNumgle + "");


        sdv_Urls = (SimpleDraweeView) findViewById(R.id.sdv_Urls);
        itemImg = intent.getStringExtra("itemImg");
        Log.e("itemImg", itemImg);
        // The image extra is appended to a base URL resolved through ServerHost.of and loaded by
        // the drawee view.
        Uri uri = Uri.parse(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + itemImg);
        sdv_Urls.setImageURI(uri);

        // Free shipping needs the subtotal to be strictly above freeFreight. With a threshold of
        // 50, a subtotal of 60 ships free, while exactly 50 shows the freight extra. Without a
        // freeFreight extra, the freight texts keep whatever the layout gives them.
        if (intent.getStringExtra("freeFreight") != null) {
            if (payNumgle > Double.valueOf(intent.getStringExtra("freeFreight"))) {
                tv_freeFreight.setText("快递免邮");
                tv_freight_Money.setText("0");
            } else {
                if (intent.getStringExtra("freight") != null) {
                    tv_freeFreight.setText("运费" + intent.getStringExtra("freight") + "元");
                    tv_freight_Money.setText(intent.getStringExtra("freight"));

                }

            }
        }
        // Gives the same subtotal as above, computed through CountPriceUtils as a string for the
        // coupon picker.
        entryMoney = CountPriceUtils.multPrice(intent.getStringExtra("sellPrice"), itemCount);

        // The coupon amount starts at zero so CountAllmoney can parse it. CountAllmoney must run
        // before couponuser_list, which sends the text of tv_AllMoney as the payment.
        tv_Quan_Money.setText("0");
        CountAllmoney();
        //获取默认地址
        userdefaultaddr();
        couponuser_list();
    }


    /*
获取用户的优惠券可用接口
 */
    private void couponuser_list() {
        // Fetches the user's coupons for the current payable total, keeps the available ones in
        // yesData, and labels tv_quan with their count.
        tv_Sign.setVisibility(View.GONE);
        Map<String, String> mMap = new HashMap<String, String>();
        mMap.put("userId", MainApplication.getUserId_2());
        mMap.put("payment" , tv_AllMoney.getText().toString());//订单支付金额
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/coupon/availableCouponList"), mMap, Goods_Order_Activity.this, true, ShowBar, new HttpResult_InterFace() {

            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared before filtering so a repeated call does not count
                        // coupons twice; only entries whose available field equals the string "1"
                        // are kept.
                        List<My_Quan_User_Back_Data.DataBean> data = mGson.fromJson(jsonObject.toString(), My_Quan_User_Back_Data.class).data;
                        yesData.clear();
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getAvailable().equals(1+"")) {
                                yesData.add(data.get(i));
                            }
                        }
                        // For example, three kept coupons show "3张可用"; none shows "无可用优惠券".
                        if (yesData.size() > 0) {
                            tv_quan.setText(yesData.size() + "张可用");
                        } else {
                            tv_quan.setText("无可用优惠券");
                        }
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

    /**
     * Recomputes the payable total from three TextViews: goods subtotal plus freight, then passed
     * on with the coupon text given a leading minus sign. All three texts must parse as numbers.
     */
    private void CountAllmoney() {

        double Total = CountPriceUtils.add(Double.valueOf(tv_Business_All_Money.getText().toString()), Double.valueOf(tv_freight_Money.getText().toString()));
        double allMoney = CountPriceUtils.addPriceDouble(Total + "", "-" + tv_Quan_Money.getText().toString());
        // A result below zero, for example -3.0 when the coupon exceeds goods plus freight, is
        // shown as "0.00" instead.
        if(allMoney<0){
            tv_AllMoney.setText("0.00");
        }else {
            tv_AllMoney.setText(allMoney + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ly_Quan://用优惠券
                Intent intent = new Intent();
                intent.setClass(this, My_Quan_User_Back_Activity.class);
                // The picker receives the subtotal without freight, not the payable total.
                intent.putExtra("Money", entryMoney);
                startActivityForResult(intent, To_My_Quan_User_Activity);
                break;
            case R.id.ly_Choose_Address:
                Intent intent2 = new Intent();
                intent2.setClass(this, MyAddressActivity.class);
                // These extras open MyAddressActivity to pick an address; its choice comes back to
                // onActivityResult under My_Address.
                intent2.putExtra("choose", "true");
                intent2.putExtra("from", "goodsOrder");
                startActivityForResult(intent2, My_Address);
                break;
            case R.id.ly_Back://返回键
                finish();
                break;
            case R.id.tv_Commit:
                // A visible tip means no address has been filled in, so the order is not sent.
                if (tvAddTip.getVisibility() == View.VISIBLE) {
                    Util_Toast.ToastShowText(activity, "请选择收货地址");
                    break;
                }
                pay("APP");
                break;
            case R.id.ly_alipay:
                // These two cases switch the pair of icons like radio buttons and store the choice
                // in payType.
                payType = "alipay";
                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));
                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app:
                payType = "APP";
                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;
            default:
                break;
        }
    }

    private void userdefaultaddr() {
        // Loads the user's address list. If it is not empty, it shows an address and stores its
        // parts for pay; an empty list shows the add-address tip instead.
        MyAddressListPresent present = new MyAddressListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                AddressListBean bean = (AddressListBean) response.body();
                if (bean.getData().size() > 0) {
                    llAddress.setVisibility(View.VISIBLE);
                    tvAddTip.setVisibility(View.GONE);
                    // Each pass first writes entry 0, then overwrites it with entry i if that
                    // entry is the default and stops. The default address is shown when one
                    // exists; otherwise the first address stays.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        phone = bean.getData().get(0).getMobile();
                        // The masking assumes an 11-character mobile number: "13812345678" is
                        // shown as "138****5678", while the full number stays in phone for pay.
                        tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                        tv_name.setText(bean.getData().get(0).getConsignee());
                        province = bean.getData().get(0).getProvince();
                        city = bean.getData().get(0).getCity();
                        district = bean.getData().get(0).getDistrict();
                        detailAddress = bean.getData().get(0).getAddress();
                        address = province + city + district + detailAddress;
                        tv_Address.setText(address);
                        if (bean.getData().get(i).isIsDefault() == true) {
                            phone = bean.getData().get(i).getMobile();
                            tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
                            tv_name.setText(bean.getData().get(i).getConsignee());
                            province = bean.getData().get(i).getProvince();
                            city = bean.getData().get(i).getCity();
                            district = bean.getData().get(i).getDistrict();
                            detailAddress = bean.getData().get(i).getAddress();
                            address = province + city + district + detailAddress;
                            tv_Address.setText(address);
                            break;
                        }
                    }
                } else {
                    tvAddTip.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String retMsg) {
                Util_Toast.ToastShowText(activity, retMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        // The list is requested by user id, with loginId added only when it is known. The
        // signature parameters are merged last so they are derived from the complete map.
        HashMap<String, String> map = new HashMap();
        map.put("id", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getAddressList(map);


    }

    /*
商品购物 - 支付 APP支付 微信支付
 */
    private void pay(String type) {
        // On ret 0, the signed fields returned in WXPayBean are copied into a PayReq and sent
        // through application.iwxapi; any other ret shows the server's message.
        RequestPresent present = new RequestPresent<BaseData<WXPayBean>>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    PayReq request = new PayReq();
                    request.appId = ((WXPayBean) data.getData()).getAppid();
                    request.partnerId = ((WXPayBean) data.getData()).getPartnerid();
                    request.prepayId = ((WXPayBean) data.getData()).getPrepayid();
                    request.nonceStr = ((WXPayBean) data.getData()).getNoncestr();
                    request.timeStamp = ((WXPayBean) data.getData()).getTimestamp();
                    request.packageValue = ((WXPayBean) data.getData()).getPackageValue();
                    request.sign = ((WXPayBean) data.getData()).getSign();
                    application.iwxapi.sendReq(request);
                } else {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                }
            }

            @Override
            public void onFailResult(String retMsg) {
                Util_Toast.ToastShowText(activity, retMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        // Top-level fields. Here address carries only the detail part, and province, city and
        // district are sent separately.
        HashMap<String, String> map = new HashMap<>();
        map.put("payType", type);
        map.put("userId", MainApplication.getUserId_2());
        map.put("orderAmount", tv_AllMoney.getText().toString());
        map.put("consignee", tv_name.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", detailAddress);
        map.put("mobile", phone);
        // ordersJson holds a one-element array of orders. Each order's subOrderJson is itself a
        // JSON string of a one-element array, so the item is encoded twice.
        List<HashMap<String, Object>> orders = new ArrayList<>();
        HashMap<String, Object> order = new HashMap<>();
        order.put("postscript", "");
        // Goods, coupon and shipping amounts are read back from the same TextViews the screen
        // shows, so they match the total computed by CountAllmoney.
        order.put("goodsAmount", tv_Business_All_Money.getText().toString());
        order.put("couponId", couponId);
        order.put("couponMoney", tv_Quan_Money.getText().toString());
        order.put("orderType", "0");
        order.put("businessId", mBusinessId);
        order.put("shopName", tv_Shopname.getText().toString());
        order.put("shippingFee", tv_freight_Money.getText().toString());
        List<HashMap<String, String>> subOrderJson = new ArrayList<>();
        HashMap<String, String> subOrder = new HashMap<>();
        subOrder.put("goodsSn", goodsSn);
        subOrder.put("goodsName", tv_itemName.getText().toString());
        subOrder.put("subPrice", tv_sellPrice.getText().toString());
        subOrder.put("specId", itemId);
        subOrder.put("goodsNum", itemCount);
        if (!TextUtils.isEmpty(goodsBrief)) {
            goodsBrief.length();
        }
        subOrder.put("goodsBrief", goodsBrief);
        subOrderJson.add(subOrder);
        order.put("subOrderJson", new Gson().toJson(subOrderJson));
        orders.add(order);
        map.put("ordersJson", new Gson().toJson(orders));
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // Merged after every field, including loginId, so SignatureUtil receives the finished map.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.shoppingPay(map));
    }


    /*
购物 - 支付 测试接口
 */
    private void orderpaying() {
        // Builds the same order shape as pay but posts it to shoppingPayTest. On ret 0 it closes
        // the screen instead of starting an SDK payment, and it shows the server message in every
        // case.
        RequestPresent present = new RequestPresent<BaseData>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                Util_Toast.ToastShowText(activity, data.getMsg());
                if (data.getRet() == 0) {
                    finish();
                }
            }

            @Override
            public void onFailResult(String retMsg) {
                Util_Toast.ToastShowText(activity, retMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // Unlike pay, this uses the payType field, sends the full joined address, and fixes the
        // shipping fee at "0".
        map.put("payType", payType);
        map.put("userId", MainApplication.getUserId_2());
        map.put("orderAmount", tv_AllMoney.getText().toString());
        map.put("consignee", tv_name.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("address", address);
        map.put("mobile", phone);
        List<HashMap<String, Object>> orders = new ArrayList<>();
        HashMap<String, Object> order = new HashMap<>();
        order.put("postscript", "");
        order.put("goodsAmount", tv_Business_All_Money.getText().toString());
        order.put("couponId", couponId);
        order.put("couponMoney", tv_Quan_Money.getText().toString());
        order.put("orderType", "0");
        order.put("businessId", mBusinessId);
        order.put("shopName", tv_Shopname.getText().toString());
        order.put("shippingFee", "0");
        List<HashMap<String, String>> subOrderJson = new ArrayList<>();
        HashMap<String, String> subOrder = new HashMap<>();
        subOrder.put("goodsSn", goodsSn);
        subOrder.put("goodsName", tv_itemName.getText().toString());
        subOrder.put("subPrice", tv_sellPrice.getText().toString());
        subOrder.put("specId", itemId);
        subOrder.put("goodsNum", itemCount);
        subOrder.put("goodsBrief", goodsBrief);
        subOrderJson.add(subOrder);
        order.put("subOrderJson", new Gson().toJson(subOrderJson));
        orders.add(order);
        map.put("ordersJson", new Gson().toJson(orders));
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.shoppingPayTest(map));
        Log.e(TAG, new Gson().toJson(subOrderJson));
        Log.e(TAG, new Gson().toJson(orders));
    }
    /**
     * Reacts only to messages whose what is 9000, by showing a toast and opening
     * My_Order_Commit_Result_Activity; all other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9000) {
                Log.e("支付成功", "支付成功");
                Util_Toast.ToastShowText(Goods_Order_Activity.this, "支付成功");
                ToActivity(My_Order_Commit_Result_Activity.class);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns no Intent leaves the current address and coupon unchanged.
        if (data == null) {
            return;
        }
        // The picker's "county" extra fills district, and the fields are joined again for display,
        // as in userdefaultaddr.
        if (requestCode == My_Address) {
            tvAddTip.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            phone = data.getStringExtra("phone");
            tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, 11));
            tv_name.setText(data.getStringExtra("name"));
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            district = data.getStringExtra("county");
            detailAddress = data.getStringExtra("detail");
            address = province + city + district + detailAddress;
            tv_Address.setText(address);
        }
        if (requestCode == To_My_Quan_User_Activity) {
            // An empty couponMoney clears the coupon: the id is emptied, the amount resets to 0,
            // the availability label is rebuilt from yesData, and the total is recomputed.
            if(TextUtils.isEmpty(data.getStringExtra("couponMoney"))){
                tv_Sign.setVisibility(View.GONE);
                couponId = "";
                tv_Quan_Money.setText("0");
                tv_quan.setText(yesData.size() > 0 ? yesData.size() + "张可用" : "无可用优惠券");
                CountAllmoney();
            }else {
                // A chosen coupon of "5" is shown as "-￥5" and written into tv_Quan_Money, so
                // CountAllmoney and pay both use it together with its couponId.
                tv_Sign.setVisibility(View.VISIBLE);
                String Money = data.getStringExtra("couponMoney");
                tv_quan.setText("-￥" + Money);
                tv_Quan_Money.setText(Money);
                couponId = data.getStringExtra("couponId");
                CountAllmoney();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
