/*
 * Runs the order-confirmation screen for a shopping-cart checkout. InitView reads the cart from
 * the launching Intent, binds the views and calls ordercartconfirm. That method builds
 * items_AsonArry, posts it to /order/cartconfirm, fills in per-shop freight and totals, and then
 * calls getAddressList and couponuserList. The address and coupon pickers return through
 * onActivityResult. The commit button is enabled only once a default address has filled mAddress,
 * and orderpaying then reuses items_AsonArry to post /order/cartpaying and start the Alipay SDK,
 * whose result reaches the handler.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyAddressActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_Data;
import com.obrabex.aihuaan.Module.Order.Adapter.My_Order_Sure_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Alipay.AlipaySdks;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MyAddressListPresent;
import com.hf.retrofitlib.mine.bean.AddressListBean;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 功能描述：确认订单 [购物车传值]
 */
public class Order_ShopCar_Order_Back_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Both layouts send their clicks to onClick.
     */
    private LinearLayout ly_Back, ly_Choose_Address;        //返回,点击选择地址
    private TextView tv_Title, tv_Commit, tv_name, tv_phone, tv_Address, tv_Allmoney, tv_quan, tv_Sign;
    private ListView lv_Business;       //商店列表

    /**
     * itemCount is shown as the total, passed to the coupon picker as "Money" and sent as the
     * coupon payment; phone and address start empty and are filled only by the address picker's
     * result.
     */
    private String itemId = "", itemCount = "",phone = "",address = "";
    /**
     * Only "alipay" and "wxpay_app" are ever assigned; orderpaying sends this value and branches
     * on it.
     */
    private String payType = "alipay";    //支付方式

    private Intent intent;

    /**
     * Request codes that onActivityResult uses to tell the address picker's result from the coupon
     * picker's.
     */
    private int My_Address = 150;
    private int To_My_Quan_User_Activity = 100;


    private My_Order_Sure_Adapter my_order_sure_adapter;
    private ArrayList<My_ShopCar_Data> my_shopCar_datas;

    //支付方式
    private LinearLayout ly_alipay, ly_wxpay_app, ly_Quan;              //支付宝，微信支付，优惠券
    private IconView icon_alipay, icon_wxpay_app;      //选择打勾

    private TextView tv_freeFreight;

    /**
     * Cart grouped by shop, taken from the "items" extra; each entry holds a "businessId" and an
     * "itemList" of maps with "itemId" and "count".
     */
    private ArrayList<HashMap> items = new ArrayList<>();
    /**
     * JSON form of items built by ordercartconfirm and sent unchanged by both the confirm and the
     * paying requests.
     */
    private JSONArray items_AsonArry = new JSONArray();

    private String couponId = "";

    private Gson mGson;
    private ArrayList<My_Quan_User_Data> my_quan_user_datas = new ArrayList<>();
    private List<My_Quan_User_Back_Data.DataBean> noData = new ArrayList<>();
    private List<My_Quan_User_Back_Data.DataBean> yesData = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order_shopcar_sure_back);
        super.onCreate(savedInstanceState);
        InitView();
    }

    private void InitView() {
        intent = getIntent();
        mGson  = new Gson();
        tv_freeFreight = (TextView) findViewById(R.id.tv_freeFreight);
        itemId = intent.getStringExtra("itemid");
        // The extras "items" and "my_shopCar_datas" must describe the same shops in the same
        // order, because the confirm response is matched to my_shopCar_datas by index.
        items = (ArrayList<HashMap>) intent.getSerializableExtra("items");
        itemCount = intent.getStringExtra("itemcount");
        my_shopCar_datas = (ArrayList<My_ShopCar_Data>) intent.getSerializableExtra("my_shopCar_datas");
        // Dereferences my_shopCar_datas, so the "my_shopCar_datas" extra must be present or
        // startup fails here.
        Log.d("请求 id", my_shopCar_datas.size() + "");


        ly_Choose_Address = (LinearLayout) findViewById(R.id.ly_Choose_Address);
        ly_Choose_Address.setOnClickListener(this);

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("确认订单");

        tv_Commit = (TextView) findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);

        lv_Business = (ListView) findViewById(R.id.lv_Business);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_Address = (TextView) findViewById(R.id.tv_Address);

        ly_alipay = (LinearLayout) findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);

        ly_wxpay_app = (LinearLayout) findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);

        icon_alipay = (IconView) findViewById(R.id.icon_alipay);
        icon_wxpay_app = (IconView) findViewById(R.id.icon_wxpay_app);

        tv_Allmoney = (TextView) findViewById(R.id.tv_Allmoney);
        tv_Allmoney.setText(itemCount);
        ly_Quan = (LinearLayout) findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_quan = (TextView) findViewById(R.id.tv_quan);

        tv_Sign = (TextView) findViewById(R.id.tv_Sign);


        tv_no_address= (TextView) findViewById(R.id.tv_no_address);

        // Must run last, after every view it and its callbacks write to has been bound.
        ordercartconfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Choose_Address: {
                Intent intent = new Intent();
                intent.setClass(this, MyAddressActivity.class);
                // Extras that tell MyAddressActivity to return a chosen address; the result comes
                // back under request code My_Address.
                intent.putExtra("choose", "sss");
                intent.putExtra("from", "shopOrder");
                startActivityForResult(intent, My_Address);
                break;
            }
            case R.id.tv_Commit:
                // Gated on mAddress, which only getAddressList sets from the default address. An
                // address picked through ly_Choose_Address fills phone and address but not
                // mAddress.
                if (mAddress != null && mAddress.length()>0){
                    orderpaying();
                }else{
                    Util_Toast.ToastShowText(this,"请您先添加收货地址");
                }
                break;
            case R.id.ly_alipay:        //支付宝
                // Each payment row marks itself with the filled icon in green and resets the other
                // row to the empty icon in grey, so exactly one of them looks selected.
                payType = "alipay";
                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));
                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app:     //微信支付
                payType = "wxpay_app";
                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_Quan: {
                Intent intent = new Intent();
                intent.setClass(this, My_Quan_User_Back_Activity.class);
                intent.putExtra("Money",itemCount);
                startActivityForResult(intent, To_My_Quan_User_Activity);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Posts the confirmed cart to /order/cartpaying. The receiver phone and address come from the
     * picker fields, and couponId is sent as an empty string. On success it hands the returned
     * payParams to the Alipay SDK; for wxpay_app it only shows a toast.
     */
    private void orderpaying() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", MainApplication.getUserId_2());
        // Relies on ordercartconfirm having already filled items_AsonArry; the JSONArray's string
        // form is sent.
        map.put("items", items_AsonArry + "");
        map.put("payType", payType);
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        map.put("receiverName", tv_name.getText().toString());
        map.put("receiverPhone", phone);
        map.put("receiverAddr", address);
        map.put("couponId", "");
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cartpaying"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                // The HTTP callback can arrive off the main thread, so all view and toast work is
                // posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject payParams = response.getJSONObject("payParams");
                            if (payType.equals("alipay")) {
                                // Every payParams key is read strictly, so a single missing key
                                // throws JSONException and produces the "支付失败" toast instead of a
                                // payment. businessOrderId is read from the top level of the
                                // response, not from payParams.
                                AlipaySdks.getAlipaySdks(Order_ShopCar_Order_Back_Activity.this).pay(payParams.getString("partner"),
                                        payParams.getString("seller_id"),
                                        payParams.getString("input_charset"),
                                        payParams.getString("sign_type"),
                                        payParams.getString("subject"),
                                        payParams.getString("notify_url"),
                                        payParams.getString("private_key"),
                                        payParams.getString("out_trade_no"),
                                        payParams.getString("payment_type"),
                                        payParams.getDouble("total_fee"),
                                        payParams.getString("body"),
                                        payParams.getString("it_b_pay"),
                                        payParams.getString("service"),
                                        response.getString("businessOrderId"),
                                        "",
                                        handler);
                            } else if (payType.equals("wxpay_app")) {
                                Util_Toast.ToastShowText(Order_ShopCar_Order_Back_Activity.this,"打开微信支付");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Order_ShopCar_Order_Back_Activity.this, "支付失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Back_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Receives the Alipay result passed to AlipaySdks; only a message whose what equals 9000
     * produces the success toast, and every other value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9000) {
                Util_Toast.ToastShowText(Order_ShopCar_Order_Back_Activity.this, "支付成功");
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns null data, so nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == My_Address) {
            phone = data.getStringExtra("phone");
            // Masks the phone using fixed positions, so it assumes at least 11 characters. For
            // example, "13812345678" is shown as "13****678".
            tv_phone.setText(phone.substring(0,2) + "****" + phone.substring(8,11));
            tv_name.setText(data.getStringExtra("name"));
            address = "";
            // The parts are joined with no separator, and a missing extra is appended as the text
            // "null".
            address += data.getStringExtra("province");
            address += data.getStringExtra("city");
            address += data.getStringExtra("county");
            address += data.getStringExtra("detail");
            tv_Address.setText(address);
        }

        if(requestCode==To_My_Quan_User_Activity){
            // Shows the discount and keeps couponId; tv_Sign is revealed only after a coupon has
            // been chosen.
            tv_quan.setText("-￥"+data.getStringExtra("couponMoney"));
            couponId = data.getStringExtra("couponId");
            tv_Sign.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Converts items into JSON such as
     * [{"businessId":"b1","itemList":[{"itemId":"5","itemNum":"2"}]}], where itemNum comes from
     * each item's "count". It then asks the server to price the cart and afterwards loads the
     * address and the coupons.
     */
    private void ordercartconfirm() {
        try {
            // Appends to items_AsonArry without clearing it, so it relies on running once per
            // activity; InitView is its only caller.
            for (int i = 0; i < items.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("businessId", items.get(i).get("businessId"));
                JSONArray array = new JSONArray();
                ArrayList<HashMap> itemLists = (ArrayList<HashMap>) items.get(i).get("itemList");
                for (int j = 0; j < itemLists.size(); j++) {
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("itemId", itemLists.get(j).get("itemId").toString());
                    itemObject.put("itemNum", itemLists.get(j).get("count").toString());
                    array.put(itemObject);
                }
                object.put("itemList", array);
                items_AsonArry.put(object);
            }
        } catch (Exception ex) {
        }

        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", MainApplication.getUserId_2());
        map.put("items", items_AsonArry + "");
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post(HA_Config.GetUrl("/order/cartconfirm"), map, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {

                runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {

                        try {
                            JSONArray data = response.getJSONArray("data");
                            // The i-th entry of data updates the i-th shop, so the server must
                            // return shops in cart order and no more of them than my_shopCar_datas
                            // holds.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject dataItem = data.getJSONObject(i);
                                my_shopCar_datas.get(i).setFreight(dataItem.getString("freight"));
                                my_shopCar_datas.get(i).setTotalPay(dataItem.getString("totalPay"));
                                my_shopCar_datas.get(i).setTotalPayNoFreight(dataItem.getString("totalPayNoFreight"));
                            }

                            // The adapter is created only after the totals are set, and the
                            // ListView is resized to fit all rows.
                            my_order_sure_adapter = new My_Order_Sure_Adapter(Order_ShopCar_Order_Back_Activity.this, my_shopCar_datas);
                            lv_Business.setAdapter(my_order_sure_adapter);
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Business);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called outside the try, so the address and coupon loads still happen
                        // when parsing the confirm response fails.
                        getAddressList();
                        couponuserList();
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Back_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
    private TextView tv_no_address;

    /**
     * Filled only from the default address in getAddressList; its being non-empty is what enables
     * tv_Commit.
     */
    private String mAddress;
    private String mConsignee;
    private String mTel;
    private ArrayList<AddressListBean.AddressBean> dataList = new ArrayList<>();
    /**
     * Loads the user's saved addresses through MyAddressListPresent and shows the default one. If
     * there are none, it shows tv_no_address. Failure and network-error callbacks do nothing.
     */
    private void getAddressList() {
        MyAddressListPresent present = new MyAddressListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Cleared before refilling, so a repeated call does not duplicate entries.
                dataList.clear();
                AddressListBean baseBean = (AddressListBean) response.body();
                dataList.addAll(baseBean.getData());
                if (dataList != null && dataList.size() != 0) {
                    tv_no_address.setVisibility(View.GONE);
                    for (int i = 0;i<dataList.size();i++){
                        // Every address flagged as default is written to the views in turn, so if
                        // several are flagged the last one wins.
                        if (dataList.get(i).isIsDefault()){
                            mConsignee = dataList.get(i).getConsignee();
                            mTel = dataList.get(i).getMobile();
                            String province = dataList.get(i).getProvince();
                            String city = dataList.get(i).getCity();
                            String district = dataList.get(i).getDistrict();
                            String detail = dataList.get(i).getAddress();
                            // Parts are joined with single spaces, unlike the picker path in
                            // onActivityResult.
                            mAddress = province+" "+city+" "+district+" "+detail;
                            if (mConsignee != null){
                                tv_name.setText(mConsignee);//收货人姓名
                            }

                            if (mTel != null){
                                // Uses offsets 7 to 10, unlike the 8 to 11 used for the picker's
                                // phone. For example, "13812345678" is shown as "13****567"; a
                                // number shorter than 10 characters throws here.
                                tv_phone.setText(mTel.substring(0,2)+"****"+mTel.substring(7,10));//收货人电话
                            }

                            tv_Address.setText(mAddress);
                        }
                    }

                } else {
                    tv_no_address.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailResult(String error) {

            }

            @Override
            public void onNetWorkError() {

            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The user id goes under "id". loginId is added only when it is non-empty, and the common
        // parameters from SignatureUtil are merged into the same map before the request.
        params.put("id", MainApplication.getUserId_2());

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonPararem = SignatureUtil.getCommomPararem(params);
        params.putAll(commonPararem);

        present.getAddressList(params);
    }

    /**
     * Fetches the coupons for this user and payment amount, then shows how many of them are
     * usable. A coupon counts only when its available field is exactly "1".
     */
    private void couponuserList() {
        Map<String, String> map = new HashMap<String, String>();

        map.put("userId", MainApplication.getUserId_2());
        map.put("payment", itemCount+"");
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/coupon/availableCouponList"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        My_Quan_User_Back_Data my_quan_user_back_data = mGson.fromJson(response.toString(), My_Quan_User_Back_Data.class);
                        List<My_Quan_User_Back_Data.DataBean> data = my_quan_user_back_data.data;
                        // Cleared first so the count reflects only the latest response;
                        // getAvailable returning null would throw on equals.
                        yesData.clear();
                        for (int i= 0;i<data.size();i++){
                            if (data.get(i).getAvailable().equals("1")) {
                                yesData.add(data.get(i));
                            }
                        }
                        tv_quan.setText(yesData.size()+"张可用");
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Back_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
}
