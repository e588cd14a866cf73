/*
 * Sends a help request through apiService.sendHelp and passes the outcome to a NetInterface
 * listener. sendHelp calls base(context, netInterface) first and enqueues the call. A non-200 code
 * or a null body is reported as a fixed failure text, and anything else is forwarded as success.
 */
package com.hf.retrofitlib.mine;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchHelpPresent extends BaseInterface {

    private NetInterface netInterface;
    private Context context;

    public SearchHelpPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * The map is sent as is; no parameter is added or checked here.
     */
    public void sendHelp(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<BaseData<String>> call = apiService.sendHelp(hashMap);
        call.enqueue(new Callback<BaseData<String>>() {
            @Override
            public void onResponse(Call<BaseData<String>> call, Response<BaseData<String>> response) {
                // Any code other than 200, for example 201, is reported as a failure before the
                // body is looked at.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                // The body is logged only after both checks, so failed responses leave no body in
                // the log.
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // The ret field of BaseData is not read, so the listener has to check it itself.
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<BaseData<String>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });
    }
}
