/*
 * Posts a comment through apiService and reports the outcome to a NetInterface. sendComment first
 * calls base and then enqueues the request; the callback closes an optional dialog and maps the
 * HTTP status, the body and the ret field to success or failure.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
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

public class CommentPresent extends BaseInterface {
    private NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Without a dialog the field stays null, and each dismiss step is skipped.
     */
    public CommentPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public CommentPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 发表评论
     * @param params
     */
    public void sendComment(HashMap<String, String> params) {
        // This method never shows the dialog; it only closes one the caller has already shown.
        base(context,netInterface);
        apiService.sendComment(params).enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                // The body is logged before any check, so a missing body prints as null.
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Any status other than 200, for example 404 or 500, fails with the fixed text and
                // skips the body.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<Object> commentBean = response.body();
                    // Success needs status 200, a body and ret 0; for example, ret 1 passes the
                    // server's msg to onFailResult.
                    if (commentBean.getRet()==0){
                        netInterface.onSuccessResult(response);
                    }else{
                        netInterface.onFailResult(commentBean.getMsg());
                    }
                } else {
                    netInterface.onFailResult("数据返回有误");
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                // String.valueOf turns a null exception message into text before it is logged.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
    }
}
