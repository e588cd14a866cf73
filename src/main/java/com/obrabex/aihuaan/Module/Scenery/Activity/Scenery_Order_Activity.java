/*
 * Ticket order form for one scenic item whose name, price, image, id and packageId arrive as
 * Intent extras. The user picks a visit date, quantity, coupon and payment method, then
 * orderpaying posts the order. allmoney holds sellPrice × Count without the discount, and the
 * displayed total subtracts discountPrice from it. The date picker and the coupon picker are
 * started for results with codes 101 and 100, and onActivityResult writes their choices back into
 * the shared fields. For "alipay", the response's payParams and the handler go to AlipaySdks, and
 * a 9000 message opens the order info screen with bOrderId and closes this form.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.annotation.SuppressLint;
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
import com.obrabex.aihuaan.Util.Alipay.AlipaySdks;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.StringUtils;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
* * 景区门票订单页
* */
public class Scenery_Order_Activity extends BaseActivity implements View.OnClickListener {

    private TextView tv_Title, tv_Time, tv_date, tv_Count, tv_AllMoney, tv_Buy, tv_quan, tv_Sign, tv_user_price, tv_itemName, tv_sellPrice;
    private SimpleDraweeView sdv_itemImg;
    private LinearLayout ly_Back, ly_wxpay_app, ly_alipay, ly_Quan;
    private Intent intent;
    private IconView icon_alipay, icon_wxpay_app;
    /**
     * Undiscounted total; the coupon picker receives it as "Money" and the coupon discount is
     * applied on top of it.
     */
    Double allmoney;
    /**
     * Request codes that onActivityResult uses to tell the date picker's result from the coupon
     * picker's.
     */
    private int Choose_Time_RequestCode = 101, To_My_Quan_User_Activity = 100;
    private Button btn_Sub, btn_Add;
    private TextView tv_MoreTime;
    /**
     * Quantity starts at 1, and btn_Sub never lets it fall below 1.
     */
    private int Count = 1;
    /**
     * An empty couponId means no coupon field is sent. A discountPrice of "0.00" makes subtracting
     * it leave the total unchanged until a coupon is chosen.
     */
    private String payType = "alipay", couponId = "", packageId = "", itemId = "", discountPrice = "0.00";
    /**
     * Starts at -1, so the first coupon returned always differs from it and updates the total.
     */
    private int lastPosition = -1;
    /**
     * Set from the order response and read by the handler after a successful payment.
     */
    private String bOrderId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_scenery_fill_order);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        MainApplication.setStartTime(-1);

        intent = getIntent();

        tv_Time = (TextView) findViewById(R.id.tv_Time);
        // Defaults to today with the label "今天". orderpaying prepends the year and a dash to this
        // text, so it must hold the part of the date after the year.
        tv_Time.setText(StringUtils.getDate2());

        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_date.setText("今天");

        tv_MoreTime = (TextView) findViewById(R.id.tv_MoreTime);
        tv_MoreTime.setOnClickListener(this);

        tv_Count = (TextView) findViewById(R.id.tv_Count);
        tv_Count.setText("" + Count);

        tv_AllMoney = (TextView) findViewById(R.id.tv_AllMoney);
        // The "sellPrice" extra must parse as a number. With Count 1, a price "50" gives 50.0.
        allmoney = Double.valueOf(intent.getStringExtra("sellPrice")) * Double.valueOf(Count);
        tv_AllMoney.setText("" + allmoney);

        btn_Sub = (Button) findViewById(R.id.btn_Sub);
        btn_Sub.setOnClickListener(this);

        btn_Add = (Button) findViewById(R.id.btn_Add);
        btn_Add.setOnClickListener(this);

        tv_itemName = (TextView) findViewById(R.id.tv_itemName);
        tv_itemName.setText(intent.getStringExtra("itemName"));

        tv_sellPrice = (TextView) findViewById(R.id.tv_sellPrice);
        tv_sellPrice.setText(intent.getStringExtra("sellPrice"));

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("填写订单");

        ly_alipay = (LinearLayout) findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);

        ly_wxpay_app = (LinearLayout) findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);

        icon_alipay = (IconView) findViewById(R.id.icon_alipay);

        icon_wxpay_app = (IconView) findViewById(R.id.icon_wxpay_app);

        tv_Buy = (TextView) findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);

        ly_Quan = (LinearLayout) findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);

        tv_quan = (TextView) findViewById(R.id.tv_quan);

        tv_Sign = (TextView) findViewById(R.id.tv_Sign);

        tv_user_price = (TextView) findViewById(R.id.tv_user_price);
        tv_user_price.setText("¥" + intent.getStringExtra("sellPrice"));

        sdv_itemImg = (SimpleDraweeView) findViewById(R.id.sdv_itemImg);
        if (intent.getStringExtra("ItemImg") != null) {
            Uri uri = Uri.parse(intent.getStringExtra("ItemImg"));
            sdv_itemImg.setImageURI(uri);
        }
        // These two extras are forwarded to the date picker; orderpaying reads "id" from the
        // Intent directly.
        itemId = this.getIntent().getExtras().getString("id");
        packageId = this.getIntent().getExtras().getString("packageId");

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Quan:
                Intent startIntent = new Intent();
                startIntent.setClass(Scenery_Order_Activity.this, My_Quan_User_Activity.class);
                startIntent.putExtra("Money", "" + allmoney);
                // The coupon picker's result arrives in onActivityResult under
                // To_My_Quan_User_Activity.
                startActivityForResult(startIntent, To_My_Quan_User_Activity);
                break;
            case R.id.tv_MoreTime:
                Intent startIntent3 = new Intent();
                startIntent3.setClass(Scenery_Order_Activity.this, Scenery_Order_ChooseTime_Activity.class);
                startIntent3.putExtra("packageId", packageId);
                startIntent3.putExtra("itemId", itemId);
                // The date picker gets the same package, item and price this form was opened with.
                startIntent3.putExtra("sellPrice", intent.getStringExtra("sellPrice"));
                startActivityForResult(startIntent3, Choose_Time_RequestCode);
                break;
            case R.id.btn_Sub:
                if (Count > 1) {
                    Count--;
                    tv_Count.setText("" + Count);
                    // With sellPrice "50" and Count going from 3 to 2, allmoney becomes the
                    // product of "50" and "2". The shown total is computed from that and "-" +
                    // discountPrice, so any chosen coupon stays applied.
                    allmoney = CountPriceUtils.multPriceDouble(intent.getStringExtra("sellPrice"), "" + Count);
                    tv_AllMoney.setText("" + CountPriceUtils.addPriceDouble("" + allmoney, "-" + discountPrice));
                }
                break;
            case R.id.btn_Add:
                Count++;
                tv_Count.setText("" + Count);
                // Same recomputation as btn_Sub, with no upper limit on Count.
                allmoney = CountPriceUtils.multPriceDouble(intent.getStringExtra("sellPrice"), "" + Count);
                tv_AllMoney.setText("" + CountPriceUtils.addPriceDouble("" + allmoney, "-" + discountPrice));
                break;
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_alipay:
                // Radio-style toggle: the chosen method gets the filled glyph in green, the other
                // gets the empty circle in grey, and payType records the choice for orderpaying.
                payType = "alipay";
                icon_alipay.setText(R.string.if_full_success);
                icon_alipay.setTextColor(Color.parseColor("#00bd0c"));

                icon_wxpay_app.setText(R.string.if_empty_ciclr);
                icon_wxpay_app.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app:
                payType = "wxpay_app";

                icon_wxpay_app.setText(R.string.if_full_success);
                icon_wxpay_app.setTextColor(Color.parseColor("#00bd0c"));

                icon_alipay.setText(R.string.if_empty_ciclr);
                icon_alipay.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.tv_Buy:
                orderpaying();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result returns null data, so earlier choices stay as they
        // were.
        if (data == null) {
            return;
        }
        if (requestCode == Choose_Time_RequestCode) {
            tv_Time.setText(data.getStringExtra("value"));
            // A picked date replaces the default and clears the "today" label.
            tv_date.setText("");
        }
        if (requestCode == To_My_Quan_User_Activity) {
            tv_quan.setText("-￥" + data.getStringExtra("couponMoney"));
            // Storing couponId and discountPrice lets later quantity changes and orderpaying use
            // this coupon.
            couponId = data.getStringExtra("couponId");
            discountPrice = data.getStringExtra("couponMoney");
            tv_Sign.setVisibility(View.VISIBLE);
            // The total is only recomputed when the returned position differs from the last one,
            // so picking the same coupon again leaves the display as is.
            if (lastPosition != data.getExtras().getInt("position")) {
                tv_AllMoney.setText("" + CountPriceUtils.addPriceDouble("" + allmoney, "-" + data.getStringExtra("couponMoney")));
            }
            lastPosition = data.getExtras().getInt("position");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 支付提交
     */
    private void orderpaying() {
        Map<String, String> httpRequest = new HashMap<String, String>();
        httpRequest.put("userId", MainApplication.getUserId_2());
        httpRequest.put("itemId", intent.getStringExtra("id"));
        // The quantity is read back from tv_Count, which each +/- step keeps equal to Count.
        httpRequest.put("itemCount", tv_Count.getText().toString());
        httpRequest.put("payType", payType);
        httpRequest.put("timestamp", VersionUtil.Get_Timestamp());
        httpRequest.put("sign", MainApplication.getSign());
        // Built as the year pattern, a dash, then the date shown in tv_Time.
        httpRequest.put("goDate", StringUtils.getYearDatePattern() + "-" + tv_Time.getText().toString());
        // couponId is sent only once a coupon has been chosen.
        if (couponId.length() > 0) {
            httpRequest.put("couponId", couponId);
        }
        Http_Util.Http_Post(HA_Config.GetUrl("/order/paying"), httpRequest, Scenery_Order_Activity.this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject json) {
                // The HTTP callback arrives off the main thread, so view and toast work is posted
                // back to it.
                Scenery_Order_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both "payParams" and "order" must be present. Otherwise the
                            // JSONException branch shows a failure toast and no payment starts.
                            final JSONObject payParams = json.getJSONObject("payParams");
                            final JSONObject order = json.getJSONObject("order");
                            if (payType.equals("alipay")) {
                                // Saved before paying so the handler can pass it on once payment
                                // succeeds.
                                bOrderId = order.getString("bOrderId");
                                // Every payment field comes from the server's payParams, and the
                                // result is reported back through handler.
                                AlipaySdks.getAlipaySdks(Scenery_Order_Activity.this).pay(payParams.getString("partner"),
                                        payParams.getString("seller_id"), payParams.getString("input_charset"),
                                        payParams.getString("sign_type"), payParams.getString("subject"),
                                        payParams.getString("notify_url"), payParams.getString("private_key"),
                                        payParams.getString("out_trade_no"), payParams.getString("payment_type"),
                                        payParams.getDouble("total_fee"), payParams.getString("body"),
                                        payParams.getString("it_b_pay"), payParams.getString("service"), order.getString("orderId"), "", handler);


                            } else if (payType.equals("wxpay_app")) {
                                // For wxpay_app this branch only shows a toast and starts no
                                // payment.
                                Util_Toast.ToastShowText(Scenery_Order_Activity.this, "打开微信支付");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Scenery_Order_Activity.this, "订单支付信息获取失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                Scenery_Order_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failures only show a toast; the form stays open for another try.
                        Util_Toast.ToastShowText(Scenery_Order_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what 9000 is handled; any other value is ignored and leaves the form open.
            switch (msg.what) {
                case 9000:
                    // 支付成功
                    Util_Toast.ToastShowText(Scenery_Order_Activity.this, "支付成功");
                    Intent startIntent = new Intent(Scenery_Order_Activity.this, Scenic_Order_Info_Activity.class);
                    // The order info screen gets type "1" and the stored bOrderId, and finish()
                    // keeps back navigation from returning to the paid form.
                    startIntent.putExtra("type", "1");
                    startIntent.putExtra("BusinessOrderId", bOrderId);
                    startActivity(startIntent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
}
