/*
 * Loads the user's integral list from apiService and reports the outcome to a NetInterface
 * listener. getIntegralList returns at once, with no request and no callback, when context is
 * null. Otherwise it calls base(context, netInterface) and enqueues the call.
 */
package com.hf.retrofitlib.mine;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.IntegralBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyIntegralPresent extends BaseInterface {
    NetInterface netInterface;
    private Context context;

    public MyIntegralPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public void getIntegralList(HashMap<String, String> hashMap) {
        // With a null context the listener is never called, so a caller that waits for a result
        // gets nothing.
        if (this.context ==null){
            Log.e("---","=====");
            return;
        }
        base(context, netInterface);
        Call<IntegralBean> call = apiService.getIntegralList(hashMap);
        call.enqueue(new Callback<IntegralBean>() {
            @Override
            public void onResponse(Call<IntegralBean> call, Response<IntegralBean> response) {
                // The body is logged before it is checked; a null body is written as "null".
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // isSuccessful accepts any 2xx code, so a 201 with a body passes here, unlike the
                // 200-only checks in the other presenters.
                if (!response.isSuccessful() || response.body() == null) {
                    netInterface.onFailResult("网络异常");
                    return;
                }
                // Forwarded as success for any successful HTTP code with a body, with no ret check.
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<IntegralBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });
    }
}
