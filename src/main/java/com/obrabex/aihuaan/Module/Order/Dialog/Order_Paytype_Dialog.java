/*
 * Shows a centred dialog where the user picks one of two payment types for an order and then
 * starts payment. Clicks on the two option rows overwrite payType and swap the two status icons.
 * Pay posts userId, bOrderId, payType, timestamp and sign to the order-paying endpoint, then
 * dismisses the dialog at once. The server reply is handled later on the UI thread. For "alipay",
 * the reply's payParams and order fields go to AlipaySdks together with the caller's Handler. The
 * context is cast to BaseActivity on success and to Activity on failure, so it must be such an
 * activity.
 */
package com.obrabex.aihuaan.Module.Order.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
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

public class Order_Paytype_Dialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for resources, the HTTP call, runOnUiThread and toasts. The response callbacks cast it
     * to BaseActivity or Activity, so a plain Context would fail with ClassCastException.
     */
    private Context context;

    private LinearLayout ly_alipay,ly_wxpay_app;
    private TextView tv_Cancel,tv_Pay;
    private IconView icon_alipay,icon_wxpay_app;

    /**
     * Default choice, so pressing Pay without touching either row sends "alipay".
     */
    private  String payType ="alipay";
    private String bOrderId = "";

    /**
     * Only used on the "alipay" path, where it is handed to AlipaySdks.pay as its last argument.
     */
    private Handler handler;

    public Order_Paytype_Dialog(@NonNull Context context, Handler handler, String bOrderId) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.bOrderId = bOrderId;
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before InitView, because InitView resolves every child view with
        // findViewById.
        setContentView(R.layout.dialog_order_paytype);
        InitView();
        super.onCreate(savedInstanceState);
    }


    private void InitView() {

        ly_alipay = (LinearLayout) findViewById(R.id.ly_alipay);
        ly_alipay.setOnClickListener(this);
        ly_wxpay_app = (LinearLayout) findViewById(R.id.ly_wxpay_app);
        ly_wxpay_app.setOnClickListener(this);
        icon_alipay = (IconView) findViewById(R.id.icon_alipay);
        icon_wxpay_app = (IconView) findViewById(R.id.icon_wxpay_app);
        tv_Cancel = (TextView) findViewById(R.id.tv_Cancel);
        tv_Cancel.setOnClickListener(this);
        tv_Pay = (TextView) findViewById(R.id.tv_Pay);
        tv_Pay.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Size is taken from the screen, not the layout. For example, a 1080x1920 screen gives a
        // 864x768 px window.
        params.width = (int) ((metrics.widthPixels) * 0.8); // 宽度占屏幕0.8
        params.height = (int) ((metrics.heightPixels) * 0.4); // 高度占屏幕0.4
        // The changed width and height take effect only once the attributes are written back to
        // the window.
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Each option row marks itself with the full icon in green and resets the other to the
            // empty icon in grey, so only one row looks selected at a time.
            case R.id.ly_alipay:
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
            case R.id.tv_Cancel:
                dismiss();
                break;
            case R.id.tv_Pay:
                // The request is asynchronous, so the dialog is dismissed before any reply
                // arrives; all later feedback comes from toasts or the Handler.
                detailOrderPay();
                dismiss();
                break;
        }
    }


    //调取 去支付接口
    private void detailOrderPay(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("bOrderId", bOrderId);
        map.put("payType", payType);
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        // Builds the URL from the relative path through HA_Config and posts the map built above.
        Http_Util.Http_Post(HA_Config.GetUrl("/order/orderpaying"), map, context, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                ((BaseActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Both "payParams" and "order" are required; if either is missing, or
                            // any field read below is absent, a JSONException leads to the "支付失败"
                            // toast.
                            JSONObject payParams = jsonObject.getJSONObject("payParams");
                            JSONObject order = jsonObject.getJSONObject("order");
                            if(payType.equals("alipay")){
                                // The thirteen payParams values are passed in this fixed order,
                                // with total_fee read as a double, then the order's bOrderId, an
                                // empty string and the Handler.
                                AlipaySdks.getAlipaySdks((Activity) context).pay(
                                        payParams.getString("partner"),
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
                                        order.getString("bOrderId"),
                                        "",
                                        handler
                                );
                            }else if(payType.equals("wxpay_app")){


                                Util_Toast.ToastShowText(context,"打开微信支付");
                            }
                            
                            
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(context, "支付失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });

    }
}
