/*
 * Fetches the banner list from apiService.getBannerList and reports the outcome to the
 * NetInterface passed in. getBannerList calls base(...), shows the optional dialog and enqueues
 * the call. The Retrofit callback dismisses the dialog and maps the reply to exactly one success
 * or failure call: a non-200 status, a null body, a nonzero ret, or a transport error.
 */
package com.hf.retrofitlib.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.BannerBean;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：广告位接口
 */
public class BannerPresent extends BaseInterface {
    private Context context;
    private NetInterface netInterface;
    private ProgressDialog progressDialog;
    /**
     * This constructor keeps no dialog, so the request runs with no visible progress.
     */
    public BannerPresent(Context context,NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
    }

    public BannerPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
        this.progressDialog=progressDialog;
    }

    public void getBannerList(HashMap<String, String> params){
        base(context,netInterface);
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<BaseData<ArrayList<BannerBean>>> call =  apiService.getBannerList(params);
        call.enqueue(new Callback<BaseData<ArrayList<BannerBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<BannerBean>>> call, Response<BaseData<ArrayList<BannerBean>>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // For example, a 500 reply returns here with the fixed message, before the body is
                // examined.
                if (response.code() != 200) {

                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {

                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<ArrayList<BannerBean>> data = response.body();

                // On ret 0 the caller receives the whole Response, and must read
                // body().getData-style content itself. A nonzero ret passes the server's msg
                // instead.
                if (data.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(data.getMsg());
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<BannerBean>>> call, Throwable t) {
                // Network-level failures report a fixed message distinct from the one used for bad
                // replies.
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }
}
