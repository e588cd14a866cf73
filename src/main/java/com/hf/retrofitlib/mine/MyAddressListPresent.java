/*
 * Wraps the address endpoints of apiService (update, add, delete, set default and list), each
 * built from a caller-supplied map of string parameters. Every method calls base(context,
 * netInterface) before it touches apiService. It then enqueues the request asynchronously and
 * reports through the NetInterface given at construction. The four write methods forward whatever
 * response arrives to onSuccessResult, and report the fixed network-error text only when the call
 * itself fails. getAddressList alone checks the HTTP code, the body and the ret field, and it
 * closes the optional ProgressDialog on every outcome.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.AddressListBean;
import com.hf.retrofitlib.mine.bean.MyDefaultAddressBean;
import com.hf.retrofitlib.mine.bean.MyDelAddressBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAddressListPresent extends BaseInterface {
    /**
     * Receives every result; both constructors set it, and it is read inside the Retrofit
     * callbacks after the calling method has already returned.
     */
    NetInterface netInterface;
    private Context context;
    /**
     * Optional: only the three-argument constructor sets it, so with the two-argument constructor
     * it stays null and every dialog step below is skipped.
     */
    private ProgressDialog progressDialog;

    public MyAddressListPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public MyAddressListPresent(ProgressDialog progressDialog, Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * The map goes to apiService.updateAddress as is; its keys and values are not checked here.
     */
    public void updateAddress(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<MyDelAddressBean> call = apiService.updateAddress(hashMap);
        call.enqueue(new Callback<MyDelAddressBean>() {
            @Override
            public void onResponse(Call<MyDelAddressBean> call, Response<MyDelAddressBean> response) {
                // Gson writes a null body as the text "null", so this log line works even when the
                // server sends no body.
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Any response counts as success here, including a non-200 code or a null body;
                // the listener has to inspect the Response itself.
                netInterface.onSuccessResult(response);
                return;
            }

            @Override
            public void onFailure(Call<MyDelAddressBean> call, Throwable t) {
                // String.valueOf turns a null message into the text "null", so Log.e always gets a
                // non-null string.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Only the fixed text reaches the listener; the Throwable itself is logged and
                // then dropped.
                netInterface.onFailResult("网络异常");
            }
        });
    }

    /**
     * Same flow as updateAddress, but sent through apiService.addAddress; the response is
     * forwarded unchecked.
     */
    public void addAddress(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<MyDelAddressBean> call = apiService.addAddress(hashMap);
        call.enqueue(new Callback<MyDelAddressBean>() {
            @Override
            public void onResponse(Call<MyDelAddressBean> call, Response<MyDelAddressBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                netInterface.onSuccessResult(response);
                return;
            }

            @Override
            public void onFailure(Call<MyDelAddressBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });
    }

    /**
     * Same flow and the same MyDelAddressBean result type as updateAddress, sent through
     * apiService.delAddress.
     */
    public void delAddress(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<MyDelAddressBean> call = apiService.delAddress(hashMap);
        call.enqueue(new Callback<MyDelAddressBean>() {
            @Override
            public void onResponse(Call<MyDelAddressBean> call, Response<MyDelAddressBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                netInterface.onSuccessResult(response);
                return;
            }

            @Override
            public void onFailure(Call<MyDelAddressBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });
    }

    /**
     * Differs from the other write methods only in its MyDefaultAddressBean result type; the
     * response is still forwarded without any check.
     */
    public void setDefaultAddress(HashMap<String, String> hashMap) {
        base(context, netInterface);
        Call<MyDefaultAddressBean> call = apiService.setDefaultAddress(hashMap);
        call.enqueue(new Callback<MyDefaultAddressBean>() {
            @Override
            public void onResponse(Call<MyDefaultAddressBean> call, Response<MyDefaultAddressBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                netInterface.onSuccessResult(response);
                return;
            }

            @Override
            public void onFailure(Call<MyDefaultAddressBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });
    }

    public void getAddressList(HashMap<String, String> hashMap) {
        // Closes a dialog that is still showing before the request goes out; this method never
        // shows one itself.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        base(context, netInterface);
        Call<AddressListBean> call = apiService.getAddressList(hashMap);
        call.enqueue(new Callback<AddressListBean>() {
            @Override
            public void onResponse(Call<AddressListBean> call, Response<AddressListBean> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Closed before any check, so each early return below also leaves the dialog
                // dismissed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any code other than 200 fails, for example 201 or 204, even though Retrofit
                // counts those as successful.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                AddressListBean addressListBean = response.body();
                // ret 0 means success. Any other value, for example 1, sends the server's msg to
                // onFailResult instead of the response.
                if (addressListBean.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(addressListBean.getMsg());
                }
                return;
            }

            @Override
            public void onFailure(Call<AddressListBean> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // The dialog is closed before the listener hears of the failure, the same order as
                // in onResponse.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                netInterface.onFailResult("网络异常");
            }
        });
    }


}
