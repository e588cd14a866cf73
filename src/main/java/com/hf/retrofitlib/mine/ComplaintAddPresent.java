/*
 * Submits a complaint and reports the result to a NetInterface. sendComplaint runs base and
 * enqueues the request; when the request completes, it closes any supplied dialog before notifying
 * the listener.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.MyComplaintAddBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintAddPresent extends BaseInterface {
    NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Unlike the other presenters, this one takes the listener before the context; because the two
     * types differ, a swapped call does not compile.
     */
    public ComplaintAddPresent(NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * Stores the dialog for the callbacks; each callback checks isShowing before dismissing, so a
     * dialog the caller already closed is left alone.
     */
    public ComplaintAddPresent(ProgressDialog progressDialog,NetInterface netInterface, Context context) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 提交投诉
     */
    public void sendComplaint(HashMap<String, String> params) {
        // This method shows no dialog; one that was passed in is dismissed when the call
        // completes.
        base(context,netInterface);
        apiService.sendComplaint(params).enqueue(new Callback<MyComplaintAddBean>() {
            @Override
            public void onResponse(Call<MyComplaintAddBean> call, Response<MyComplaintAddBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // The status is checked before the body; any code other than 200 reports the fixed
                // text.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                // There is no ret check here: any 200 reply with a non-null body counts as
                // success, whatever ret value the server sends.
                if (response != null && response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据返回有误");
                }
            }

            @Override
            public void onFailure(Call<MyComplaintAddBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Here the dialog closes before onFailResult, the reverse of the order in
                // CommentPresent.
                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                netInterface.onFailResult("网络异常");
            }
        });
    }
}
