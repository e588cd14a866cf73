/*
 * Publishes a new overview or updates an existing one, with each request built from the caller's
 * string map. Both methods call base with the stored context and listener before enqueueing, and
 * both share the same response type, OverViewPublishBean. Any reply is passed to onSuccessResult
 * unchecked, and only a transport error reaches onFailResult.
 */
package com.hf.retrofitlib.overview;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.bean.OverViewPublishBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverViewPresent extends BaseInterface {

    NetInterface netInterface;
    private Context context;

    public OverViewPresent(NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * The listener gets the raw Response and must check its status and body itself, because
     * neither is checked here.
     */
    public void sendOverView(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.sendOverView(hashMap).enqueue(new Callback<OverViewPublishBean>() {
            @Override
            public void onResponse(Call<OverViewPublishBean> call, Response<OverViewPublishBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Runs for every reply the server returns, including a null body or a non-2xx
                // status, so an HTTP 500 still arrives as a success.
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<OverViewPublishBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("数据返回有误");
            }
        });
    }

    /**
     * Handles replies exactly as sendOverView does, so from the callback alone the listener cannot
     * tell an update result from a publish result.
     */
    public void updateOverView(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.updateOverView(hashMap).enqueue(new Callback<OverViewPublishBean>() {
            @Override
            public void onResponse(Call<OverViewPublishBean> call, Response<OverViewPublishBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<OverViewPublishBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Reports the same fixed message for every transport error, as sendOverView does.
                netInterface.onFailResult("数据返回有误");
            }
        });
    }
}
