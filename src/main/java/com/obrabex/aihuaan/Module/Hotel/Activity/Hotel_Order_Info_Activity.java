/*
 * Shows the detail page for one hotel order and lets the user cancel, delete, review or request a
 * refund for it. Setup binds the views, fires a GET for the order named by the launching intent's
 * "BusinessOrderId" extra, and fills the page from the response on the UI thread. The order's
 * server id and status from that response drive the later cancel and delete POSTs and choose which
 * one of four bottom action bars is visible. Leaving the page, whether by back or after a delete,
 * always sets result code 99 before finishing.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Hotel.Adapter.Hotel_Order_Info_People_Adapter;
import com.obrabex.aihuaan.Module.Hotel.Data.HotelData;
import com.obrabex.aihuaan.Module.Hotel.Data.HotelList;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Comment_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Return_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network callback hops to the UI thread with runOnUiThread before touching views, because
 * the HTTP results may arrive on another thread.
 */
public class Hotel_Order_Info_Activity extends BaseActivity implements View.OnClickListener{
    private ListView lv_People_info;
    private TextView tv_Status;//支付状态
    private TextView tv_Title;
    private LinearLayout ly_Back;
    private ImageView ivHotalImg;
    private TextView tvTotalInfo,tvHotalPrice,tvHotalName,tvHotelNum,tvHotelParentName,
            tv_totalPay,tvTotalPrice,tv_freight,tvCoupon,tv_orderNo,tvDateInfo,tv_createOrderTime,tvSuccessNum,tvSuccessTime,tv_statusTip,tvRoomInfo;
    private LinearLayout llWaitPayLayout,llBookSuccess,
            llDealSuccess,llDealClosed,llOrderTradeLayout,llSuccessOrderLayout,llHotelItem;
    private Hotel_Order_Info_People_Adapter hotel_order_info_people_adapter;
    private Intent intent;
    /**
     * Guest names gathered from every order item; the adapter is built on this same list, so
     * appending to it and calling notifyDataSetChanged is how the guest list refreshes.
     */
    private ArrayList<String> personsList = new ArrayList<>();
    private TextView tvPay,tvCancelOrder,tv_Return_Order,tv_Comment,tvDelOrder;
    /**
     * The four mutually exclusive action bars (wait-pay, booked, deal success, closed) that
     * changeVisibility switches between.
     */
    private ArrayList<LinearLayout> layoutList = new ArrayList<>();
    private HotelData hotelData;
    /**
     * Server-side order id copied from the detail response; cancel and delete send this rather
     * than the intent's BusinessOrderId, so they only carry a real id after the detail request has
     * succeeded.
     */
    private String orderId = "";
    /**
     * Stays -1 until the detail response arrives; Judge matches none of its cases for -1.
     */
    private int status = -1 ;//订单状态
    /**
     * Running total of price times quantity over all items; it is never reset, so it is correct
     * only if the detail response is processed once.
     */
    private Double totalPriceDouble = 0.00;
    private String beginDateString="";
    private String endDateString="";
    private Date beginDate = null;
    private Date endDate = null;
    /**
     * Replaced by the response's item list; the room-info click uses only the first entry.
     */
    private ArrayList<HotelList> items = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is inflated and all views are bound, and the detail request started, before
        // the base class onCreate runs.
        setContentView(R.layout.hotel_order_info_activity);
        InitView();
        super.onCreate(savedInstanceState);
    }


    /**
     * Binds views, wires click handlers, registers the action bars, then starts the detail
     * request; the room click listener is attached afterwards, and its empty-list check covers
     * taps made before the response lands.
     */
    private void InitView() {
        //获取Intent对象
        intent = getIntent();

        //房间详情
        llHotelItem = findViewById(R.id.llHotelItem);
        //待成交布局
        llOrderTradeLayout = findViewById(R.id.llOrderTradeLayout);
        llSuccessOrderLayout = findViewById(R.id.llSuccessOrderLayout);
        ivHotalImg = findViewById(R.id.ivHotalImg);
        tvTotalInfo = findViewById(R.id.tvTotalInfo);//商品共？件
        tvHotalPrice = findViewById(R.id.tvHotalPrice);//商品价格
        tvHotalName = findViewById(R.id.tvHotelName);//商品标题
        tvHotelNum = findViewById(R.id.tvHotelNum);//商品数量
        tvHotelParentName = findViewById(R.id.tvHotelParentName);//订单标题
        tv_totalPay = findViewById(R.id.tv_totalPay);
        tvTotalPrice = findViewById(R.id.tvTotalPrice);//总价
        tv_freight = findViewById(R.id.tv_freight);//运费
        tvCoupon = findViewById(R.id.tvCoupon);//优惠卷
        tv_orderNo = findViewById(R.id.tv_orderNo);//订单编号
        tvDateInfo = findViewById(R.id.tvDateInfo);//时间信息
        tv_createOrderTime = findViewById(R.id.tv_createOrderTime);//下单时间
        tv_Status = findViewById(R.id.tv_Status);
        tv_Status.setVisibility(View.INVISIBLE);
        tv_statusTip = findViewById(R.id.tv_statusTip);
        tv_statusTip.setVisibility(View.INVISIBLE);
        //预定成功订单据实信息
        tvSuccessNum = findViewById(R.id.tvSuccessNum);//订单编号
        tvSuccessTime = findViewById(R.id.tvSuccessTime);//下单时间
        tvRoomInfo = findViewById(R.id.tvRoomInfo);//房间名字和房型程度

        //待付款//取消订单
        llWaitPayLayout = (LinearLayout) findViewById(R.id.llWaitPayLayout);
        tvPay = findViewById(R.id.tvPay);//去付款
        tvCancelOrder = findViewById(R.id.tvCancelOrder);//取消订单
        tvCancelOrder.setOnClickListener(this);
        //预定成功
        llBookSuccess = (LinearLayout) findViewById(R.id.llBookSuccess);
        tv_Return_Order = (TextView) findViewById(R.id.tv_Return_Order);
        tv_Return_Order.setOnClickListener(this);
        //已成交已评价//已成交未评价//已关闭
        llDealSuccess = (LinearLayout) findViewById(R.id.llDealSuccess);
        tv_Comment = (TextView) findViewById(R.id.tv_Comment);
        tv_Comment.setOnClickListener(this);
        llDealClosed = (LinearLayout) findViewById(R.id.llDealClosed);
        tvDelOrder = findViewById(R.id.tvDelOrder);
        tvDelOrder.setOnClickListener(this);
        tv_Status = (TextView) findViewById(R.id.tv_Status);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("订单详情");
        lv_People_info = findViewById(R.id.lv_People_info);
        hotel_order_info_people_adapter = new Hotel_Order_Info_People_Adapter(this,personsList);
        lv_People_info.setAdapter(hotel_order_info_people_adapter);
        // Sized here while the guest list is still empty and again after the response fills it.
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_People_info);

        // Order of insertion does not matter: changeVisibility hides every entry before showing
        // the chosen one.
        layoutList.add(llWaitPayLayout);
        layoutList.add(llBookSuccess);
        layoutList.add(llDealSuccess);
        layoutList.add(llDealClosed);
        orderdetail();

        //跳转至房间详情
        llHotelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items == null || items.isEmpty()) {
                    return;
                }
                Intent intent1 = new Intent();
                intent1.setClass(Hotel_Order_Info_Activity.this, Hotel_Hotel_Info_Activity.class);
                intent1.putExtra("id",items.get(0).getPackageId());
                startActivity(intent1);
            }
        });
    }

    /**
     * Cancel and delete first ask for confirmation in a dialog, and only its confirm button
     * triggers the network call; the dialog's cancel callback does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.tv_Return_Order://申请退款
                ToActivity(Order_Return_Activity.class);
                break;
            case R.id.tv_Comment://评价
                Intent intent = new Intent();
                intent.setClass(this, Order_Comment_Activity.class);
                // this.intent is the launching intent field, needed because the local variable
                // above shadows it; the comment screen receives the BusinessOrderId extra under
                // the key "orderIds".
                intent.putExtra("orderIds", this.intent.getStringExtra("BusinessOrderId"));
                startActivity(intent);
                break;
            case R.id.ly_Back://返回
                onBackPressed();
                break;
            case R.id.tvDelOrder://删除订单
                Normal_Dialog delOrderDialog = new Normal_Dialog(Hotel_Order_Info_Activity.this, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        delOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                delOrderDialog.show();
                break;
            case R.id.tvCancelOrder://取消订单
                Normal_Dialog normal_dialog = new Normal_Dialog(Hotel_Order_Info_Activity.this, "确定取消订单吗？", "订单取消后不能恢复，是否取消？", "返回", "取消订单", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                normal_dialog.show();
                break;
        }
    }

    //取消订单
    private void cancelOrder() {
        // The request carries the user id, a timestamp and a sign from the application object plus
        // the order id filled by orderdetail.
        Map<String, String> cancelOrderMap = new HashMap<>();
        cancelOrderMap.put("userId",MainApplication.getUserId_2());
        cancelOrderMap.put("timestamp",VersionUtil.Get_Timestamp());
        cancelOrderMap.put("sign",MainApplication.getSign());
        cancelOrderMap.put("orderId",orderId);

        Http_Util.Http_Post(HA_Config.GetUrl("/order/cancel"), cancelOrderMap, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Log.e("----", "取消订单=" + jsonObject);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Only the string "200" counts as success; any other code, or a
                            // missing resultCode, shows a failure toast.
                            if(jsonObject.getString("resultCode").equals("200")){
                                Toast.makeText(Hotel_Order_Info_Activity.this, "取消订单成功", Toast.LENGTH_LONG).show();
                                // On success the page is switched to the same closed state Judge
                                // draws for status 2: black status text, tip hidden, closed action
                                // bar, order-info layout shown and trade layout hidden.
                                tv_Status.setVisibility(View.VISIBLE);
                                tv_Status.setText(getResources().getString(R.string.my_order_status4));
                                tv_Status.setTextColor(Color.parseColor("#000000"));
                                tv_statusTip.setVisibility(View.INVISIBLE);
                                changeVisibility(llDealClosed);
                                llSuccessOrderLayout.setVisibility(View.VISIBLE);
                                llOrderTradeLayout.setVisibility(View.GONE);
                            } else {
                                Util_Toast.ToastShowText(Hotel_Order_Info_Activity.this, jsonObject.optString("msg", "取消订单失败"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(Hotel_Order_Info_Activity.this, "取消订单失败");
                        }
                    }
                });
            }

            // Transport failures only show a toast; the page state is left unchanged.
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Order_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    //请求页面数据
    private void orderdetail() {

        Http_Util.Http_Get(HA_Config.GetUrl("/order/detail/"+intent.getStringExtra("BusinessOrderId")), this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Log.e("----", "订单详情页=" + jsonObject);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        hotelData = gson.fromJson(jsonObject.toString(), HotelData.class);
                        if(hotelData.getData()!=null){
                            orderId = hotelData.getData().getId();
                            tvHotelParentName.setText(hotelData.getData().getOrderTitle());//订单标题
                            tvCoupon.setText(hotelData.getData().getCouponVal());//优惠券
                            tv_freight.setText("￥"+hotelData.getData().getFreight());//运费
                            tv_totalPay.setText("￥"+hotelData.getData().getTotalPay());
                            tv_orderNo.setText("订单编号:"+hotelData.getData().getOrderNo());//订单编号
                            tvSuccessNum.setText("订单编号:"+hotelData.getData().getOrderNo());//订单编号
                            tv_createOrderTime.setText("下单时间："+hotelData.getData().getCreateOrderTime());//下单时间
                            tvSuccessTime.setText("下单时间："+hotelData.getData().getCreateOrderTime());//下单时间
                            tv_statusTip.setText(hotelData.getData().getStatusTip());//订单状态提示语
                            // Judge runs before the item loop, so the status text and action bar
                            // are chosen from the status alone, independent of the items.
                            status = Integer.valueOf(hotelData.getData().getStatus());//支付状态
                            Judge();
                            items = hotelData.getData().getItems();
                            // Each pass overwrites the same single set of room views, so with
                            // several items the image, names, price and dates shown are those of
                            // the last item, while guests and the price total accumulate across
                            // all of them.
                            for (int i = 0; i < hotelData.getData().getItems().size(); i++) {
                                HotelList hotelList = hotelData.getData().getItems().get(i);
                                //商品主图
                                Glide.with(Hotel_Order_Info_Activity.this).load(hotelList.getItemCoverImg()).into(ivHotalImg);
                                tvRoomInfo.setText(hotelList.getItemName()+"|"+hotelList.getPackageTags());
                                tvHotalName.setText(hotelList.getPackageName());//房间名称
                                tvHotelNum.setText(hotelList.getBuyNum());//房间数量
                                tvHotalPrice.setText(hotelList.getSellingPrice());//房间价格

                                // Both dates are expected as year-month-day joined by "-";
                                // splitting gives the three parts that are rebuilt below with
                                // 年/月/日 between them.
                                String[] split1 = hotelList.getRoomBeginDate().split("-");
                                String[] split2 = hotelList.getRoomEndDate().split("-");

                                // Nights are the millisecond difference divided by one day
                                // (86,400,000 ms); for example a check-out three days after
                                // check-in gives 259,200,000 / 86,400,000 = 3 nights, and integer
                                // division drops any remainder.
                                long end = (DateUtils.stringToDate(hotelList.getRoomEndDate(), "yyyy-MM-dd").getTime()
                                        - DateUtils.stringToDate(hotelList.getRoomBeginDate(), "yyyy-MM-dd").getTime()) / (24 * 3600 * 1000);

                                tvDateInfo.setText(split1[0] + "年" + split1[1] + "月" + split1[2] + "日-" + split2[0] + "年" + split2[1] + "月" + split2[2] + "日|共" + end + "晚");//入住时间
                                //住客信息
                                personsList.addAll(hotelList.getPersonsArr());
                                //总计
                                Double spriceDouble = CountPriceUtils.multPriceDouble(hotelList.getSellingPrice(),hotelList.getBuyNum());
                                totalPriceDouble = CountPriceUtils.add(totalPriceDouble,spriceDouble);
                                Log.e("===",i+"==="+totalPriceDouble);
                            }
                            // The adapter is notified once after the loop, after which the list
                            // height is recomputed so all guest rows fit.
                            hotel_order_info_people_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_People_info);
                            tvTotalPrice.setText(CountPriceUtils.format2Scale(totalPriceDouble));//总价
                            // The item count comes from the response's item list size, and the
                            // displayed total is the accumulated sum formatted by format2Scale.
                            tvTotalInfo.setText("共"+hotelData.getData().getItems().size()+"件商品"+" 合计:"+CountPriceUtils.format2Scale(totalPriceDouble));//共几件商品
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Order_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Hides all four action bars and then shows the given one, so after a call exactly that one
     * bar from layoutList is visible.
     */
    private void changeVisibility(LinearLayout linearLayout) {
        for (int i = 0; i < layoutList.size(); i++) {
            layoutList.get(i).setVisibility(View.GONE);
        }
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides both the system back key and the toolbar back button; the caller receives result
     * code 99 with an empty intent whichever way the page closes.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        setResult(99, resultIntent);
        finish();
    }
    //删除订单
    private void delOrder() {
        // Same parameter set as cancelOrder, sent to the remove endpoint.
        Map<String, String> encryptionMap = new HashMap<>();
        encryptionMap.put("userId", MainApplication.getUserId_2());
        encryptionMap.put("orderId", orderId);
        encryptionMap.put("timestamp", VersionUtil.Get_Timestamp());
        encryptionMap.put("sign", MainApplication.getSign());

        Http_Util.Http_Post(HA_Config.GetUrl("/order/remove"), encryptionMap, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // On success the page closes through onBackPressed, so the caller
                            // again receives result code 99.
                            if (json.getString("resultCode").equals("200")) {
                                Toast.makeText(Hotel_Order_Info_Activity.this, "删除订单成功", Toast.LENGTH_LONG).show();
                                onBackPressed();
                            } else {
                                // If the response has no msg field, getString throws and the catch
                                // below only prints the trace, so no message is shown to the user.
                                if (json.getString("msg") != null) {
                                    Toast.makeText(Hotel_Order_Info_Activity.this, json.getString("msg"), Toast.LENGTH_LONG).show();
                                }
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
                        Util_Toast.ToastShowText(Hotel_Order_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
    /**
     * Maps the numeric order status to the status text, the visible action bar and which of the
     * trade and order-info layouts shows: 0 waiting for payment, 2 closed, 3 deal succeeded. Any
     * other value, including the initial -1, matches no case and leaves the views as they are.
     */
    private void Judge() {
        Log.d("请求",status+"");
        switch (status) {
            case 0://待付款
                // Only the waiting-for-payment state makes the server's status tip visible; states
                // 2 and 3 leave it hidden.
                tv_statusTip.setVisibility(View.VISIBLE);
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText("等待买家付款");
                changeVisibility(llWaitPayLayout);
                llOrderTradeLayout.setVisibility(View.VISIBLE);
                llSuccessOrderLayout.setVisibility(View.GONE);
                break;
            // Produces the same view state that a successful cancelOrder sets, so a cancelled
            // order looks the same whether it was just cancelled or reloaded later.
            case 2:
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText(getResources().getString(R.string.my_order_status4));
                tv_Status.setTextColor(Color.parseColor("#000000"));
                changeVisibility(llDealClosed);
                llSuccessOrderLayout.setVisibility(View.VISIBLE);
                llOrderTradeLayout.setVisibility(View.GONE);
                break;
            case 3:
                tv_Status.setVisibility(View.VISIBLE);
                tv_Status.setText("交易成功");
                changeVisibility(llDealSuccess);
                llSuccessOrderLayout.setVisibility(View.VISIBLE);
                llOrderTradeLayout.setVisibility(View.GONE);
                break;
        }
    }
}
