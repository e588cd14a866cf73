/*
 * Base activity for the order detail screen. It binds the views and renders an OrderData into
 * status text, address, prices and order info. It also drives two action buttons whose meaning
 * depends on the order status string: "0", "1", "2", "8" or "9". changeStatus writes the code back
 * into orderData and swaps labels and visibility, and the click listeners branch on that same
 * stored code. Subclasses call initView, then setOrderStatus once an order has loaded, before the
 * buttons can act. Cancel, confirm-receipt and delete post signed requests, then update the status
 * or close the screen when resultCode is "200".
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_NotPay_Service_Activity;
import com.obrabex.aihuaan.Module.Order.Data.OrderData;
import com.obrabex.aihuaan.Module.Order.Data.OrderProductItem;
import com.obrabex.aihuaan.Module.Order.Dialog.Order_Paytype_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailBaseActivity extends BaseActivity{
    protected LinearLayout ly_Back;
    protected TextView tv_Title;
    protected TextView tvPayStatus;
    protected TextView tvPayStatusTip;
    protected AutoLinearLayout llLogistic;
    protected TextView tvLogisticsStatus;
    protected TextView tvLogisticsTime;
    protected TextView tvAddressName;
    protected TextView tvAddressPhone;
    protected TextView tvAddress;
    protected TextView tvShopName;
    protected TextView tvLogisticsPrice;
    protected TextView tvProductPrice;
    protected TextView tvCoupon;
    protected TextView tvOrderTotalPrice;
    protected TextView tvWaitPayNum;
    protected TextView tvWaitPayTime;
    protected TextView tvOrderNum;
    protected TextView tvOrderCreateTime;
    protected TextView tvOrderPayMethod;
    protected TextView tvOrderPayTime;
    protected TextView tvLeftStatus;
    protected TextView tvRightStatus;
    protected AutoLinearLayout llWaitPayInfoLayout;
    protected AutoLinearLayout llPaySuccessOrderInfo;
    /**
     * Created in setOrderStatus and passed to the pay-type dialog. It is null until an order has
     * been rendered.
     */
    protected Handler handler;
    /**
     * Set from the BusinessOrderId extra in initView. It is sent with every request and passed to
     * follow-on screens.
     */
    protected String orderId = "";
    protected String orderType = "";
    /**
     * Running product subtotal built by countPrice. Nothing resets it, so each call adds onto the
     * previous total.
     */
    protected Double totalPriceDouble = 0.0;
    protected ArrayList<OrderProductItem> itemList = new ArrayList<OrderProductItem>();
    /**
     * Set by setOrderStatus. The click listeners and changeStatus dereference it, so both need an
     * order to have been rendered first.
     */
    private OrderData orderData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        ly_Back = findViewById(R.id.ly_Back);
        tv_Title = findViewById(R.id.tv_Title);
        tvPayStatus = findViewById(R.id.tvPayStatus);
        tvPayStatusTip = findViewById(R.id.tvPayStatusTip);
        llLogistic = findViewById(R.id.llLogistic);
        tvLogisticsStatus = findViewById(R.id.tvLogisticsStatus);
        tvLogisticsTime = findViewById(R.id.tvLogisticsTime);
        tvAddressName = findViewById(R.id.tvAddressName);
        tvAddressPhone = findViewById(R.id.tvAddressPhone);
        tvAddress = findViewById(R.id.tvAddress);
        tvShopName = findViewById(R.id.tvShopName);
        tvProductPrice = findViewById(R.id.tvProductPrice);
        tvLogisticsPrice = findViewById(R.id.tvLogisticsPrice);
        tvCoupon = findViewById(R.id.tvCoupon);
        tvOrderTotalPrice = findViewById(R.id.tvOrderTotalPrice);
        llWaitPayInfoLayout = findViewById(R.id.llWaitPayInfoLayout);
        tvWaitPayNum = findViewById(R.id.tvWaitPayNum);
        tvWaitPayTime = findViewById(R.id.tvWaitPayTime);
        llPaySuccessOrderInfo = findViewById(R.id.llPaySuccessOrderInfo);
        tvOrderNum = findViewById(R.id.tvOrderNum);
        tvOrderCreateTime = findViewById(R.id.tvOrderCreateTime);
        tvOrderPayMethod = findViewById(R.id.tvOrderPayMethod);
        tvOrderPayTime = findViewById(R.id.tvOrderPayTime);
        tvLeftStatus = findViewById(R.id.tvLeftStatus);
        tvRightStatus = findViewById(R.id.tvRightStatus);

        // getExtras() must be non-null, so the launching intent needs extras. A missing key stores
        // null, replacing the empty-string default.
        orderId = getIntent().getExtras().getString("BusinessOrderId");
        orderType = getIntent().getExtras().getString("orderType");
    }

    public void setOrderStatus(OrderData orderData) {
        this.orderData = orderData;
        // Status is set first: changeStatus stores the code in orderData and sets the block
        // visibility that the texts below fill.
        changeStatus(orderData.getData().getStatus());
        tvPayStatusTip.setText(orderData.getData().getOrderStatusTip());

        tvAddressName.setText(orderData.getData().getReceiverName());
        // Masks the middle digits, so 12345678901 becomes 123****8901. The number needs at least
        // 11 characters or substring throws.
        tvAddressPhone.setText(orderData.getData().getReceiverPhone().substring(0,3)+"****"+
                orderData.getData().getReceiverPhone().substring(7,11));
        tvAddress.setText(orderData.getData().getReceiverAddr());

        tvShopName.setText(orderData.getData().getBusinessName());

        tvLogisticsPrice.setText("￥"+orderData.getData().getFreight());
        tvCoupon.setText("￥"+orderData.getData().getCouponVal());

        // Items go into this class's itemList, which countPrice reads next.
        if (orderData.getData().getItems()!=null){
            itemList.addAll(orderData.getData().getItems());
        }
        // The product subtotal is derived from the items. The total line below shows the server's
        // totalPay instead.
        countPrice(itemList, orderData.getData().getFreight(), orderData.getData().getCouponVal());

        tvOrderTotalPrice.setText("￥"+orderData.getData().getTotalPay());

        // Order number and create time are written to both the waiting-payment block and the paid
        // order-info block. changeStatus decides which block stays visible.
        tvWaitPayNum.setText(getResources().getString(R.string.my_order_detal_num, orderData.getData().getOrderNo()));
        tvWaitPayTime.setText(getResources().getString(R.string.my_order_detal_create_time, orderData.getData().getCreateOrderTime()));

        tvOrderNum.setText(getResources().getString(R.string.my_order_detal_num, orderData.getData().getOrderNo()));
        tvOrderCreateTime.setText(getResources().getString(R.string.my_order_detal_create_time, orderData.getData().getCreateOrderTime()));
        tvOrderPayMethod.setText(getResources().getString(R.string.my_order_detal_pay_method, orderData.getData().getPayType()));
        tvOrderPayTime.setText(getResources().getString(R.string.my_order_detal_pay_time, orderData.getData().getPayTime()));

        // Replaced on each call. The pay-type dialog receives this handler when the right button
        // is tapped in status 0.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Message 9000 is treated as a paid result: it toasts success and moves the order
                // to status "1".
                if (msg.what == 9000) {
                    Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, "支付成功");
                    changeStatus("1");
                }
            }
        };
    }

    /**
     * Multiplies sellingPrice by buyNum for each item through CountPriceUtils and adds the result
     * onto totalPriceDouble. For example, items 10.50×2 and 3.00×1 add 21.0 and 3.0 for 24.0 on a
     * first call. The label shows the total through format2Scale. An empty list just shows the
     * current total.
     */
    public  void countPrice(ArrayList<OrderProductItem> dataList, String freight, String couponVal) {
        for (int i = 0; i < dataList.size(); i++) {//先循环商品
            Double totalPrice = CountPriceUtils.multPriceDouble(dataList.get(i).getSellingPrice(), dataList.get(i).getBuyNum());
            totalPriceDouble = CountPriceUtils.add(totalPriceDouble,totalPrice);
        }
        tvProductPrice.setText("￥"+CountPriceUtils.format2Scale(totalPriceDouble));
    }

    /**
     * The listeners read orderData's status at click time, so they follow any change changeStatus
     * made after a successful request. They need setOrderStatus to have run.
     */
    public void initListener(){
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrderDetailBaseActivity.this.onBackPressed();
            }
        });

        tvLeftStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left button: status 0 asks before cancelling, and 8 or 9 opens the traffic
                // screen with orderId. Other codes do nothing.
                if (orderData.getData().getStatus().equals("0")){
                    new Normal_Dialog(MyOrderDetailBaseActivity.this, "确定取消订单吗？", "订单取消后不能恢复，是否取消？",
                            "返回", "取消订单", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            cancelOrder();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }else if (orderData.getData().getStatus().equals("8") || orderData.getData().getStatus().equals("9")){//已发货  已签收
                    Intent intent = new Intent(MyOrderDetailBaseActivity.this, Order_Traffic_Activity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });

        tvRightStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right button by status: 0 opens payment, 1 opens the service screen, 2 asks
                // before deleting, 8 confirms receipt and 9 opens the comment screen.
                if (orderData.getData().getStatus().equals("0")){//待支付
                    new Order_Paytype_Dialog(MyOrderDetailBaseActivity.this, handler, orderId).show();
                }else if (orderData.getData().getStatus().equals("1")){//待发货
                    Intent intent = new Intent(MyOrderDetailBaseActivity.this, My_NotPay_Service_Activity.class);
                    // Putting orderData into the intent requires OrderData to be Serializable or
                    // Parcelable.
                    intent.putExtra("data", orderData);
                    intent.putExtra("freight", orderData.getData().getFreight());
                    startActivity(intent);
                }else if (orderData.getData().getStatus().equals("2")){//已取消
                    new Normal_Dialog(MyOrderDetailBaseActivity.this, "确定删除订单吗？", "订单删除后不能恢复，是否删除？",
                            "返回", "删除订单", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            delOrder();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }else if (orderData.getData().getStatus().equals("8")){//已发货
                    queryReciever();
                }else if (orderData.getData().getStatus().equals("9")){//已签收
                    Intent intent = new Intent(MyOrderDetailBaseActivity.this, Order_Comment_Activity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts userId, timestamp, sign and orderId. On resultCode "200" it toasts success and moves
     * the order to status 9. Otherwise it shows the server's msg or a default text.
     */
    private void queryReciever() {// 确认收货
        Map<String, String> params = new HashMap<>();
        String userId = MainApplication.getUserId_2();
        params.put("userId", userId);
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        params.put("orderId", orderId);
        String url = "/order/cancel";
        Http_Util.Http_Post(HA_Config.GetUrl(url), params, this, true,false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Log.e("----", "确认收货="+jsonObject);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing resultCode throws JSONException, which is caught and
                            // printed. That case and a non-200 code both show a failure toast.
                            if (jsonObject.getString("resultCode").equals("200")) {
                                Toast.makeText(MyOrderDetailBaseActivity.this,"确认收货成功", Toast.LENGTH_LONG).show();
                                changeStatus("9");
                            } else {
                                Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, jsonObject.optString("msg", "确认收货失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, "确认收货失败");
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Same request shape as queryReciever. Success moves the order to status 2, where the right
     * button becomes delete.
     */
    private void cancelOrder() {
        Map<String, String> params = new HashMap<>();
        String userId = MainApplication.getUserId_2();
        params.put("userId", userId);
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        params.put("orderId", orderId);
        String url = "/order/cancel";
        Http_Util.Http_Post(HA_Config.GetUrl(url), params, this, true,false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Log.e("----", "取消订单="+jsonObject);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (jsonObject.getString("resultCode").equals("200")) {
                                Toast.makeText(MyOrderDetailBaseActivity.this,"取消订单成功", Toast.LENGTH_LONG).show();
                                changeStatus("2");
                            } else {
                                Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, jsonObject.optString("msg", "取消订单失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, "取消订单失败");
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Unlike cancel and confirm, a non-200 response shows only the server's msg, and a
     * JSONException is only printed, with no toast.
     */
    private void delOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("orderId", orderId);
        params.put("timestamp", VersionUtil.Get_Timestamp());
        params.put("sign", MainApplication.getSign());
        String url = "/order/remove";
        Http_Util.Http_Post(HA_Config.GetUrl(url), params, this, true,false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (jsonObject.getString("resultCode").equals("200")) {
                                Toast.makeText(MyOrderDetailBaseActivity.this,"删除订单成功", Toast.LENGTH_LONG).show();
                                // onBackPressed sets result 99 and finishes, so the caller sees
                                // the delete through that result code.
                                onBackPressed();
                            }else if(jsonObject.getString("msg") != null){
                                Toast.makeText(MyOrderDetailBaseActivity.this,jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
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
                        Util_Toast.ToastShowText(MyOrderDetailBaseActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 0 -- 待支付  1 -- 已支付  2 -- 已取消
     * 8 发货 9 签收
     */
    private void changeStatus(String type) {
        // Stored first so later clicks branch on the new code.
        orderData.getData().setStatus(type);
        // Status 0 shows the cancel and pay labels. Every other code hides the tip and the
        // waiting-payment block before its own branch sets labels. Codes outside 1, 2, 8 and 9 get
        // only that hiding.
        if (type.equals("0")){
            tvPayStatus.setText("等待付款");
            tvPayStatusTip.setVisibility(View.VISIBLE);

            llLogistic.setVisibility(View.GONE);
            llPaySuccessOrderInfo.setVisibility(View.GONE);

            tvLeftStatus.setText("取消订单");
            tvRightStatus.setText("付款");
        }else {
            tvPayStatusTip.setVisibility(View.GONE);
            llWaitPayInfoLayout.setVisibility(View.GONE);

            // Status 1 hides both buttons and the logistics row.
            if (type.equals("1")){
                tvPayStatus.setText("等待商家发货");
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.GONE);
                llLogistic.setVisibility(View.GONE);
            }else if (type.equals("2")){
                tvPayStatus.setText(R.string.my_order_status4);
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setText(R.string.btn_del);
            }else if (type.equals("8")){
                llLogistic.setVisibility(View.VISIBLE);

                tvLogisticsStatus.setText("已发货");
                tvPayStatus.setText("卖家已发货");
                tvLeftStatus.setText("查看物流");
                tvRightStatus.setText("确认收货");
            }else if (type.equals("9")){
                llLogistic.setVisibility(View.VISIBLE);
                tvLogisticsStatus.setText("已签收");
                tvPayStatus.setText("交易完成");
                tvLeftStatus.setText("查看物流");
                tvRightStatus.setText("评价");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 99 with an empty intent reports that this screen closed. Both the back
        // button and a successful delete come through here.
        setResult(99, new Intent());
        finish();
    }
}
