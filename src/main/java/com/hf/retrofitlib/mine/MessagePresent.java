/*
 * Loads message types, message lists and message details through apiService and reports each
 * result to one NetInterface. All three methods share one sequence: base rebuilds apiService and
 * checks connectivity, the optional dialog is shown, and the request is enqueued. The callback
 * then turns status, body and ret into onSuccessResult or onFailResult and closes the dialog. The
 * methods differ only in endpoint and BaseData payload type, which the listener reads from the
 * Response it receives.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.MessageDetailBean;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.hf.retrofitlib.mine.bean.MyMessageListBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessagePresent extends BaseInterface {
    /**
     * Raw NetInterface, so the listener receives Response objects of three payload types and must
     * know which call it made.
     */
    private NetInterface netInterface;
    private Context context;
    /**
     * Null when built with the two-argument constructor; every use checks for null first.
     */
    private ProgressDialog progressDialog;

    public MessagePresent(Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    /**
     * Takes the dialog, then the context, then the listener; ComplaintAddPresent orders its
     * parameters differently.
     */
    public MessagePresent(ProgressDialog progressDialog, Context context, NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 获取消息类型数据
     *
     * @param map
     */
    public void getMsgType(HashMap<String, String> map) {
        // Rebuilds apiService with headers for this context before it is used below.
        base(context, netInterface);
        // Because the dialog is shared, overlapping calls such as getMsgType and getMsgList show
        // it once, and the first reply closes it.
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.getMsgType(map).enqueue(new Callback<BaseData<ArrayList<MessageListBean>>>() {
            @Override
            public void onResponse(Call<BaseData<ArrayList<MessageListBean>>> call, Response<BaseData<ArrayList<MessageListBean>>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // A reply with a status other than 200, for example 500, reports the fixed text
                // and returns before the body is read.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<ArrayList<MessageListBean>> listBean = response.body();
                    // Example: ret 0 with an empty type list still goes to onSuccessResult.
                    if (listBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(listBean.getMsg());
                    }
                    // The dialog is closed after the listener callback.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    // A 200 reply with no body lands here, with the same fixed text as a bad
                    // status.
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<ArrayList<MessageListBean>>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                // Failures with no HTTP reply report a fixed network message rather than the
                // exception text, which is only logged.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取消息数据列表
     *
     * @param map
     */
    public void getMsgList(HashMap<String, String> map) {
        // Same sequence as getMsgType; the payload is a single MyMessageListBean rather than a
        // list.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.getMsgList(map).enqueue(new Callback<BaseData<MyMessageListBean>>() {
            @Override
            public void onResponse(Call<BaseData<MyMessageListBean>> call, Response<BaseData<MyMessageListBean>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<MyMessageListBean> listBean = response.body();
                    // For a 200 reply with a body, ret decides success; any non-zero value
                    // forwards the server's msg.
                    if (listBean.getRet() == 0) {
                        netInterface.onSuccessResult(response);
                    } else {
                        netInterface.onFailResult(listBean.getMsg());
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                } else {
                    // Reached only when the status is 200 and the body is null.
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseData<MyMessageListBean>> call, Throwable t) {
                // String.valueOf keeps Log.e from receiving a null message.
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取消息详情
     *
     * @param map
     */
    public void getMsgDetail(HashMap<String, String> map) {
        // Same sequence again, for a single message's MessageDetailBean.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();
        apiService.getMsgDetail(map).enqueue(new Callback<BaseData<MessageDetailBean>>() {
            @Override
            public void onResponse(Call<BaseData<MessageDetailBean>> call, Response<BaseData<MessageDetailBean>> response) {
                // Gson writes a null body as the text null, so this log also works for error
                // replies.
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    return;
                }
                if (response != null && response.body() != null) {
                    BaseData<MessageDetailBean> listBean = response.body();
                    // Success passes the whole Response; the listener calls body() to reach the
                    // MessageDetailBean.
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
            public void onFailure(Call<BaseData<MessageDetailBean>> call, Throwable t) {
                Log.e("-onFailure--", String.valueOf(t.getMessage()));
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
