/*
 * Issues order requests through apiService and routes each result to the NetInterface passed to
 * the constructor. Each of the five methods calls base with the stored context and listener, then
 * enqueues an asynchronous Retrofit call built from the caller's string map. A usable reply goes
 * to onSuccessResult as the whole Retrofit Response, and a rejected reply or a transport error
 * goes to onFailResult as a fixed message. Every method shares one listener, so results from
 * different calls reach it in whatever order the calls finish.
 */
package com.hf.retrofitlib.order;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.OrderDetailBean;
import com.hf.retrofitlib.mine.bean.OrderListBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state, so several requests may be in flight at once on one instance.
 */
public class OrderListPresent extends BaseInterface {
    /**
     * Receives every success and failure from every method; the same object is also handed to
     * base.
     */
    private NetInterface netInterface;
    /**
     * Passed to base on every request and not used otherwise.
     */
    private Context context;

    public OrderListPresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * Unlike the other methods, success here needs both HTTP status 200 and a non-null body, so a
     * 201 reply with a body reports failure, while getOrderDetail would report success for the
     * same reply.
     */
    public void queryReceive(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.queryReceive(hashMap).enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                // Logs before any check; Gson writes a null body as the text "null".
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.code() == 200) {
                    if (response != null && response.body() != null) {
                        netInterface.onSuccessResult(response);
                    } else {
                        // Reached on a 200 reply whose body is null, such as an empty body that
                        // the converter left null.
                        netInterface.onFailResult("数据返回有误");
                    }
                } else {
                    netInterface.onFailResult("数据返回有误");
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                // Every failure reaches netInterface. A Throwable with a null message is logged
                // by its string form.
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                } else {
                    Log.e("-onFailure--", String.valueOf(t));
                }
                netInterface.onFailResult("网络异常");
            }
        });
    }

    /**
     * Success depends only on the body being non-null, and the status code is not checked; the
     * listener must cast the Response's body to BaseData of OrderDetailBean.
     */
    public void getOrderDetail(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.getOrderDetail(hashMap).enqueue(new Callback<BaseData<OrderDetailBean>>() {
            @Override
            public void onResponse(Call<BaseData<OrderDetailBean>> call, Response<BaseData<OrderDetailBean>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据为空");
                }
            }

            @Override
            public void onFailure(Call<BaseData<OrderDetailBean>> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                } else {
                    Log.e("-onFailure--", String.valueOf(t));
                }
                netInterface.onFailResult("网络异常");
            }
        });
    }

    /**
     * Checks the same way as getOrderDetail, but the body is typed as BaseData of Object, so the
     * listener gets untyped data.
     */
    public void delOrder(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.delOrder(hashMap).enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据为空");
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                } else {
                    Log.e("-onFailure--", String.valueOf(t));
                }
                netInterface.onFailResult("网络异常");
            }
        });
    }

    /**
     * A transport failure here reports the same message that queryReceive uses for a bad reply,
     * not the message that delOrder uses.
     */
    public void cancelOrder(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.cancelOrder(hashMap).enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据为空");
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                } else {
                    Log.e("-onFailure--", String.valueOf(t));
                }
                netInterface.onFailResult("数据返回有误");
            }
        });
    }

    /**
     * On success the listener receives the Response whose body wraps an ArrayList of
     * OrderListBean; an empty list still counts as success because only a null body fails.
     */
    public void getList(HashMap<String, String> hashMap) {
        base(context, netInterface);
        apiService.getOrderList(hashMap).enqueue(new Callback<BaseData<ArrayList<OrderListBean>>>() {

            @Override
            public void onResponse(Call<BaseData<ArrayList<OrderListBean>>> call, Response<BaseData<ArrayList<OrderListBean>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.body() != null) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult("数据为空");
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<OrderListBean>>> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                } else {
                    Log.e("-onFailure--", String.valueOf(t));
                }
                // Like cancelOrder, a transport error yields the bad-reply message rather than the
                // one used by queryReceive, getOrderDetail and delOrder.
                netInterface.onFailResult("数据返回有误");
            }
        });
    }
}
