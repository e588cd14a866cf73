/*
 * Runs the cart checkout screen. It reads the chosen merchants and items from the launching
 * intent, turns them into a JSON array, and posts that array to a confirm endpoint; the reply
 * fills the list with each merchant's freight and totals. Only a successful confirm reply starts
 * the default-address and coupon-list requests, so these three requests run in that order. The
 * address and coupon can then be replaced from child activities, whose results come back through
 * onActivityResult. Commit posts the same JSON array with the pay type and receiver to a paying
 * endpoint; for alipay, the returned parameters go to AlipaySdks, which reports back through
 * handler.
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
*  购物车去结算页面
* */
public class Order_ShopCar_Order_Activity extends BaseActivity implements View.OnClickListener{
    private LinearLayout ly_Choose_Address;
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private TextView tv_Commit;
    private ListView lv_Business;
    private TextView tv_name,tv_phone,tv_Address;
    private LinearLayout ly_alipay,ly_wxpay_app;
    private IconView icon_alipay,icon_wxpay_app;
    private TextView tv_Allmoney;
    /**
     * itemCount holds the order's money total as text: it is shown as the total, sent to the
     * coupon screen as "Money", and parsed as a number when counting usable coupons; address must
     * be non-empty before commit is allowed.
     */
    private String itemId="",itemCount="",phone="",address="";
    private Intent intent;
    /**
     * Only "alipay" and "wxpay_app" are ever assigned here; the value is sent to the server and
     * picks the branch taken after the paying reply.
     */
    private String payType="alipay";//默认选择alipay支付
    private My_Order_Sure_Adapter my_order_sure_adapter;
    /**
     * Per-merchant rows for the list; the confirm reply writes freight and totals into them by
     * position.
     */
    private ArrayList<My_ShopCar_Data> my_shopCar_datas;
    private TextView tv_freeFreight;//运费
    private LinearLayout ly_Quan;//选择优惠券
    private TextView tv_quan,tv_Sign;//优惠券额度//优惠券符号

    /**
     * Request codes that let onActivityResult tell an address pick from a coupon pick.
     */
    private int My_Address = 100;
    private int To_My_Quan_User_Activity = 101;//选择优惠券
    private ArrayList<HashMap> items = new ArrayList<HashMap>();//每家商户的信息集合
    /**
     * Built once by ordercartconfirm and sent unchanged by both the confirm and the paying
     * requests; nothing clears it, so building it a second time would append duplicate merchants.
     */
    private JSONArray items_AsonArry = new JSONArray();//提交的商户商品集合
    private String couponId = "";//选择的优惠券id
    private ArrayList<My_Quan_User_Data> my_quan_user_datas = new ArrayList<>();//优惠券
    /**
     * The layout is set and InitView runs, which also starts the confirm request, before
     * super.onCreate is called.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order_shopcar_sure);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        intent = getIntent();
        tv_freeFreight = (TextView) findViewById(R.id.tv_freeFreight);
        itemId=intent.getStringExtra("itemid");
        // Each entry is a map with "businessId" and "itemList", where itemList is a list of maps
        // holding "itemId" and "count"; ordercartconfirm relies on this shape.
        items=(ArrayList<HashMap>)intent.getSerializableExtra("items");//商户的信息集合
        itemCount=intent.getStringExtra("itemcount");
        my_shopCar_datas=(ArrayList<My_ShopCar_Data>)intent.getSerializableExtra("my_shopCar_datas");
        // The launching intent must carry my_shopCar_datas, because size() is called on it here
        // and the confirm reply later indexes into it.
        Log.d("请求 id",""+my_shopCar_datas.size());
        //地址
        ly_Choose_Address=(LinearLayout)findViewById(R.id.ly_Choose_Address);
        ly_Choose_Address.setOnClickListener(this);
        ly_Back=(LinearLayout)findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title=(TextView)findViewById(R.id.tv_Title);
        tv_Title.setText("确认订单");
        tv_Commit=(TextView)findViewById(R.id.tv_Commit);
        tv_Commit.setOnClickListener(this);
        lv_Business=(ListView)findViewById(R.id.lv_Business);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_phone=(TextView)findViewById(R.id.tv_phone);
        tv_Address=(TextView)findViewById(R.id.tv_Address);
        ly_alipay=(LinearLayout)findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);
        ly_wxpay_app=(LinearLayout)findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);
        icon_alipay=(IconView)findViewById(R.id.icon_alipay);
        icon_wxpay_app=(IconView)findViewById(R.id.icon_wxpay_app);
        tv_Allmoney=(TextView)findViewById(R.id.tv_Allmoney);
        tv_Allmoney.setText(itemCount);
        //优惠券
        ly_Quan=(LinearLayout)findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_quan=(TextView)findViewById(R.id.tv_quan);
        tv_Sign=(TextView)findViewById(R.id.tv_Sign);
        //确认订单请求
        ordercartconfirm();
    }
    /**
     * The two payment rows act as a radio pair: choosing one sets payType and gives its icon the
     * filled green state, while the other icon is reset to the empty grey state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Choose_Address:
                Intent intent=new Intent();
                intent.setClass(this, MyAddressActivity.class);
                startActivityForResult(intent,My_Address);
                break;
            case R.id.tv_Commit:
                // address is filled either by the default-address reply or by an address picked in
                // MyAddressActivity; until one of them arrives, commit only shows a toast.
                if (address.length()>0){
                    orderpaying();
                }else {
                    Util_Toast.ToastShowText(this,"请您先添加收货地址");
                }
                break;
            case R.id.ly_alipay:
                payType="alipay";
                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));
                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app:
                payType="wxpay_app";
                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));
                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_Quan://选择优惠券
                Intent intent2=new Intent();
                intent2.setClass(this, My_Quan_User_Activity.class);
                // The coupon screen is given the order total, so it can judge which coupons meet
                // their spend threshold.
                intent2.putExtra("Money",itemCount);
                startActivityForResult(intent2,To_My_Quan_User_Activity);
                break;
        }
    }
    //获取用户默认地址
    private void userdefaultaddr() {
        // The user id is appended to the path itself, unlike the other requests in this class,
        // which pass it as a parameter.
        Http_Util.Http_Get(HA_Config.GetUrl("/user/defaultaddr/"+MainApplication.getUserId_2()), this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = jsonObject1.getJSONObject("data");
                            if (!jsonObject.isNull("phone")){
                                phone=jsonObject.getString("phone");
                                // The mask keeps characters 0–1 and 8–10, so 13812345678 shows as
                                // 13****678; a phone shorter than 11 characters throws here, and
                                // the catch below then leaves the name and address unset.
                                tv_phone.setText(phone.substring(0,2)+"****"+phone.substring(8,11));
                            }
                            if (!jsonObject.isNull("name")){
                                tv_name.setText(jsonObject.getString("name"));
                            }
                            // The address is rebuilt from whichever of province, city, county and
                            // detail are not null, joined with no separator; an empty result keeps
                            // commit blocked.
                            address="";
                            if (!jsonObject.isNull("province")){
                                address+=jsonObject.getString("province");
                            }
                            if (!jsonObject.isNull("city")){
                                address+=jsonObject.getString("city");
                            }
                            if (!jsonObject.isNull("county")){
                                address+=jsonObject.getString("county");
                            }
                            if (!jsonObject.isNull("detail")){
                                address+=jsonObject.getString("detail");
                            }
                            tv_Address.setText(address);
                        }catch (Exception e){}
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"网络错误");
                    }
                });
            }
        });
    }
    //购物车结算支付
    private void orderpaying() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("items", items_AsonArry+"");
        params.put("payType",payType);
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign",MainApplication.getSign());
        // The receiver name is read back from the label, while the phone comes from the unmasked
        // field rather than the masked text shown on screen.
        params.put("receiverName",tv_name.getText().toString());
        params.put("receiverPhone",phone);
        params.put("receiverAddr",address);
        params.put("couponId", "");
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cartpaying"), params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing payParams object or a missing key throws JSONException,
                            // which is reported as a payment failure.
                            JSONObject jsonObject1 =jsonObject.getJSONObject("payParams");
                            // The alipay call takes every payment field from payParams, plus
                            // businessOrderId from the top level of the reply; its outcome arrives
                            // later as a message to handler.
                            if(payType.equals("alipay")){
                            AlipaySdks.getAlipaySdks(Order_ShopCar_Order_Activity.this).pay(jsonObject1.getString("partner")
                                    ,jsonObject1.getString("seller_id"),jsonObject1.getString("input_charset")
                                    ,jsonObject1.getString("sign_type"),jsonObject1.getString("subject"),jsonObject1.getString("notify_url")
                                    ,jsonObject1.getString("private_key"),jsonObject1.getString("out_trade_no"),jsonObject1.getString("payment_type")
                                    ,jsonObject1.getDouble("total_fee"),jsonObject1.getString("body"),jsonObject1.getString("it_b_pay")
                                    ,jsonObject1.getString("service"),jsonObject.getString("businessOrderId"),"",handler);
                            }else if (payType.equals("wxpay_app")){
                                // The wxpay_app branch only shows a toast and starts no payment.
                                Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"打开微信支付");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"支付失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"网络错误");
                    }
                });
            }
        });
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the activity;
     * it receives the result that AlipaySdks posts.
     */
    Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Only what == 9000 produces feedback; any other result code is ignored.
            switch (msg.what) {
                case 9000://支付成功
                    Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"支付成功");
                    break;
            }
        };
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A pick that returns no data intent changes nothing; resultCode is not checked, so any
        // returned intent is applied.
        if (data==null){
            return;
        }
        if (requestCode==My_Address){
            phone=data.getStringExtra("phone");
            // Same 11-character masking as the default-address reply, but here a short phone is
            // not caught.
            tv_phone.setText(phone.substring(0,2)+"****"+phone.substring(8,11));
            tv_name.setText(data.getStringExtra("name"));
            address="";
            address+=data.getStringExtra("province");
            address+=data.getStringExtra("city");
            address+=data.getStringExtra("county");
            address+=data.getStringExtra("detail");
            tv_Address.setText(address);
        }
        // The coupon amount is shown with a leading minus and currency sign, and the chosen id is
        // kept in couponId.
        if (requestCode==To_My_Quan_User_Activity){
            tv_quan.setText("-￥"+data.getStringExtra("couponMoney"));
            couponId=data.getStringExtra("couponId");
            tv_Sign.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    //确认订单 请求
    private void ordercartconfirm() {
        try{
            // Example: one merchant "b1" with two of item "i9" becomes
            // [{"businessId":"b1","itemList":[{"itemId":"i9","itemNum":"2"}]}]; ids and counts are
            // sent as strings via toString().
            for (int i=0;i<items.size();i++){
                JSONObject itemList = new JSONObject();
                itemList.put("businessId",items.get(i).get("businessId"));
                JSONArray jsonArray=new JSONArray();
                ArrayList<HashMap> items2 = (ArrayList<HashMap>)items.get(i).get("itemList");
                for (int j=0;j<items2.size();j++) {
                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("itemId",items2.get(j).get("itemId").toString());
                    jsonObject.put("itemNum",items2.get(j).get("count").toString());
                    jsonArray.put(jsonObject);
                }
                itemList.put("itemList",jsonArray);
                items_AsonArry.put(itemList);
            }
        }catch (Exception e){}
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("items", items_AsonArry+"");
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign",MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cartconfirm"), params, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void run() {
                        try {
                            // Reply entry i is written into row i, so the server must return
                            // merchants in the same order as the intent's list and no more of them
                            // than it has.
                            JSONArray jsonArray =jsonObject.getJSONArray("data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                my_shopCar_datas.get(i).setFreight(jsonObject1.getString("freight"));
                                my_shopCar_datas.get(i).setTotalPay(jsonObject1.getString("totalPay"));
                                my_shopCar_datas.get(i).setTotalPayNoFreight(jsonObject1.getString("totalPayNoFreight"));
                            }
                            my_order_sure_adapter = new My_Order_Sure_Adapter(Order_ShopCar_Order_Activity.this, my_shopCar_datas);
                            lv_Business.setAdapter(my_order_sure_adapter);
                            // The list's height is fitted to all its rows, presumably so that it
                            // can sit inside a scrolling page.
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Business);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //获取用户默认地址
                        userdefaultaddr();
                        //获取优惠券列表
                        couponuser_list();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"网络错误");
                    }
                });
            }
        });
    }
    //获取优惠券列表
    private void couponuser_list() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign",MainApplication.getSign());
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/coupon/user_list"),params , this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clearing first means a repeated call replaces the list instead of
                            // appending to it.
                            my_quan_user_datas.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i=0;i<jsonArray.length();i++) {
                                JSONObject jsonObject2=jsonArray.getJSONObject(i);
                                My_Quan_User_Data my_quan_user_data=new My_Quan_User_Data(jsonObject2);
                                my_quan_user_datas.add(my_quan_user_data);
                            }
                            int num=0;//可用张数
                            for (int j=0;j<my_quan_user_datas.size();j++) {
                                // A coupon counts only when the total is strictly greater than its
                                // spend threshold: with a total of 100, a 99 threshold counts but
                                // a 100 threshold does not.
                                if (Double.valueOf(itemCount)>Double.valueOf(my_quan_user_datas.get(j).getSpend())){
                                    num++;
                                }
                            }
                            if (num>0){
                                tv_quan.setText("有"+num+"张优惠券可供使用");
                            }else {
                                tv_quan.setText("暂无可用优惠券");
                            }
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
                        Util_Toast.ToastShowText(Order_ShopCar_Order_Activity.this,"网络错误");
                    }
                });
            }
        });
    }
}
