/*
 * Builds a refund application for one order item. It shows the item, computes the refund as the
 * item price times its count, and loads the reasons for the requested kind. It then sends the
 * chosen reason with an optional explanation. initData reads type before getReasonList uses it, so
 * the loaded reasons match the kind passed in. reasonList is filled by the reason request and read
 * by the chooser, which sets reason; submit needs only that reason.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.order.OrderAfterSalePresent;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hf.retrofitlib.utils.ServerHost;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * 申请退款
 * Refund application for one item of an order. The starters (OrderDetailActivity,
 * Order_NotPay_Service_Activity) pass the item as "data", the whole order as "orderData" and the
 * kind as "type": "0" a refund, "1" a refund for goods that never arrived. The reason is picked
 * from afterSale/reasonList; the application goes to afterSale/refund and the screen closes with
 * RESULT_OK, so the order detail reloads.
 */
public class OrderNotPayApplyActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back, ly_Reason;
    private TextView tv_Title, tv_Reason, tv_RefundMoney, tv_submit;
    private TextView tv_packageName, tv_sellingPrice, tv_packageNum, tv_itemName;
    private ImageView ivShop;
    private EditText edt_Explain;

    /**
     * The item being refunded; its id is sent as subId.
     */
    private OrderDetailBean.OrderSubBean orderSubBean;
    /**
     * The whole order, used only for its order number.
     */
    private BaseData<OrderDetailBean> baseData;
    /**
     * Stays "0" when the starter passes no "type".
     */
    private String type = "0";
    /**
     * Computed once in initData and sent as payPrice.
     */
    private String refundMoney = "";
    private String reason = "";
    /**
     * Empty until the reason request answers with ret 0 and data.
     */
    private ArrayList<String> reasonList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_notpay_apply);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        // Must run after initData, which sets type.
        getReasonList();
    }

    private void initView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("申请退款");
        ivShop = (ImageView) findViewById(R.id.ivShop);
        tv_packageName = (TextView) findViewById(R.id.tv_packageName);
        tv_sellingPrice = (TextView) findViewById(R.id.tv_sellingPrice);
        tv_packageNum = (TextView) findViewById(R.id.tv_packageNum);
        tv_itemName = (TextView) findViewById(R.id.tv_itemName);
        ly_Reason = (LinearLayout) findViewById(R.id.ly_Reason);
        ly_Reason.setOnClickListener(this);
        tv_Reason = (TextView) findViewById(R.id.tv_Reason);
        tv_RefundMoney = (TextView) findViewById(R.id.tv_RefundMoney);
        edt_Explain = (EditText) findViewById(R.id.edt_Explain);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
    }

    private void initData() {
        // Both extras are required; the item and the order are read before anything is shown.
        orderSubBean = (OrderDetailBean.OrderSubBean) getIntent().getExtras().getSerializable("data");
        baseData = (BaseData<OrderDetailBean>) getIntent().getExtras().getSerializable("orderData");
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        Glide.with(activity)
                .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/" + orderSubBean.getSpecImage()))
                .into(ivShop);
        tv_packageName.setText(orderSubBean.getGoodsName());
        tv_sellingPrice.setText("￥" + orderSubBean.getSubPrice());
        tv_packageNum.setText("x" + orderSubBean.getGoodsNum());
        // Shown as the size label, a colon and the spec name.
        tv_itemName.setText(getResources().getString(R.string.mSize) + ":" + orderSubBean.getSpecName());
        // The whole item is refunded: its price times its count.
        refundMoney = CountPriceUtils.multPrice(orderSubBean.getSubPrice(), orderSubBean.getGoodsNum() + "");
        // For example, a price of 12.50 with a count of 2 gives a refund of 25, which is shown
        // here and later sent.
        tv_RefundMoney.setText("￥" + refundMoney);
    }

    private void getReasonList() {
        RequestPresent present = new RequestPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                // Any other answer keeps the old list and shows no message.
                if (data.getRet() == 0 && data.getData() != null) {
                    reasonList.clear();
                    reasonList.addAll((ArrayList<String>) data.getData());
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // The kind selects which reasons the server returns.
        params.put("type", type);
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getRefundReasonList(params));
    }

    private void showReasons() {
        if (reasonList.size() == 0) {
            Util_Toast.ToastShowText(activity, "暂无退款原因");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("退款原因")
                .setItems(reasonList.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        reason = reasonList.get(which);
                        tv_Reason.setText(reason);
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Reason:
                showReasons();
                break;
            case R.id.tv_submit:
                submitApply();
                break;
        }
    }

    private void submitApply() {
        // Only the reason is required; an empty explanation is sent as an empty string.
        if (TextUtils.isEmpty(reason)) {
            Util_Toast.ToastShowText(activity, "请选择退款原因");
            return;
        }
        OrderAfterSalePresent present = new OrderAfterSalePresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Only ret 0 reaches here.
                Util_Toast.ToastShowText(activity, "申请已提交");
                // No result Intent is attached, only the code.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        // loginId is sent only when one is stored.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // orderSn names the order, and subId names the item within it.
        params.put("orderSn", baseData.getData().getOrderSn());
        params.put("subId", orderSubBean.getId());
        params.put("type", type);
        params.put("reason", reason);
        params.put("explain", edt_Explain.getText().toString().trim());
        // payPrice is the amount computed in initData; the user cannot edit it on this screen.
        params.put("payPrice", refundMoney);
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.submitApplySale(params);
    }
}
