/*
 * Shows a confirm-order screen for the single ticket passed in the launching Intent, lets the user
 * change the quantity, apply a coupon and pick a payment option, then submits the order and hands
 * the returned payment parameters to the payment SDK. InitView reads the extras, computes the
 * starting total and calls couponuser_list to fetch coupons for that total. The quantity buttons
 * recompute allmoney, drop any chosen coupon and fetch coupons again, while onActivityResult
 * applies a coupon chosen on the coupon screen. Count, allmoney, couponId, discountPrice and
 * mTicketPrice are shared fields that orderpaying reads when it builds the request, and any
 * SceneryOrderEvent on the EventBus closes the screen.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_User_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Data.My_Quan_User_Back_Data;
import com.obrabex.aihuaan.Module.Scenery.Data.SceneryOrderEvent;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Info_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.IconView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.bean.WXPayBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

public class Scenery_Order_Back_Activity extends BaseActivity {
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.sdv_itemImg)
    SimpleDraweeView mSdvItemImg;
    @BindView(R.id.tv_itemName)
    TextView mTvItemName;
    @BindView(R.id.tv_ticket_type)
    TextView mTvTicketType;
    @BindView(R.id.tv_ticket_leve)
    TextView mTvTicketLeve;
    @BindView(R.id.tv_sellPrice)
    TextView mTvSellPrice;
    @BindView(R.id.btn_Sub)
    Button mBtnSub;
    @BindView(R.id.tv_Count)
    TextView mTvCount;
    @BindView(R.id.btn_Add)
    Button mBtnAdd;
    @BindView(R.id.tv_Sign)
    TextView mTvSign;
    @BindView(R.id.tv_quan)
    TextView mTvQuan;
    @BindView(R.id.ly_Quan)
    LinearLayout mLyQuan;
    @BindView(R.id.icon_alipay)
    IconView mIconAlipay;
    @BindView(R.id.ly_alipay)
    LinearLayout mLyAlipay;
    @BindView(R.id.icon_wxpay_app)
    IconView mIconWxpayApp;
    @BindView(R.id.ly_wxpay_app)
    LinearLayout mLyWxpayApp;
    @BindView(R.id.tv_AllMoney)
    TextView mTvAllMoney;
    @BindView(R.id.tv_Buy)
    TextView mTvBuy;
    private Intent intent;
    private int Choose_Time_RequestCode = 101;
    /**
     * Request code passed to startActivityForResult when opening the coupon screen, and matched in
     * onActivityResult to recognise that screen's reply.
     */
    private int To_My_Quan_User_Activity = 100;
    /**
     * Ticket quantity, starting at 1; the minus button never takes it below 1.
     */
    private int Count = 1;
    /**
     * Id of the applied coupon, empty when none is applied; a quantity change resets it.
     */
    private String couponId = "";
    private String payType = "alipay";
    /**
     * Amount of the applied coupon as text, "0.00" when none; it is sent as couponMoney.
     */
    private String discountPrice = "0.00";
    Scenic_Info_Data.DataBean.TicketBean ticketBean;
    String ticketName;
    private String mTicketPrice;
    String ticketUrl;
    private String type;
    /**
     * List position reported by the coupon screen, -1 until a coupon has been chosen.
     */
    private int lastPosition = -1;
    /**
     * Coupons from the latest fetch whose available flag is "1"; only their count is shown.
     */
    private List<My_Quan_User_Back_Data.DataBean> yesData = new ArrayList<>();

    /**
     * Ticket price times Count with no coupon taken off; it is sent as orderAmount, goodsAmount
     * and the coupon query's payment.
     */
    Double allmoney;
    private Gson mGson;
    String scenicId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_scenery_fill_order_back);
        // Views are bound before InitView runs, because InitView writes to the bound TextViews.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Registration is undone in onDestroy, so the bus stops holding a reference to this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);

        InitView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any SceneryOrderEvent finishes the screen, whatever its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivity(SceneryOrderEvent event) {
        finish();
    }


    private void InitView() {
        mGson = new Gson();
        MainApplication.setStartTime(-1);

        intent = getIntent();
        // The extras and the "data" ticket must be present; if either is missing this line or
        // getTicketName throws.
        ticketBean = (Scenic_Info_Data.DataBean.TicketBean) intent.getExtras().getSerializable("data");
        scenicId = intent.getStringExtra("id");
        ticketUrl = intent.getStringExtra("itemImg");
        type = intent.getStringExtra("type");
        ticketName = ticketBean.getTicketName();
        mTicketPrice = ticketBean.getPrice();
        Log.e("==接收==", String.valueOf(ticketUrl));
        Gson gson = new Gson();

        mTvTitle.setText("确认订单");
        mTvCount.setText("" + Count);

        // Example: price "25.50" with Count 1 gives 25.5, shown as "25.5"; a price that is not
        // numeric throws NumberFormatException.
        allmoney = Double.valueOf(mTicketPrice) * Double.valueOf(Count);
        mTvAllMoney.setText("" + allmoney);
        mTvItemName.setText(ticketName);

        mTvSellPrice.setText(mTicketPrice);

        mTvTicketType.setText("门票种类：" + ticketBean.getSpecName());


        // The image is set only when an itemImg extra was given, by appending its value to a fixed
        // server file path.
        if (ticketUrl != null) {
            Uri uri = Uri.parse(ticketUrl);
            mSdvItemImg.setImageURI(ServerHost.of("http://203.0.113.10:8880/api/ViewUpFile/") + uri);
        }

        // Must run after allmoney is set, since the coupon query sends it as the payment amount.
        couponuser_list();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the started screen closes without a result Intent, for example when
        // the user backs out, so nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == To_My_Quan_User_Activity) {
            mTvQuan.setText("-￥" + data.getStringExtra("couponMoney"));
            couponId = data.getStringExtra("couponId");
            discountPrice = data.getStringExtra("couponMoney");
            mTvSign.setVisibility(View.VISIBLE);
            // The coupon amount is passed with a leading minus to addPriceDouble, so allmoney 51.0
            // and coupon "10" give the pair "51.0" and "-10"; allmoney itself keeps the amount
            // before the coupon.
            mTvAllMoney.setText("" + CountPriceUtils.addPriceDouble("" + allmoney, "-" + data.getStringExtra("couponMoney")));
            lastPosition = data.getExtras().getInt("position");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts the order through RequestPresent. When the response's ret is 0, its data fills a
     * PayReq that is sent through application.iwxapi; any other ret shows the server message, and
     * the failure and network-error callbacks do nothing.
     */
    private void orderpaying() {
        // 提交订单
        // 处理返回数据
        RequestPresent<BaseData<WXPayBean>> present = new RequestPresent<>(dialog, activity, new NetInterface<BaseData<WXPayBean>>() {
            @Override
            public void onSuccessResult(Response<BaseData<WXPayBean>> result) {
                BaseData<WXPayBean> mData = result.body();
                if (mData.getRet() == 0) {
                    PayReq request = new PayReq();
                    request.appId = mData.getData().getAppid();
                    request.partnerId = mData.getData().getPartnerid();
                    request.prepayId = mData.getData().getPrepayid();
                    request.nonceStr = mData.getData().getNoncestr();
                    request.timeStamp = mData.getData().getTimestamp();
                    request.packageValue = mData.getData().getPackageValue();
                    request.sign = mData.getData().getSign();
                    // sign签名
                    application.iwxapi.sendReq(request);
                } else {
                    Util_Toast.ToastShowText(activity, mData.getMsg());
                }

            }

            @Override
            public void onFailResult(String errorMsg) {
            }

            @Override
            public void onNetWorkError() {
            }
        });

        // The body holds payType "APP", userId, orderAmount and ordersJson. ordersJson is a JSON
        // array with one order, whose subOrderJson is itself a JSON-encoded array holding one line
        // item.
        Map<String, String> map = new HashMap();
        map.put("payType", "APP");
        map.put("userId", MainApplication.getUserId_2());
        map.put("orderAmount", "" + allmoney);

        List<Map<String, String>> orders = new ArrayList<>();
        List<Map<String, String>> subOrders = new ArrayList<>();

        Map<String, String> order = new HashMap<>();
        order.put("postscript", "");
        order.put("goodsAmount", "" + allmoney);
        order.put("couponId", couponId);
        order.put("couponMoney", discountPrice);
        order.put("orderType", "1");
        order.put("businessId", scenicId);
        order.put("shopName", ticketName);
        order.put("shippingFee", "0");
        Map<String, String> subOrder = new HashMap<>();
        subOrder.put("goodsSn", ticketBean.getGoodsId());
        subOrder.put("goodsName", ticketName);
        subOrder.put("subPrice", mTicketPrice);
        subOrder.put("specId", ticketBean.getId());
        // The quantity is read from the count label, which every quantity change keeps equal to
        // Count.
        subOrder.put("goodsNum", mTvCount.getText().toString());
        subOrder.put("goodsBrief", ticketBean.getTicketBrief());
        subOrders.add(subOrder);
        order.put("subOrderJson", new Gson().toJson(subOrders));
        orders.add(order);
        map.put("ordersJson", new Gson().toJson(orders));
        // loginId is added only when it is non-empty.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // Called after every other entry is put, so SignatureUtil works on the complete map.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.shoppingPay(map));

        Log.e(TAG, new Gson().toJson(subOrders));
        Log.e(TAG, new Gson().toJson(orders));
    }

    /**
     * Hides the coupon sign and posts userId and the current total to the coupon list endpoint.
     * The reply is parsed into My_Quan_User_Back_Data, entries whose available flag is "1" are
     * kept in yesData, and their count is shown; a failed request shows a toast instead.
     */
    private void couponuser_list() {
        mTvSign.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("payment", "" + allmoney);
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/coupon/availableCouponList"), params, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // Parsing and view updates are posted with runOnUiThread, so they run on the main
                // thread whatever thread the callback comes on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        My_Quan_User_Back_Data data = mGson.fromJson(jsonObject.toString(), My_Quan_User_Back_Data.class);
                        List<My_Quan_User_Back_Data.DataBean> listshu = data.data;
                        // Cleared first so that each fetch replaces the previous list rather than
                        // adding to it.
                        yesData.clear();
                        for (int i = 0; i < listshu.size(); i++) {
                            // Each entry's available value must be non-null, or equals throws.
                            if (listshu.get(i).getAvailable().equals("1")) {
                                yesData.add(listshu.get(i));
                            }
                        }
                        mTvQuan.setText(yesData.size() + "张可用");
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenery_Order_Back_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * A single handler for all seven clickable views, told apart by id.
     */
    @OnClick({R.id.ly_Back, R.id.btn_Sub, R.id.btn_Add, R.id.ly_Quan, R.id.ly_alipay, R.id.ly_wxpay_app, R.id.tv_Buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_Quan:
                // This local intent hides the field of the same name, which still holds the
                // launching Intent.
                Intent intent = new Intent();
                intent.setClass(this, My_Quan_User_Back_Activity.class);
                // The coupon screen receives the total before any coupon as "Money".
                intent.putExtra("Money", "" + allmoney);
                startActivityForResult(intent, To_My_Quan_User_Activity);
                break;
            case R.id.tv_Buy:
                // 发送支付请求
                orderpaying();
                break;
            // Stores the choice in payType and swaps the two icons: the selected one gets the full
            // glyph in green, the other the empty glyph in gray.
            case R.id.ly_alipay:
                payType = "alipay";
                mIconAlipay.setText(R.string.if_full_success);
                mIconAlipay.setTextColor(Color.parseColor("#00bd0c"));
                mIconWxpayApp.setText(R.string.if_empty_ciclr);
                mIconWxpayApp.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.ly_wxpay_app:
                payType = "wxpay_app";
                mIconWxpayApp.setText(R.string.if_full_success);
                mIconWxpayApp.setTextColor(Color.parseColor("#00bd0c"));
                mIconAlipay.setText(R.string.if_empty_ciclr);
                mIconAlipay.setTextColor(Color.parseColor("#666666"));
                break;
            // Example: price "20" with Count going from 2 to 3 gives allmoney 60 from
            // multPriceDouble. The applied coupon is dropped, the total is shown with "-0.00", and
            // coupons are fetched again for the new amount; nothing happens when the price is
            // null.
            case R.id.btn_Add:
                if (mTicketPrice != null) {
                    Count += 1;
                    mTvCount.setText("" + Count);
                    allmoney = CountPriceUtils.multPriceDouble(mTicketPrice, "" + Count);
                    discountPrice = "0.00";
                    couponId = "";
                    mTvAllMoney.setText("" + CountPriceUtils.addPriceDouble("" + allmoney, "-" + discountPrice));
                    couponuser_list();
                }

                break;
            case R.id.btn_Sub:
                // The Count > 1 guard keeps the quantity at 1 or more.
                if (Count > 1 && mTicketPrice != null) {
                    Count -= 1;
                    mTvCount.setText("" + Count);
                    allmoney = CountPriceUtils.multPriceDouble(mTicketPrice, "" + Count);
                    discountPrice = "0.00";
                    couponId = "";
                    mTvAllMoney.setText("" + CountPriceUtils.addPriceDouble("" + allmoney, "-" + discountPrice));
                    couponuser_list();
                }
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity. A message with what 9000 shows a success toast, opens
     * Scenic_Order_Info_Activity with type "1" and a literal BusinessOrderId, then finishes this
     * screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9000) {
                Util_Toast.ToastShowText(Scenery_Order_Back_Activity.this, "支付成功");
                Intent intent = new Intent(Scenery_Order_Back_Activity.this, Scenic_Order_Info_Activity.class);
                intent.putExtra("type", "1");
                intent.putExtra("BusinessOrderId", "9033");
                startActivity(intent);
                finish();
            }
        }
    };

}
