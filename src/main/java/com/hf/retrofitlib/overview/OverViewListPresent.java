/*
 * Loads an overview list asynchronously and passes the result to a NetInterface. getList calls
 * base with the stored context and listener, then enqueues apiService.getList with the caller's
 * map. A non-null body goes to onSuccessResult, and a null body or a transport error goes to
 * onFailResult with a fixed message.
 */
package com.hf.retrofitlib.overview;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.bean.OverViewListBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OverViewListPresent extends BaseInterface {

    NetInterface netInterface;
    private Context context;

    public OverViewListPresent(NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * The body type is OverViewListBean directly, so the listener reads the list from that bean
     * instead of from a BaseData wrapper.
     */
    public void getList(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.getList(hashMap).enqueue(new Callback<OverViewListBean>() {
            @Override
            public void onResponse(Call<OverViewListBean> call, Response<OverViewListBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据为空");
                }
            }

            @Override
            public void onFailure(Call<OverViewListBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // This file reports transport errors with a different message than
                // OverViewDetailPresent does.
                netInterface.onFailResult("网络异常");
            }
        });
    }
}
