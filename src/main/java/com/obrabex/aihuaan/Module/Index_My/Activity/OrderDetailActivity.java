/*
 * Shows the detail screen for one order. onCreate binds the views, reads the intent extras and
 * requests the order from the server. The response is kept in baseData and drives the rest of the
 * screen: an orderType "0" order is drawn with address, logistics and sub-order rows, and any
 * other type is drawn with a ticket layout and a QR-code redemption counter. The bottom buttons
 * map the current status to cancel, delete, pay, confirm receipt, logistics, evaluate or refund.
 * Cancel, delete and receipt outcomes go back to the opening list through setResult. Returning
 * from the evaluation, after-sale or refund screens reloads the whole detail.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Adapter.OrderDetailCodeAdapter;
import com.obrabex.aihuaan.Module.Index_My.Dialog.OrderPayDialog;
import com.obrabex.aihuaan.Module.Index_My.Dialog.QrCodeDialog;
import com.obrabex.aihuaan.Module.Order.Activity.Order_NotPay_Service_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Traffic_Activity;
import com.obrabex.aihuaan.Module.Order.Adapter.OrderDetailAdapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.Qcode.BitmapUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.order.LogisticsPresent;
import com.hf.retrofitlib.order.OrderListPresent;
import com.hf.retrofitlib.order.bean.LogisticDetailBean;
import com.hf.retrofitlib.order.bean.WXPayBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Uses the activity, dialog, application and TAG members, which are not declared in this class and
 * so come from BaseActivity or one of its ancestors.
 */
public class OrderDetailActivity extends BaseActivity {


    /**
     * Adapter for the sub-order rows, backed by dataList. Each initData call builds a new one, so
     * initListener must run after it to attach the refund callback to the current instance.
     */
    private OrderDetailAdapter adapter;

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private TextView tvCode, tvAdd, tvTicketCount, tvSubtract, tvNotUseCount, tvUseCount, tvAllCount;
    private ImageView ivPayStatus, ivStatus;
    private AutoLinearLayout alAddress;
    private TextView tvPayStatus;
    private AutoLinearLayout llLogistic;
    private TextView tvAddressName;
    private TextView tvAddressPhone;
    private TextView tvAddress;
    private TextView tvShopName;
    private RecyclerView rvRecyclerView;
    private RecyclerView codeRecyclerView;
    private OrderDetailCodeAdapter codeAdapter;
    private TextView tvProductPrice;
    private AutoLinearLayout llLogistics;
    private TextView tvLogisticsPrice;
    private TextView tvCoupon;
    private TextView tvOrderTotalPrice;
    private AutoLinearLayout llWaitPayInfoLayout;
    private TextView tvWaitPayNum;
    private TextView tvWaitPayTime;
    private AutoLinearLayout llPaySuccessOrderInfo;
    private TextView tvOrderNum;
    private TextView tvOrderCreateTime;
    private TextView tvOrderPayMethod;
    private TextView tvOrderPayTime;
    /**
     * tvMore's own content is never set in this class; setTextGreen and setTextWhite only read its
     * padding as a template for the status buttons.
     */
    private TextView tvMore, tvLeftStatus, tvMiddleStatus, tvRightStatus;
    private TextView tvTicketName, tvTicketSellTime, tvTicketAddress;
    private TextView tvLogisticsStatus, tvLogisticsTime, tvIntegralCount;
    private AutoLinearLayout llTicketInfoLayout, llTicketRuleLayout, llTicketCodeLayout, llTicketCloseReasonLayout;

    private TextView tvReason;
    private TextView tvPayStatusTime;

    /**
     * One countdown field shared by two countdowns: the pay deadline in status 0 and the receipt
     * time limit in status 3. It is cancelled and cleared on a successful cancel, on a successful
     * receipt and in onDestroy, so later code can treat null as "no countdown running".
     */
    private CountDownTimer timer;


    /**
     * The intent's "id" extra. It is sent as the "orderSn" key in the detail, cancel and delete
     * requests, while pay and queryReceive send the orderSn field taken from the response.
     */
    private String orderId = "";
    /**
     * Replaced by the intent extra in initData. The click handlers compare this copy with "0",
     * while getOrderDetail's rendering compares the server's getOrderType() value.
     */
    private String orderType = "0";
    /**
     * Row index in the opening list. It is read only when the "from" extra is "list", stays -1
     * otherwise, and is echoed back with both the CHANGECODE and DELCODE results.
     */
    private int position = -1;

    /**
     * Set to true only after a successful cancel or receipt, so that onBackPressed reports the
     * changed status. Deletion reports through its own result and does not use this flag.
     */
    private boolean isOperation = false;
    /**
     * Result codes passed to setResult: CHANGECODE when going back after a status change, DELCODE
     * after a deletion.
     */
    private static final int CHANGECODE = 91;
    private static final int DELCODE = 90;

    /**
     * Collects each ticket entry of a status 4 or 5 ticket order, appended during getOrderDetail's
     * ticket loop.
     */
    private ArrayList<OrderDetailBean.TicketBean> codeList = new ArrayList<>();
    /**
     * Number of unused tickets, computed as ticketNum minus useNum from the first ticket entry. It
     * is the upper bound for the count picker and the gate for the QR request. For example,
     * ticketNum 5 and useNum 2 give 3.
     */
    private int ticketCount = 0;
    /**
     * Ticket code of the first ticket entry. The QR request sends it as "qrcode" only when it is
     * non-empty.
     */
    private String qrCode = "";

    /**
     * Backing list of the sub-order adapter. getOrderDetail appends to it, so onActivityResult
     * clears it before reloading to keep rows from being duplicated.
     */
    private ArrayList<OrderDetailBean.OrderSubBean> dataList = new ArrayList<>();
    /**
     * getLogisticInfo appends every trace entry of a non-empty response here, but only the first
     * entry is written to the logistics views.
     */
    private ArrayList<LogisticDetailBean.DataBean> logisticDataList = new ArrayList<>(); //物流数据

    /**
     * Receives the same sub-order beans as dataList, and only on the ticket-order path.
     */
    private ArrayList<OrderDetailBean.OrderSubBean> detailSubList = new ArrayList<>();

    /**
     * Status from the intent extras, not from the response. Only the refund callback reads it,
     * opening OrderNotPayApplyActivity when it is 1 and Order_NotPay_Service_Activity otherwise.
     */
    private int orderStatus;
    /**
     * The "from" extra. The value "list" enables reading position and setting a result on back and
     * on delete. equals is called on this field, so the extra must be present.
     */
    private String fromWhere = "";

    /**
     * Request codes for the activities started for a result. A return from any of the three makes
     * onActivityResult reload the order.
     */
    public static final int CODE_EVALUATE = 78;
    public static final int CODE_ORDERAFTER = 702;
    public static final int CODE_ORDERNOTPAY = 703;

    /**
     * The last detail response. It is null until getOrderDetail's callback runs, and the click
     * handlers, pay and changeCloseStatus dereference it, so they assume the response has arrived.
     * changeCloseStatus, cancelOrder and queryReceive overwrite its orderStatus locally, so later
     * clicks follow the new status.
     */
    private BaseData<OrderDetailBean> baseData;

    /**
     * Copied from the response in the status 3, 4 and 5 branches of a type "0" order, before
     * getLogisticInfo sends it as "com". The tracking screen receives it as "name".
     */
    private  String logisticsCompany;

    /**
     * Filled in the same branches as logisticsCompany. It is sent as "postid" and passed to the
     * tracking screen as "id".
     */
    private String logisticsId;

    /**
     * Order number from the response, set on both rendering paths. pay, queryReceive and the
     * tracking screen use it.
     */
    private String orderSn;

    /**
     * Number of seconds in one day, 24 × 60 × 60.
     */
    private static final Long daySeconds = 86400L;

    /**
     * Last QR image built from a getQrCode response. If encoding throws, it keeps its previous
     * value (null on first use), and that value is still handed to QrCodeDialog.
     */
    private Bitmap bitmap;


    /**
     * The call order matters: initView binds the views that initData writes to, and initData
     * creates the adapter that initListener attaches the refund callback to.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initView();
        initData();
        initListener();


    }

    /**
     * Looks up each view field by id and sets no content. It runs once, so the reload from
     * onActivityResult reuses these same view instances.
     */
    private void initView() {
        tvCode = (TextView) findViewById(R.id.tvCode);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvTicketCount = (TextView) findViewById(R.id.tvTicketCount);
        tvSubtract = (TextView) findViewById(R.id.tvSubtract);
        tvNotUseCount = (TextView) findViewById(R.id.tvNotUseCount);
        tvUseCount = (TextView) findViewById(R.id.tvUseCount);
        tvAllCount = (TextView) findViewById(R.id.tvAllCount);
        ivPayStatus = (ImageView) findViewById(R.id.ivPayStatus);
        ly_Back = findViewById(R.id.ly_Back);
        tv_Title = findViewById(R.id.tv_Title);
        alAddress = (AutoLinearLayout) findViewById(R.id.alAddress);
        tvPayStatus = (TextView) findViewById(R.id.tvPayStatus);
        llLogistic = (AutoLinearLayout) findViewById(R.id.llLogistic);
        tvAddressName = (TextView) findViewById(R.id.tvAddressName);
        tvAddressPhone = (TextView) findViewById(R.id.tvAddressPhone);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvShopName = (TextView) findViewById(R.id.tvShopName);
        rvRecyclerView = (RecyclerView) findViewById(R.id.rvRecyclerView);
        tvProductPrice = (TextView) findViewById(R.id.tvProductPrice);
        llLogistics = (AutoLinearLayout) findViewById(R.id.llLogistics);
        tvLogisticsPrice = (TextView) findViewById(R.id.tvLogisticsPrice);
        tvCoupon = (TextView) findViewById(R.id.tvCoupon);
        tvOrderTotalPrice = (TextView) findViewById(R.id.tvOrderTotalPrice);
        llWaitPayInfoLayout = (AutoLinearLayout) findViewById(R.id.llWaitPayInfoLayout);
        tvWaitPayNum = (TextView) findViewById(R.id.tvWaitPayNum);
        tvWaitPayTime = (TextView) findViewById(R.id.tvWaitPayTime);
        llPaySuccessOrderInfo = (AutoLinearLayout) findViewById(R.id.llPaySuccessOrderInfo);
        tvOrderNum = (TextView) findViewById(R.id.tvOrderNum);
        tvOrderCreateTime = (TextView) findViewById(R.id.tvOrderCreateTime);
        tvOrderPayMethod = (TextView) findViewById(R.id.tvOrderPayMethod);
        tvOrderPayTime = (TextView) findViewById(R.id.tvOrderPayTime);
        tvMore = (TextView) findViewById(R.id.tvMore);
        tvLeftStatus = (TextView) findViewById(R.id.tvLeftStatus);
        tvMiddleStatus = (TextView) findViewById(R.id.tvMiddleStatus);
        tvRightStatus = (TextView) findViewById(R.id.tvRightStatus);
        llTicketInfoLayout = (AutoLinearLayout) findViewById(R.id.llTicketInfoLayout);
        tvTicketName = (TextView) findViewById(R.id.tvTicketName);
        tvTicketSellTime = (TextView) findViewById(R.id.tvTicketSellTime);
        tvTicketAddress = (TextView) findViewById(R.id.tvTicketAddress);
        llTicketRuleLayout = (AutoLinearLayout) findViewById(R.id.llTicketRuleLayout);
        llTicketCodeLayout = (AutoLinearLayout) findViewById(R.id.llTicketCodeLayout);
        codeRecyclerView = (RecyclerView) findViewById(R.id.codeRecyclerView);
        llTicketCloseReasonLayout = (AutoLinearLayout) findViewById(R.id.llTicketCloseReasonLayout);
        tvReason = (TextView) findViewById(R.id.tvReason);
        ivStatus = (ImageView) findViewById(R.id.ivStatus);
        tvLogisticsStatus = (TextView) findViewById(R.id.tvLogisticsStatus);
        tvLogisticsTime = (TextView) findViewById(R.id.tvLogisticsTime);
        tvIntegralCount = (TextView) findViewById(R.id.tvIntegralCount);
        tvPayStatusTime = (TextView) findViewById(R.id.tvPayStatusTime);

    }

    /**
     * Reads the extras, builds a new adapter over dataList and starts the detail request. The
     * views are filled later, in the response callback. This method also runs on every reload, so
     * each reload creates another adapter. getExtras() must return a bundle containing "from", or
     * the equals call below fails.
     */
    private void initData() {
        fromWhere = getIntent().getExtras().getString("from");
        orderType = getIntent().getExtras().getString("orderType");
        orderStatus = getIntent().getExtras().getInt("orderStatus");
        orderId = getIntent().getExtras().getString("id");
        // Only a list caller supplies a row index, so other callers keep position at -1.
        if (fromWhere.equals("list")) {
            position = getIntent().getExtras().getInt("position");
        }


        // Sets the fixed group-buy detail title for every order type.
        tv_Title.setText(getString(R.string.group_buy_order_detail));
        rvRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailAdapter(activity, R.layout.item_order_detail, dataList);
        rvRecyclerView.setAdapter(adapter);


        // codeRecyclerView receives only a layout manager here; none of the shown code sets an
        // adapter on it.
        codeRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Asynchronous request. Until its callback runs, the views show their layout defaults and
        // baseData is null.
        getOrderDetail();

    }

    /**
     * Registers the click handlers. Each handler reads baseData and the response-derived fields
     * when it is clicked, not when it is registered, so it follows the latest local status
     * changes.
     */
    private void initListener() {
        // The QR request goes out only when there are unused tickets and the picked number does
        // not exceed them. For example, ticketCount 3 with the picker at 2 gives 3 - 2 = 1 ≥ 0, so
        // the request is sent with num "2". The picker text must parse as an integer.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ticketCount > 0 && (ticketCount - Integer.parseInt(tvTicketCount.getText().toString())) >= 0) {

                    RequestPresent present = new RequestPresent<>(dialog, activity, new NetInterface() {
                        @Override
                        public void onSuccessResult(Response response) {
                            BaseData data = (BaseData) response.body();
                            // When ret is 0, the data field is taken as the text to encode. Any
                            // other ret shows nothing, because there is no else branch.
                            if (data.getRet() == 0) {

                                Log.e(TAG, (String) data.getData());

                                // createQRCode receives the returned text and 1000. On
                                // WriterException the stack trace is printed, and the dialog below
                                // still opens with whatever the bitmap field currently holds.
                                try {
                                    bitmap = BitmapUtil.createQRCode((String) data.getData(), 1000);
                                } catch (WriterException e1) {
                                    e1.printStackTrace();
                                }

                                QrCodeDialog qrCodeDialog = new QrCodeDialog(activity, bitmap);
                                qrCodeDialog.show();

                            }
                        }

                        @Override
                        public void onFailResult(String message) {
                            Util_Toast.ToastShowText(activity, message);
                        }

                        @Override
                        public void onNetWorkError() {
                            Util_Toast.ToastShowText(activity, "网络错误");
                        }
                    });

                    // Builds the request map: an optional qrcode, the picked count as num, an
                    // optional loginId, and then the entries returned by
                    // SignatureUtil.getCommomPararem.
                    HashMap map = new HashMap();
                    if (!TextUtils.isEmpty(qrCode)) {
                        map.put("qrcode", qrCode);
                    }
                    map.put("num", tvTicketCount.getText().toString());
                    if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                        map.put("loginId", MainApplication.getLoginId());
                    }

                    // Merged last, so getCommomPararem receives every business key. Any key put
                    // after this line would not be in the map it was given. Every request in this
                    // class follows the same order.
                    map.putAll(SignatureUtil.getCommomPararem(map));
                    present.getResult(present.apiService.getQrCode(map));


                }
            }
        });
        // Increments the picker and clamps it at ticketCount. For example, with ticketCount 3 and
        // text "3", the sum 4 is above 3, so it stays 3. Both branches make tvCode clickable and
        // green again, which undoes the greyed state left by a decrement to 0.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sum = Integer.parseInt(tvTicketCount.getText().toString()) + 1;
                if (sum > ticketCount) {
                    sum = ticketCount;
                    tvCode.setClickable(true);
                    tvCode.setTextColor(getResources().getColor(R.color.A20C759));
                    tvCode.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
                } else {
                    tvCode.setClickable(true);
                    tvCode.setTextColor(getResources().getColor(R.color.A20C759));
                    tvCode.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
                }
                tvTicketCount.setText("" + sum);
            }
        });
        // Decrements the picker and floors it at 0. For example, text "1" becomes 0, which greys
        // tvCode and makes it unclickable; text "3" becomes 2 and keeps it green.
        tvSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int sub = Integer.parseInt(tvTicketCount.getText().toString()) - 1;
                if (sub <= 0) {

                    sub = 0;
                    tvCode.setClickable(false);
                    tvCode.setTextColor(getResources().getColor(R.color.A666666));
                    tvCode.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                } else {
                    tvCode.setClickable(true);
                    tvCode.setTextColor(getResources().getColor(R.color.A20C759));
                    tvCode.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
                }
                tvTicketCount.setText("" + sub);

            }
        });

        // The logistics row opens the tracking screen with the extras "num", "name" and "id".
        // Company and id are assigned only in the type "0" status 3, 4 and 5 branches.
        llLogistic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Order_Traffic_Activity.class);
                intent.putExtra("num", orderSn);
                intent.putExtra("name", logisticsCompany);
                intent.putExtra("id", logisticsId);
                startActivity(intent);
            }
        });

        // Refund callback from the sub-order adapter. subStatus 0 starts a new request, and the
        // route depends on the intent's orderStatus. Any other subStatus opens the after-sale
        // detail for that sub-order's id. The whole baseData travels as "orderData", which
        // putExtra accepts only because BaseData is Serializable or Parcelable.
        adapter.setRefundInterface(new OrderDetailAdapter.RefundInterface() {
            @Override
            public void refund(OrderDetailBean.OrderSubBean data, int mainPosition, int subPosition) {
                if (data.getSubStatus() == 0) {
                    //退款
                    if (orderStatus == 1) {
                        Intent intent = new Intent(activity, OrderNotPayApplyActivity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("orderData", baseData);
                        intent.putExtra("type", "0");
                        startActivityForResult(intent, CODE_ORDERNOTPAY);
                    } else {
                        Intent intent = new Intent(activity, Order_NotPay_Service_Activity.class);
                        intent.putExtra("data", data);
                        intent.putExtra("orderData", baseData);
                        startActivityForResult(intent, CODE_ORDERNOTPAY);
                    }

                } else {
                    Intent intent = new Intent(activity, OrderAfterSaleDetailStatusActivity.class);
                    intent.putExtra("id", data.getId());
                    startActivityForResult(intent, CODE_ORDERAFTER);
                }
            }
        });

        // Acts only for type "0" orders in status 4 or 5, where getOrderDetail labels this button
        // as the logistics entry. Clicks in any other state do nothing.
        tvMiddleStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderType.equals("0")) {
                    if (baseData.getData().getOrderStatus() == 4 || baseData.getData().getOrderStatus() == 5) {
                        Intent intent = new Intent(activity, Order_Traffic_Activity.class);
                        intent.putExtra("num", orderSn);
                        intent.putExtra("name", logisticsCompany);
                        intent.putExtra("id", logisticsId);
                        startActivity(intent);
                    }
                }

            }
        });

        // For type "0" orders, status 0 cancels, status 3 opens logistics, statuses 4 to 7 delete,
        // and any other status is ignored. For other types, any non-zero status deletes and status
        // 0 cancels. Because changeCloseStatus and cancelOrder set status 6, this button becomes
        // delete after a close.
        tvLeftStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (orderType.equals("0")) {
                    if (baseData.getData().getOrderStatus() == 0) {
                        // onSure runs cancelOrder only after confirmation. onCancel leaves
                        // everything as it is.
                        new Normal_Dialog(activity, "确定取消订单吗？", "订单取消后不能恢复，是否取消？"
                                , "返回", "取消订单", false,
                                new NormalDialog_InterFace() {
                                    @Override
                                    public void onSure() {
                                        cancelOrder();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    } else if (baseData.getData().getOrderStatus() == 3) {
                        //查看物流
                        Intent intent = new Intent(activity, Order_Traffic_Activity.class);
                        intent.putExtra("num", orderSn);
                        intent.putExtra("name", logisticsCompany);
                        intent.putExtra("id", logisticsId);
                        startActivity(intent);
                    } else if (baseData.getData().getOrderStatus() == 4 || baseData.getData().getOrderStatus() == 5
                            || baseData.getData().getOrderStatus() == 6 || baseData.getData().getOrderStatus() == 7) {
                        //删除订单

                        new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？"
                                , "返回", "删除订单", false,
                                new NormalDialog_InterFace() {
                                    @Override
                                    public void onSure() {
                                        delOrder();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();


                    }
                } else {
                    // Any non-zero status of a ticket order, whether closed, paid or completed,
                    // leads to deletion here.
                    if (baseData.getData().getOrderStatus() != 0) {
                        new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？"
                                , "返回", "删除订单", false,
                                new NormalDialog_InterFace() {
                                    @Override
                                    public void onSure() {
                                        delOrder();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();

                    } else {
                        new Normal_Dialog(activity, "确定取消订单吗？", "订单取消后不能恢复，是否取消？"
                                , "返回", "取消订单", false,
                                new NormalDialog_InterFace() {
                                    @Override
                                    public void onSure() {
                                        cancelOrder();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    }

                }


            }
        });

        // For type "0" orders, status 0 opens the pay dialog; status 3 deletes when tradingStatus
        // is 0 and otherwise asks to confirm receipt; status 4 opens evaluation. For other types,
        // tradingStatus is checked first (0 deletes, 2 evaluates), and then orderStatus 4
        // evaluates and 0 pays. For example, a ticket order with orderStatus 0 and tradingStatus 0
        // gets the delete dialog, not the pay dialog.
        tvRightStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderType.equals("0")) {
                    if (baseData.getData().getOrderStatus() == 0) {
                        //待付款
                        OrderPayDialog payDialog = new OrderPayDialog(activity);
                        payDialog.show();
                        // The listener is attached after show(), so it must be set before the user
                        // picks an option. The wxPay choice calls pay with payType "APP".
                        payDialog.setPayInterface(new OrderPayDialog.PayInterface() {
                            @Override
                            public void wxPay() {
                                pay("APP");

                            }

                            @Override
                            public void aliPay() {

                            }
                        });

                    } else if (baseData.getData().getOrderStatus() == 3) {
                        //待收货
                        if (baseData.getData().getTradingStatus() == 0) {
                            new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？"
                                    , "返回", "删除订单", false,
                                    new NormalDialog_InterFace() {
                                        @Override
                                        public void onSure() {
                                            delOrder();

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show();

                        } else {
                            // Confirming calls queryReceive, which sets the local status to 4 on
                            // success so later clicks follow the completed branches.
                            new Normal_Dialog(activity, "", "确认收货吗？"
                                    , "取消", "确定", false,
                                    new NormalDialog_InterFace() {
                                        @Override
                                        public void onSure() {
                                            queryReceive();

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).show();

                        }

                    } else if (baseData.getData().getOrderStatus() == 4) {
                        //订单已完成 待评价
                        goEvaluate(baseData);

                    }
                } else {
                    // The delete check comes before the status checks, so tradingStatus 0 wins
                    // over any orderStatus.
                    if (baseData.getData().getTradingStatus() == 0) {
                        new Normal_Dialog(activity, "确定删除订单吗？", "订单删除后不能恢复，是否删除？"
                                , "返回", "删除订单", false,
                                new NormalDialog_InterFace() {
                                    @Override
                                    public void onSure() {
                                        delOrder();

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();

                    } else if (baseData.getData().getTradingStatus() == 2) {

                        //待评价
                        goEvaluate(baseData);

                    } else if (baseData.getData().getOrderStatus() == 4) {
                        //订单已完成 待评价
                        goEvaluate(baseData);

                    } else if (baseData.getData().getOrderStatus() == 0) {
                        //待付款
                        OrderPayDialog payDialog = new OrderPayDialog(activity);
                        payDialog.show();
                        payDialog.setPayInterface(new OrderPayDialog.PayInterface() {
                            @Override
                            public void wxPay() {
                                pay("APP");

                            }

                            @Override
                            public void aliPay() {

                            }
                        });

                    }

                }

            }

        });

        // The back arrow goes through onBackPressed, so the list result is set exactly as it is
        // with the system back key.
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Requests payment data for the current order. When ret is 0, it copies the returned WXPayBean
     * fields into a PayReq and passes it to application.iwxapi.sendReq. Any other ret shows the
     * server's message. The payment outcome is not handled in this method.
     */
    private void pay(String payType) {

        RequestPresent<WXPayBean> presents = new RequestPresent<>(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    final PayReq req = new PayReq();
                    req.appId = ((WXPayBean) data.getData()).getAppid();
                    req.partnerId = ((WXPayBean) data.getData()).getPartnerid();
                    req.prepayId = ((WXPayBean) data.getData()).getPrepayid();
                    req.nonceStr = ((WXPayBean) data.getData()).getNoncestr();
                    req.timeStamp = ((WXPayBean) data.getData()).getTimestamp();
                    req.packageValue = ((WXPayBean) data.getData()).getPackageValue();
                    req.sign = ((WXPayBean) data.getData()).getSign();
                    application.iwxapi.sendReq(req);

                } else {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity, message);
                Log.e(TAG, message);
            }

            @Override
            public void onNetWorkError() {

                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        // The request body holds a fixed type "1", the payType argument, the orderType field, the
        // orderSn field, the user id and the response's businessId.
        HashMap map = new HashMap();
        map.put("type", "1");
        map.put("payType", payType);
        map.put("orderType", orderType);
        map.put("orderSn", orderSn);
        map.put("userId", MainApplication.getUserId_2());
        map.put("businessId", baseData.getData().getBusinessId());


        // An empty shopName or shippingFee is sent as a single space instead of an empty value.
        // The amounts are converted to text with + "".
        if (TextUtils.isEmpty(baseData.getData().getShopName())) {
            map.put("shopName", " ");
        } else {
            map.put("shopName", baseData.getData().getShopName());
        }
        if (TextUtils.isEmpty(baseData.getData().getShippingFee())) {
            map.put("shippingFee", " ");
        } else {
            map.put("shippingFee", baseData.getData().getShippingFee()+"");
        }

        map.put("goodsAmount", baseData.getData().getGoodsAmount() + "");
        map.put("orderAmount", baseData.getData().getOrderAmount() + "");

        // Each sub-order becomes a map with goodsSn, goodsName, subPrice, specId, goodsNum and
        // goodsBrief. Gson serializes the list into the single "subOrderJson" text field. For
        // example, two sub-orders produce a JSON array of two objects. An order with no sub-orders
        // sends "[]".
        final ArrayList<OrderDetailBean.OrderSubBean> orderSub;

        orderSub = baseData.getData().getOrderSub();
        ArrayList list = new ArrayList();

        for (int i = 0; i < orderSub.size(); i++) {
            HashMap map1 = new HashMap();
            map1.put("goodsSn", orderSub.get(i).getGoodsSn());
            map1.put("goodsName", orderSub.get(i).getGoodsName());
            map1.put("subPrice", orderSub.get(i).getSubPrice() + "");
            map1.put("specId", orderSub.get(i).getSpecId());
            map1.put("goodsNum", orderSub.get(i).getGoodsNum() + "");
            map1.put("goodsBrief", orderSub.get(i).getGoodsBrief());
            list.add(map1);
        }

        map.put("subOrderJson", new Gson().toJson(list));
        Log.e(TAG, new Gson().toJson(list));
        Log.e(TAG, new Gson().toJson(map));


        // loginId is added after the two log lines, so the logged map does not contain it. It is
        // still added before getCommomPararem runs.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        presents.getResult(presents.apiService.pay(map));
    }

    /**
     * Returns CHANGECODE with the local status and position only when a cancel or receipt
     * succeeded and the caller was the list; otherwise it just finishes. For example, after a
     * cancel from the list, the list receives status 6 and its row index.
     */
    @Override
    public void onBackPressed() {
        if (isOperation) {
            if (fromWhere.equals("list")) {
                Intent intent = new Intent();
                intent.putExtra("status", baseData.getData().getOrderStatus());
                intent.putExtra("position", position);
                setResult(CHANGECODE, intent);
            }
            finish();
        } else {
            finish();
        }

    }

    /**
     * Requests the order by orderId and orderType. The callback stores baseData and, when ret is
     * 0, fills the views in two passes: first a tradingStatus 2 block, then a branch by type and
     * status whose settings win on any view both passes touch. A non-zero ret draws nothing, and a
     * network error is silent.
     */
    private void getOrderDetail() {
        OrderListPresent present = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                // Logs the whole response body as JSON before parsing.
                Log.e("--", "===" + new Gson().toJson(response.body()));

                baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    // The status as received, before any local change. On the type "0" path it is
                    // attached to each sub-order as outOriginalStatus.
                    int original = baseData.getData().getOrderStatus();
                    // For tradingStatus 2, shows the pay method, pay time and the btn_del label on
                    // the left button. In status 4 it also shows evaluate on the right and shows
                    // the ticket-code layout for non-"0" types only. Any other tradingStatus hides
                    // the ticket-code layout, and the status 4 and 5 ticket branches show it
                    // again.
                    if (baseData.getData().getTradingStatus() == 2) {

                        //已完成 待评价
                        if (baseData.getData().getOrderStatus() == 4) {
                            tvRightStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText("评价");
                            if (baseData.getData().getOrderType().equals("0")) {
                                llTicketCodeLayout.setVisibility(View.GONE);
                            } else {
                                llTicketCodeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        tvLeftStatus.setVisibility(View.VISIBLE);
                        tvLeftStatus.setText(R.string.btn_del);
                        llLogistic.setVisibility(View.GONE);
                        llLogistics.setVisibility(View.VISIBLE);
                        llWaitPayInfoLayout.setVisibility(View.GONE);
                        llPaySuccessOrderInfo.setVisibility(View.VISIBLE);
                        // The same label rule repeats below: payType 0 or 1 fills
                        // R.string.my_order_detal_pay_method with "微信", and any other value with
                        // "其它".
                        if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                            tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                        } else {
                            tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                        }
                        tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                    } else {
                        llTicketCodeLayout.setVisibility(View.GONE);

                    }
                    // The type "0" path branches on orderStatus 0, 1, 3, 4, 5, 6 and 7. Any other
                    // status sets no status views and only fills the shared fields after the
                    // chain.
                    if (baseData.getData().getOrderType().equals("0")) {
                        if (baseData.getData().getOrderStatus() == 0) {
                            ivPayStatus.setImageResource(R.mipmap.img_order_monery);
                            tvPayStatus.setText("等待买家付款");
                            llLogistic.setVisibility(View.GONE);
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setText("取消订单");
                            setTextGreen(tvRightStatus, "付款");
                            llPaySuccessOrderInfo.setVisibility(View.GONE);
                            tvPayStatusTime.setVisibility(View.VISIBLE);

                            // payDeadline is used directly as CountDownTimer's duration in
                            // milliseconds, and a value ≤ 0 closes the order at once. For example,
                            // 90000 ticks about every second, shows formatSeconds of roughly 90,
                            // 89 and so on down, and then onFinish calls changeCloseStatus(6).
                            long time = baseData.getData().getPayDeadline();
                            if (time <= 0) {
                                changeCloseStatus(6);
                            } else {
                                timer = new CountDownTimer(time, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                        tvPayStatusTime.setText("还剩" + time + "自动关闭");
                                    }

                                    @Override
                                    public void onFinish() {
                                        changeCloseStatus(6);

                                    }
                                };
                                timer.start();
                            }


                        } else if (baseData.getData().getOrderStatus() == 1) {
                            // Paid and awaiting shipment: the icon, status text, pay method, pay
                            // time and points are set, but no action buttons are set up.
                            ivPayStatus.setImageResource(R.mipmap.img_order_default);
                            tvPayStatus.setText("等待商家发货");
                            tvPayStatusTime.setVisibility(View.GONE);
                            llLogistic.setVisibility(View.GONE);
                            llWaitPayInfoLayout.setVisibility(View.GONE);
                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                            tvIntegralCount.setText(baseData.getData().getPoints() + "");

                        } else if (baseData.getData().getOrderStatus() == 3) {
                            //已发货 待收货

                            logisticsCompany = baseData.getData().getLogisticsCompany();
                            // Company, id and orderSn are assigned before getLogisticInfo runs at
                            // the end of this branch, because that request reads them.
                            logisticsId = baseData.getData().getLogisticsId();
                            orderSn = baseData.getData().getOrderSn();
                            // When tradingStatus is 0, the closed style is shown with logistics on
                            // the left and the btn_del label on the right, which matches the
                            // right-button handler's delete branch for this case.
                            if (baseData.getData().getTradingStatus() == 0) {
                                tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
                                ivPayStatus.setImageResource(R.mipmap.img_order_cry);
                                tvPayStatusTime.setVisibility(View.VISIBLE);
                                llLogistic.setVisibility(View.VISIBLE);
                                setTextGreen(tvRightStatus, getResources().getString(R.string.btn_del));
                                setTextWhite(tvLeftStatus, "查看物流");
                            } else {
                                tvPayStatus.setText("商家已发货");
                                tvPayStatusTime.setVisibility(View.VISIBLE);
                                llLogistic.setVisibility(View.VISIBLE);
                                tvLeftStatus.setVisibility(View.VISIBLE);
                                tvLeftStatus.setText("查看物流");
                                setTextGreen(tvRightStatus, "确认收货");

                                // timeLimit is treated like payDeadline, as milliseconds. An
                                // existing countdown is cancelled first so only one timer writes
                                // to tvPayStatusTime, and when it finishes, changeCloseStatus(6)
                                // runs.
                                long time = baseData.getData().getTimeLimit();

                                DateUtils.formatSeconds(time);

                                if (time <= 0) {
                                    changeCloseStatus(6);
                                } else {
                                    if (timer != null) {
                                        timer.cancel();
                                    }
                                    timer = new CountDownTimer(time, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                            tvPayStatusTime.setText("还剩" + time + "自动确认");
                                        }

                                        @Override
                                        public void onFinish() {
                                            changeCloseStatus(6);

                                        }
                                    };
                                    timer.start();
                                }

                            }


                            // Pay details are shown whatever the tradingStatus, and the logistics
                            // lookup follows.
                            llWaitPayInfoLayout.setVisibility(View.GONE);
                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                            getLogisticInfo();
                            tvIntegralCount.setText(baseData.getData().getPoints() + "");

                        } else if (baseData.getData().getOrderStatus() == 4) {
                            //订单已完成 待评价

                            logisticsCompany = baseData.getData().getLogisticsCompany();
                            // Status 4 shows btn_del, logistics and evaluate buttons.
                            // tvLogisticsStatus is preset to "已签收" and replaced only if
                            // getLogisticInfo returns at least one entry.
                            logisticsId = baseData.getData().getLogisticsId();
                            orderSn = baseData.getData().getOrderSn();

                            tvPayStatusTime.setVisibility(View.GONE);


                            if (baseData.getData().getTradingStatus() == 0) {
                                tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
                                ivPayStatus.setImageResource(R.mipmap.img_order_cry);
                            } else {
                                tvPayStatus.setText("交易成功");
                                ivPayStatus.setImageResource(R.mipmap.img_order_smile);
                            }
                            llLogistic.setVisibility(View.VISIBLE);
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setText(R.string.btn_del);
                            tvMiddleStatus.setVisibility(View.VISIBLE);
                            tvMiddleStatus.setText("查看物流");
                            setTextGreen(tvRightStatus, "评价");

                            tvLogisticsStatus.setText("已签收");

                            llWaitPayInfoLayout.setVisibility(View.GONE);
                            llPaySuccessOrderInfo.setVisibility(View.VISIBLE);
                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                            tvIntegralCount.setText(baseData.getData().getPoints() + "");
                            getLogisticInfo();

                        } else if (baseData.getData().getOrderStatus() == 5) {
                            //交易完成
                            orderSn = baseData.getData().getOrderSn();
                            // In status 5 the right button is hidden for both tradingStatus
                            // values. The middle button becomes the logistics entry and the left
                            // button shows btn_del.
                            logisticsCompany = baseData.getData().getLogisticsCompany();
                            logisticsId = baseData.getData().getLogisticsId();

                            if (baseData.getData().getTradingStatus() == 0) {
                                tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
                                llWaitPayInfoLayout.setVisibility(View.GONE);
                                tvRightStatus.setVisibility(View.GONE);
                                ivPayStatus.setImageResource(R.mipmap.img_order_cry);
                            } else {
                                tvPayStatus.setText("交易成功");
                                tvRightStatus.setVisibility(View.GONE);
                                ivPayStatus.setImageResource(R.mipmap.img_order_smile);
                            }

                            tvPayStatusTime.setVisibility(View.GONE);
                            llLogistic.setVisibility(View.VISIBLE);
                            setTextGreen(tvMiddleStatus, "查看物流");
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setText(R.string.btn_del);
                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                            tvIntegralCount.setText(baseData.getData().getPoints() + "");
                            getLogisticInfo();

                        } else if (baseData.getData().getOrderStatus() == 6) {
                            //关闭

                            tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
                            // Closed, status 6: shows the close-reason layout with the server's
                            // reason and hides the pay method, pay time, logistics row and
                            // paid-order block.
                            tvPayStatusTime.setVisibility(View.GONE);
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setText(R.string.btn_del);

                            llTicketCloseReasonLayout.setVisibility(View.VISIBLE);
                            tvOrderPayMethod.setVisibility(View.GONE);
                            tvOrderPayTime.setVisibility(View.GONE);
                            llLogistic.setVisibility(View.GONE);
                            tvReason.setText(baseData.getData().getReason());
                            llPaySuccessOrderInfo.setVisibility(View.GONE);
                            ivPayStatus.setImageResource(R.mipmap.img_order_cry);


                        } else if (baseData.getData().getOrderStatus() == 7) {
                            // Status 7 shows a green btn_del on the left. It sets the reason text
                            // and makes it visible while hiding its enclosing close-reason layout,
                            // and it keeps the pay details visible.
                            ivPayStatus.setImageResource(R.mipmap.img_order_cry);

                            tvPayStatus.setText(getResources().getString(R.string.my_order_status4));

                            tvPayStatusTime.setVisibility(View.VISIBLE);
                            setTextGreen(tvLeftStatus, getResources().getString(R.string.btn_del));

                            llTicketCloseReasonLayout.setVisibility(View.GONE);
                            llLogistic.setVisibility(View.GONE);
                            llWaitPayInfoLayout.setVisibility(View.GONE);
                            tvOrderPayMethod.setVisibility(View.VISIBLE);
                            tvOrderPayTime.setVisibility(View.VISIBLE);

                            tvReason.setText(baseData.getData().getReason());
                            tvReason.setVisibility(View.VISIBLE);


                            llPaySuccessOrderInfo.setVisibility(View.VISIBLE);

                            tvIntegralCount.setText(baseData.getData().getPoints() + "");

                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                        }


                        // Fields shared by every type "0" status. The address joins province,
                        // city, district and address with no separators. Prices are prefixed "￥"
                        // and the coupon "-￥".
                        orderSn = baseData.getData().getOrderSn();
                        tvAddressName.setText(baseData.getData().getConsignee());
                        tvAddressPhone.setText(baseData.getData().getMobile());
                        tvAddress.setText(baseData.getData().getProvince() + baseData.getData().getCity() + baseData.getData().getDistrict()
                                + baseData.getData().getAddress());
                        Drawable drawable1 = getResources().getDrawable(R.mipmap.comon_shop);
                        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_list);
                        // Sets the left shop icon and right list icon around the shop name at
                        // their intrinsic sizes.
                        tvShopName.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, drawable2, null);
                        tvShopName.setText(baseData.getData().getShopName());
                        tvProductPrice.setText("￥" + baseData.getData().getGoodsAmount());
                        tvLogisticsPrice.setText("￥" + baseData.getData().getShippingFee());
                        tvCoupon.setText("-￥" + baseData.getData().getCouponMoney());
                        tvOrderTotalPrice.setText("￥" + baseData.getData().getOrderAmount());
                        tvWaitPayNum.setText(getString(R.string.my_order_detal_num, baseData.getData().getOrderSn()));
                        tvWaitPayTime.setText(getString(R.string.my_order_detal_create_time, DateUtils.timeStampToDateString(baseData.getData().getCreateTime())));
                        tvOrderNum.setText(getString(R.string.my_order_detal_num, baseData.getData().getOrderSn()));
                        tvOrderCreateTime.setText(getString(R.string.my_order_detal_create_time, DateUtils.timeStampToDateString(baseData.getData().getCreateTime())));


                        // Each sub-order is tagged with the current status, this activity's
                        // orderType and the original status, then appended to dataList.
                        // notifyDataSetChanged redraws the rows afterwards.
                        for (int i = 0; i < baseData.getData().getOrderSub().size(); i++) {
                            OrderDetailBean.OrderSubBean orderSubBean = baseData.getData().getOrderSub().get(i);
                            orderSubBean.setOutStatus("" + baseData.getData().getOrderStatus());
                            orderSubBean.setOutOrderType(orderType);
                            orderSubBean.setOutOriginalStatus(original);
                            dataList.add(orderSubBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any non-"0" type takes the ticket path: the address and logistics rows
                        // are hidden, and the ticket info and rule layouts are shown.
                        orderSn = baseData.getData().getOrderSn();
                        //代表虚拟商品
                        llLogistic.setVisibility(View.GONE);
                        llPaySuccessOrderInfo.setVisibility(View.GONE);
                        alAddress.setVisibility(View.GONE);
                        llTicketInfoLayout.setVisibility(View.VISIBLE);
                        llTicketRuleLayout.setVisibility(View.VISIBLE);

                        if (baseData.getData().getOrderStatus() == 0) {
                            ivPayStatus.setImageResource(R.mipmap.img_order_monery);
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setText("取消订单");
                            tvRightStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText("付款");
                            tvPayStatus.setText("等待买家付款");
                            tvPayStatusTime.setVisibility(View.VISIBLE);

                            // The same deadline countdown as on the type "0" path, with the same
                            // immediate close when the deadline is ≤ 0.
                            long time = baseData.getData().getPayDeadline();
                            if (time <= 0) {
                                changeCloseStatus(6);
                            } else {
                                timer = new CountDownTimer(time, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        String time = DateUtils.formatSeconds(millisUntilFinished / 1000);
                                        tvPayStatusTime.setText("还剩" + time + "自动关闭");
                                    }

                                    @Override
                                    public void onFinish() {
                                        changeCloseStatus(6);

                                    }
                                };
                                timer.start();
                            }


                        } else if (baseData.getData().getOrderStatus() == 1) {
                            // Status 1 on the ticket path changes only the status text and leaves
                            // the buttons in their earlier state.
                            tvPayStatus.setText("等待买家付款");
                        } else if (baseData.getData().getOrderStatus() == 4) {
                            ivPayStatus.setImageResource(R.mipmap.img_order_smile);

                            tvPayStatus.setText("交易成功");
                            tvPayStatusTime.setVisibility(View.GONE);
                            tvRightStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText("评价");

                            llTicketCodeLayout.setVisibility(View.VISIBLE);

                            // Each pass adds entry i to codeList but reads the counters from entry
                            // 0, so after the loop tvAllCount, tvUseCount, ticketCount and qrCode
                            // all describe the first entry. For example, ticketNum 5 and useNum 2
                            // give ticketCount 3, set the picker to 3 and turn tvCode green. An
                            // empty list leaves ticketCount at 0 and does not touch tvCode.
                            for (int i = 0; i < baseData.getData().getOrderTicketList().size(); i++) {
                                codeList.add(baseData.getData().getOrderTicketList().get(i));
                                tvAllCount.setText("" + baseData.getData().getOrderTicketList().get(0).getTicketNum());
                                tvUseCount.setText("" + baseData.getData().getOrderTicketList().get(0).getUseNum());
                                ticketCount = baseData.getData().getOrderTicketList().get(0).getTicketNum() - baseData.getData().getOrderTicketList().get(0).getUseNum();
                                tvNotUseCount.setText(ticketCount + "");
                                tvTicketCount.setText(ticketCount + "");
                                qrCode = baseData.getData().getOrderTicketList().get(0).getTicketCode();
                                if (ticketCount > 0) {
                                    tvCode.setClickable(true);
                                    tvCode.setTextColor(getResources().getColor(R.color.A20C759));
                                    tvCode.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
                                } else {
                                    tvCode.setClickable(false);
                                    tvCode.setTextColor(getResources().getColor(R.color.A666666));
                                    tvCode.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                                }
                            }
                            llWaitPayInfoLayout.setVisibility(View.GONE);
                            llPaySuccessOrderInfo.setVisibility(View.VISIBLE);
                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));

                            tvIntegralCount.setText(baseData.getData().getPoints() + "");
                        } else if (baseData.getData().getOrderStatus() == 5) {

                            // Status 5 repeats status 4's ticket handling but puts the btn_del
                            // label on the left button instead of evaluate on the right.
                            ivPayStatus.setImageResource(R.mipmap.img_order_smile);

                            tvPayStatus.setText("交易成功");
                            tvPayStatusTime.setVisibility(View.GONE);
                            tvLeftStatus.setVisibility(View.VISIBLE);
                            tvLeftStatus.setText(R.string.btn_del);

                            llTicketCodeLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < baseData.getData().getOrderTicketList().size(); i++) {
                                codeList.add(baseData.getData().getOrderTicketList().get(i));
                                tvAllCount.setText("" + baseData.getData().getOrderTicketList().get(0).getTicketNum());
                                tvUseCount.setText("" + baseData.getData().getOrderTicketList().get(0).getUseNum());
                                ticketCount = baseData.getData().getOrderTicketList().get(0).getTicketNum() - baseData.getData().getOrderTicketList().get(0).getUseNum();
                                tvNotUseCount.setText(ticketCount + "");
                                tvTicketCount.setText(ticketCount + "");
                                qrCode = baseData.getData().getOrderTicketList().get(0).getTicketCode();

                                if (ticketCount > 0) {
                                    tvCode.setClickable(true);
                                    tvCode.setTextColor(getResources().getColor(R.color.A20C759));
                                    tvCode.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
                                } else {
                                    tvCode.setClickable(false);
                                    tvCode.setTextColor(getResources().getColor(R.color.A666666));
                                    tvCode.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                                }
                            }
                            llWaitPayInfoLayout.setVisibility(View.GONE);
                            llPaySuccessOrderInfo.setVisibility(View.VISIBLE);
                            if (baseData.getData().getPayType() == 0 || baseData.getData().getPayType() == 1) {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "微信"));
                            } else {
                                tvOrderPayMethod.setText(getString(R.string.my_order_detal_pay_method, "其它"));
                            }
                            tvOrderPayTime.setText(getString(R.string.my_order_detal_pay_time, DateUtils.timeStampToDateString(baseData.getData().getPayTime())));


                            tvIntegralCount.setText(baseData.getData().getPoints() + "");
                        }

                        // Runs after the status branch and overrides it: tradingStatus 0 sets the
                        // closed text and icon, btn_del on the right and the reason layout. For
                        // example, a status 4 ticket order with tradingStatus 0 first gets "交易成功",
                        // then ends with the closed text and btn_del in place of the evaluate
                        // label.
                        if (baseData.getData().getTradingStatus() == 0) {
                            tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
                            ivPayStatus.setImageResource(R.mipmap.img_order_cry);
                            tvRightStatus.setVisibility(View.VISIBLE);
                            tvRightStatus.setText(R.string.btn_del);
                            llTicketCloseReasonLayout.setVisibility(View.VISIBLE);
                            tvReason.setText(baseData.getData().getReason());

                        }

                        // The order number and creation time fill both the waiting-payment block
                        // and the paid-order block; which one is visible is decided above.
                        tvWaitPayNum.setText(getString(R.string.my_order_detal_num, baseData.getData().getOrderSn()));
                        tvWaitPayTime.setText(getString(R.string.my_order_detal_create_time, DateUtils.timeStampToDateString(baseData.getData().getCreateTime())));
                        tvOrderNum.setText(getString(R.string.my_order_detal_num, baseData.getData().getOrderSn()));
                        tvOrderCreateTime.setText(getString(R.string.my_order_detal_create_time, DateUtils.timeStampToDateString(baseData.getData().getCreateTime())));


                        tvProductPrice.setText("￥" + baseData.getData().getGoodsAmount());

                        llLogistics.setVisibility(View.VISIBLE);

                        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_order_ticket);
                        Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_list);
                        tvShopName.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, drawable2, null);
                        // On the ticket path the shop-name row shows a ticket icon and the fixed
                        // label "票种" instead of a shop name.
                        tvShopName.setText("票种");
                        tvCoupon.setText("-￥" + baseData.getData().getCouponMoney());
                        tvOrderTotalPrice.setText("￥" + baseData.getData().getOrderAmount());
                        tvTicketName.setText(baseData.getData().getName());
                        // The ticket address joins the province, city, county and address names
                        // with no separators.
                        tvTicketAddress.setText("地址:" + baseData.getData().getProvinceName() + baseData.getData().getCityName() +
                                baseData.getData().getCountyName() + baseData.getData().getAddress());
                        tvTicketSellTime.setText("营业时间:" + baseData.getData().getScenicTime());


                        // The same tagging as the type "0" path but without the original status,
                        // and each bean is also copied into detailSubList.
                        for (int i = 0; i < baseData.getData().getOrderSub().size(); i++) {
                            OrderDetailBean.OrderSubBean orderSubBean = baseData.getData().getOrderSub().get(i);
                            orderSubBean.setOutStatus("" + baseData.getData().getOrderStatus());
                            orderSubBean.setOutOrderType(orderType);
                            dataList.add(orderSubBean);
                            detailSubList.add(orderSubBean);

                        }
                        adapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity, message);
            }

            // A network error on the detail request shows nothing, so the screen keeps its layout
            // defaults.
            @Override
            public void onNetWorkError() {

            }
        });

        // The detail request sends orderId under the key "orderSn", together with orderType.
        HashMap map = new HashMap();
        map.put("orderSn", orderId);
        map.put("orderType", orderType);

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getOrderDetail(map);
    }

    /**
     * Looks up logistics with "com" and "postid". A non-empty result writes the first entry's
     * context and time and appends all entries to logisticDataList. An empty result changes
     * nothing, and a failure shows "暂无物流信息". Callers must set logisticsCompany and logisticsId
     * first.
     */
    private void getLogisticInfo() {
        LogisticsPresent present = new LogisticsPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                LogisticDetailBean bean = (LogisticDetailBean) response.body();
                if (bean.getData().size() > 0) {
                    tvLogisticsStatus.setText(bean.getData().get(0).getContext());
                    tvLogisticsTime.setText(bean.getData().get(0).getFtime());
                    logisticDataList.addAll(bean.getData());
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity, "暂无物流信息");
            }

            @Override
            public void onNetWorkError() {

                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        HashMap map = new HashMap();
        map.put("com", logisticsCompany);
        map.put("postid", logisticsId);

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getLogisticInfo(map);


    }

    /**
     * Handles only status 6; any other value does nothing. It switches the views to the closed
     * style with the fixed reason "付款时间过期" and sets the local status to 6, so the left button
     * deletes and the status 0 pay branch is no longer reached. It runs when payDeadline or
     * timeLimit is ≤ 0 or a countdown finishes.
     */
    private void changeCloseStatus(int status) {
        Log.e("===", "changeCloseStatus");
        if (status == 6) {
            tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
            ivPayStatus.setImageResource(R.mipmap.img_order_cry);
            tvLeftStatus.setText(R.string.btn_del);
            baseData.getData().setOrderStatus(6);
            tvRightStatus.setVisibility(View.GONE);
            llTicketCloseReasonLayout.setVisibility(View.VISIBLE);
            tvReason.setText("付款时间过期");
            tvPayStatusTime.setVisibility(View.GONE);

        }


    }

    /**
     * Sends orderId under the key "orderSn". On ret 0 it switches to the closed style, sets the
     * local status to 6, stops the countdown and sets isOperation, so back returns CHANGECODE with
     * status 6. A non-zero ret shows nothing.
     */
    private void cancelOrder() {
        OrderListPresent present = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    tvPayStatus.setText(getResources().getString(R.string.my_order_status4));
                    ivPayStatus.setImageResource(R.mipmap.img_order_cry);
                    tvLeftStatus.setText(R.string.btn_del);
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    baseData.getData().setOrderStatus(6);
                    tvRightStatus.setVisibility(View.GONE);

                    // Cancelling and clearing the timer stops onFinish from calling
                    // changeCloseStatus later and lets onDestroy skip the cancel.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    tvPayStatusTime.setVisibility(View.GONE);
                    isOperation = true;

                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(activity, message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        HashMap map = new HashMap();
        map.put("orderSn", orderId);

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.cancelOrder(map);

    }


    /**
     * On ret 0, shows the server message and, for a list caller, returns DELCODE with the text
     * "del" (unlike CHANGECODE's integer status) and the position, then finishes. A non-zero ret
     * or a network error leaves the screen open without feedback.
     */
    private void delOrder() {
        OrderListPresent present = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    if (fromWhere.equals("list")) {
                        Intent intent = new Intent();
                        intent.putExtra("status", "del");
                        intent.putExtra("position", position);
                        setResult(DELCODE, intent);
                    }
                    finish();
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

        HashMap map = new HashMap();
        map.put("orderSn", orderId);

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.delOrder(map);

    }

    /**
     * Sends orderSn from the response rather than orderId. On ret 0 it sets the local status to 4,
     * shows "交易成功", hides the right button, stops the countdown and sets isOperation so back
     * reports status 4.
     */
    private void queryReceive() {
        OrderListPresent present = new OrderListPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    baseData.getData().setOrderStatus(4);
                    tvPayStatus.setText("交易成功");
                    tvLeftStatus.setText(R.string.btn_del);
                    Util_Toast.ToastShowText(activity, data.getMsg());
                    // The local status stays 4, as on the server, and goes back to the list; the
                    // left button deletes in 4 as in the closed statuses.
                    tvRightStatus.setVisibility(View.GONE);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    tvPayStatusTime.setVisibility(View.GONE);
                    isOperation = true;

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
        HashMap map = new HashMap();
        map.put("orderSn", orderSn);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.queryReceive(map);

    }


    /**
     * Cancelling the countdown here keeps its onTick and onFinish from writing to views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Shows a button with green text and a green outline. The padding is copied from tvMore after
     * the background change, because setting a background drawable can replace the view's padding
     * with the drawable's own.
     */
    private void setTextGreen(TextView textView, String text) {
        textView.setTextColor(Color.parseColor("#20C759"));
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
        textView.setPadding(tvMore.getPaddingLeft(), tvMore.getPaddingTop(), tvMore.getPaddingRight(), tvMore.getPaddingBottom());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Grey counterpart of setTextGreen, with the same padding copy and visibility change.
     */
    private void setTextWhite(TextView textView, String text) {
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.util_shape_gray_white_full);
        textView.setPadding(tvMore.getPaddingLeft(), tvMore.getPaddingTop(), tvMore.getPaddingRight(), tvMore.getPaddingBottom());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens MyCommentActivity with the whole response and the "from" value "detail". Its return,
     * under CODE_EVALUATE, triggers a full reload.
     */
    private void goEvaluate(BaseData<OrderDetailBean> baseData) {
        Intent intent = new Intent(activity, MyCommentActivity.class);
        intent.putExtra("data", baseData);
        intent.putExtra("from", "detail");
        startActivityForResult(intent, CODE_EVALUATE);

    }

    /**
     * Any return for the three request codes reloads the order, whatever the resultCode. dataList
     * is cleared so rows are not doubled, initData fetches again with a new adapter, and
     * initListener must follow so the refund callback is attached to that new adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_EVALUATE || requestCode == CODE_ORDERAFTER || requestCode == CODE_ORDERNOTPAY) {

            dataList.clear();
            initData();
            initListener();
        }
    }
}
