/*
 * Shows the details of one after-sale (refund or return) request and lets the user cancel it, add
 * return logistics, pick a return address, chat with the shop or call a help line. onCreate finds
 * the views, reads the "id" extra and calls getOrderDetail. getOrderDetail sends signed parameters
 * through OrderAfterSalePresent; its success callback stores the response in baseData, idetailId
 * and phone and switches on the sub-status to choose which sections, texts and countdown to show.
 * The click handlers depend on that shared state, so cancelling, adding logistics and calling only
 * have real data once a detail load has succeeded.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.stores.StoreChatListActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.OrderAfterSalePresent;
import com.hf.retrofitlib.order.bean.OrderAfterSaleDetailBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/***
 * 售后详情页面
 */
public class OrderAfterSaleDetailActivity extends BaseActivity {
    private LinearLayout ly_Back;
    private TextView tv_Title;

    private TextView tvPayStatus;//订单状态文字
    private TextView tvPayStatusTime;//订单状态时间
    private AutoLinearLayout llCloseReasonLayout;//关闭理由列表
    private TextView tvCloseReason;//关闭理由

    private AutoLinearLayout llWaitDisposeLayout;//等待处理退款的layout
    private TextView tvWaitDisposeMoney;//等待处理退款的金额

    private AutoLinearLayout llAddLogistic;//添加物流信息
    private AutoLinearLayout alAddress;//地址信息
    private ImageView ivShop;//商品头象
    private TextView
            tv_packageName,//商品名称
            tv_sellingPrice,//商品价格
            tv_itemName,//商品规格
            tv_order_time,//包装
            tv_packageNum;//商品数量
    private TextView
            tvRefundReson,//退款原因
            tvRefundMoney,//退款金额
            tvRefundApplyTime,//申请时间
            tvRefundSn;//退款单号

    private AutoLinearLayout llContactService;//联系客服
    private AutoLinearLayout llConsultPlatform;//咨询平台
    private TextView
            tvAddressName,
            tvAddressPhone,
            tvAddress;//收货地址信息

    private AutoLinearLayout llBottom;
    private TextView
            tvAddLogistic,//填写物流
            tvCancelOrder;//删除、取消订单

    /**
     * Last detail response received, whatever its ret code. The logistics screen gets it as an
     * extra, and the contact-service handler reads the shop fields from it.
     */
    private BaseData<OrderAfterSaleDetailBean> baseData;
    /**
     * At most one countdown is kept here. It is cancelled before each detail load builds a new
     * one, and again in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * After-sale id taken from the launching intent and sent as "afterSaleId" on every detail
     * request.
     */
    private String orderId = "";
    /**
     * Help-line number taken from the detail response's intervention field. It stays empty until a
     * load succeeds, and callPhone then shows a toast instead of a dialog.
     */
    private String phone = "";

    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell the address
     * result from the logistics result.
     */
    private static final int ADDRESS_RETURN = 90;//地址返回标识
    private static final int LOGISTICS_RETURN = 91;//物流返回标识

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_after_sale_detail);
        // Views must be found before initData, because initData sets the title and starts the load
        // whose callback writes into them.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        ly_Back = findViewById(R.id.ly_Back);
        tv_Title = findViewById(R.id.tv_Title);

        tvPayStatus = findViewById(R.id.tvPayStatus);
        tvPayStatusTime = findViewById(R.id.tvPayStatusTime);
        llCloseReasonLayout = findViewById(R.id.llCloseReasonLayout);
        tvCloseReason = findViewById(R.id.tvCloseReason);
        llWaitDisposeLayout = findViewById(R.id.llWaitDisposeLayout);
        tvWaitDisposeMoney = findViewById(R.id.tvWaitDisposeMoney);

        llAddLogistic = findViewById(R.id.llAddLogistic);
        alAddress = findViewById(R.id.alAddress);

        ivShop = findViewById(R.id.ivShop);
        tv_packageName = findViewById(R.id.tv_packageName);
        tv_sellingPrice = findViewById(R.id.tv_sellingPrice);
        tv_itemName = findViewById(R.id.tv_itemName);
        tv_order_time = findViewById(R.id.tv_order_time);
        tv_packageNum = findViewById(R.id.tv_packageNum);

        tvRefundReson = findViewById(R.id.tvRefundReson);
        tvRefundMoney = findViewById(R.id.tvRefundMoney);
        tvRefundApplyTime = findViewById(R.id.tvRefundApplyTime);
        tvRefundSn = findViewById(R.id.tvRefundSn);

        llContactService = findViewById(R.id.llContactService);
        llConsultPlatform = findViewById(R.id.llConsultPlatform);
        tvAddressName = findViewById(R.id.tvAddressName);
        tvAddressPhone = findViewById(R.id.tvAddressPhone);
        tvAddress = findViewById(R.id.tvAddress);

        llBottom = findViewById(R.id.llBottom);
        tvAddLogistic = findViewById(R.id.tvAddLogistic);
        tvCancelOrder = findViewById(R.id.tvCancelOrder);
        // Hidden from the start, so the packaging text that the detail callback writes into it is
        // not shown.
        tv_order_time.setVisibility(View.GONE);
    }

    private void initData() {
        // The launching intent must carry extras. getExtras() returns null when there are none,
        // and this line would then throw.
        orderId = getIntent().getExtras().getString("id");
        tv_Title.setText(getString(R.string.order_detail_after_sale_title));
        getOrderDetail();//获取售后详情
    }

    private void initListener() {
        //撤销申请
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog only triggers the cancel request through onSure. Dismissing it
                // through the other button does nothing.
                new Normal_Dialog(activity, "确定撤销申请吗？", "申请撤销后不能恢复，是否删除？", "返回", "撤销申请", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
            }
        });
        tvAddLogistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, OrderAddLogisticActivity.class);
                // The whole response is handed over and is null if no load has finished yet. The
                // result comes back under LOGISTICS_RETURN, which reloads this screen.
                intent.putExtra("data", baseData);
                startActivityForResult(intent, LOGISTICS_RETURN);
            }
        });
        llConsultPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(phone);
            }
        });
        llContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until a response with data exists, since the chat screen needs the
                // shop id, name and logo from it.
                if (baseData == null || baseData.getData() == null) return;
                Intent intent = new Intent(activity, StoreChatListActivity.class);
                intent.putExtra("id", baseData.getData().getBusinessId());
                intent.putExtra("shopName", baseData.getData().getShopName());
                intent.putExtra("shopImg", baseData.getData().getShopLogo());
                startActivity(intent);
            }
        });
        alAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MyAddressActivity.class);
                intent.putExtra("from", "afterSale");
                // The chosen address returns in the result extras "name", "phone" and "address",
                // which onActivityResult shows.
                startActivityForResult(intent, ADDRESS_RETURN);
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Server id of the after-sale record, copied from the detail response. cancelOrder sends it as
     * "id", so it stays empty until a detail load succeeds.
     */
    private String idetailId = "";

    /**
     * 撤销退货申请
     */
    private void cancelOrder() {
        // A ret of 0 closes the screen. Any other ret shows a toast, and network errors are
        // ignored without feedback.
        OrderAfterSalePresent present = new OrderAfterSalePresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                if (((BaseData<Object>) response.body()).getRet() == 0) {
                    finish();
                } else {
                    Util_Toast.ToastShowText(activity, "退单信息错误");
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("id", idetailId);
        params.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            params.put("loginId", MainApplication.getLoginId());
        // The signature helper receives the map built so far. All business keys must therefore be
        // added before this line, or the common parameters will not account for them.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.cancelSaleApply(params);
    }

    private void changeStatus(int orderStatus) {
        // Ignores its argument and simply reloads the detail.
        getOrderDetail();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than running the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks no longer write into views of a destroyed screen.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * 订单详情
     */
    private void getOrderDetail() {
        OrderAfterSalePresent present = new OrderAfterSalePresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("--", "===" + new Gson().toJson(response.body()));
                // Stored before the ret check, so a response with a non-zero ret still replaces
                // the earlier data that the buttons read, while the views keep their old contents.
                baseData = (BaseData<OrderAfterSaleDetailBean>) response.body();
                if (baseData.getRet() == 0) {
                    phone = baseData.getData().getIntervention();
                    // The product image URL is the server file path followed by the spec image
                    // name from the response.
                    Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + baseData.getData().getSpecImage()).into(ivShop);
                    idetailId = baseData.getData().getId();
                    tv_packageName.setText(baseData.getData().getGoodsName());
                    tv_sellingPrice.setText("￥" + baseData.getData().getSubPrice());
                    tv_itemName.setText(getResources().getString(R.string.mSize) + ":" + baseData.getData().getGoodsName());
                    tv_order_time.setText("包装:" + baseData.getData().getSpecName());
                    tv_packageNum.setText("" + baseData.getData().getGoodsNum());

                    tvRefundReson.setText("退款原因:" + baseData.getData().getReason());
                    tvRefundMoney.setText("退款金额:￥" + baseData.getData().getPayPrice());
                    // createTime arrives as a numeric string. Long.valueOf throws
                    // NumberFormatException if it is not one.
                    tvRefundApplyTime.setText("申请时间:" + DateUtils.timeStampToDateString(Long.valueOf(baseData.getData().getCreateTime())));
                    tvRefundSn.setText("退款编号:" + baseData.getData().getAftersaleNum());
                    // A reload can happen while a countdown from the previous load is running, for
                    // example after returning from the logistics screen, so that countdown is
                    // stopped before the switch may start another.
                    if (timer != null) timer.cancel();
                    // Each case only changes the views it names. Views made visible by an earlier
                    // load keep that state, and a sub-status outside 0–7 leaves all status views
                    // untouched.
                    switch (baseData.getData().getSubStatus()) {
                        // Cases 0 and 1 show the same waiting text, the cancel button and the
                        // refund amount.
                        case 0:
                            tvPayStatus.setText("请等待商家处理");
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            break;
                        case 1:
                            tvPayStatus.setText("请等待商家处理");
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            break;
                        case 2:
                            tvPayStatus.setVisibility(View.VISIBLE);
                            tvPayStatus.setText("请等待商家处理");
                            break;
                        // The buyer must ship the goods back, so the logistics entry, the return
                        // address and the add-logistics button are shown. Name, phone and address
                        // come from the shop fields of the response.
                        case 3: {
                            tvPayStatus.setText("等待买家发货");
                            llAddLogistic.setVisibility(View.VISIBLE);
                            alAddress.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvAddLogistic.setVisibility(View.VISIBLE);
                            tvAddressName.setText(baseData.getData().getBusinessName());
                            tvAddressPhone.setText(baseData.getData().getPhone());
                            tvAddress.setText(baseData.getData().getReturnAddress());
                            // timeLimit is in milliseconds. For example, 90000 is divided to 90
                            // seconds for the first text, and the timer ticks once per second from
                            // 90000 ms down.
                            final long timeLimit = baseData.getData().getTimeLimit();
                            String time = DateUtils.formatSeconds(timeLimit / 1000);
                            // Text shown until the first tick. From then on, onTick rewrites it
                            // and adds the auto-close suffix.
                            tvPayStatusTime.setText("还剩" + time);
                            // The anonymous timer shadows the outer timeLimit inside onTick with a
                            // local String of the same name.
                            timer = new CountDownTimer(timeLimit, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    String timeLimit = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                    tvPayStatusTime.setText("还剩" + timeLimit + "自动关闭");
                                }


                                // When the countdown ends, the last tick's text stays, and the
                                // status is not reloaded.
                                @Override
                                public void onFinish() {
                                }
                            };
                            timer.start();
                            break;
                        }
                        // Hides the logistics entry and the bottom bar, which may still be visible
                        // from an earlier load in state 3.
                        case 4:
                            llAddLogistic.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            tvPayStatus.setText("请等待商家处理");
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            break;
                        // Waiting for the refund. The cancel button is hidden, and a countdown is
                        // built exactly as in case 3 but with text that has no auto-close suffix.
                        case 5: {
                            tvPayStatus.setVisibility(View.VISIBLE);
                            tvPayStatus.setText("等待商家退款");
                            tvPayStatusTime.setVisibility(View.INVISIBLE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvCancelOrder.setVisibility(View.GONE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());

                            long timeLimit = baseData.getData().getTimeLimit();
                            String time = DateUtils.formatSeconds(timeLimit / 1000);
                            tvPayStatusTime.setText("还剩" + time);

                            timer = new CountDownTimer(timeLimit, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String timeLimit1 = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                    tvPayStatusTime.setText("还剩" + timeLimit1);
                                }

                                @Override
                                public void onFinish() {
                                }
                            };
                            timer.start();
                            break;
                        }
                        case 6:
                            tvPayStatus.setText("退款成功");
                            // The time of the final operation, parsed from a numeric string the
                            // same way as createTime.
                            tvPayStatusTime.setText(DateUtils.timeStampToDateString(Long.valueOf(baseData.getData().getOprtime())));
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            break;
                        case 7:
                            tvPayStatus.setText("退款失败");
                            tvPayStatusTime.setText(DateUtils.timeStampToDateString(Long.valueOf(baseData.getData().getOprtime())));
                            //关闭理由
                            llCloseReasonLayout.setVisibility(View.VISIBLE);
                            tvCloseReason.setText(baseData.getData().getRejectExplain());
                            break;
                    }
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {

            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("afterSaleId", orderId);
        // loginId is sent only when one is stored, so requests made while logged out carry no such
        // key.
        if (!TextUtils.isEmpty(MainApplication.getLoginId()))
            params.put("loginId", MainApplication.getLoginId());
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getOrderAfterSaleDetail(params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the user leaves the picked screen without setting a result. resultCode
        // itself is not checked.
        if (data == null) return;
        if (requestCode == ADDRESS_RETURN) {
            // The chosen address only changes the views here and is not sent to the server by this
            // screen.
            tvAddressName.setText(getResources().getString(R.string.address_manager_name) + ":"
                    + data.getExtras().getString("name"));
            tvAddressPhone.setText(data.getExtras().getString("phone"));
            tvAddress.setText(data.getExtras().getString("address"));
        } else if (requestCode == LOGISTICS_RETURN) {
            // Logistics were added, so the detail is reloaded to show the new sub-status and its
            // countdown.
            getOrderDetail();
        }
    }

    private void callPhone(String phone) {
        // A null or empty number, including before the first successful load, shows a toast
        // instead of the confirm dialog.
        if (phone != null && phone.length() > 0) {
            new Normal_Dialog(this, "是否拨打咨询平台电话", phone, "取消", "拨打", false, new NormalDialog_InterFace() {
                @Override
                public void onSure() {
                    // CALL_PHONE is a runtime permission. When it is missing, it is requested, and
                    // the call is placed in onRequestPermissionsResult using the phone field,
                    // which holds the same number passed in here.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        //申请权限
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }

                @Override
                public void onCancel() {
                }
            }).show();
        } else {
            Util_Toast.ToastShowText(activity, "该平台暂时没有联系方式");
        }
    }

    /**
     * Request code that matches the permission request in callPhone with its handling in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            // grantResults is empty when the permission request was interrupted, so an empty array
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                Util_Toast.ToastShowText(activity, "获取通话权限失败");
            }
        }
    }
}
