/*
 * Exchanges coupons and loads coupon lists through apiService, reporting each result to one
 * NetInterface. Each method runs base to rebuild apiService and check connectivity, shows an
 * optional dialog, enqueues its request, and handles the reply the same way. A status other than
 * 200 or an empty body fails with fixed text, ret 0 succeeds, and any other ret fails with the
 * server's msg. Every completed path closes the dialog after the listener is called.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.MyCouponListBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPresent extends BaseInterface {
    /**
     * Shared by all three methods, so results from overlapping requests reach the same listener.
     */
    private NetInterface netInterface;
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * No dialog is given here: the show and dismiss steps all check for null and are skipped.
     */
    public CouponPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * The dialog passed here is shown and dismissed by each request method.
     */
    public CouponPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 兑换优惠券
     *
     * @param params
     */
    public void exchangeCoupon(HashMap<String, String> params) {
        // base must run first, because it assigns the apiService used on the next lines.
        base(context, netInterface);
        // isShowing keeps show from being called on a dialog that is already up, for example when
        // a second request starts before the first one ends.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.exchangeCoupon(params).enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Only status 200 goes on. The dialog is dismissed before this return.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<Object> listBean = response.body();
                    // Example: a 200 reply with ret 0 calls onSuccessResult with the whole
                    // Response; ret 5 calls onFailResult with its msg.
                    if (listBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(listBean.getMsg());
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                // onFailure covers errors that have no HTTP reply; the caller sees a fixed network
                // message, and the exception text is only logged.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取可用优惠券列表数据
     *
     * @param map
     */
    public void getCanUseCouponList(HashMap<String, String> map) {
        // Same flow as exchangeCoupon; the payload is a list of MyCouponListBean inside BaseData.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.getCanUseCouponList(map).enqueue(new Callback<BaseData<ArrayList<MyCouponListBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<MyCouponListBean>>> call, Response<BaseData<ArrayList<MyCouponListBean>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // The status check comes first; for example, a 401 stops here with the fixed text
                // and the body is never read.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<ArrayList<MyCouponListBean>> listBean = response.body();
                    // A 200 reply with ret 0 and an empty list still counts as success; the caller
                    // has to handle an empty list.
                    if (listBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(listBean.getMsg());
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    // Reached when the status is 200 but the body is null.
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<MyCouponListBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // The listener is called first, then the dialog is closed.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取优惠券列表数据
     *
     * @param map
     */
    public void getCouponList(HashMap<String, String> map) {
        // Prints true when the two-argument constructor received a null context; base passes this
        // context to NetUtils for the headers and the network check.
        Log.e("===", (context==null)+"");
        // Assigns apiService before the call below uses it.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.getCouponList(map).enqueue(new Callback<BaseData<ArrayList<MyCouponListBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<MyCouponListBean>>> call, Response<BaseData<ArrayList<MyCouponListBean>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<ArrayList<MyCouponListBean>> listBean = response.body();
                    // Only ret 0 counts as success; the list itself is not inspected.
                    if (listBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(listBean.getMsg());
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    // Uses the same fixed text as a status other than 200, so the listener cannot
                    // tell the two cases apart.
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<MyCouponListBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // The dismiss is guarded by isShowing, so a dialog the listener already closed is
                // left alone.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
