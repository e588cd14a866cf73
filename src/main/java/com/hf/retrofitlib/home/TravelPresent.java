/*
 * Posts a travel-list request and reports the result to a NetInterface listener, optionally
 * showing a ProgressDialog until the callback finishes. postTravelList calls the inherited base
 * with the stored context and listener, shows the dialog, and enqueues apiService.postTravel
 * asynchronously. The callback treats only HTTP 200 with a non-null body and ret 0 as success.
 * Every branch ends by dismissing the dialog if it is showing.
 */
package com.hf.retrofitlib.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.Index_Scenery_travel_Data;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelPresent extends BaseInterface {
    private Context context;
    private NetInterface netInterface;
    /**
     * Set only by the three-argument constructor. Otherwise it is null and all dialog calls are
     * skipped.
     */
    private ProgressDialog progressDialog;

    public TravelPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public TravelPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    public void postTravelList(HashMap<String, String> param) {
        // Logs true or false for whether the context is null just before base receives it.
        Log.e("===", (context == null) + "");
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        // The request runs asynchronously, so the method returns before any listener call.
        apiService.postTravel(param).enqueue(new Callback<BaseData<ArrayList<Index_Scenery_travel_Data>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<Index_Scenery_travel_Data>>> call, Response<BaseData<ArrayList<Index_Scenery_travel_Data>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // For example, a 404 or 204 status reports the data-error message and returns, so
                // the body and ret are never read.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<ArrayList<Index_Scenery_travel_Data>> base = response.body();
                    // ret 0 gives the listener the whole Response, whose body holds an ArrayList
                    // of Index_Scenery_travel_Data. Any other ret sends the server's msg to
                    // onFailResult.
                    if (base.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(base.getMsg());
                    }

                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {//无数据
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<Index_Scenery_travel_Data>>> call, Throwable t) {
                // Logs the Throwable message, or "null" when it has none, then reports the fixed
                // network-error text and closes the dialog.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

}
