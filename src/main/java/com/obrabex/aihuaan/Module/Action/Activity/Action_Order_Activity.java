/*
 * Shows an order confirmation screen for one item whose image, name, price, date and id arrive as
 * Intent extras. It lets the user change the quantity, pick a coupon and choose a payment method,
 * then places the order. Quantity, coupon amount and total live in fields that Countmoney
 * recomputes after every change, and the total shown on screen is also what is sent to the coupon
 * screen. Buying posts to the /order/paying endpoint; for the alipay type it hands the returned
 * pay parameters and handler to AlipaySdks.
 */
package com.obrabex.aihuaan.Module.Action.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.Alipay.AlipaySdks;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Action_Order_Activity  extends BaseActivity implements View.OnClickListener{
    private Intent intent;
    private SimpleDraweeView sdv_itemImg;   //活动图片
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private TextView tv_itemName;
    private TextView tv_price;
    private TextView tv_Time;
    private TextView tv_packageNum;
    private Button tv_sub;
    private Button tv_add;
    private TextView tv_Buy;
    private TextView tv_AllMoney;
    private LinearLayout ly_Quan;
    private TextView tv_quan;
    private TextView tv_Sign;
    private LinearLayout ly_alipay;
    private LinearLayout ly_wxpay_app;
    private IconView icon_alipay;
    private IconView icon_wxpay_app;
    /**
     * Request code for the coupon picker; onActivityResult reads the coupon extras only when the
     * code matches this value.
     */
    private int To_My_Quan_User_Activity=100;
    /**
     * Either "alipay" or "wxpay_app", set by the two payment rows and sent as payType; it also
     * picks which branch runs on the order response.
     */
    private String payType="alipay";
    /**
     * Kept between 1 and 99 by the minus and plus buttons. Every change goes through Countmoney so
     * the count label matches, and that label's text is what orderpaying sends.
     */
    private int itemCount=1;
    /**
     * Empty until a coupon is picked; orderpaying adds couponId to the request only when it is
     * non-empty.
     */
    private String couponId="";
    /**
     * Amount of the picked coupon as a string, "0" until one is chosen; Countmoney subtracts it
     * from price times count.
     */
    private String couponMoney="0";
    /**
     * Current total; tv_Buy refuses to place an order while it is zero or negative.
     */
    Double allmoney=0d;
    /**
     * Only a message with what 9000 is acted on, showing a payment-success toast; any other what
     * is ignored. This handler is passed to the Alipay pay call in orderpaying.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9000:
                    Util_Toast.ToastShowText(Action_Order_Activity.this,"支付成功");
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // InitView runs after setContentView so its findViewById calls find the layout's views.
        setContentView(R.layout.activity_action_order);
        InitView();
        super.onCreate(savedInstanceState);
    }
    private void InitView(){
        intent=getIntent();
        ly_Back=findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title=findViewById(R.id.tv_Title);
        tv_Title.setText("确认订单");
        sdv_itemImg=findViewById(R.id.sdv_itemImg);
        // Only a present itemImg extra is parsed into a Uri; without it the image view keeps
        // whatever the layout gives it.
        if (intent.getStringExtra("itemImg")!=null){
            Uri uri = Uri.parse(intent.getStringExtra("itemImg"));
            sdv_itemImg.setImageURI(uri);
        }
        tv_itemName=findViewById(R.id.tv_itemName);
        tv_itemName.setText(intent.getStringExtra("itemName"));
        tv_price=findViewById(R.id.tv_price);
        tv_price.setText("¥"+intent.getStringExtra("sellPrice"));
        tv_Time=findViewById(R.id.tv_Time);
        // The date is read from the extra keyed Timne, so callers must use that exact key.
        tv_Time.setText("活动日期    "+intent.getStringExtra("Timne"));
        tv_packageNum=findViewById(R.id.tv_packageNum);
        tv_packageNum.setText(itemCount+"");
        tv_sub=findViewById(R.id.tv_sub);
        tv_sub.setOnClickListener(this);
        tv_add=findViewById(R.id.tv_add);
        tv_add.setOnClickListener(this);
        tv_Buy=findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);
        ly_Quan=findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_quan=findViewById(R.id.tv_quan);
        tv_Sign=findViewById(R.id.tv_Sign);
        ly_alipay=findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);
        ly_wxpay_app=findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);
        icon_alipay=findViewById(R.id.icon_alipay);
        icon_wxpay_app=findViewById(R.id.icon_wxpay_app);
        tv_AllMoney=findViewById(R.id.tv_AllMoney);
         // sellPrice has to be present and numeric here, since Double.valueOf throws on null or
         // unparsable text. No coupon applies yet, so the first total is price times 1; for
         // example, sellPrice "30" shows "30.0".
         allmoney=Double.valueOf(intent.getStringExtra("sellPrice"))*Double.valueOf(itemCount);
        tv_AllMoney.setText(allmoney+"");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sub:
                // Stops at 1, so the count never goes below one.
                if (itemCount>1){
                    itemCount--;
                    Countmoney();
                }
                break;
            case R.id.tv_add:
                // Upper bound 99; taps beyond it do nothing.
                if (itemCount<99){
                    itemCount++;
                    Countmoney();
                }
                break;
            case R.id.ly_Quan:
                    Intent intent=new Intent();
                    intent.setClass(this, My_Quan_User_Activity.class);
                    // The coupon screen gets the displayed total, which already includes any
                    // coupon chosen earlier.
                    intent.putExtra("Money",tv_AllMoney.getText().toString());  //订单金额
                    startActivityForResult(intent,To_My_Quan_User_Activity);
                break;
            case R.id.ly_alipay:
                // Selecting a method swaps the two icons: the chosen one gets the if_full_success
                // glyph in green and the other the if_empty_ciclr glyph in grey.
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
            case R.id.tv_Buy:
                // A total at or below zero, as when a coupon covers the whole price, ends the
                // click without placing an order.
                if(allmoney<=0)break;
                orderpaying();
                 break;
            case R.id.ly_Back:
                finish();
                break;

        }
    }

    /**
     * Recomputes the total from sellPrice, itemCount and couponMoney. With sellPrice "30",
     * itemCount 2 and couponMoney "10", multPriceDouble gets "30" and "2", and its result is
     * passed to addPriceDouble together with "-10".
     */
    private void Countmoney(){
        tv_packageNum.setText(itemCount+"");
        allmoney=CountPriceUtils.addPriceDouble(""+CountPriceUtils.multPriceDouble(intent.getStringExtra("sellPrice"),""+itemCount),"-"+couponMoney);
        // Totals at or below zero show as "0.00" and positive ones as the Double's own text, such
        // as "50.0". allmoney keeps the unclamped value that tv_Buy checks.
        if (allmoney<=0){tv_AllMoney.setText("0.00");}
        else
        tv_AllMoney.setText(allmoney+"");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent returns here, so super.onActivityResult is skipped for it.
        if (data == null) {
            return;
        }
        // Any non-null data for this request code, whatever the resultCode, is taken as a chosen
        // coupon: it is shown, stored and applied through Countmoney.
        if(requestCode==To_My_Quan_User_Activity){
            tv_quan.setText("-￥"+data.getStringExtra("couponMoney"));
            couponId=data.getStringExtra("couponId");
            tv_Sign.setVisibility(View.VISIBLE);
            couponMoney=data.getStringExtra("couponMoney");
            Countmoney();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void  orderpaying(){
        Map<String,String> map=new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("itemId",intent.getStringExtra("id"));
        // The count comes from the label that Countmoney keeps in step with itemCount.
        map.put("itemCount",tv_packageNum.getText().toString()); //购买数量
        map.put("payType",payType);
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        if(couponId.length()>0){
            map.put("couponId",couponId);
        }
        // Both callbacks post their work with runOnUiThread before touching toasts or the payment
        // SDK.
        Http_Util.Http_Post(HA_Config.GetUrl("/order/paying"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both payParams and order must be in the response. A missing key in
                            // either, or in any field read below, throws JSONException, which
                            // shows the failure toast and starts no payment.
                            JSONObject PaPar=jsonObject.getJSONObject("payParams");
                            JSONObject order=jsonObject.getJSONObject("order");
                            if(payType.equals("alipay")){
                                // All arguments, including order.orderId, are read before pay is
                                // called, so pay runs only with a complete set. handler is passed
                                // last, and its handleMessage reacts only to what 9000.
                                AlipaySdks.getAlipaySdks(Action_Order_Activity.this).pay(
                                        PaPar.getString("partner"),
                                        PaPar.getString("seller_id"),
                                        PaPar.getString("input_charset"),
                                        PaPar.getString("sign_type"),
                                        PaPar.getString("subject"),
                                        PaPar.getString("notify_url"),
                                        PaPar.getString("private_key"),
                                        PaPar.getString("out_trade_no"),
                                        PaPar.getString("payment_type"),
                                        PaPar.getDouble("total_fee"),
                                        PaPar.getString("body"),
                                        PaPar.getString("it_b_pay"),
                                        PaPar.getString("service"),
                                        order.getString("orderId"),
                                        "",
                                        handler);
                            }else if(payType.equals("wxpay_app")){
                                // With wxpay_app the order request has already gone to the server,
                                // but here only a not-supported toast is shown.
                                Util_Toast.ToastShowText(Action_Order_Activity.this,"暂不支持微信支付");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Action_Order_Activity.this,"订单支付信息获取失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures show a generic error toast; nothing on the form is
                        // reset, so the user can tap buy again.
                        Util_Toast.ToastShowText(Action_Order_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
}
