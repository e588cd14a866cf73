/*
 * Requests hot-key search results for a query map and hands the Retrofit Response to the
 * NetInterface callback. Each outcome ends in exactly one call: either onSuccessResult, or
 * onFailResult with the same fixed message.
 */
package com.hf.retrofitlib.search;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.search.bean.SearchHotKeyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHotKeyResultPresent extends BaseInterface {

    private Context context;
    private NetInterface netInterface;

    public SearchHotKeyResultPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public void searchHotResultList(Map<String, String> hashMap) {

        base(context, netInterface);
        apiService.searchHotResultList(hashMap).enqueue(new Callback<BaseData<ArrayList<SearchHotKeyBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<SearchHotKeyBean>>> call, Response<BaseData<ArrayList<SearchHotKeyBean>>> response) {
                // Only status 200 counts as success. Any other code, including 201 or 204, takes
                // the failure path even if a body arrived.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                } else {
                    // A 200 whose body parsed to null still reports failure, so onSuccessResult
                    // always receives a non-null body.
                    if (response != null && response.body() != null) {
                        Log.e("-onResponse--", (new Gson().toJson(response.body())));
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult("数据返回有误");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<SearchHotKeyBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Transport or parse errors take this path. The cause is logged, but the callback
                // gets only the fixed message.
                netInterface.onFailResult("数据返回有误");
            }
        });
    }
}
