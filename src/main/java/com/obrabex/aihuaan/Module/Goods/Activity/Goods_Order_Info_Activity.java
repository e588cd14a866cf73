/*
 * Shows the detail of one goods order and lets the user act on it according to its status. On
 * creation the views are bound, the action buttons are wired to onClick, and orderdetail fetches
 * the order named by the BusinessOrderId intent extra. That response fills the receiver, price and
 * item views, stores the server id in orderId and calls Judge, which maps the numeric status to
 * one of five bottom action layouts through changeVisibility. The cancel, confirm and delete
 * actions post orderId with the user id, timestamp and sign, and on a "200" result update the
 * status text and layout. Payment opens Order_Paytype_Dialog with handler, whose 9000 message
 * switches the screen to the wait-send layout.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Comment_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Traffic_Activity;
import com.obrabex.aihuaan.Module.Order.Adapter.My_Order_Info_Adapter;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_Info_Data;
import com.obrabex.aihuaan.Module.Order.Dialog.Order_Paytype_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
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
 * 订单详情页.
 */
public class Goods_Order_Info_Activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ly_Back;
    private TextView tv_Cancel_Order;
    private TextView tv_Title;
    private ListView lv_Order;
    private TextView tv_Status;
    private TextView tvDelOrder;
    /**
     * Shows my_order_info_datas, which starts empty and is filled only by the orderdetail response
     * before notifyDataSetChanged is called.
     */
    private My_Order_Info_Adapter my_order_info_adapter;
    private ArrayList<My_Order_Info_Data> my_order_info_datas = new ArrayList<My_Order_Info_Data>();
    private TextView tv_statusTip;
    private TextView tv_receiverName, tv_receiverPhone, tv_receiverAddr, tv_businessName, tv_freight, tv_totalPay;
    private TextView tv_orderNo, tv_createOrderTime;
    private TextView tvTotalPrice;
    /**
     * Stays -1 until the detail response carries a status; Judge switches on it, and -1 matches no
     * case, so no layout is changed.
     */
    private int status = -1;
    private LinearLayout llWaitPayLayout, llWaitSendLayout, llHasSendLayout, llSuccessLayout, llDelLayout;
    private TextView tvPay, tvHasSendLogistics, tvConfirmReceipt, tvSuccessLogistics, tvSuccessEvaluate;
    private LinearLayout llWaitPayInfoLayout, llSuccessOrderLayout;
    private TextView tvSuccessOrderNum, tvSuccessOrderTime, tvSuccessPayTime, tvSuccessOrderPayMethod;
    private TextView tvIntegral;
    /**
     * Holds the five bottom action layouts, filled in InitView; changeVisibility relies on it to
     * hide all of them before showing one.
     */
    private ArrayList<LinearLayout> layoutList = new ArrayList<>();
    /**
     * Empty until the detail response supplies "id", so cancel, pay, logistics, confirm and delete
     * send an empty orderId if used before that response arrives.
     */
    private String orderId = "";
    /**
     * Kept so the evaluate click can still read the BusinessOrderId extra after InitView.
     */
    private Intent intent;
    private TextView tvCoupon;
    /**
     * Passed to Order_Paytype_Dialog, which is given it to report the payment result back to this
     * screen.
     */
    public Handler handler;
    /**
     * Running sum of sellingPrice × buyNum over the items, added to in orderdetail and shown in
     * tvTotalPrice.
     */
    private Double totalPriceDouble = 0d;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before BaseActivity's onCreate runs.
        setContentView(R.layout.activity_my_order_info);
        InitView();
        super.onCreate(savedInstanceState);
    }


    /**
     * Binds every view, sets the click listeners, attaches the adapter, fills layoutList, starts
     * the detail request and creates the payment-result handler.
     */
    private void InitView() {
        intent = getIntent();
        //待支付状态布局
        llWaitPayInfoLayout = findViewById(R.id.llWaitPayInfoLayout);
        llWaitPayLayout = findViewById(R.id.llWaitPayLayout);
        tvPay = findViewById(R.id.tvPay);
        //待发货状态布局
        llWaitSendLayout = findViewById(R.id.llWaitSendLayout);
        //已发货状态布局
        llHasSendLayout = findViewById(R.id.llHasSendLayout);
        tvHasSendLogistics = findViewById(R.id.tvHasSendLogistics);
        tvConfirmReceipt = findViewById(R.id.tvConfirmReceipt);
        //交易成功状态布局
        llSuccessLayout = findViewById(R.id.llSuccessLayout);
        tvSuccessLogistics = findViewById(R.id.tvSuccessLogistics);
        tvSuccessEvaluate = findViewById(R.id.tvSuccessEvaluate);
        //已取消状态布局
        llDelLayout = findViewById(R.id.llDelLayout);
        tv_Cancel_Order = findViewById(R.id.tv_Cancel_Order);
        tvDelOrder = findViewById(R.id.tvDelOrder);
        ly_Back = findViewById(R.id.ly_Back);
        //交易成功时订单信息
        llSuccessOrderLayout = findViewById(R.id.llSuccessOrderLayout);
        tvIntegral = findViewById(R.id.tvIntegral);
        tvSuccessOrderNum = findViewById(R.id.tvSuccessOrderNum);
        tvSuccessOrderTime = findViewById(R.id.tvSuccessOrderTime);
        tvSuccessOrderPayMethod = findViewById(R.id.tvSuccessOrderPayMethod);
        tvSuccessPayTime = findViewById(R.id.tvSuccessPayTime);
        ly_Back.setOnClickListener(this);
        tv_Cancel_Order.setOnClickListener(this);
        tvDelOrder.setOnClickListener(this);
        tvHasSendLogistics.setOnClickListener(this);
        tvSuccessLogistics.setOnClickListener(this);
        tvConfirmReceipt.setOnClickListener(this);
        tvSuccessEvaluate.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tvCoupon = findViewById(R.id.tvCoupon);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);
        tv_Title.setText("订单详情");
        lv_Order = findViewById(R.id.lv_Order);
        // The adapter shares the same list object that orderdetail later adds to, so notifying it
        // is enough to show the items.
        my_order_info_adapter = new My_Order_Info_Adapter(this, my_order_info_datas);
        lv_Order.setAdapter(my_order_info_adapter);
        tv_Status = findViewById(R.id.tv_Status);
        // The status text and the status tip stay hidden until Judge knows which status to show.
        tv_Status.setVisibility(View.INVISIBLE);
        tv_statusTip = findViewById(R.id.tv_statusTip);
        tv_statusTip.setVisibility(View.INVISIBLE);
        tv_receiverName = findViewById(R.id.tv_receiverName);
        tv_receiverPhone = findViewById(R.id.tv_receiverPhone);
        tv_receiverAddr = findViewById(R.id.tv_receiverAddr);
        tv_businessName = findViewById(R.id.tv_businessName);
        tv_freight = findViewById(R.id.tv_freight);
        tv_totalPay = findViewById(R.id.tv_totalPay);
        tv_orderNo = findViewById(R.id.tv_orderNo);
        tv_createOrderTime = findViewById(R.id.tv_createOrderTime);
        // All five layouts must be added here, because any layout missing from the list would
        // never be hidden by changeVisibility.
        layoutList.add(llWaitPayLayout);
        layoutList.add(llWaitSendLayout);
        layoutList.add(llHasSendLayout);
        layoutList.add(llSuccessLayout);
        layoutList.add(llDelLayout);
        // The request is sent before handler is assigned below; handler is first read when tvPay
        // is clicked, and that happens after InitView has finished.
        orderdetail();
        //支付结果回调
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 9000 is treated as a successful payment and moves the order to the wait-send
                    // layout; any other what value is ignored, so the screen stays as it was.
                    case 9000:
                        Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "支付成功");
                        changeVisibility(llWaitSendLayout);
                        break;
                }
            }
        };
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the logistics ids share one case, and the delete case is reached
        // only from tvDelOrder in llDelLayout.
        switch (v.getId()) {
            case R.id.ly_Back:
                onBackPressed();
                break;
            case R.id.tv_Cancel_Order:
                //取消订单
                new Normal_Dialog(this, "确定取消订单吗？", "订单取消后不能恢复，是否取消？", "返回", "取消订单", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case R.id.tvPay:
                //立即付款
                new Order_Paytype_Dialog(this, handler, orderId).show();
                break;
            case R.id.tvHasSendLogistics:
            case R.id.tvSuccessLogistics:
                //查看物流信息
                Intent intent = new Intent(this, Order_Traffic_Activity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;
            case R.id.tvConfirmReceipt:
                //确认收货
                Map<String, String> map = new HashMap<>();
                map.put("userId", MainApplication.getUserId_2());
                map.put("timestamp", VersionUtil.Get_Timestamp());
                map.put("sign", MainApplication.getSign());
                map.put("orderId", orderId);
                Http_Util.Http_Post(HA_Config.GetUrl("/order/cancel"), map, this, true, false, new HttpResult_InterFace() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callbacks are posted with runOnUiThread so that every toast and view
                        // change happens on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "网络错误");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) {
                        Log.e("----", "确认收货=" + jsonObject);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only "200" marks the order as received and shows the success
                                    // layout; any other code shows the server's msg, or a default
                                    // text when msg is absent.
                                    if (jsonObject.getString("resultCode").equals("200")) {
                                        Toast.makeText(Goods_Order_Info_Activity.this, "确认收货成功", Toast.LENGTH_LONG).show();
                                        tv_Status.setVisibility(View.VISIBLE);
                                        tv_Status.setText("交易成功");
                                        tv_Status.setTextColor(Color.parseColor("#000000"));
                                        changeVisibility(llSuccessLayout);
                                    } else {
                                        Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, jsonObject.optString("msg", "确认收货失败"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "确认收货失败");
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tvSuccessEvaluate:
                Intent intentEvaluate = new Intent(Goods_Order_Info_Activity.this, Order_Comment_Activity.class);
                // Passes the BusinessOrderId extra this screen was opened with, not the server id
                // stored in orderId.
                intentEvaluate.putExtra("orderId", this.intent.getStringExtra("BusinessOrderId"));
                startActivity(intentEvaluate);
                break;
            case R.id.tvDelOrder:
                // Deletion runs only after the user confirms in the dialog, through delOrder.
                new Normal_Dialog(this, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        delOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        // The request fields are built at call time, so the current orderId, timestamp and sign
        // are used.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());
        map.put("orderId", orderId);
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cancel"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                Log.e("----", "取消订单=" + jsonObject);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only resultCode "200" updates the screen. Any other code, or none,
                            // shows a failure toast.
                            if (jsonObject.getString("resultCode").equals("200")) {
                                Toast.makeText(Goods_Order_Info_Activity.this, "取消订单成功", Toast.LENGTH_LONG).show();
                                // The status becomes the same my_order_status4 text that Judge
                                // shows for status 2, and the bottom bar changes to llDelLayout.
                                tv_Status.setVisibility(View.VISIBLE);
                                tv_Status.setText(getResources().getString(R.string.my_order_status4));
                                tv_Status.setTextColor(Color.parseColor("#000000"));
                                changeVisibility(llDelLayout);
                            } else {
                                Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, jsonObject.optString("msg", "取消订单失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "取消订单失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Removes the order on the server; on a "200" result it leaves through onBackPressed, so the
     * caller receives result code 99.
     */
    private void delOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("orderId", orderId);
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());

        // Posts to the remove path with the same fields as cancelOrder.
        Http_Util.Http_Post(HA_Config.GetUrl("/order/remove"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (jsonObject.getString("resultCode").equals("200")) {
                                Toast.makeText(Goods_Order_Info_Activity.this, "删除订单成功", Toast.LENGTH_LONG).show();
                                // Leaves the screen rather than refreshing it, because a removed
                                // order has nothing left to show.
                                onBackPressed();
                            } else {
                                // If msg is missing, getString throws before any toast is shown,
                                // and the catch below only prints the stack trace.
                                if (jsonObject.getString("msg") != null) {
                                    Toast.makeText(Goods_Order_Info_Activity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the order and fills the screen; this method is the only place that sets orderId,
     * status, the item list and the total price.
     */
    private void orderdetail() {
        // The path ends with the BusinessOrderId extra; if that extra is absent, the string "null"
        // is appended.
        Http_Util.Http_Get(HA_Config.GetUrl("/order/detail/" + intent.getStringExtra("BusinessOrderId")), this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Order_Info_Activity.this, "网络错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                Log.e("----", "订单详情页=" + jsonObject);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // If "data" is missing, getJSONObject throws, the catch only prints
                            // the stack trace, and the screen keeps its placeholders.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            // Each field is written only when it is present and not JSON null, so
                            // absent fields leave the layout's default text in place.
                            if (!jsonObjectData.isNull("payTime")) {
                                tvSuccessPayTime.setText("付款时间:" + jsonObjectData.getString("payTime"));
                            }
                            if (!jsonObjectData.isNull("receiverName")) {
                                tv_receiverName.setText(jsonObjectData.getString("receiverName"));
                            }
                            if (!jsonObjectData.isNull("id")) {
                                // From here on, every action uses this server id as orderId.
                                orderId = jsonObjectData.getString("id");
                            }
                            //手机号中间四位隐藏
                            if (!jsonObjectData.isNull("receiverPhone") && jsonObjectData.getString("receiverPhone").length() >= 11) {
                                tv_receiverPhone.setText(jsonObjectData.getString("receiverPhone").substring(0, 3) + "****" + jsonObjectData.getString("receiverPhone").substring(7, 11));
                            }
                            if (!jsonObjectData.isNull("couponVal")) {
                                tvCoupon.setText(jsonObjectData.getString("couponVal"));
                            }
                            if (!jsonObjectData.isNull("receiverAddr")) {
                                tv_receiverAddr.setText(jsonObjectData.getString("receiverAddr"));
                            }
                            if (!jsonObjectData.isNull("businessName")) {
                                tv_businessName.setText(jsonObjectData.getString("businessName"));
                            }
                            if (!jsonObjectData.isNull("freight")) {
                                tv_freight.setText("￥" + jsonObjectData.getString("freight"));
                            }
                            if (!jsonObjectData.isNull("totalPay")) {
                                tv_totalPay.setText("￥" + jsonObjectData.getString("totalPay"));
                            }
                            if (!jsonObjectData.isNull("orderNo")) {
                                tv_orderNo.setText(jsonObjectData.getString("orderNo"));
                                tvSuccessOrderNum.setText("订单编号:" + jsonObjectData.getString("orderNo"));
                            }
                            if (!jsonObjectData.isNull("createOrderTime")) {
                                tv_createOrderTime.setText(jsonObjectData.getString("createOrderTime"));
                                tvSuccessOrderTime.setText("下单时间:" + jsonObjectData.getString("createOrderTime"));
                            }
                            if (!jsonObjectData.isNull("statusTip")) {
                                tv_statusTip.setText(jsonObjectData.getString("statusTip"));
                            }
                            if (!jsonObjectData.isNull("status")) {
                                // Judge runs only when a status is present; the status string must
                                // parse as an integer.
                                status = Integer.valueOf(jsonObjectData.getString("status"));
                                Judge();
                            }

                            // The header fields above are already written when this runs, so a
                            // missing items array still leaves them on screen, while the list and
                            // total stay empty.
                            JSONArray jsonArray = jsonObjectData.getJSONArray("items");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                My_Order_Info_Data my_order_info_data = new My_Order_Info_Data(jsonObject);
                                my_order_info_datas.add(my_order_info_data);
                                // The line price is sellingPrice times buyNum, added to the total
                                // through CountPriceUtils. For example, items at 12.5 × 2 and 3 ×
                                // 1 add up to 28.
                                Double multPriceDouble = CountPriceUtils.multPriceDouble(my_order_info_data.getSellingPrice(), my_order_info_data.getBuyNum());
                                totalPriceDouble = CountPriceUtils.add(totalPriceDouble, multPriceDouble);
                            }
                            my_order_info_adapter.notifyDataSetChanged();
                            // Runs after notifyDataSetChanged, so it works on the adapter once it
                            // holds the new rows.
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Order);
                            // The total is the sum of the item lines only; freight and couponVal
                            // are shown separately and are not added into it.
                            tvTotalPrice.setText(CountPriceUtils.format2Scale(totalPriceDouble));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps the status code to a label and a bottom layout. 0 is waiting for payment, 1 is waiting
     * to ship, 2 is the my_order_status4 text, 3 and 9 are success, and 8 is shipped. 4, 5 and 6
     * only hide the pay bar, and any other value changes nothing.
     */
    private void Judge() {
        Log.d("请求", "" + status);
        switch (status) {
            case 0:
                // Only the waiting-for-payment state shows statusTip, and it keeps the
                // pending-order info panel in place of the success order panel.
                tv_statusTip.setVisibility(View.VISIBLE);
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText("等待买家付款");
                changeVisibility(llWaitPayLayout);
                llWaitPayInfoLayout.setVisibility(View.VISIBLE);
                llSuccessOrderLayout.setVisibility(View.GONE);
                break;
            case 1:
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText("等待商家发货");
                changeVisibility(llWaitSendLayout);
                break;
            case 2:
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText(getResources().getString(R.string.my_order_status4));
                tv_Status.setTextColor(Color.parseColor("#000000"));
                changeVisibility(llDelLayout);
                break;
            // Unlike case 9, this case does not make tv_Status visible, so it stays invisible
            // unless something else has shown it; the order panels are also left as they are.
            case 3:
                tv_Status.setText("交易成功");
                changeVisibility(llSuccessLayout);
                break;
            // These statuses do not call changeVisibility, so every other layout keeps the
            // visibility it had before.
            case 4:
                llWaitPayLayout.setVisibility(View.GONE);
                break;
            case 5:
                llWaitPayLayout.setVisibility(View.GONE);
                break;
            case 6:
                llWaitPayLayout.setVisibility(View.GONE);
                break;
            case 8:
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText("卖家已发货");
                changeVisibility(llHasSendLayout);
                break;
            case 9:
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText("交易成功");
                changeVisibility(llSuccessLayout);
                // Swaps the info panels, so the success panel shows the order number, times and
                // pay fields set in orderdetail.
                llSuccessOrderLayout.setVisibility(View.VISIBLE);
                llWaitPayInfoLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides all five layouts and then shows the one given; the hiding has to come first, or the
     * loop would hide the layout that was just shown when it is in the list.
     */
    private void changeVisibility(LinearLayout layout) {
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setVisibility(View.GONE);
        }
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Always returns result code 99 with an empty intent, whether the user leaves with the
        // back button or after a successful delete.
        setResult(99, new Intent());
        finish();
    }
}
