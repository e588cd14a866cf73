/*
 * Fetches one overview detail record asynchronously and hands the outcome to a NetInterface. The
 * caller's map goes to apiService.getOverViewDetail after base is called with the stored context
 * and listener. The response body is OverViewDetailBean itself, not a BaseData wrapper as in the
 * order requests.
 */
package com.hf.retrofitlib.overview;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.bean.OverViewDetailBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the listener and context for all calls made through one instance.
 */
public class OverViewDetailPresent extends BaseInterface {

    NetInterface netInterface;
    private Context context;

    public OverViewDetailPresent(NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * Success is decided only by a non-null body, and the status code is not checked.
     */
    public void getOverViewDetail(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.getOverViewDetail(hashMap).enqueue(new Callback<OverViewDetailBean>() {
            @Override
            public void onResponse(Call<OverViewDetailBean> call, Response<OverViewDetailBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据为空");
                }
            }

            @Override
            public void onFailure(Call<OverViewDetailBean> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" before it is logged.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Every transport error reports the same bad-reply message, whatever the throwable
                // is.
                netInterface.onFailResult("数据返回有误");
            }
        });
    }
}
