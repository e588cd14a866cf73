/*
 * Runs any prepared Retrofit Call asynchronously and forwards the outcome to a NetInterface,
 * optionally showing a ProgressDialog while it is pending. The constructor fetches the shared
 * ApiService into the inherited apiService field, so callers can build their Call from it.
 * getResult then runs the base setup, shows the dialog and enqueues the call.
 */
package com.hf.retrofitlib.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestPresent<T> extends BaseInterface {

    private NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;

    public RequestPresent(Context context, NetInterface netInterface) {
        // Delegates with a null dialog, so every show and dismiss below is skipped.
        this(null,context,netInterface);

    }

    public RequestPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
        // RetrofitUtils keeps one ApiService for the process, so the headers built here only take
        // effect if this is the first request for it.
        apiService = RetrofitUtils.getApiService(NetUtils.addHeaders(context));
    }

    /**
     * The Call is raw; T only types the callback, so the response body reaches the listener
     * unchecked.
     */
    public void getResult(Call call) {
        // base is always called without the dialog here, even when one was supplied.
        base(context, netInterface);
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // The body is logged as JSON before anything else; a null body logs as null.
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Only HTTP 200 with a non-null body counts as success; other statuses and empty
                // bodies share one failure message.
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult("数据返回有误");
                    }
                } else {
                    netInterface.onFailResult("数据返回有误");
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Log.e("error----", String.valueOf(t.getMessage()));
                // Transport failures get their own message, different from the one for bad
                // responses, and the listener is told before the dialog is dismissed.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }


            }

        });


    }


}
