/*
 * Adapts a list of orders to ListView rows, each showing a title, the total, a status label and a
 * nested list of the order's items. For each row it hides all five action bars, uses the numeric
 * status to pick a label and at most one bar to show, then wires the buttons. Cancel and delete
 * first ask for confirmation in a Normal_Dialog, then post the order id with user id, timestamp
 * and sign to the server. The result is shown as a toast on the UI thread, and after a response
 * the hosting Order_Index_Activity is asked to reload through UpdataData. Pay opens a payment-type
 * dialog fed with that activity's handler.
 */
package com.obrabex.aihuaan.Module.Order.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Comment_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Index_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_NotPay_Service_Activity;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Traffic_Activity;
import com.obrabex.aihuaan.Module.Order.Data.My_Order_Data;
import com.obrabex.aihuaan.Module.Order.Dialog.Order_Paytype_Dialog;
import com.obrabex.aihuaan.R;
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

import org.json.JSONObject;

public class My_Order_Adapter extends BaseAdapter {

    private Context context;
    private Order_Index_Activity orderIndexActivity;

    private ArrayList<My_Order_Data> my_order_datas;
    /**
     * Overwritten on every getView, so it holds only the item adapter of the most recently bound
     * row.
     */
    private My_Order_List_Adapter my_order_list_adapter;

    /**
     * context must be an Activity, because the request callbacks cast it to one to reach
     * runOnUiThread.
     */
    public My_Order_Adapter(Context context, Order_Index_Activity orderIndexActivity,
                            ArrayList<My_Order_Data> my_order_datas, int From) {
        this.context = context;
        this.orderIndexActivity = orderIndexActivity;
        this.my_order_datas = my_order_datas;
    }

    @Override
    public int getCount() {
        return my_order_datas.size();
    }

    @Override
    public Object getItem(int position) {
        return my_order_datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Rows are recycled; a reused view keeps its old content until the lines below reset or
        // reassign it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_my_order, parent, false);
        }

        // There are five action bars, one per kind of order state, and each bar has its own total
        // text, which is why the same total is written into all five below.
        LinearLayout ly1 = (LinearLayout) convertView.findViewById(R.id.ly_1);//待支付
        LinearLayout ly2 = (LinearLayout) convertView.findViewById(R.id.ly_2);
        LinearLayout ly3 = (LinearLayout) convertView.findViewById(R.id.ly_3);//待收货
        LinearLayout ly4 = (LinearLayout) convertView.findViewById(R.id.ly_4);//待评价/完成
        LinearLayout ly5 = (LinearLayout) convertView.findViewById(R.id.ly_5);

        // All bars start hidden so that a recycled row never keeps a bar from its previous order;
        // the switch below re-shows at most one.
        ly1.setVisibility(View.GONE);
        ly2.setVisibility(View.GONE);
        ly3.setVisibility(View.GONE);
        ly4.setVisibility(View.GONE);
        ly5.setVisibility(View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_totalPay_1)).setText("合计：¥"+my_order_datas.get(position).getTotalPay());
        ((TextView) convertView.findViewById(R.id.tv_totalPay_2)).setText("合计：¥"+my_order_datas.get(position).getTotalPay());
        ((TextView) convertView.findViewById(R.id.tv_totalPay_3)).setText("合计：¥"+my_order_datas.get(position).getTotalPay());
        ((TextView) convertView.findViewById(R.id.tv_totalPay_4)).setText("合计：¥"+my_order_datas.get(position).getTotalPay());
        ((TextView) convertView.findViewById(R.id.tv_totalPay_5)).setText("合计：¥"+my_order_datas.get(position).getTotalPay());

        ((TextView) convertView.findViewById(R.id.tv_businessName)).setText(my_order_datas.get(position).getOrderTitle());

        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_status);
        // An empty status skips the switch and leaves every bar hidden. A non-empty status must be
        // a decimal integer, since Integer.valueOf throws otherwise. Codes 1, 4, 5, 6, 7 and 10
        // set only a label and show no bar.
        if (my_order_datas.get(position).getStatus().length() > 0) {
            switch (Integer.valueOf(my_order_datas.get(position).getStatus())) {
                case 0:
                    tvStatus.setText("待支付");
                    ly1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    tvStatus.setText("待发货");
                    break;
                case 2:
                    // Status 2 takes its label from a string resource and shows the fifth bar.
                    tvStatus.setText(R.string.my_order_status4);
                    ly5.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvStatus.setText("已消费");
                    //显示评论
                    if (my_order_datas.get(position).getAllowComment().equals("1")) {
                        // For status 3 the review bar appears only when allowComment is exactly
                        // "1"; status 9 below shows it unconditionally.
                        ly4.setVisibility(View.VISIBLE);
                    } else {
                        ly4.setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    tvStatus.setText("已过期");
                    break;
                case 5:
                    tvStatus.setText("退款中");
                    break;
                case 6:
                    tvStatus.setText("支付平台处理中");
                    break;
                case 7:
                    tvStatus.setText("已退款");
                    break;
                case 8:
                    tvStatus.setText("待收货");
                    ly3.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    tvStatus.setText("交易完成");
                    //显示评论
                    ly4.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    tvStatus.setText("售后中");
                    break;
            }
        }


        // The nested list is made disabled, non-focusable and non-clickable so taps reach the
        // outer row instead of being taken by the inner list.
        ListView lvOrder = convertView.findViewById(R.id.lv_order);
        lvOrder.setFocusable(false);
        lvOrder.setClickable(false);
        lvOrder.setPressed(false);
        lvOrder.setEnabled(false);
        my_order_list_adapter = new My_Order_List_Adapter(context,
                my_order_datas.get(position).getMy_order_list_datas());

        // A new item adapter is built on each bind from this order's items and package type; the
        // height helper runs after setAdapter so it works from the new adapter.
        my_order_list_adapter.setPackageType(my_order_datas.get(position).getPackageType());
        lvOrder.setAdapter(my_order_list_adapter);
        LvHeightUtil.setListViewHeightBasedOnChildren(lvOrder);


        //---------------待支付----------------
        ((TextView) convertView.findViewById(R.id.tv_Cancel_Order))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming calls ordercancel with the row position captured at bind
                        // time; the dialog's cancel action does nothing.
                        Normal_Dialog normalDialog=new Normal_Dialog(context, "确定取消订单吗？", "订单取消后不能恢复，是否取消？", "返回","取消订单",false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                ordercancel(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        normalDialog.show();
                    }
                });
        ((TextView) convertView.findViewById(R.id.tv_Pay))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The payment dialog gets the activity's handler and the business order
                        // id; this adapter has no further part in payment.
                        Order_Paytype_Dialog paytype_dialog = new Order_Paytype_Dialog(context,
                                orderIndexActivity.handler,
                                my_order_datas.get(position).getBusinessOrderId());
                        paytype_dialog.show();
                    }
                });

        //---------------待支付----------------

        ((TextView) convertView.findViewById(R.id.tv_NotPay))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(Order_NotPay_Service_Activity.class);
                    }
                });

        //---------------待收货----------------
        ((TextView) convertView.findViewById(R.id.tv_Warn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(Order_Comment_Activity.class);
                    }
                });
        ((TextView) convertView.findViewById(R.id.ly_Traffic))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(Order_Traffic_Activity.class);
                    }
                });
        //---------------待收货----------------

        //---------------待评价----------------
        ((TextView) convertView.findViewById(R.id.tv_Command))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至评论Activity
                        Intent intent = new Intent();
                        intent.setClass(context, Order_Comment_Activity.class);
                        // The review screen gets the business order id under the key orderIds.
                        intent.putExtra("orderIds",
                                my_order_datas.get(position).getBusinessOrderId());
                        context.startActivity(intent);
                    }
                });

        ((TextView) convertView.findViewById(R.id.tv_Delete))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Confirming calls orderremove with the captured position; cancelling
                        // leaves the order untouched.
                        Normal_Dialog normalDialog=new Normal_Dialog(context, "确定删除订单吗？", "订单删除后不能恢复，是否删除？", "返回","删除订单",false, new NormalDialog_InterFace() {
                            @Override
                            public void onSure() {
                                orderremove(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        normalDialog.show();

                    }
                });
        //---------------待评价----------------
        return convertView;
    }

    /**
     * Starts the given screen with an empty intent, so the target gets no extras about the row.
     */
    protected void ToActivity(Class<?> activity) {
        Intent intent = new Intent();
        intent.setClass(context, activity);
        context.startActivity(intent);
    }

    /**
     * 取消订单
     *
     * @param i
     */
    private void ordercancel(final int i) {
        // The body carries userId, the row's business order id as orderId, a fresh timestamp and
        // the stored sign; index i is read only when the user confirms, not when the row was
        // bound.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MainApplication.getUserId_2());// 用户Id
        map.put("orderId", my_order_datas.get(i).getBusinessOrderId());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());

        // Both callbacks switch to the UI thread through runOnUiThread before showing toasts or
        // touching the activity, since OkHttp callbacks may run off the main thread.
        Http_Util.Http_Post(HA_Config.GetUrl("/order/cancel"), map, context, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject response) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(context, "取消成功");
                        // The row is not removed here; the list is refreshed through the
                        // activity's UpdataData instead.
                        orderIndexActivity.UpdataData();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an IOException reaches this branch; it shows a generic
                        // network-error toast and leaves the list unchanged.
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 删除订单
     *
     * @param i
     */
    private void orderremove(final int i) {
        // Builds the same request shape as ordercancel but posts it to /order/remove.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MainApplication.getUserId_2());// 用户Id
        map.put("orderId", my_order_datas.get(i).getBusinessOrderId());
        map.put("timestamp", VersionUtil.Get_Timestamp());
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post(HA_Config.GetUrl("/order/remove"), map, context, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject response) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(context, "删除成功");
                        // As with cancel, a response leads to a reload through the activity rather
                        // than a local list change.
                        orderIndexActivity.UpdataData();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(context, "网络错误");
                    }
                });
            }
        });
    }

}
