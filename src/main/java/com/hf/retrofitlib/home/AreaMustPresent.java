/*
 * Issues two asynchronous Retrofit requests and reports each result to the NetInterface given at
 * construction. One request fetches a list of Index_Scenery_AreaMust_Data through
 * apiService.getScenicAreaMustList, and the other fetches a NewsDetailBean. Each method calls
 * base(...) with the stored context and callback, then reads the inherited apiService, shows the
 * optional dialog and enqueues the call. The callback checks the HTTP status, then the body, then
 * the ret field, in that order. Each check ends in exactly one onSuccessResult or onFailResult
 * call.
 */
package com.hf.retrofitlib.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.Index_Scenery_AreaMust_Data;
import com.hf.retrofitlib.home.bean.NewsDetailBean;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AreaMustPresent extends BaseInterface {
    private Context context;
    private NetInterface netInterface;
    private ProgressDialog progressDialog;
    /**
     * Leaves progressDialog null, so the show and dismiss steps never run for this instance.
     */
    public AreaMustPresent(Context context,NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
    }

    public AreaMustPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
        this.progressDialog=progressDialog;
    }

    /**
     * Despite its name, this method requests getScenicAreaMustList, not a news endpoint. The
     * params map is passed through untouched.
     */
    public void getNewsList(HashMap<String, String> params){
        base(context,netInterface);
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<BaseData<ArrayList<Index_Scenery_AreaMust_Data>>> call =  apiService.getScenicAreaMustList(params);
        call.enqueue(new Callback<BaseData<ArrayList<Index_Scenery_AreaMust_Data>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<Index_Scenery_AreaMust_Data>>> call, Response<BaseData<ArrayList<Index_Scenery_AreaMust_Data>>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A status other than 200 returns early with a fixed message. A 200 with an empty
                // body also fails, through the next check.
                if (response.code() != 200) {

                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {

                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<ArrayList<Index_Scenery_AreaMust_Data>> data = response.body();

                // Only ret 0 counts as success. Any other value, such as ret 1 with msg "x",
                // forwards the server's msg, here "x", to onFailResult.
                if (data.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(data.getMsg());
                }

                // This dismiss takes effect only if the dialog was shown again after the dismiss
                // at the top of this callback.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<Index_Scenery_AreaMust_Data>>> call, Throwable t) {
                // Transport errors such as a timeout or no connection land here rather than in
                // onResponse. They are reported with a message different from the bad-reply one.
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }


    /**
     * Same request and handling as the detail call in ActivityPresent, with the same fields and
     * callback as getNewsList above.
     */
    public void getNewsDetail(HashMap<String, String> params){
        base(context,netInterface);
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<BaseData<NewsDetailBean>> call =  apiService.getNewsDetail(params);
        call.enqueue(new Callback<BaseData<NewsDetailBean>>() {
            @Override
            public void onResponse(Call<BaseData<NewsDetailBean>> call, Response<BaseData<NewsDetailBean>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));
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
                BaseData<NewsDetailBean> data = response.body();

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
            public void onFailure(Call<BaseData<NewsDetailBean>> call, Throwable t) {
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }
}
