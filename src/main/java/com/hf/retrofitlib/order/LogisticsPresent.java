/*
 * getLogisticInfo calls base(context, netInterface), then uses apiService to enqueue the logistics
 * request and routes the result to netInterface. A reply counts as success only when its status is
 * 200 and its body is non-null. Any other reply, and any transport failure, goes to onFailResult
 * with the same fixed message, so the listener sees one error text for all three cases. On each
 * path the listener is called before the dialog is dismissed.
 */
package com.hf.retrofitlib.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.bean.LogisticDetailBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches logistics detail for an order. The dialog is optional and only set by the three-argument
 * constructor. When present, it is shown before the request and dismissed after a successful
 * listener call, a failed reply or a transport failure.
 */
public class LogisticsPresent extends BaseInterface {

    private NetInterface netInterface;

    public LogisticsPresent(Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
    }

    private Context context;
    private ProgressDialog progressDialog;

    public LogisticsPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
        this.progressDialog=progressDialog;

    }

    public void getLogisticInfo(HashMap<String,String> param){
        // This only logs whether context is null; the request goes ahead either way.
        Log.e("===",(context==null)+"");
        base(context,netInterface);
        if(progressDialog!=null&&!progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<LogisticDetailBean> call=apiService.getLogisticInfo(param);
        call.enqueue(new Callback<LogisticDetailBean>() {
            @Override
            public void onResponse(Call<LogisticDetailBean> call, Response<LogisticDetailBean> response) {

                Log.e("-onResponse--",new Gson().toJson(response.body()));


                // The status must be exactly 200, so a 201 or 204 also ends here as a failure.
                if(response.code()!=200){
                    netInterface.onFailResult("数据返回有误");
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    return;
                }
                // A 200 with no decoded body is also treated as a failure, so onSuccessResult
                // never sees a null body.
                if (response==null||response.body()==null){
                    netInterface.onFailResult("数据返回有误");
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    return;
                }

                netInterface.onSuccessResult(response);
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(Call<LogisticDetailBean> call, Throwable t) {

                // String.valueOf logs the text "null" when the throwable has no message, instead
                // of passing null to Log.e.
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("数据返回有误");
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });

    }


}
