/*
 * Shows one order's detail screen. The base class binds the views and reads the order id from the
 * intent, and this class sets up the product list and fetches the order from the server. onCreate
 * runs view binding, list setup, the request and click wiring in that order, so orderId and
 * tv_Title exist before they are used. The response is parsed with Gson into OrderData and handed
 * to the base class, which fills the status, address and price views. Its items are also appended
 * to the list the adapter displays.
 */
package com.obrabex.aihuaan.Module.Order.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Order.Adapter.MyOrderDetailAdapter;
import com.obrabex.aihuaan.Module.Order.Data.OrderData;
import com.obrabex.aihuaan.Module.Order.Data.OrderProductItem;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends MyOrderDetailBaseActivity{
    /**
     * This list is separate from the base class's protected itemList of the same name, which this
     * field hides. The adapter is given this one, so only items added here appear in the
     * RecyclerView.
     */
    private ArrayList<OrderProductItem> itemList = new ArrayList<OrderProductItem>();
    private MyOrderDetailAdapter adapter;
    private RecyclerView rvRecyclerView;
    private OrderData orderData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);

        // initView must run first, because it binds tv_Title for initData and reads orderId for
        // getOrderDetail.
        initView();
        initData();
        getOrderDetail();
        initListener();
    }

    /**
     * Appends orderId to the detail path and issues a GET. Success and failure both report back on
     * the UI thread.
     */
    private void getOrderDetail() {
        String strUrl = "/order/detail/"+orderId;
        Http_Util.Http_Get(HA_Config.GetUrl(strUrl), this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Log.e("----", "订单详情页=" + jsonObject);
                // Views and the list are touched only inside runOnUiThread, whatever thread
                // delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The result is unused. The call throws JSONException when the
                            // response has no data object, which sends that case to the failure
                            // toast.
                            jsonObject.getJSONObject("data");
                            Gson gson = new Gson();
                            orderData = gson.fromJson(jsonObject.toString(),OrderData.class);

                            // Views and the list are filled only for resultCode 200 with a data
                            // object. The adapter still receives the parsed order below in every
                            // parsed case.
                            if (orderData.getResultCode()==200){
                                if (orderData.getData()!=null){
                                    setOrderStatus(orderData);
                                    if (orderData.getData().getItems()!=null){
                                        itemList.addAll(orderData.getData().getItems());
                                    }
                                }
                            }

                            adapter.setOrderData(orderData);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(MyOrderDetailActivity.this, "获取订单详情失败");
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(MyOrderDetailActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    private void initData() {
        tv_Title.setText("订单详情");

        rvRecyclerView = findViewById(R.id.rvRecyclerView);
        // The adapter holds this class's itemList, so later addAll calls on it followed by
        // notifyDataSetChanged show the items.
        adapter = new MyOrderDetailAdapter(this, itemList);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        rvRecyclerView.setLayoutManager(layout);
        rvRecyclerView.setAdapter(adapter);
    }
}
