/*
 * Shows a bottom sheet listing refund reasons loaded from "/order/refund_reasons". The reasons are
 * added to a list that the adapter shares, so appending and calling notifyDataSetChanged redraws
 * the rows. Tapping a row sets its is_deleted flag to "1" and every other row's to "0". It then
 * hands the reason's id and name to the Order_Return_Activity, if one was given, and dismisses.
 * The reply's "data" array is parsed on the UI thread, and a JSON error or network failure only
 * shows a toast.
 */
package com.obrabex.aihuaan.Module.Order.Dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Order.Activity.Order_Return_Activity;
import com.obrabex.aihuaan.Module.Order.Adapter.Order_Return_Reason_Adapter;
import com.obrabex.aihuaan.Module.Order.Data.Order_Return_Reason_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Order_Reason_Dialog extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private TextView tv_Cancel;
    private ListView lv_reason;
    private Order_Return_Activity Order_Return_Activity;
    /**
     * The same list instance is given to the adapter, so it must be changed in place, never
     * reassigned, for notifyDataSetChanged to show the change.
     */
    private ArrayList<Order_Return_Reason_Data> order_return_reason_datas = new ArrayList<>();
    private Order_Return_Reason_Adapter order_return_reason_adapter;

    public Order_Reason_Dialog(@NonNull Context context, Order_Return_Activity Order_Return_Activity) {
        super(context);
        this.context = context;
        this.Order_Return_Activity = Order_Return_Activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must exist before InitView looks up tv_Cancel and lv_reason.
        setContentView(R.layout.dialog_hotel_order_return_reason);
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {

        tv_Cancel = (TextView) findViewById(R.id.tv_Cancel);
        tv_Cancel.setOnClickListener(this);
        lv_reason = (ListView) findViewById(R.id.lv_reason);

        order_return_reason_adapter = new Order_Return_Reason_Adapter(context,order_return_reason_datas);
        lv_reason.setAdapter(order_return_reason_adapter);

        lv_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears the flag on every item first, so that after the tap exactly one item has
                // is_deleted "1".
                for(int j = 0;j<order_return_reason_datas.size();j++){
                    order_return_reason_datas.get(j).setIs_deleted("0");
                }
                order_return_reason_datas.get(i).setIs_deleted("1");
                order_return_reason_adapter.notifyDataSetChanged();

                // With a null activity the tap still marks the row and dismisses, but the choice
                // goes nowhere.
                if(Order_Return_Activity!=null){
                    Order_Return_Activity.SetReason(order_return_reason_datas.get(i).getId(),order_return_reason_datas.get(i).getName());
                }

                dismiss();
            }
        });


        // Fetched only after the adapter is attached, so the notifyDataSetChanged in the callback
        // refreshes a list that is already showing.
        orderrefund_reasons();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_Cancel:
                dismiss();
                break;

        }
    }


    //获取退款原因
    private void orderrefund_reasons() {
        Http_Util.Http_Get(HA_Config.GetUrl("/order/refund_reasons"), context, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Items parsed before a bad element stay in the list. For example, if
                            // element 2 of 4 fails, element 0 and element 1 remain and the failure
                            // toast still shows.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for(int i = 0;i<jsonArray.length();i++){
                                JSONObject data = jsonArray.getJSONObject(i);
                                Order_Return_Reason_Data itemdata = new Order_Return_Reason_Data(data);
                                order_return_reason_datas.add(itemdata);
                            }
                            order_return_reason_adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util_Toast.ToastShowText(context, "获取退款原因失败");
                        }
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
