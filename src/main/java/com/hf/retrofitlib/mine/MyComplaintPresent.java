/*
 * Requests the list of complaint types from apiService and hands the outcome to a NetInterface
 * listener. getComplaintType calls base(context, netInterface) first and enqueues the call. It
 * then fails with a fixed text on a non-200 code or a null body, and passes any other response on
 * as success.
 */
package com.hf.retrofitlib.mine;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseBean;
import com.hf.retrofitlib.bean.ComplaintBean;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyComplaintPresent extends BaseInterface {
    NetInterface netInterface;
    private Context context;

    public MyComplaintPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public void getComplaintType(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<BaseBean<List<ComplaintBean>>> call = apiService.getComplaintType(hashMap);
        call.enqueue(new Callback<BaseBean<List<ComplaintBean>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<ComplaintBean>>> call, Response<BaseBean<List<ComplaintBean>>> response) {
                // This runs before the null check on the body, so the code decides first: a 404
                // reports the fixed text whatever the body holds.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }

                // The body is known to be non-null here, but getData() may be null; Gson then logs
                // the text "null".
                Log.e("-onResponse--", new Gson().toJson(response.body().getData()));
                // ret is never read, so a 200 response with any body counts as success.
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<BaseBean<List<ComplaintBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });
    }
}
