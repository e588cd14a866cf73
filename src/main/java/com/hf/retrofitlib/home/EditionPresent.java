/*
 * Posts the given parameters through apiService.postEdition and reports the EditionBean reply to
 * the NetInterface passed in. postEdition logs whether a context is present, calls base(...),
 * shows the optional dialog and enqueues the call. The callback hides the dialog, then sends one
 * onSuccessResult or onFailResult depending on status, body and ret.
 */
package com.hf.retrofitlib.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.EditionBean;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditionPresent extends BaseInterface {
    private NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Without a dialog, the request runs silently.
     */
    public EditionPresent(Context context,NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
    }

    public EditionPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
        this.progressDialog=progressDialog;
    }

    public void postEdition(HashMap<String, String> params){
        // Logs "true" or "false" for whether context is null, before base(...) receives it.
        Log.e("===",(context==null)+"");
        base(context,netInterface);
        if(progressDialog != null && !progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<BaseData<EditionBean>> call =  apiService.postEdition(params);

        call.enqueue(new Callback<BaseData<EditionBean>>() {
            @Override
            public void onResponse(Call<BaseData<EditionBean>> call, Response<BaseData<EditionBean>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A non-200 status, or a null body on the next check, yields the same fixed
                // message.
                if (response.code() != 200) {

                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {

                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<EditionBean> data = response.body();

                // ret 0 is treated as success and the whole Response is delivered. Any other ret
                // forwards data.getMsg().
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
            public void onFailure(Call<BaseData<EditionBean>> call, Throwable t) {
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                // Unlike the other request classes, a transport failure here reports the same
                // message as a bad reply, so the listener cannot tell them apart by text.
                netInterface.onFailResult("数据返回有误");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }
}
