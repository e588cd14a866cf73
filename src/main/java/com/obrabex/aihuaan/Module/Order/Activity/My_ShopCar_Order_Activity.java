/*
 * Confirm-order screen for a shopping-cart checkout. It reads the per-shop item lists, display
 * rows and total amount from the launching intent, turns the lists into a JSON array, and posts it
 * to /order/cartconfirm to get freight and totals for each shop. When that reply arrives it loads
 * the user's default address and coupon list. The user can change the pay method, or pick an
 * address or coupon in other activities whose results return through onActivityResult. Commit
 * posts the same JSON array with receiver details to /order/cartpaying and hands the returned pay
 * parameters to AlipaySdks, which reports back through handler.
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
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.MyAddressActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Data;
import com.obrabex.aihuaan.Module.Index_My.Data.My_ShopCar_Data;
import com.obrabex.aihuaan.Module.Order.Adapter.My_Order_Sure_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Alipay.AlipaySdks;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Widget.IconView;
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

/*
* 购买商品下单的界面
*
* */
public class My_ShopCar_Order_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back, ly_alipay, ly_wxpay_app, ly_Choose_Address,
            ly_Quan;
    private TextView tv_Title, tv_Commit, tv_Allmoney, tv_name, tv_phone,
            tv_Address,tv_freeFreight, tv_quan, tv_Sign;
    private ListView lv_Business;
    private IconView icon_wxpay_app, icon_alipay;
    /**
     * itemCount holds the order total as text: it is shown in tv_Allmoney, sent to the coupon
     * picker and parsed as a double to test coupon thresholds. address stays empty until an
     * address is loaded or picked, and commit is refused while it is empty.
     */
    private String itemId = "", itemCount = "", phone = "", address = "", payType = "alipay";
    private My_Order_Sure_Adapter my_order_sure_adapter;
    private Intent intent;
    /*
    * 页面跳转请求码
    * */
    private int My_Address = 100, To_My_Quan_User_Activity = 101;
    /*
    * 商品总数据
    * */
    private ArrayList<HashMap> items = new ArrayList<HashMap>();
    /**
     * One display row per shop, read by My_Order_Sure_Adapter; the cartconfirm reply fills in
     * freight and totals by list position.
     */
    private ArrayList<My_ShopCar_Data> my_shopCar_datas;
    /**
     * Filled once by ordercartconfirm and sent unchanged as the "items" parameter by orderpaying;
     * a second call to ordercartconfirm would append every shop again.
     */
    private JSONArray items_AsonArry = new JSONArray();//获取店铺内商品数量数据
    /**
     * Set from the coupon picker's result; stays empty until a coupon is chosen.
     */
    private String couponId = "";//获取选择优惠券id
    /*我的优惠券数据 */
    private ArrayList<My_Quan_User_Data> my_quan_user_datas = new ArrayList<My_Quan_User_Data>();
    /**
     * Views, intent data and the confirm request are all set up before the base class onCreate
     * runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order_shopcar_sure);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        intent = getIntent();
        tv_freeFreight =(TextView) findViewById(R.id.tv_freeFreight);

        itemId = intent.getStringExtra("itemid");
        // Both list extras must be present: items is iterated in ordercartconfirm and
        // my_shopCar_datas is dereferenced two lines below, so a missing extra throws here.
        items = (ArrayList<HashMap>) intent.getSerializableExtra("items");
        itemCount = intent.getStringExtra("itemcount");
        my_shopCar_datas = (ArrayList<My_ShopCar_Data>) intent.getSerializableExtra("my_shopCar_datas");
        Log.d("请求 id", "" + my_shopCar_datas.size());
        ly_Choose_Address = (LinearLayout) findViewById(R.id.ly_Choose_Address);
        ly_Choose_Address.setOnClickListener(this);
        ly_Back = findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText("确认订单");
        tv_Commit = findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);
        lv_Business = findViewById(R.id.lv_Business);

        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_Address = findViewById(R.id.tv_Address);
        ly_alipay = findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);
        ly_wxpay_app = findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);
        icon_alipay = findViewById(R.id.icon_alipay);
        icon_wxpay_app = findViewById(R.id.icon_wxpay_app);
        tv_Allmoney = findViewById(R.id.tv_Allmoney);
        tv_Allmoney.setText(itemCount);
        ly_Quan = findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_quan =  findViewById(R.id.tv_quan);
        tv_Sign =  findViewById(R.id.tv_Sign);
        // Runs last because it reads items and writes into the views bound above.
        ordercartconfirm();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The coupon picker gets the order total as "Money"; its reply carries couponMoney and
            // couponId.
            case R.id.ly_Quan:
                Intent intent = new Intent();
                intent.setClass(this, My_Quan_User_Activity.class);
                intent.putExtra("Money", itemCount);
                startActivityForResult(intent, To_My_Quan_User_Activity);
                break;
            case R.id.ly_wxpay_app:
                // The two pay icons act as a radio pair: the chosen one gets the filled glyph in
                // green, the other the empty glyph in grey, and payType decides which SDK branch
                // orderpaying takes.
                payType = "wxpay_app";
                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_alipay:
                payType = "alipay";
                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));
                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Choose_Address:
                Intent intent_address = new Intent();
                intent_address.setClass(this, MyAddressActivity.class);
                startActivityForResult(intent_address, My_Address);
                break;
            case R.id.tv_Commit:
                // An empty address means neither the default-address request nor the picker has
                // supplied one, so no pay request is sent.
                if (address.length() > 0) {
                    orderpaying();
                } else {
                    Util_Toast.ToastShowText(this, "请您先添加收货地址");
                }
                break;
            default:
                break;
        }
    }
    /**
     * Loads the user's default receiver address into phone, address and the name, phone and
     * address views. Keys that are null or missing are skipped.
     */
    private void userdefaultaddr() {
        Http_Util.Http_Get(HA_Config.GetUrl("/user/defaultaddr/" + MainApplication.getUserId_2()),
                this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(final Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject Address = jsonObject.getJSONObject("data");
                                    if (!Address.isNull("phone")) {
                                        phone = Address.getString("phone");
                                        // The phone is masked as its first 2 and its characters 8
                                        // to 10: "12345678901" shows as "12****901". Fewer than 11
                                        // characters throws, the empty catch absorbs it, and name
                                        // and address are then left unset.
                                        tv_phone.setText(phone.substring(0, 2) + "****" + phone.substring(8, 11));
                                    }
                                    if (!Address.isNull("name")) {
                                        tv_name.setText(Address.getString("name"));
                                    }
                                    // Rebuilt from scratch, with the parts joined without
                                    // separators; if every part is null, address stays empty and
                                    // commit stays blocked.
                                    address = "";
                                    if (!Address.isNull("province")) {
                                        address = address + Address.getString("province");
                                    }
                                    if (!Address.isNull("city")) {
                                        address = address + Address.getString("city");
                                    }
                                    if (!Address.isNull("county")) {
                                        address = address + Address.getString("county");
                                    }
                                    if (!Address.isNull("detail")) {
                                        address = address + Address.getString("detail");
                                    }
                                    tv_Address.setText(address);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(My_ShopCar_Order_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }
    /**
     * Sends the cart, pay method and receiver details to /order/cartpaying, then starts the
     * payment from the reply's payParams. phone and address come from the shared fields, while the
     * receiver name is read back from tv_name.
     */
    private void orderpaying() {
        Map params = new HashMap();
        params.put("userId", MainApplication.getUserId_2());
        // Concatenating with "" turns the JSONArray into its JSON text.
        params.put("items", items_AsonArry + "");
        params.put("payType", payType);
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        params.put("receiverName", tv_name.getText().toString());
        params.put("receiverPhone", phone);
        params.put("receiverAddr", address);
        params.put("couponId", "");
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cartpaying"),
                params, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(final Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Each Alipay field is read by name from payParams, while
                                    // businessOrderId comes from the top level of the reply.
                                    // handler receives the SDK's result message.
                                    JSONObject payParams = jsonObject.getJSONObject("payParams");
                                    if (payType.equals("alipay")) {
                                        AlipaySdks.getAlipaySdks(My_ShopCar_Order_Activity.this).
                                                pay(payParams.getString("partner"), payParams.getString("seller_id")
                                                        , payParams.getString("input_charset"), payParams.getString("sign_type")
                                                        , payParams.getString("subject"), payParams.getString("notify_url")
                                                        , payParams.getString("private_key"), payParams.getString("out_trade_no")
                                                        , payParams.getString("payment_type"), payParams.getDouble("total_fee")
                                                        , payParams.getString("body"), payParams.getString("it_b_pay")
                                                        , payParams.getString("service")
                                                        , jsonObject.getString("businessOrderId"), "", handler);
                                    } else if (payType.equals("wxpay_app")) {
                                        // The wxpay_app branch only shows a toast; no payment SDK
                                        // is called.
                                        Util_Toast.ToastShowText(My_ShopCar_Order_Activity.this, "打开微信支付");
                                    }
                                } catch (JSONException e) {
                                    // Any missing key lands here before pay is reached, so no
                                    // payment starts and the user sees nothing.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(My_ShopCar_Order_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }

    /**
     * Receives the Alipay result; only message code 9000 is acted on, and every other code is
     * ignored without feedback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9000:
                    Util_Toast.ToastShowText(My_ShopCar_Order_Activity.this, "支付成功");
                    break;
            }
        }
    };
    /**
     * A null data returns early, so a picker closed without a result leaves the current address
     * and coupon in place. resultCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data == null){
            return;
        }
        if (requestCode == My_Address) {
            phone = data.getStringExtra("phone");
            // Same 2 + "****" + 3 mask as userdefaultaddr, but with no try around it, so the
            // address picker must return a phone of at least 11 characters.
            tv_phone.setText(phone.substring(0, 2) + "****" + phone.substring(8, 11));
            tv_name.setText(data.getStringExtra("name"));
            address = "";
            // A missing extra is null, and string concatenation appends the text "null" into the
            // address.
            address = address + data.getStringExtra("province");
            address = address + data.getStringExtra("city");
            address = address + data.getStringExtra("county");
            address = address + data.getStringExtra("detail");
            tv_Address.setText(address);
            /*
            * 更新相关地址
            * */
        }
        if(requestCode == To_My_Quan_User_Activity){
            // The coupon amount is shown as a negative price, and tv_Sign is revealed once a
            // coupon is chosen.
            tv_quan.setText("-￥"+data.getStringExtra("couponMoney"));
             couponId = data.getStringExtra("couponId");
            tv_Sign.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serialises the cart into items_AsonArry, posts it to /order/cartconfirm, copies each shop's
     * freight and totals into my_shopCar_datas, shows them in the list, and then starts the
     * address and coupon requests.
     */
    private void ordercartconfirm() {
        try {
            JSONObject item_temPJsonObject;//单一店铺数据
            JSONArray itemList_AsonArry;//获取店铺内商品数量数据
            // Each shop map becomes {"businessId":id,"itemList":[...]}, and each item map becomes
            // {"itemId":itemId,"itemNum":count}, so one shop with two items gives one object
            // holding a two-entry itemList.
            for (int i = 0; i < items.size(); i++) {
                /* 得到商家数据*/
                item_temPJsonObject = new JSONObject();
                item_temPJsonObject.put("businessId", items.get(i).get("businessId"));
                /* 得到商品数据及数量*/
                itemList_AsonArry = new JSONArray();
                ArrayList<HashMap> item_ArrayList;
                item_ArrayList = (ArrayList<HashMap>) items.get(i).get("itemList");
                for (int j = 0; j < item_ArrayList.size(); j++) {
                    JSONObject itemList_temPJsonObject = new JSONObject();
                    // toString on a missing itemId or count throws and ends the whole build.
                    itemList_temPJsonObject.put("itemId", item_ArrayList.get(j).get("itemId").toString());
                    itemList_temPJsonObject.put("itemNum", item_ArrayList.get(j).get("count").toString());
                    itemList_AsonArry.put(itemList_temPJsonObject);
                }
                item_temPJsonObject.put("itemList", itemList_AsonArry);
                items_AsonArry.put(item_temPJsonObject);
            }
        } catch (Exception e) {
        }
        Map params = new HashMap();
        params.put("userId", MainApplication.getUserId_2());
        params.put("items", items_AsonArry + "");
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cartconfirm"), params, this, true, true,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(final Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            @Override
                            public void run() {
                                try {
                                    // The reply's entries are matched to display rows by index, so
                                    // the server must return shops in the same order as
                                    // my_shopCar_datas and no more of them; an extra entry throws
                                    // an IndexOutOfBoundsException that this catch does not
                                    // handle.
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject JobjectData = data.getJSONObject(i);
                                        my_shopCar_datas.get(i).setFreight(JobjectData.getString("freight"));
                                        my_shopCar_datas.get(i).setTotalPay(JobjectData.getString("totalPay"));
                                        my_shopCar_datas.get(i).setTotalPayNoFreight(JobjectData.getString("totalPayNoFreight"));
                                    }
                                    my_order_sure_adapter = new My_Order_Sure_Adapter(My_ShopCar_Order_Activity.this,
                                            my_shopCar_datas);
                                    lv_Business.setAdapter(my_order_sure_adapter);
                                    // The list's height is set from its children after the adapter
                                    // is attached, which the helper needs in order to measure
                                    // rows.
                                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_Business);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                /* 订单数据获取完成后开始获取收货地址信息 */
                                userdefaultaddr();
                                /* 用户优惠券信息 */
                                couponuser_list();
                            }
                        });
                    }
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(My_ShopCar_Order_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }
    /**
     * 优惠券
     */

    private void couponuser_list() {
        // Fetches the user's coupons, rebuilds my_quan_user_datas and shows how many are usable
        // against itemCount.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/coupon/user_list"), params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(final Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Cleared first so that a repeated call does not duplicate coupons.
                            my_quan_user_datas.clear();
                            JSONArray data = jsonObject.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                    JSONObject Jobject_Couponruler = data.getJSONObject(i);
                                    My_Quan_User_Data my_quan_user_data = new My_Quan_User_Data(Jobject_Couponruler);
                                    my_quan_user_datas.add(my_quan_user_data);
                            }
                            // Counts coupons whose spend threshold is strictly below the total:
                            // with itemCount "100" and thresholds 50, 100 and 150, only the first
                            // counts, giving 1. A non-numeric itemCount throws
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            int can_use=0;
                            for(int i=0;i<my_quan_user_datas.size();i++){
                                    if(Double.valueOf(itemCount)>Double.valueOf(my_quan_user_datas.get(i).getSpend())){
                                        can_use =can_use +1;
                                    }
                            }
                            if( can_use >0){
                                // The text shows the count of usable coupons, or a "none
                                // available" message when the count is zero.
                                tv_quan.setText("有"+can_use+"张优惠券可供使用");
                            }else{
                                tv_quan.setText("暂无可用优惠券");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // Every request in this screen shows the same network-error toast on failure and
            // leaves the screen state unchanged.
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(My_ShopCar_Order_Activity.this, "网络错误");
                    }
                });
            }
        });
    }


}
