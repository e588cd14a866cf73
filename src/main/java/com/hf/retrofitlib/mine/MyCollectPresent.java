/*
 * Fetches the user's collected items and cancels a collection through apiService, reporting to a
 * NetInterface listener. Both methods call base(context, netInterface) first and enqueue the
 * request. Their response callbacks then apply the same checks: the HTTP code must be 200, the
 * body must be non-null, and BaseData.getRet() must be zero. Otherwise onFailResult gets either a
 * fixed text or the server's msg. An optional ProgressDialog, set only by the three-argument
 * constructor, is dismissed on every outcome but never shown here.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.CollectListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCollectPresent extends BaseInterface {
    /**
     * Set by both constructors and called from the asynchronous callbacks of both requests.
     */
    NetInterface netInterface;
    private Context context;
    /**
     * Stays null with the two-argument constructor; every use below is guarded by a null check.
     */
    private ProgressDialog progressDialog;

    public MyCollectPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public MyCollectPresent(ProgressDialog progressDialog, Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * The map is passed unchanged to apiService.getCollectList as the request parameters.
     */
    public void getCollectList(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<BaseData<ArrayList<CollectListBean>>> call = apiService.getCollectList(hashMap);
        call.enqueue(new Callback<BaseData<ArrayList<CollectListBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<CollectListBean>>> call, Response<BaseData<ArrayList<CollectListBean>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // The dialog is closed first, so the early returns below dismiss it too.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The code is checked before the body, so a 500 carrying an error body reports the
                // fixed text rather than the server's msg.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<ArrayList<CollectListBean>> baseData = response.body();
                // Only ret 0 reaches onSuccessResult, and the listener gets the whole Response,
                // not just the list.
                if (baseData.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(baseData.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<CollectListBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // On failure the listener is told before the dialog closes, the reverse of the
                // order in onResponse.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Takes a Map rather than a HashMap, so any Map implementation can be passed straight to
     * apiService.cancelCollect.
     */
    public void cancelCollect(Map<String, String> hashMap) {
        base(context, netInterface);
        Call<BaseData<Object>> call = apiService.cancelCollect(hashMap);
        call.enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                // Unlike getCollectList, this callback does not log the body; it closes the dialog
                // first and then runs the same three checks.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<Object> baseData = response.body();
                // For example, a body with ret 2 and some msg ends in onFailResult with that msg,
                // even though the HTTP code was 200.
                if (baseData.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(baseData.getMsg());
                }
                return;
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

}
