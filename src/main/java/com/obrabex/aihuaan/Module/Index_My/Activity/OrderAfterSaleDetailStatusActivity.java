/*
 * Shows one after-sale refund request and lets the user withdraw it, add return logistics, pick a
 * return address or reach the shop. onCreate binds the views and reads the ids from the launching
 * intent. It then fetches the detail by order id, or by after-sale id when the order id is empty.
 * Both fetch paths fill the same views and switch on the returned sub-status to choose the panels,
 * labels and countdown. The response is kept in baseData and its id in idetailId, which the click
 * handlers and cancelOrder read later. One CountDownTimer field is replaced on each successful
 * load and cancelled in onDestroy, and expiryReloaded limits refetches caused by an expired or
 * non-positive time limit.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.DateUtilss;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Views are looked up once in initView. The non-view fields carry state between the network
 * callbacks, the click listeners and onActivityResult, all of which run on the main thread.
 */
public class OrderAfterSaleDetailStatusActivity extends BaseActivity {
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private TextView tvPayStatus;
    private TextView tvPayStatusTime;
    private AutoLinearLayout llCloseReasonLayout;
    private TextView tvCloseReason;
    private AutoLinearLayout llWaitDisposeLayout;
    private TextView tvWaitDisposeMoney;
    private AutoLinearLayout llAddLogistic;
    private AutoLinearLayout alAddress;

    private TextView tv_packageNum;
    private TextView tvRefundReson;
    private TextView tvRefundMoney;
    private TextView tvRefundApplyTime;
    private TextView tvRefundSn;

    private AutoLinearLayout llConsultPlatform;
    private AutoLinearLayout llContactService;
    private TextView tvCancelOrder;
    /**
     * Order id from the "id" extra. When it is empty or null, initData and reloadAfterExpiry fetch
     * by aftersale_id instead.
     */
    private String orderId = "";
    /**
     * After-sale id from the "aftersale_id" extra. It is only sent, as "afterSaleId", on the path
     * taken when orderId is empty.
     */
    private String aftersale_id="";
    /**
     * Id of the after-sale record from the last response with ret 0. cancelOrder sends it as its
     * "id" parameter.
     */
    private String idetailId;

    private AutoLinearLayout llBottom;
    private TextView tv_order_time;
    private ImageView ivShop;
    private TextView tv_itemName;
    private TextView tv_sellingPrice;
    private TextView tv_packageName;
    private TextView tvAddLogistic;
    private TextView tvAddressName;
    private TextView tvAddressPhone;
    private TextView tvAddress;
    /**
     * Last detail response. Each fetch callback replaces it before checking ret, so a response
     * with a non-zero ret still overwrites a good earlier one.
     */
    private BaseData<OrderAfterSaleDetailBean> baseData;
    /**
     * The single countdown shared by both fetch paths. Each successful load cancels it before a
     * case may start a new one, so only one timer writes to tvPayStatusTime at a time.
     */
    private CountDownTimer timer;
    /**
     * Guard for reloadAfterExpiry: true after a reload until a sub-status 1 countdown ticks again.
     * Without it, a server that keeps returning a non-positive limit for sub-status 2 or 3 would
     * trigger fetch after fetch.
     */
    private boolean expiryReloaded;
    /**
     * Request code for MyAddressActivity. onActivityResult matches it to copy the chosen address
     * into the return-address views.
     */
    private static final int ADDRESS_RETURN = 90;
    /**
     * Result code set only after a cancel request gets ret 0. It is public so the launching screen
     * can compare its resultCode against it.
     */
    public static final int CODE_ORDERAFTER = 702;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_after_sale_detail);
        // Views must be bound first: initData sets the title at once, and both fetch responses
        // write to almost every view field.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tvPayStatus = (TextView) findViewById(R.id.tvPayStatus);
        tvPayStatusTime = (TextView) findViewById(R.id.tvPayStatusTime);
        llCloseReasonLayout = (AutoLinearLayout) findViewById(R.id.llCloseReasonLayout);
        tvCloseReason = (TextView) findViewById(R.id.tvCloseReason);
        llWaitDisposeLayout = (AutoLinearLayout) findViewById(R.id.llWaitDisposeLayout);
        tvWaitDisposeMoney = (TextView) findViewById(R.id.tvWaitDisposeMoney);
        llAddLogistic = (AutoLinearLayout) findViewById(R.id.llAddLogistic);
        alAddress = (AutoLinearLayout) findViewById(R.id.alAddress);
        ivShop = (ImageView) findViewById(R.id.ivShop);
        tv_packageName = (TextView) findViewById(R.id.tv_packageName);
        tv_sellingPrice = (TextView) findViewById(R.id.tv_sellingPrice);
        tv_itemName = (TextView) findViewById(R.id.tv_itemName);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        // The packaging line is hidden here and never shown again, although both fetch paths still
        // set its text.
        tv_order_time.setVisibility(View.GONE);
        tv_packageNum = (TextView) findViewById(R.id.tv_packageNum);
        tvRefundReson = (TextView) findViewById(R.id.tvRefundReson);
        tvRefundMoney = (TextView) findViewById(R.id.tvRefundMoney);
        tvRefundApplyTime = (TextView) findViewById(R.id.tvRefundApplyTime);
        tvRefundSn = (TextView) findViewById(R.id.tvRefundSn);
        llContactService = (AutoLinearLayout) findViewById(R.id.llContactService);
        llConsultPlatform = (AutoLinearLayout) findViewById(R.id.llConsultPlatform);
        tvAddressName = (TextView) findViewById(R.id.tvAddressName);
        tvAddressPhone = (TextView) findViewById(R.id.tvAddressPhone);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        llBottom = (AutoLinearLayout) findViewById(R.id.llBottom);
        tvAddLogistic = (TextView) findViewById(R.id.tvAddLogistic);
        tvCancelOrder = (TextView) findViewById(R.id.tvCancelOrder);
    }

    private void initData() {
        // Both ids come from the launching intent's extras. Either may be absent, and
        // TextUtils.isEmpty treats null and "" alike when the path is chosen.
        orderId = getIntent().getExtras().getString("id");
        aftersale_id = getIntent().getExtras().getString("aftersale_id");
        tv_Title.setText(getString(R.string.order_detail_after_sale_title));
        // The order id wins whenever present. For example, id "123" with any aftersale_id fetches
        // by subId "123", while a null id with aftersale_id "45" fetches by afterSaleId "45".
        if(TextUtils.isEmpty(orderId)){
            getAftersaleDetail();
        }else {
            getOrderDetail();
        }
    }

    private void initListener() {
        tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirmation dialog is built on each click. Only its confirm callback
                // leads to the cancel request; dismissing it does nothing.
                Normal_Dialog normal_dialog = new Normal_Dialog(activity, "确定撤销申请吗？", "申请撤销后不能恢复，是否删除？",
                        "返回", "撤销申请", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                normal_dialog.show();
            }
        });
        tvAddLogistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderAddLogisticActivity.class);
                // The whole response travels to the logistics screen as extra "data". putExtra
                // accepts it only because BaseData is Serializable or Parcelable. If no detail has
                // loaded yet, the extra holds null.
                intent.putExtra("data", baseData);
                startActivity(intent);
            }
        });
        llConsultPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intervention value from the loaded detail goes to showPhoneDialog. That
                // method is not declared here, so it is inherited from the base class.
                showPhoneDialog(baseData.getData().getIntervention());
            }
        });
        llContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler checks baseData and its data before use, so an early tap on it does
                // nothing.
                if (baseData == null || baseData.getData() == null) {
                    return;
                }
                Intent intent = new Intent(activity, StoreChatListActivity.class);
                // The shop's business id and name are passed to the chat list as "id" and
                // "shopName".
                intent.putExtra("id", baseData.getData().getBusinessId());
                intent.putExtra("shopName", baseData.getData().getShopName());
                startActivity(intent);
            }
        });
        alAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyAddressActivity.class);
                // The caller is marked with the "from" extra set to "afterSale". The picked
                // address comes back through onActivityResult under ADDRESS_RETURN.
                intent.putExtra("from", "afterSale");
                startActivityForResult(intent, ADDRESS_RETURN);
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button takes the same path as the system back key, so both
                // leave without a result code.
                onBackPressed();
            }
        });

    }

    /**
     * Sends the cancel request for idetailId. That field is assigned when getOrderDetail or
     * getAftersaleDetail gets ret 0, and it is null until then. On ret 0 the activity finishes with CODE_ORDERAFTER, which
     * lets the caller tell a cancelled request apart from a plain back press. Any other ret only
     * shows a toast and keeps the screen open.
     */
    private void cancelOrder() {
        OrderAfterSalePresent present = new OrderAfterSalePresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // The body is cast to a raw BaseData, and only getRet is read, so the String type
                // argument is never checked at runtime.
                BaseData<String> base = (BaseData) response.body();
                if (base.getRet() == 0) {
                    Intent intent = new Intent();
                    // The result Intent is empty: the caller learns of the cancel only from
                    // CODE_ORDERAFTER, not from extras.
                    setResult(CODE_ORDERAFTER,intent);
                    finish();
                } else {
                    Util_Toast.ToastShowText(activity, "退单信息错误");
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity, message);
            }

            // This callback shows nothing on a network error, and the screen stays as it was.
            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("id", idetailId);
        // The cancel request sends the record id with the user id from MainApplication. loginId is
        // added only when non-empty, so a missing login sends no key at all rather than "".
        params.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem receives the map only after every request key is in it, and its entries
        // are merged back. A key added after this line would not be in the map it was given.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.cancelSaleApply(params);
    }

    private void changeStatus(int status) {
        // The status argument is not read. This always refetches by orderId, even when the screen
        // was opened by after-sale id.
        getOrderDetail();
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult leaves the result as RESULT_CANCELED, which the caller sees
        // after a plain back press.
        finish();
    }

    /**
     * Reloads the detail by the same id the screen was opened with, once until a countdown ticks
     * again.
     */
    private void reloadAfterExpiry() {
        // Trace: sub-status 2 arrives with limit 0 and this fetches once, setting the flag. If the
        // next response again has limit 0, this returns here and no third fetch starts. Only an
        // onTick of a sub-status 1 countdown clears the flag.
        if (expiryReloaded) {
            return;
        }
        expiryReloaded = true;
        // The same path choice as initData, so a reload uses the id the screen was opened with.
        if (TextUtils.isEmpty(orderId)) {
            getAftersaleDetail();
        } else {
            getOrderDetail();
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // The timer is cancelled before super.onDestroy. Otherwise a pending onFinish could
            // still call reloadAfterExpiry and start a request for a closed screen.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fetches the detail by order id, sent as "subId". On ret 0 it fills the shared views and
     * applies the case for the sub-status. A non-zero ret leaves the views untouched but has
     * already replaced baseData.
     */
    private void getOrderDetail() {
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // The whole response body is serialised to JSON with Gson and written to the error
                // log on every response.
                Log.e("--","==="+new Gson().toJson(response.body()));
                // baseData is kept as a field because the click listeners read it later. Until the
                // first response arrives it is null, and some of those listeners would throw.
                baseData = (BaseData<OrderAfterSaleDetailBean>) response.body();
                if (baseData.getRet() == 0) {
                    // cancelOrder uses this id as its "id" parameter. getAftersaleDetail assigns
                    // it too.
                    OrderAfterSaleDetailStatusActivity.this.idetailId=baseData.getData().getId();
                    // The old countdown is cancelled before the switch. Otherwise, after a reload,
                    // the previous timer and a new one would both write into tvPayStatusTime.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The image URL is the host prefix returned by ServerHost.of followed by the
                    // spec image path from the response.
                    Glide.with(activity).load(ServerHost.of("http://203.0.113.31:8880/hfBeam-tims-api/ViewUpFile/") + baseData.getData().getSpecImage()).into(ivShop);
                    tv_packageName.setText(baseData.getData().getGoodsName());
                    // Prices are concatenated after a currency sign exactly as the bean returns
                    // them, with no rounding or formatting.
                    tv_sellingPrice.setText("￥" + baseData.getData().getSubPrice());
                    tv_itemName.setText(getResources().getString(R.string.mSize) + ":" + baseData.getData().getSpecName());
                    tv_order_time.setText("包装:" + baseData.getData().getGoodsName());
                    tv_packageNum.setText("x" + baseData.getData().getGoodsNum());
                    tvRefundReson.setText("退款原因:" + baseData.getData().getReason());
                    tvRefundMoney.setText("退款金额:￥" + baseData.getData().getPayPrice());
                    // createTime goes through Long.valueOf before DateUtils turns the timestamp
                    // into a date string.
                    tvRefundApplyTime.setText("申请时间:" + DateUtils.timeStampToDateString(Long.valueOf(baseData.getData().getCreateTime())));
                    tvRefundSn.setText("退款编号:" + baseData.getData().getAftersaleNum());
                    // Each case only changes the views it names. A view made visible by an earlier
                    // load stays visible when a reload lands in another case, and a sub-status
                    // outside 0 to 7 changes no view.
                    switch (baseData.getData().getSubStatus()) {

                        // Sub-status 0 shows the waiting-for-merchant label, the amount panel and
                        // the withdraw button, with no countdown.
                        case 0:
                            tvPayStatus.setText("请等待商家处理");
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            break;
                        case 1:
                            tvPayStatus.setText("请等待商家处理");
                            alAddress.setVisibility(View.GONE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            // timeLimit is treated as milliseconds. For example, 90500 shows
                            // formatSeconds(90) at once, because integer division drops the 500,
                            // and the timer then ticks about every 1000 ms.
                            long timeStamp = baseData.getData().getTimeLimit();
                            String time = DateUtils.formatSeconds(baseData.getData().getTimeLimit() / 1000);
                            tvPayStatusTime.setText("还剩" + time);
                            // If timeLimit is zero or negative, CountDownTimer.start calls
                            // onFinish at once without any tick. This case then reloads once,
                            // guarded by expiryReloaded.
                            timer = new CountDownTimer(timeStamp, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                    tvPayStatusTime.setText("还剩" + time);
                                    // Each tick clears the reload guard, so this countdown's
                                    // onFinish can refetch even if an earlier reload already set
                                    // the flag.
                                    expiryReloaded = false;
                                }

                                @Override
                                public void onFinish() {
                                    // When the limit runs out, the detail is fetched again, and
                                    // the screen redraws for whatever sub-status the server now
                                    // reports.
                                    reloadAfterExpiry();
                                }
                            };
                            timer.start();
                            break;
                        case 2:
                            tvPayStatus.setText("请等待商家处理");
                            alAddress.setVisibility(View.GONE);
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvPayStatusTime.setVisibility(View.INVISIBLE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            String time2 = DateUtils.formatSeconds(baseData.getData().getTimeLimit() / 1000);
                            long timeStamp2 = baseData.getData().getTimeLimit();
                            // A non-positive limit starts no countdown and refetches the detail
                            // once instead. The label stays INVISIBLE, which keeps its space in the
                            // layout.
                            if (timeStamp2 <= 0) {
                                reloadAfterExpiry();
                                break;
                            }
                            // Only a positive limit reaches this point. The label becomes visible
                            // and shows the remaining time before the first tick.
                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            tvPayStatusTime.setText("还剩" + time2);
                            timer = new CountDownTimer(timeStamp2, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                    tvPayStatusTime.setText("还剩" + time);
                                }

                                // This countdown's onFinish does nothing. The label stays at its
                                // last tick, and no reload follows when sub-status 2 expires.
                                @Override
                                public void onFinish() {

                                }
                            };
                            timer.start();
                            break;
                        // Sub-status 3 waits for the buyer to ship the return. It shows the return
                        // address, the logistics entry and the bottom bar.
                        case 3:
                            tvPayStatus.setText("等待买家发货");
                            String time1 = DateUtils.formatSeconds(baseData.getData().getTimeLimit() / 1000);
                            long timeStamp3 = baseData.getData().getTimeLimit();
                            // Unlike sub-status 2, the label is shown even when the limit is
                            // non-positive. In that case it keeps the formatted initial value
                            // while one reload is made.
                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            tvPayStatusTime.setText("还剩" + time1);
                            if (timeStamp3 <= 0) {
                                reloadAfterExpiry();
                            } else {
                                timer = new CountDownTimer(timeStamp3, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                        // Ticks append an auto-close suffix that the initial text,
                                        // set before the timer starts, lacks.
                                        tvPayStatusTime.setText("还剩" + time + "自动关闭");

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                timer.start();
                            }
                            llAddLogistic.setVisibility(View.VISIBLE);
                            alAddress.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvAddLogistic.setVisibility(View.VISIBLE);
                            // A null business name leaves just the label and a colon instead of
                            // the word "null" that string concatenation would produce.
                            if (baseData.getData().getBusinessName() != null) {
                                tvAddressName.setText(getResources().getString(R.string.address_manager_name) + "：" + baseData.getData().getBusinessName());

                            } else {
                                tvAddressName.setText(getResources().getString(R.string.address_manager_name) + "：");

                            }
                            // The phone and return address come from the response.
                            // onActivityResult overwrites these views when the user picks another
                            // address.
                            tvAddressPhone.setText(baseData.getData().getPhone());
                            tvAddress.setText(baseData.getData().getReturnAddress());
                            break;
                        // Sub-status 4 waits for the merchant to receive the goods. It hides
                        // logistics, the address and the bottom bar, and starts no countdown.
                        case 4:
                            llAddLogistic.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            tvPayStatus.setText("等待商家收货");
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            alAddress.setVisibility(View.GONE);
                            break;
                        // Sub-status 5 waits for the merchant's refund. The time label is hidden
                        // but keeps its space.
                        case 5:
                            tvPayStatus.setVisibility(View.VISIBLE);
                            tvPayStatus.setText("等待商家退款");
                            alAddress.setVisibility(View.GONE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.GONE);
                            // The bottom bar and withdraw button are both hidden, so the request
                            // cannot be withdrawn from this state.
                            tvCancelOrder.setVisibility(View.GONE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            tvPayStatusTime.setVisibility(View.INVISIBLE);

                            baseData.getData().getTimeLimit();
                            DateUtils.formatSeconds(baseData.getData().getTimeLimit());

                            break;
                        case 6:
                            tvPayStatus.setText("退款成功");
                            // oprtime is passed to new Date, which reads it as milliseconds since
                            // the epoch, and DateUtilss formats that Date as the refund time.
                            tvPayStatusTime.setText(DateUtilss.date2str(new Date(baseData.getData().getOprtime())));
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            alAddress.setVisibility(View.GONE);
                            break;
                        // Sub-status 7 is a closed refund. It shows the operation time and the
                        // merchant's rejection text in the close-reason panel.
                        case 7:
                            tvPayStatus.setText("退款关闭");
                            alAddress.setVisibility(View.GONE);
                            tvPayStatusTime.setText(DateUtilss.date2str(new Date(baseData.getData().getOprtime())));
                            llCloseReasonLayout.setVisibility(View.VISIBLE);
                            tvCloseReason.setText(baseData.getData().getRejectExplain());
                            break;
                    }

                }
            }

            @Override
            public void onFailResult(String message) {
                // Failure messages from the presenter are shown as a toast unchanged, and the
                // views keep their previous content.
                Util_Toast.ToastShowText(activity, message);
            }

            @Override
            public void onNetWorkError() {

            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The order path sends the order id under "subId", unlike the after-sale path's
        // "afterSaleId".
        params.put("subId", orderId);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));

        // The API call is built from the presenter's service and handed to getResult, which
        // reports back through the NetInterface above.
        present.getResult(present.apiService.getDetailAfterSale(params));
    }

    /**
     * Handles the response the same way as getOrderDetail, but requests by after-sale id. Its
     * sub-status 1 ticks also append the auto-close suffix. A change to one switch has to be made
     * in the other to keep the two entry paths alike.
     */
    private void getAftersaleDetail() {
        RequestPresent present = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("--","==="+new Gson().toJson(response.body()));
                // Like the order path, this replaces baseData before ret is checked.
                baseData = (BaseData<OrderAfterSaleDetailBean>) response.body();
                if (baseData.getRet() == 0) {
                    // cancelOrder reads this id, whichever fetch path supplied it.
                    OrderAfterSaleDetailStatusActivity.this.idetailId=baseData.getData().getId();
                    if (timer != null) {
                        timer.cancel();
                    }
                    Glide.with(activity).load(ServerHost.of("http://203.0.113.31:8880/hfBeam-tims-api/ViewUpFile/") + baseData.getData().getSpecImage()).into(ivShop);
                    tv_packageName.setText(baseData.getData().getGoodsName());
                    tv_sellingPrice.setText("￥" + baseData.getData().getSubPrice());
                    tv_itemName.setText(getResources().getString(R.string.mSize) + ":" + baseData.getData().getSpecName());
                    tv_order_time.setText("包装:" + baseData.getData().getGoodsName());
                    tv_packageNum.setText("x" + baseData.getData().getGoodsNum());
                    tvRefundReson.setText("退款原因:" + baseData.getData().getReason());
                    tvRefundMoney.setText("退款金额:￥" + baseData.getData().getPayPrice());
                    tvRefundApplyTime.setText("申请时间:" + DateUtils.timeStampToDateString(Long.valueOf(baseData.getData().getCreateTime())));
                    tvRefundSn.setText("退款编号:" + baseData.getData().getAftersaleNum());
                    // The sub-status cases match those of the order path one for one, apart from
                    // the tick text of sub-status 1.
                    switch (baseData.getData().getSubStatus()) {

                        case 0:
                            tvPayStatus.setText("请等待商家处理");
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            break;
                        case 1:
                            tvPayStatus.setText("请等待商家处理");
                            alAddress.setVisibility(View.GONE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            // The limit is in milliseconds: for example, 61000 shows
                            // formatSeconds(61), then the label counts down about once per second.
                            long timeStamp = baseData.getData().getTimeLimit();
                            String time = DateUtils.formatSeconds(baseData.getData().getTimeLimit() / 1000);
                            tvPayStatusTime.setText("还剩" + time);
                            timer = new CountDownTimer(timeStamp, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                    tvPayStatusTime.setText("还剩" + time + "自动关闭");
                                    // Clearing the guard here lets the onFinish below refetch once
                                    // more after any earlier reload.
                                    expiryReloaded = false;
                                }

                                @Override
                                public void onFinish() {
                                    // On expiry the detail is fetched again by after-sale id, as
                                    // orderId is empty on this path.
                                    reloadAfterExpiry();
                                }
                            };
                            timer.start();
                            break;
                        case 2:
                            tvPayStatus.setText("请等待商家处理");
                            alAddress.setVisibility(View.GONE);
                            tvCancelOrder.setVisibility(View.VISIBLE);
                            tvPayStatusTime.setVisibility(View.INVISIBLE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            String time2 = DateUtils.formatSeconds(baseData.getData().getTimeLimit() / 1000);
                            long timeStamp2 = baseData.getData().getTimeLimit();
                            // Same as case 2 above: a non-positive limit starts no countdown and
                            // refetches the detail once, by after-sale id on this path.
                            if (timeStamp2 <= 0) {
                                reloadAfterExpiry();
                                break;
                            }
                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            tvPayStatusTime.setText("还剩" + time2);
                            timer = new CountDownTimer(timeStamp2, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                    tvPayStatusTime.setText("还剩" + time);
                                }

                                // As on the order path, expiry of a sub-status 2 countdown starts
                                // no reload.
                                @Override
                                public void onFinish() {

                                }
                            };
                            timer.start();
                            break;
                        case 3:
                            tvPayStatus.setText("等待买家发货");
                            String time1 = DateUtils.formatSeconds(baseData.getData().getTimeLimit() / 1000);
                            long timeStamp3 = baseData.getData().getTimeLimit();
                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            tvPayStatusTime.setText("还剩" + time1);
                            // A non-positive limit refetches the detail once, by after-sale id on
                            // this path.
                            if (timeStamp3 <= 0) {
                                reloadAfterExpiry();
                            } else {
                                timer = new CountDownTimer(timeStamp3, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                        // Ticks append the auto-close suffix that the first text
                                        // lacks.
                                        tvPayStatusTime.setText("还剩" + time + "自动关闭");

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                timer.start();
                            }
                            llAddLogistic.setVisibility(View.VISIBLE);
                            alAddress.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.VISIBLE);
                            tvAddLogistic.setVisibility(View.VISIBLE);
                            // A null business name shows the label and colon alone.
                            if (baseData.getData().getBusinessName() != null) {
                                tvAddressName.setText(getResources().getString(R.string.address_manager_name) + "：" + baseData.getData().getBusinessName());

                            } else {
                                tvAddressName.setText(getResources().getString(R.string.address_manager_name) + "：");

                            }
                            tvAddressPhone.setText(baseData.getData().getPhone());
                            tvAddress.setText(baseData.getData().getReturnAddress());
                            break;
                        // Sub-status 4 hides the logistics entry, the address and the bottom bar.
                        case 4:
                            llAddLogistic.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            tvPayStatus.setText("等待商家收货");
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            alAddress.setVisibility(View.GONE);
                            break;
                        // Sub-status 5 hides the withdraw button and the bottom bar and keeps the
                        // time label's space.
                        case 5:
                            tvPayStatus.setVisibility(View.VISIBLE);
                            tvPayStatus.setText("等待商家退款");
                            alAddress.setVisibility(View.GONE);
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.GONE);
                            tvCancelOrder.setVisibility(View.GONE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            tvPayStatusTime.setVisibility(View.INVISIBLE);

                            baseData.getData().getTimeLimit();
                            DateUtils.formatSeconds(baseData.getData().getTimeLimit());

                            break;
                        case 6:
                            tvPayStatus.setText("退款成功");
                            // oprtime is read as epoch milliseconds and formatted as the refund
                            // time.
                            tvPayStatusTime.setText(DateUtilss.date2str(new Date(baseData.getData().getOprtime())));
                            llWaitDisposeLayout.setVisibility(View.VISIBLE);
                            tvWaitDisposeMoney.setText("￥" + baseData.getData().getPayPrice());
                            alAddress.setVisibility(View.GONE);
                            break;
                        case 7:
                            tvPayStatus.setText("退款关闭");
                            alAddress.setVisibility(View.GONE);
                            tvPayStatusTime.setText(DateUtilss.date2str(new Date(baseData.getData().getOprtime())));
                            // The close-reason panel shows the merchant's rejection text for a
                            // closed refund.
                            llCloseReasonLayout.setVisibility(View.VISIBLE);
                            tvCloseReason.setText(baseData.getData().getRejectExplain());
                            break;
                    }

                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity, message);
            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> params = new HashMap<>();
        // The after-sale id goes out as "afterSaleId", and loginId is added only when non-empty.
        params.put("afterSaleId", aftersale_id);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));

        // This path calls a different endpoint from getOrderDetail, but both responses are cast to
        // the same detail bean.
        present.getResult(present.apiService.getOrderAfterSaleDetail(params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no Intent stops here. resultCode is not checked, so any returned
        // Intent is applied.
        if(data==null){
            return;
        }
        if(requestCode==ADDRESS_RETURN){
            // The extras "name", "phone" and "address" replace only the shown text, not baseData,
            // so the logistics screen still receives the server's address.
            tvAddressName.setText(getResources().getString(R.string.address_manager_name)+":"+data.getExtras().getString("name"));
            tvAddressPhone.setText(data.getExtras().getString("phone"));
            tvAddress.setText(data.getExtras().getString("address"));
        }
    }
}
