/*
 * Shows the detail page for one order and lets the user act on it according to its status. On
 * start it hides every section, then requests the order detail from the server; the response
 * decides which sections and which row of action buttons are shown, and fills the item list,
 * amounts, times and QR code. Cancel, delete and pay each lead back to a detail reload or close
 * the page, and every network callback is moved onto the UI thread before it touches views. The
 * order id used by cancel and delete is the server's id from the last detail response, while
 * detail, pay and comment use the "BusinessOrderId" extra from the launching intent.
 */
package com.obrabex.aihuaan.Module.Action.Activity;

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
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Adapter.Action_Order_Info_List_Adapter;
import com.obrabex.aihuaan.Module.Action.Data.Action_Order_info_list_Data;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Comment_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Return_Activity;
import com.obrabex.aihuaan.Module.Order.Dialog.Order_Paytype_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.Qcode.BitmapUtil;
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

/**
 * Handles its own clicks through onClick; only the back row and the seven action TextViews
 * registered in InitView reach it.
 */
public class Action_Order_Info_Activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ly_Back;
    private TextView tv_Title, tv_Status, tv_statusTip, tv_freight, tv_couponVal, tv_totalPay, tv_orderNo, tv_createOrderTime, tv_orderNo_1;
    private TextView tv_createOrderTime_1, tv_payType, tv_payTime, tv_packageName_1, tv_itemName_1, tv_qrCheckTime_1, tv_count_money, tv_tv_count_money_1;
    private ListView lv_action;
    private Action_Order_Info_List_Adapter action_order_info_list_adapter;
    /**
     * The same list instance is handed to the adapter, so the detail parser clears and refills it
     * in place and then notifies the adapter instead of creating a new list.
     */
    private ArrayList<Action_Order_info_list_Data> action_order_info_list_datas = new ArrayList<>();
    private FrameLayout fy_state;
    private LinearLayout ly_info, ly_Qcode, ly_Rule, ly_business_info, ly_order_info, ly_order_buy_info, ly_return_info, ly_Onclick_0;
    private LinearLayout ly_Onclick_1, ly_Onclick_2, ly_Onclick_9, ly_return;
    private Intent intent;
    private TextView tv_Cancel_Order, tv_pay, tv_cancel_apply, tv_updata_apply, tv_Return_Order, tv_Delete, tv_Comment;
    /**
     * Server-side order id used by ordercancel and orderremove. It stays empty until a detail
     * response arrives whose "id" key is non-null, so those two calls send an empty orderId if run
     * before that.
     */
    private String id = "";
    private ImageView tv_qrcode;
    private Bitmap bitmap;
    /**
     * Handed to Order_Paytype_Dialog so the dialog can post its result back to this page; assigned
     * in InitView before any click can be delivered.
     */
    public Handler handler;

    /**
     * Delegates all view setup and the first detail request to InitView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_order_info);
        InitView();
    }

    /**
     * Binds the views, hides every section so nothing shows until the first detail response
     * decides the layout, wires the click listeners, starts the detail request and creates the
     * payment handler.
     */
    private void InitView() {
        // The launching intent must carry extras, with "BusinessOrderId" and "type"; if
        // getExtras() returned null this line would throw a NullPointerException before anything
        // is bound.
        Log.e("----", getIntent().getExtras().getString("BusinessOrderId") + ",过来的数据：" + getIntent().getExtras().getString("type"));
        intent = getIntent();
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
        ly_return = (LinearLayout) findViewById(R.id.ly_return);
        ly_return.setVisibility(View.GONE);
        ly_return_info = (LinearLayout) findViewById(R.id.ly_return_info);
        ly_return_info.setVisibility(View.GONE);
        ly_Onclick_0 = (LinearLayout) findViewById(R.id.ly_Onclick_0);
        ly_Onclick_0.setVisibility(View.GONE);
        ly_Onclick_1 = (LinearLayout) findViewById(R.id.ly_Onclick_1);
        ly_Onclick_1.setVisibility(View.GONE);
        ly_Onclick_2 = (LinearLayout) findViewById(R.id.ly_Onclick_2);
        ly_Onclick_2.setVisibility(View.GONE);
        ly_Onclick_9 = (LinearLayout) findViewById(R.id.ly_Onclick_9);
        ly_Onclick_9.setVisibility(View.GONE);
        tv_Status = (TextView) findViewById(R.id.tv_Status);
        tv_statusTip = (TextView) findViewById(R.id.tv_statusTip);
        lv_action = (ListView) findViewById(R.id.lv_action);
        // The adapter receives the "type" extra as well as the shared list, so rows may render
        // differently per type.
        action_order_info_list_adapter = new Action_Order_Info_List_Adapter(this, action_order_info_list_datas, intent.getExtras().getString("type"));
        lv_action.setAdapter(action_order_info_list_adapter);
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
        tv_cancel_apply = (TextView) findViewById(R.id.tv_cancel_apply);
        tv_cancel_apply.setOnClickListener(this);
        tv_updata_apply = (TextView) findViewById(R.id.tv_updata_apply);
        tv_updata_apply.setOnClickListener(this);
        tv_packageName_1 = (TextView) findViewById(R.id.tv_packageName_1);
        tv_itemName_1 = (TextView) findViewById(R.id.tv_itemName_1);
        tv_qrCheckTime_1 = (TextView) findViewById(R.id.tv_qrCheckTime_1);
        tv_Cancel_Order = (TextView) findViewById(R.id.tv_Cancel_Order);
        tv_Cancel_Order.setOnClickListener(this);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("订单详情");
        tv_Return_Order = (TextView) findViewById(R.id.tv_Return_Order);
        tv_Return_Order.setOnClickListener(this);
        tv_Delete = (TextView) findViewById(R.id.tv_Delete);
        tv_Delete.setOnClickListener(this);
        tv_Comment = (TextView) findViewById(R.id.tv_Comment);
        tv_Comment.setOnClickListener(this);
        // The request runs asynchronously, so the handler created just below is still in place
        // before any response or click is handled.
        orderdetail();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only message code 9000 is acted on: it shows a success toast and reloads the
                // detail so the new status and buttons appear; any other message is ignored.
                if (msg.what == 9000) {
                    Util_Toast.ToastShowText(Action_Order_Info_Activity.this, "支付成功");
                    orderdetail();
                }
            }
        };
    }

    /**
     * Resets all status-dependent sections to GONE so each detail reload starts from a blank
     * layout and no section from an earlier status stays visible.
     */
    private void InVisable() {
        fy_state.setVisibility(View.GONE);
        ly_info.setVisibility(View.GONE);
        ly_Qcode.setVisibility(View.GONE);
        ly_Rule.setVisibility(View.GONE);
        ly_business_info.setVisibility(View.GONE);
        ly_order_info.setVisibility(View.GONE);
        ly_order_buy_info.setVisibility(View.GONE);
        ly_return.setVisibility(View.GONE);
        ly_return_info.setVisibility(View.GONE);
        ly_Onclick_0.setVisibility(View.GONE);
        ly_Onclick_1.setVisibility(View.GONE);
        ly_Onclick_2.setVisibility(View.GONE);
        ly_Onclick_9.setVisibility(View.GONE);
    }

    /**
     * Back closes the page; the other cases open another screen or a confirm dialog, and none of
     * them runs before the user taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.tv_Return_Order:
                // The return screen is fed from the first item only, and nothing happens while the
                // list is still empty.
                if (action_order_info_list_datas.size() > 0) {
                    Intent intent_Add = new Intent();
                    intent_Add.setClass(Action_Order_Info_Activity.this, Order_Return_Activity.class);
                    intent_Add.putExtra("ItemCoverImg", action_order_info_list_datas.get(0).getPackageCoverImg());
                    intent_Add.putExtra("PackageName", action_order_info_list_datas.get(0).getPackageName());
                    intent_Add.putExtra("ItemName", action_order_info_list_datas.get(0).getItemName());
                    // Passes the displayed text, which already carries the "￥" prefix added by the
                    // detail parser, not a raw number.
                    intent_Add.putExtra("totalPay", tv_totalPay.getText().toString());
                    intent_Add.putExtra("Id", action_order_info_list_datas.get(0).getId());
                    intent_Add.putExtra("hasRecieved", "0");
                    startActivity(intent_Add);
                }
                break;

            case R.id.tv_Cancel_Order:
                // Cancelling needs confirmation; onCancel does nothing, so dismissing the dialog
                // leaves the order untouched.
                Normal_Dialog Dialog = new Normal_Dialog(this, "确定取消订单吗？", "订单取消后不能恢复，是否取消？", "返回", "取消订单", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        // Clears the inherited ShowBar flag before cancelling, so the detail
                        // reload triggered by a successful cancel passes false to Http_Get.
                        ShowBar = false;
                        ordercancel();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                Dialog.show();
                break;
            case R.id.tv_Delete:
                // Deleting likewise needs confirmation, and only onSure sends the request.
                Normal_Dialog Dialog_Delete = new Normal_Dialog(this, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回", "删除订单", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        orderremove();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                Dialog_Delete.show();
                break;
            case R.id.tv_Comment:
                Intent intent_Comment = new Intent();
                intent_Comment.setClass(this, Order_Comment_Activity.class);
                // Uses the intent's BusinessOrderId, not the server id held in the id field.
                intent_Comment.putExtra("orderIds", intent.getStringExtra("BusinessOrderId"));
                startActivity(intent_Comment);
                break;
            case R.id.tv_pay:
                // The dialog gets this page's handler, which is how a 9000 message later triggers
                // the success toast and reload.
                Order_Paytype_Dialog Order_Paytype_Dialog = new Order_Paytype_Dialog(this, handler, intent.getStringExtra("BusinessOrderId"));
                Order_Paytype_Dialog.show();
                break;
        }
    }

    /**
     * Sends the delete request for the server id with user id, timestamp and sign. On a response
     * the page shows a toast and closes; on failure it stays open with a network error toast.
     */
    private void orderremove() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", MainApplication.getUserId_2());
        mMap.put("orderId", id);
        mMap.put("timestamp", VersionUtil.Get_Timestamp());
        mMap.put("sign", MainApplication.getSign());
        // Delete goes through Http_Get_Map with the parameter map, whereas cancel goes through
        // Http_Post with the same kind of map.
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/order/remove"), mMap, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Order_Info_Activity.this, "删除成功");
                        // Closes the page because the order just deleted is no longer there to
                        // show.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Order_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Sends the cancel request for the server id; on a response it reloads the detail so the new
     * status and buttons replace the old ones.
     */
    private void ordercancel() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("userId", MainApplication.getUserId_2());
        mMap.put("orderId", id);
        mMap.put("timestamp", VersionUtil.Get_Timestamp());
        mMap.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cancel"), mMap, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Order_Info_Activity.this, "取消成功");
                        // The reload re-runs the whole parse, including InVisable, so the button
                        // row for the previous status disappears.
                        orderdetail();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Order_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    // 订单详情
    private void orderdetail() {
        // Fetches the detail by the intent's BusinessOrderId and rebuilds the page from it. Both
        // the first load and every reload after pay or cancel come through here, so each step must
        // tolerate views already filled by an earlier response.
        Http_Util.Http_Get(HA_Config.GetUrl("/order/detail/" + intent.getStringExtra("BusinessOrderId")), this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The order fields sit under "data"; if it or "status" is missing,
                            // getJSONObject or getInt throws JSONException and the rest of the
                            // update is skipped.
                            JSONObject obj = jsonObject.getJSONObject("data");
                            int status = obj.getInt("status");
                            InVisable();
                            // Each status turns on its own set of sections. Status 0 shows
                            // ly_order_info and the ly_Onclick_0 buttons, while the others show
                            // ly_order_buy_info, the QR code and the rule section instead.
                            // Statuses 2 and 4 produce the same layout, and 1 and 5 share a title
                            // but only 1 shows ly_Onclick_1.
                            switch (status) {
                                case 0: // 待付款
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_info.setVisibility(View.VISIBLE);
                                    ly_Onclick_0.setVisibility(View.VISIBLE);
                                    tv_Status.setText("等待买家付款");
                                    break;
                                case 1:
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    ly_Onclick_1.setVisibility(View.VISIBLE);
                                    tv_Status.setText("预定成功");
                                    break;
                                case 2:
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    ly_Onclick_2.setVisibility(View.VISIBLE);
                                    tv_Status.setText("订单已关闭");
                                    break;
                                case 3:
                                    tv_Status.setText("交易成功");
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    // The comment button row appears only when "allowComment" is
                                    // present and equals the string "1"; a missing, null or other
                                    // value leaves it hidden.
                                    if(!obj.isNull("allowComment")&&obj.getString("allowComment").equals("1")){
                                        ly_Onclick_9.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                // A default placed before later cases is still matched only when
                                // no case fits, so an unknown status leaves every section hidden.
                                default:
                                    break;
                                case 4:
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    ly_Onclick_2.setVisibility(View.VISIBLE);
                                    tv_Status.setText("订单已关闭");
                                    break;
                                case 5:
                                    fy_state.setVisibility(View.VISIBLE);
                                    ly_info.setVisibility(View.VISIBLE);
                                    ly_Qcode.setVisibility(View.VISIBLE);
                                    ly_Rule.setVisibility(View.VISIBLE);
                                    ly_business_info.setVisibility(View.VISIBLE);
                                    ly_order_buy_info.setVisibility(View.VISIBLE);
                                    tv_Status.setText("预定成功");
                                    break;
                            }
                            // The goods total is recomputed from the items instead of being read
                            // from the response, and these two counters start at zero on each
                            // reload.
                            Double count_money_double = 0.00;
                            JSONArray data_1 = obj.getJSONArray("items");
                            int BuyNum = 0;
                            // 重新加载时先清空旧的商品列表
                            action_order_info_list_datas.clear();
                            for (int i = 0; i < data_1.length(); i++) {
                                JSONObject obj_1 = data_1.getJSONObject(i);
                                Action_Order_info_list_Data action_order_info_list_data = new Action_Order_info_list_Data(obj_1);
                                // Example: items priced 12.5 x 2 and 3 x 1 give 12.5*2 + 3*1 =
                                // 28.0 and a BuyNum of 3.
                                count_money_double = count_money_double + (Double.valueOf(action_order_info_list_data.getSellingPrice()) * Double.valueOf(action_order_info_list_data.getBuyNum()));
                                BuyNum = BuyNum + Integer.valueOf(action_order_info_list_data.getBuyNum());
                                action_order_info_list_datas.add(action_order_info_list_data);
                            }
                            // The adapter must be notified before the height is measured, and the
                            // ListView height is then set from its rows so every item is laid out.
                            action_order_info_list_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_action);
                            // Double concatenation prints Java's default form, so the 28.0 example
                            // shows as "28.0", not "28.00".
                            tv_count_money.setText("共" + BuyNum + "件商品  合计：￥" + count_money_double);
                            tv_tv_count_money_1.setText("￥" + count_money_double);
                            // 订单id
                            if (!obj.isNull("id"))
                                id = obj.getString("id");
                            // 订单状态提示
                            if (!obj.isNull("statusTip")) {
                                // A key that is missing or null leaves its view unchanged, so
                                // after a reload it still shows the value from the previous
                                // response.
                                tv_statusTip.setText(obj.getString("statusTip"));
                            }
                            // 二维码
                            if (!obj.isNull("qrcode")) {
                                JSONArray qrcode = obj.getJSONArray("qrcode");
                                if (qrcode.length() > 0) {
                                    try {
                                        // Only the first string of the "qrcode" array is encoded;
                                        // an empty array or a WriterException leaves the previous
                                        // image in place.
                                        bitmap = BitmapUtil.createQRCode(qrcode.getString(0), 1000);
                                        if (bitmap != null) {
                                            tv_qrcode.setImageBitmap(bitmap);
                                        }
                                    } catch (WriterException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // 运费
                            if (!obj.isNull("freight")) {
                                tv_freight.setText("￥" + obj.getString("freight"));
                            }
                            // 优惠金额
                            if (!obj.isNull("couponVal")) {
                                tv_couponVal.setText("￥" + obj.getString("couponVal"));
                            }
                            // 实付金额
                            if (!obj.isNull("totalPay")) {
                                tv_totalPay.setText("￥" + obj.getString("totalPay"));
                            }
                            // 订单编号
                            if (!obj.isNull("orderNo")) {
                                tv_orderNo.setText("订单编号：" + obj.getString("orderNo"));
                                // Both copies get the same text because status 0 shows it in
                                // ly_order_info and the other statuses show it in
                                // ly_order_buy_info.
                                tv_orderNo_1.setText("订单编号：" + obj.getString("orderNo"));
                            }
                            // 下单时间
                            if (!obj.isNull("createOrderTime")) {
                                tv_createOrderTime.setText("下单时间：" + obj.getString("createOrderTime"));
                                tv_createOrderTime_1.setText("下单时间：" + obj.getString("createOrderTime"));
                            }
                            // 付款方式
                            if (!obj.isNull("payType")) {
                                // Only three payType values are mapped to labels; any other value
                                // leaves the previous text as it was.
                                if (obj.getString("payType").equals("alipay")) {
                                    tv_payType.setText("支付方式：支付宝支付");
                                } else if (obj.getString("payType").equals("wxpay_app")) {
                                    tv_payType.setText("支付方式：微信支付");
                                } else if (obj.getString("payType").equals("wxpay_jsapi")) {
                                    tv_payType.setText("支付方式：微信公众号支付");
                                }
                            }
                            // 付款时间
                            if (!obj.isNull("payTime")) {
                                tv_payTime.setText("付款时间：" + obj.getString("payTime"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed, so the page keeps whatever state it
                            // reached before the exception.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failure leaves the current layout untouched and only shows a toast, so on the
                // first load every section stays hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Order_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
}
