/*
 * Shows the details of one scenic-spot order, fetched by its business order id, and lets the user
 * pay, comment or request a return depending on the order status. Initiew binds the views, hides
 * every section, builds the item adapter and the payment-result handler, then calls orderdetail.
 * orderdetail requests /order/detail/<id> and, on the UI thread, resets visibility through
 * InVisable, reveals the sections for the returned status and fills items, totals, QR code,
 * payment and time fields. The launching intent is kept in a field and read throughout, and a
 * payment reported through the handler reloads the order so the screen follows the new status.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Action.Adapter.Action_Order_Info_List_Adapter;
import com.obrabex.aihuaan.Module.Action.Data.Action_Order_info_list_Data;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Comment_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Return_Activity;
import com.obrabex.aihuaan.Module.Order.Dialog.Order_Paytype_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.CountPriceUtils;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.Qcode.BitmapUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scenic_Order_Info_Activity extends BaseActivity implements View.OnClickListener {


    private LinearLayout ly_Back;
    private TextView tv_Title;

    private FrameLayout fy_state;
    private LinearLayout ly_info;
    private LinearLayout ly_Qcode;
    private LinearLayout ly_Rule;
    private LinearLayout ly_business_info;
    private LinearLayout ly_order_info;
    private LinearLayout ly_order_buy_info;
    private LinearLayout ly_Onclick_1;
    private LinearLayout ly_Onclick_2;
    private LinearLayout ly_Onclick_3;

    private TextView tv_Status;
    private ListView lv_action;
    /**
     * Backing list for the item adapter; orderdetail clears and refills it on every load, and the
     * return button reads its first entry.
     */
    private ArrayList<Action_Order_info_list_Data> action_order_info_list_datas = new ArrayList<>();
    private com.obrabex.aihuaan.Module.Action.Adapter.Action_Order_Info_List_Adapter action_order_info_list_adapter;
    private String id = "";
    private Intent intent;
    private TextView tv_count_money;
    private TextView tv_statusTip;


    private TextView tv_packageName_1;
    private TextView tv_Time;
    private TextView tv_Address;
    private ImageView tv_qrcode;
    private TextView tv_tv_count_money_1;
    private TextView tv_freight;
    private TextView tv_couponVal;
    private TextView tv_totalPay;
    private TextView tv_orderNo;
    private TextView tv_createOrderTime;
    private TextView tv_orderNo_1;
    private TextView tv_createOrderTime_1;
    private TextView tv_payType;
    private TextView tv_payTime;
    private TextView tv_Return_Order;
    private TextView tv_Pay;
    private TextView tv_comment_Order;


    /**
     * Holds the last QR code bitmap produced from the order's first qrcode entry.
     */
    private Bitmap bitmap;
    /**
     * Passed to the pay-type dialog; a message whose what is 9000 is treated as a successful
     * payment.
     */
    public Handler handler;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_scenery_order_info);
        Initiew();
        super.onCreate(savedInstanceState);


    }


    /**
     * Order matters here: every view must be bound and hidden, and the handler created, before
     * orderdetail runs, because the response callback and InVisable touch all of them.
     */
    private void Initiew() {
        Log.d("请求订单详情","景点");
        // The launching intent is stored in the field so onClick and orderdetail can read its
        // BusinessOrderId extra later.
        intent= getIntent();




        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title= (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("订单详情");




        // All status-dependent sections start hidden so nothing shows until the server status is
        // known.
        fy_state = (FrameLayout) findViewById(R.id.fy_state);
        fy_state.setVisibility(View.GONE);
        ly_info = (LinearLayout) findViewById(R.id.ly_info);
        ly_info.setVisibility(View.GONE);
        tv_count_money = (TextView) findViewById(R.id.tv_count_money);
        ly_Qcode = (LinearLayout) findViewById(R.id.ly_Qcode);
        ly_Qcode.setVisibility(View.GONE);
        ly_Rule = (LinearLayout) findViewById(R.id.ly_Rule);
        ly_Rule.setVisibility(View.GONE);
        ly_business_info = (LinearLayout) findViewById(R.id.ly_business_info);
        ly_business_info.setVisibility(View.GONE);
        ly_order_info = (LinearLayout) findViewById(R.id.ly_order_info);
        ly_order_info.setVisibility(View.GONE);
        ly_order_buy_info = (LinearLayout) findViewById(R.id.ly_order_buy_info);
        ly_order_buy_info.setVisibility(View.GONE);
        ly_Onclick_1 = (LinearLayout) findViewById(R.id.ly_Onclick_1);
        ly_Onclick_1.setVisibility(View.GONE);
        ly_Onclick_2 = (LinearLayout) findViewById(R.id.ly_Onclick_2);
        ly_Onclick_2.setVisibility(View.GONE);
        ly_Onclick_3 = (LinearLayout) findViewById(R.id.ly_Onclick_3);
        ly_Onclick_3.setVisibility(View.GONE);
        tv_Status = (TextView) findViewById(R.id.tv_Status);
        tv_statusTip = (TextView) findViewById(R.id.tv_statusTip);
        lv_action = (ListView) findViewById(R.id.lv_action);
        // The launching intent must carry extras; their "type" string is handed to the adapter.
        action_order_info_list_adapter = new Action_Order_Info_List_Adapter(this,action_order_info_list_datas, intent.getExtras().getString("type"));
        lv_action.setAdapter(action_order_info_list_adapter);
        tv_count_money = (TextView) findViewById(R.id.tv_count_money);

        tv_packageName_1 = (TextView) findViewById(R.id.tv_packageName_1);
        tv_Time = (TextView) findViewById(R.id.tv_Time);
        tv_Address = (TextView) findViewById(R.id.tv_Address);
        tv_qrcode = (ImageView) findViewById(R.id.tv_qrcode);
        tv_tv_count_money_1 = (TextView) findViewById(R.id.tv_tv_count_money_1);

        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_couponVal = (TextView) findViewById(R.id.tv_couponVal);
        tv_totalPay = (TextView) findViewById(R.id.tv_totalPay);
        tv_orderNo = (TextView) findViewById(R.id.tv_orderNo);
        tv_createOrderTime = (TextView) findViewById(R.id.tv_createOrderTime);

        tv_orderNo_1 = (TextView) findViewById(R.id.tv_orderNo_1);
        tv_createOrderTime_1 = (TextView) findViewById(R.id.tv_createOrderTime_1);

        tv_payType = (TextView) findViewById(R.id.tv_payType);
        tv_payTime = (TextView) findViewById(R.id.tv_payTime);

        tv_Pay = (TextView) findViewById(R.id.tv_Pay);
        tv_Pay.setOnClickListener(this);
        tv_Return_Order = (TextView) findViewById(R.id.tv_Return_Order);
        tv_Return_Order.setOnClickListener(this);
        tv_comment_Order = (TextView) findViewById(R.id.tv_comment_Order);
        tv_comment_Order.setOnClickListener(this);
        // Created before orderdetail so the pay dialog opened later can report back through it.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                int requestCode = msg.what;
                // Any other message code is ignored; on 9000 the order is fetched again so
                // paid-state sections replace the unpaid ones.
                if(requestCode == 9000){
                    Util_Toast.ToastShowText(Scenic_Order_Info_Activity.this,"支付成功");
                    orderdetail();
                }
            }


        };




        orderdetail();
    }




    @Override
    public void onClick(View v) {

        // This local intent shadows the field; the launching intent is reached as this.intent in
        // each case.
        Intent intent;
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_Pay:
                // The dialog gets the handler and the order id so a successful payment can trigger
                // a reload of this screen.
                new Order_Paytype_Dialog(this,handler,this.intent.getStringExtra("BusinessOrderId")).show();
                break;
            case R.id.tv_comment_Order:
                intent = new Intent();
                intent.setClass(this, Order_Comment_Activity.class);
                // The comment screen receives the single business order id under the key
                // "orderIds".
                intent.putExtra("orderIds",this.intent.getStringExtra("BusinessOrderId"));
                startActivity(intent);
                break;
            case R.id.tv_Return_Order:
                // Returns are built from the first loaded item only, so nothing happens until a
                // detail response has filled the list.
                if(action_order_info_list_datas.size() > 0) {
                    intent = new Intent();
                    intent.setClass(this, Order_Return_Activity.class);
                    intent.putExtra("ItemCoverImg", action_order_info_list_datas.get(0).getPackageCoverImg());
                    intent.putExtra("PackageName",action_order_info_list_datas.get(0).getPackageName());
                    intent.putExtra("ItemName",action_order_info_list_datas.get(0).getItemName());
                    // Passes the label text as shown, which includes the "￥" prefix set by
                    // orderdetail, or the layout's default text if the response had no totalPay.
                    intent.putExtra("totalPay",tv_totalPay.getText().toString());
                    intent.putExtra("Id",action_order_info_list_datas.get(0).getId());
                    // Always sent as "0" from this screen.
                    intent.putExtra("hasRecieved","0");
                    startActivity(intent);
                }
                break;

        }

    }

    /**
     * Each call clears and rebuilds the item list and recomputes the totals, so calling it again
     * after payment leaves no duplicated items.
     */
    private void orderdetail(){
        Http_Util.Http_Get(HA_Config.GetUrl("/order/detail/"+intent.getStringExtra("BusinessOrderId")), this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The response may arrive off the main thread, so every view update is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            // Parsing of data, status, items and packageName is unguarded; if any
                            // is missing, the JSONException skips every step after it, so the
                            // screen can be left partly filled.
                            int status = jsonObjectData.getInt("status");
                            // Hides every section first so that, on a reload, sections from the
                            // previous status do not stay visible.
                            InVisable();
                            switch (status) {
                                // Unpaid: shows order info and the first action bar, which holds
                                // the pay button.
                                case  0:
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_info.setVisibility(View.VISIBLE);
                                    ly_Onclick_1.setVisibility(View.VISIBLE);
                                    tv_Status.setText("等待买家付款");
                                    break;
                                // Booked: shows the QR code, rules, purchase info and the third
                                // action bar.
                                case 1:
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    ly_Onclick_3.setVisibility(View.VISIBLE);
                                    tv_Status.setText("预定成功");
                                    break;
                                // Bought: like booked, except the third action bar appears only
                                // when allowComment is present and reads "1".
                                case 3:
                                    tv_Status.setText("购买成功");
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    if(!jsonObjectData.isNull("allowComment"))
                                        if(jsonObjectData.getString("allowComment").equals("1"))
                                            ly_Onclick_3.setVisibility(View.VISIBLE);
                                    break;
                                // Any other status, for example 2, leaves every section hidden,
                                // though the fields below are still filled.
                                default:
                                    break;
                            }

                            // Summed from the items rather than read from the response; the
                            // response's totalPay is shown separately below.
                            Double totalPrice = 0.00;
                            JSONArray items = jsonObjectData.getJSONArray("items");
                            int BuyNumCount = 0;
                            action_order_info_list_datas.clear();
                            for ( int i = 0; i < items.length(); i++ ){
                                JSONObject jsonObject1 = items.getJSONObject(i);
                                Action_Order_info_list_Data action_order_info_list_data = new Action_Order_info_list_Data(jsonObject1);
                                // Each item adds sellingPrice times buyNum through
                                // CountPriceUtils, and the running total is kept as a Double.
                                totalPrice = CountPriceUtils.add(totalPrice, CountPriceUtils.multPriceDouble(action_order_info_list_data.getSellingPrice(), action_order_info_list_data.getBuyNum()));
                                // For items with buyNum 2 and 1, BuyNumCount ends at 3.
                                BuyNumCount +=  Integer.valueOf(action_order_info_list_data.getBuyNum());
                                action_order_info_list_datas.add(action_order_info_list_data);
                            }
                            // Notified only after the whole list is rebuilt, so the adapter never
                            // sees a half-filled list.
                            action_order_info_list_adapter.notifyDataSetChanged();
                            // Recomputed after the data change so the list, nested in the page, is
                            // tall enough to show every item.
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_action);
                            // With BuyNumCount 3 this reads "共3件商品  合计：￥" followed by the Double
                            // total, for example 55.0.
                            tv_count_money.setText("共"+BuyNumCount+"件商品  合计：￥"+totalPrice);
                            tv_tv_count_money_1.setText("￥"+totalPrice);



                            if(!jsonObjectData.isNull("id")) {
                                id =  jsonObjectData.getString("id");
                            }
                            if(!jsonObjectData.isNull("statusTip"))
                                tv_statusTip.setText(jsonObjectData.getString("statusTip"));
                            // Only the first qrcode entry is encoded, at size 1000; an empty array
                            // leaves the image unchanged.
                            if(!jsonObjectData.isNull("qrcode")) {
                                JSONArray qrcore = jsonObjectData.getJSONArray("qrcode");
                                if(qrcore.length()>0){
                                    try {
                                        bitmap = BitmapUtil.createQRCode(qrcore.getString(0),1000);
                                        if(bitmap != null)
                                            tv_qrcode.setImageBitmap(bitmap);
                                    } catch (WriterException e) {
                                        // An encoding failure is only logged, and the remaining
                                        // fields are still filled.
                                        e.printStackTrace();
                                    }
                                }
                            }

                            if(!jsonObjectData.isNull("freight")) {
                                tv_freight.setText("￥"+jsonObjectData.getString("freight"));
                            }
                            if(!jsonObjectData.isNull("couponVal")) {
                                tv_couponVal.setText("￥"+jsonObjectData.getString("couponVal"));
                            }
                            if(!jsonObjectData.isNull("totalPay")) {
                                tv_totalPay.setText("￥"+jsonObjectData.getString("totalPay"));
                            }
                            if(!jsonObjectData.isNull("orderNo")) {
                                tv_orderNo.setText("订单编号："+jsonObjectData.getString("orderNo"));
                                tv_orderNo_1.setText("订单编号："+jsonObjectData.getString("orderNo"));
                            }
                            if(!jsonObjectData.isNull("createOrderTime")) {
                                tv_createOrderTime.setText("下单时间："+jsonObjectData.getString("createOrderTime"));
                                tv_createOrderTime_1.setText("下单时间："+jsonObjectData.getString("createOrderTime"));
                            }
                            // Only three payType values are mapped; any other value leaves the
                            // label's previous text.
                            if(!jsonObjectData.isNull("payType")) {
                                if (jsonObjectData.getString("payType").equals("alipay"))
                                    tv_payType.setText("支付方式：支付宝支付");
                                else if (jsonObjectData.getString("payType").equals("wxpay_app"))
                                    tv_payType.setText("支付方式：微信支付");
                                else if (jsonObjectData.getString("payType").equals("wxpay_jsapi"))
                                    tv_payType.setText("支付方式：微信公众号支付");
                            }

                            if(!jsonObjectData.isNull("payTime"))
                                tv_payTime.setText("付款时间："+jsonObjectData.getString("payTime"));

                            // Read without an isNull check, so a missing packageName throws here
                            // and packageAddress is not applied.
                            tv_packageName_1.setText(jsonObjectData.getString("packageName"));
                            if(!jsonObjectData.isNull("packageAddress"))
                                tv_Address.setText(jsonObjectData.getString("packageAddress"));

                        } catch (JSONException e) {
                            // Parse errors are only logged; no message is shown to the user.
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
                        // Only a toast is shown; the sections stay as they were before the
                        // request.
                        Util_Toast.ToastShowText(Scenic_Order_Info_Activity.this,"网络错误");
                    }
                });
            }
        });
    }






    /**
     * Hides all ten status-dependent sections; orderdetail calls it before revealing those for the
     * current status.
     */
    private void InVisable(){
        fy_state.setVisibility(View.GONE);
        ly_info.setVisibility(View.GONE);
        ly_Qcode.setVisibility(View.GONE);
        ly_Rule.setVisibility(View.GONE);
        ly_business_info.setVisibility(View.GONE);
        ly_order_info.setVisibility(View.GONE);
        ly_order_buy_info.setVisibility(View.GONE);
        ly_Onclick_1.setVisibility(View.GONE);
        ly_Onclick_2.setVisibility(View.GONE);
        ly_Onclick_3.setVisibility(View.GONE);
    }


}
