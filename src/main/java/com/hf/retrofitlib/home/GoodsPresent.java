/*
 * Fetches a goods list and a news detail item through the inherited apiService and hands each
 * outcome to one NetInterface listener, with an optional ProgressDialog covering the call. Both
 * public methods follow the same sequence. They call base with the stored context and listener,
 * show the dialog if it is present and hidden, and enqueue the request. The callback then
 * classifies the reply as an HTTP error, a server error (ret not 0), an empty body or a success,
 * and closes the dialog. Both methods report to the same listener and share the same dialog.
 */
package com.hf.retrofitlib.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.Index_Goods_Data;
import com.hf.retrofitlib.home.bean.NewsDetailBean;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsPresent extends BaseInterface {
    private Context context;
    private NetInterface netInterface;
    /**
     * Stays null unless the three-argument constructor is used. All show and dismiss calls are
     * guarded by a null check.
     */
    private ProgressDialog progressDialog;

    public GoodsPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * A dialog passed here is shown when a request starts and dismissed in whichever callback
     * branch ends it.
     */
    public GoodsPresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * Requests apiService.getGoods with the given parameters. On success the Response body wraps
     * an ArrayList of Index_Goods_Data.
     */
    public void getNewsList(HashMap<String, String> param) {
        base(context, netInterface);
        // The isShowing check means a second call while the dialog is visible does not call show
        // again.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        apiService.getGoods(param).enqueue(new Callback<BaseData<ArrayList<Index_Goods_Data>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<Index_Goods_Data>>> call, Response<BaseData<ArrayList<Index_Goods_Data>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Only status 200 passes. A 204 or 500, for example, reports the fixed data-error
                // message, dismisses the dialog and returns before the body is read.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<ArrayList<Index_Goods_Data>> goodsListBaseData = response.body();
                    // For example, ret 0 calls onSuccessResult with the full Response, while ret 2
                    // passes the server's msg text to onFailResult.
                    if (goodsListBaseData.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(goodsListBaseData.getMsg());
                    }

                    // The dismiss comes after the listener call, so the dialog is still visible
                    // while onSuccessResult or onFailResult runs.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {//无数据
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<Index_Goods_Data>>> call, Throwable t) {
                // The failure message is logged through String.valueOf, so a Throwable with no
                // message logs "null". The listener always gets the fixed network-error text.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    //新闻详情
    public void getNewsDetail(HashMap<String, String> param) {
        // Uses the same flow as the goods request, but against apiService.getNewsDetail. The
        // params map is passed through unchanged.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        apiService.getNewsDetail(param).enqueue(new Callback<BaseData<NewsDetailBean>>() {
            @Override
            public void onResponse(Call<BaseData<NewsDetailBean>> call, Response<BaseData<NewsDetailBean>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Here too, only status 200 continues. Any other code, even a 2xx such as 204,
                // reports the data-error message.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<NewsDetailBean> newsDetailBeanBaseData = response.body();
                    // A ret of 0 hands the whole Response to onSuccessResult. Any other ret
                    // forwards the server msg instead.
                    if (newsDetailBeanBaseData.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(newsDetailBeanBaseData.getMsg());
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
            public void onFailure(Call<BaseData<NewsDetailBean>> call, Throwable t) {
                // Reached when no HTTP reply could be used, for example a network error or a
                // conversion failure. The dialog is closed after the listener is told.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }
}
