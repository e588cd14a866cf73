/*
 * Fetches a list of requirement entries through apiService.getVersionInfo and reports to a
 * NetInterface listener. When a ProgressDialog was given, it is shown before the request is
 * enqueued and dismissed in both callbacks. The response must have code 200, a non-null body and
 * ret 0 to reach onSuccessResult; otherwise onFailResult gets a fixed text or the server's msg.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.RequirementListBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequirementPresent extends BaseInterface {

    private NetInterface netInterface;
    private Context context;
    /**
     * Only the three-argument constructor sets this field; with the other constructor each show
     * and dismiss step is skipped.
     */
    private ProgressDialog progressDialog;

    public RequirementPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public RequirementPresent(ProgressDialog progressDialog, Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Despite its name, this method requests a list of RequirementListBean items wrapped in
     * BaseData.
     */
    public void getVersionInfo(HashMap<String, String> hashMap) {
        base(context, netInterface);
        // The dialog is shown only if it is not already showing, so calling this method again
        // while a request is pending leaves a single visible dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Call<BaseData<ArrayList<RequirementListBean>>> call = apiService.getVersionInfo(hashMap);
        call.enqueue(new Callback<BaseData<ArrayList<RequirementListBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<RequirementListBean>>> call, Response<BaseData<ArrayList<RequirementListBean>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The code is checked first, so, for example, a 502 ends here with the fixed text
                // even when a body came back.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<ArrayList<RequirementListBean>> requirementListBeanBaseData = response.body();
                // A 200 response with ret other than 0 hands the server's msg to the listener
                // instead of the response.
                if (requirementListBeanBaseData.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(requirementListBeanBaseData.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<RequirementListBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // The listener is told before the dialog closes; the dialog is still dismissed
                // afterwards.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

}
