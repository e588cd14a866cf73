/*
 * Requests an access token. getAccessToken calls base(context, netInterface) before it uses
 * apiService, shows the dialog if there is one, then enqueues the call and reports the outcome
 * through netInterface. The dialog exists only when the three-argument constructor was used;
 * otherwise every dialog step is skipped. Any reply, whatever its status code or body, goes to
 * onSuccessResult, and only a transport failure reaches onFailResult.
 */
package com.hf.retrofitlib.oauth;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.oauth.bean.AccessTokenBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccessTokenPresent extends BaseInterface {

    private NetInterface netInterface;

    public AccessTokenPresent(Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
    }

    private Context context;
    private ProgressDialog progressDialog;

    public AccessTokenPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
        this.progressDialog=progressDialog;

    }

    public void getAccessToken(HashMap<String,String> param){

        // This only logs whether context is null; a null context still goes on to base and the
        // request.
        Log.e("===",(context==null)+"");
        base(context,netInterface);
        if(progressDialog!=null&&!progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<AccessTokenBean> call=apiService.getAccessToken(param);
        call.enqueue(new Callback<AccessTokenBean>() {
            @Override
            public void onResponse(Call<AccessTokenBean> call, Response<AccessTokenBean> response) {

                // Retrofit leaves body() null for a non-2xx reply, and Gson then writes the text
                // "null" rather than throwing.
                Log.e("-onResponse--",new Gson().toJson(response.body()));

                // The listener runs before the dialog is dismissed and receives the raw response,
                // so it must check the status and body itself.
                netInterface.onSuccessResult(response);
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<AccessTokenBean> call, Throwable t) {
                // A throwable with no message is not logged, but the listener still gets the failure callback.
                if(t!=null&&t.getMessage()!=null){
                    Log.e("-onFailure--",t.getMessage());
                }
                netInterface.onFailResult("网络异常");
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });

    }

}
