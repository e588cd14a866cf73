/*
 * Fetches and submits cooperation data through apiService and reports each outcome to one
 * NetInterface. Both methods follow the same order: base rebuilds apiService and checks
 * connectivity, an optional dialog is shown, the request is enqueued, and the callback maps
 * status, body and ret to onSuccessResult or onFailResult before closing the dialog. The context,
 * listener and dialog are set at construction and shared by both methods.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.CooperationBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CooperationPresent extends BaseInterface {
    /**
     * Raw type, so onSuccessResult accepts a Response of any payload without a cast.
     */
    private NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * progressDialog stays null here, so no dialog is shown or dismissed.
     */
    public CooperationPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public CooperationPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 获取合作信息数据
     *
     * @param map
     */
    public void getCooperationList(HashMap<String, String> map) {
        // Must come before the apiService call, because base is what assigns apiService.
        base(context, netInterface);
        // The dialog is shown only when one was given and it is not already visible; both methods
        // share it, so whichever request finishes first closes it.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.getCooperationList(map).enqueue(new Callback<CooperationBean>() {
            @Override
            public void onResponse(Call<CooperationBean> call, Response<CooperationBean> response) {
                // The body is logged before the status check; Retrofit gives no body for an error
                // status, so that case logs null.
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Every branch below closes the dialog after the listener runs, as does onFailure.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    CooperationBean cooperationBean = response.body();
                    // getRet is read from the body, and 0 means success; for example, ret 2
                    // forwards getMsg as the failure text.
                    if (cooperationBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(cooperationBean.getMsg());
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    // A 200 reply without a body gets the same fixed text as a status other than
                    // 200.
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CooperationBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Errors with no HTTP reply, such as a timeout, arrive here instead of in
                // onResponse.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 提交合作信息
     *
     * @param params
     */
    public void updateUserInfo(HashMap<String, String> params) {
        // Same sequence as getCooperationList, but the body is a BaseData<Object>, so a success
        // carries no typed payload.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.updateUserInfo(params).enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<Object> listBean = response.body();
                    // ret 0 is success; any other value reports the server's msg.
                    if (listBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(listBean.getMsg());
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // The listener runs before the dismiss, matching onResponse.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
