/*
 * Fetches the search hot-key list. getSearchHotKey sends the given query map through the inherited
 * apiService asynchronously and reports back through the NetInterface passed to the constructor.
 * That callback receives either the whole Retrofit Response on success, or a fixed message on any
 * failure.
 */
package com.hf.retrofitlib.search;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.search.bean.HotKeyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotKeyPresent extends BaseInterface {

    private Context context;
    private NetInterface netInterface;

    public HotKeyPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public void getSearchHotKey(Map<String, String> hashMap) {

        // Invoked with the stored context and callback on every request, before apiService is
        // used.
        base(context, netInterface);
        apiService.getSearchHotKey(hashMap).enqueue(new Callback<BaseData<ArrayList<HotKeyBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<HotKeyBean>>> call, Response<BaseData<ArrayList<HotKeyBean>>> response) {
                // Error responses carry no body
                if (response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                // For every reply with a body, logs the data part and then the whole body as JSON,
                // both at error level.
                Log.e("-onResponse--", (new Gson().toJson(response.body().getData())));
                Log.e("-onResponse--", (new Gson().toJson(response.body())) );
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<HotKeyBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Network and conversion errors land here. The throwable's message is only logged
                // and is not passed to the callback.
                netInterface.onFailResult("数据返回有误");
            }
        });
    }
}
