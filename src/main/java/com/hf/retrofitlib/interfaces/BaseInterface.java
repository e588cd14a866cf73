/*
 * Prepares each request for its subclasses: base rebuilds the public apiService with headers that
 * NetUtils builds from the context, then checks connectivity and tells the listener when the
 * device is offline. Subclasses call base first and then send requests through apiService.
 */
package com.hf.retrofitlib.interfaces;

import android.app.ProgressDialog;
import android.content.Context;

import com.hf.retrofitlib.services.ApiService;
import com.hf.retrofitlib.utils.NetUtils;
import com.hf.retrofitlib.utils.RetrofitUtils;

public abstract class BaseInterface {
    public ApiService apiService;

    public void base(Context context, NetInterface netInterface) {
        apiService = RetrofitUtils.getApiService(NetUtils.addHeaders(context));
        if (!NetUtils.isNetworkAvailable(context)) {
            netInterface.onNetWorkError();
            return;
        }
    }
    /**
     * Works like the two-argument form, and also closes a visible dialog when the device is
     * offline.
     */
    public void base(Context context, NetInterface netInterface, ProgressDialog progressDialog) {
        apiService = RetrofitUtils.getApiService(NetUtils.addHeaders(context));
        if (!NetUtils.isNetworkAvailable(context)) {
            netInterface.onNetWorkError();
            if (progressDialog!=null && progressDialog.isShowing())
                progressDialog.dismiss();
            return;
        }
    }

}
