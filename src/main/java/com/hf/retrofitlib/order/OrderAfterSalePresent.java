/*
 * Runs the after-sale requests: the list, the detail, the logistics company list, submitting an
 * application, cancelling one, and submitting an application order. Each method calls
 * base(context, netInterface) before it uses apiService, enqueues one call and reports back
 * through netInterface. The methods differ in how strict their checks are. The list and detail
 * calls need status 200 and a body, the company list and cancel calls only need a body, and the
 * two submit calls also need ret 0 in the BaseData wrapper and pass its msg to onFailResult
 * otherwise. Only the two submit calls use the optional dialog, which the three-argument
 * constructor supplies.
 */
package com.hf.retrofitlib.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.order.bean.LogisticCompanyBean;
import com.hf.retrofitlib.order.bean.OrderAfterSaleDetailBean;
import com.hf.retrofitlib.order.bean.OrderAfterSalseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAfterSalePresent extends BaseInterface {

    /**
     * Receives the callbacks of all six methods. It must be non-null, because no callback checks
     * it before calling it.
     */
    private NetInterface netInterface;

    public OrderAfterSalePresent(Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
    }

    private Context context;
    /**
     * Null unless the three-argument constructor was used; every dialog step checks for null
     * first.
     */
    private ProgressDialog progressDialog;

    public OrderAfterSalePresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface=netInterface;
        this.context=context;
        this.progressDialog=progressDialog;

    }

    /**
     * No dialog is shown here, even when one was supplied, so progress reaches the caller only
     * through the listener.
     */
    public void getAfterSaleList(HashMap<String,String> param){

        base(context,netInterface);

        Call<BaseData<ArrayList<OrderAfterSalseBean>>> call=apiService.getAfterSaleList(param);
        call.enqueue(new Callback<BaseData<ArrayList<OrderAfterSalseBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<OrderAfterSalseBean>>> call, Response<BaseData<ArrayList<OrderAfterSalseBean>>> response) {

                Log.e("-onResponse--",new Gson().toJson(response.body()));

                // A non-200 reply fails with the fixed "数据返回有误" message before the body is
                // inspected.
                if(response.code()!=200){
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                // A 200 with a null body fails the same way, so onSuccessResult always receives a
                // non-null body.
                if (response==null||response.body()==null){
                    netInterface.onFailResult("数据返回有误");
                    return;
                }

                netInterface.onSuccessResult(response);


            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<OrderAfterSalseBean>>> call, Throwable t) {

                // String.valueOf guards against a null message. Transport failures use "网络异常",
                // which differs from the bad-reply text, so the listener can tell the two cases
                // apart by the message.
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");

            }
        });



    }

    // getOrderAfterSaleDetail  获取售后详情
    public void getOrderAfterSaleDetail(Map<String,String> param){
        // Uses the same checks as getAfterSaleList: status 200 and a non-null body, otherwise
        // "数据返回有误". Transport failures give "网络异常". The parameter is a Map rather than a HashMap,
        // so any map implementation can be passed.
        base(context,netInterface);
        Call<BaseData<OrderAfterSaleDetailBean>> call=apiService.getOrderAfterSaleDetail(param);
        call.enqueue(new Callback<BaseData<OrderAfterSaleDetailBean>>() {
            @Override
            public void onResponse(Call<BaseData<OrderAfterSaleDetailBean>> call, Response<BaseData<OrderAfterSaleDetailBean>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));
                if(response.code()!=200){
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response==null||response.body()==null){
                    netInterface.onFailResult("数据返回有误");
                    return;
                }

                netInterface.onSuccessResult(response);

            }

            @Override
            public void onFailure(Call<BaseData<OrderAfterSaleDetailBean>> call, Throwable t) {
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });



    }


    //getLogisticCompanyList 获取物流公司对应名称
    public void getLogisticCompanyList(HashMap<String,String> param){
        // Checks only for a null body, not the status code.
        base(context,netInterface);
        Call<BaseData<ArrayList<LogisticCompanyBean>>> call=apiService.getLogisticCompanyList(param);
        call.enqueue(new Callback<BaseData<ArrayList<LogisticCompanyBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<LogisticCompanyBean>>> call, Response<BaseData<ArrayList<LogisticCompanyBean>>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));

                // Retrofit leaves body() null on a non-2xx reply, so such replies also land here,
                // with "数据为空" instead of a status-specific message.
                if (response.body()==null){
                    netInterface.onFailResult("数据为空");
                    return;
                }
                netInterface.onSuccessResult(response);


            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<LogisticCompanyBean>>> call, Throwable t) {
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });


    }


    /**
     * Shows the dialog before enqueueing. Both callbacks dismiss it, so it stays up until the call
     * completes.
     */
    public void submitApplySale(HashMap<String,String> param){
        base(context,netInterface);
        if(progressDialog!=null&&!progressDialog.isShowing()){
            progressDialog.show();
        }
        Call<BaseData<Object>> call=apiService.submitApplySale(param);
        call.enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {

                Log.e("-onResponse--",new Gson().toJson(response.body()));
                // The dialog is dismissed first, ahead of every check, so each return path below
                // leaves it closed.
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                base(context,netInterface);

                if(response.code()!=200){
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response==null||response.body()==null){
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<Object> bean=response.body();
                // A 200 reply still fails unless the wrapper's ret is 0. For example, ret 1 sends
                // getMsg() to onFailResult rather than a fixed text.
                if (bean.getRet()==0){
                    netInterface.onSuccessResult(response);
                }else {
                    netInterface.onFailResult(bean.getMsg());
                }


            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {

                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });


    }

    /**
     * Works like getLogisticCompanyList: only a null body fails, with "数据为空". ret is not
     * inspected, so a rejection reported inside the wrapper still reaches onSuccessResult.
     */
    public void cancelSaleApply(Map<String,String> param){
        base(context,netInterface);
        Call<BaseData<Object>> call=apiService.cancelSaleApply(param);
        call.enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                Log.e("-onResponse--",new Gson().toJson(response.body()));

                if (response.body()==null){
                    netInterface.onFailResult("数据为空");
                    return;
                }
                netInterface.onSuccessResult(response);
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
            }
        });



    }

    /**
     * Follows the same rules as submitApplySale, except that the dialog is dismissed on each exit
     * path instead of once up front, and only after the listener has been called.
     */
    public void submitApplySaleOrder(HashMap<String,String> param){
        base(context,netInterface);
        if(progressDialog!=null&&!progressDialog.isShowing()){
            progressDialog.show();
        }
         Call<BaseData<Object>> call=apiService.submitApplySaleOrder(param);
        call.enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {

                Log.e("-onResponse--",new Gson().toJson(response.body()));


                if(response.code()!=200){
                    netInterface.onFailResult("数据返回有误");
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    return;
                }
                if (response==null||response.body()==null){
                    netInterface.onFailResult("数据返回有误");
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    return;
                }
                BaseData<Object> bean=response.body();
                // ret 0 means success; any other ret passes getMsg() to the listener.
                if (bean.getRet()==0){
                    netInterface.onSuccessResult(response);
                }else {
                    netInterface.onFailResult(bean.getMsg());
                }

                // This is reached after either ret branch, so the dialog closes whether the
                // submission was accepted or rejected.
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }



            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {

                // On a transport failure the listener gets the fixed network message, and then the
                // dialog is closed.
                Log.e("-onFailure--",String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

            }
        });

    }

}
