/*
 * Reads and updates the user's profile through apiService, reporting to a NetInterface listener.
 * Both methods call base(context, netInterface), show the optional ProgressDialog if it is not
 * already visible, and then enqueue the request. Each response callback closes the dialog and then
 * requires code 200, a non-null body and ret 0 before calling onSuccessResult. Otherwise it sends
 * a fixed text or the server's msg to onFailResult. The failure callbacks log the message only
 * when there is one, report a fixed text, and close the dialog.
 */
package com.hf.retrofitlib.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.BaseInterface;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresent extends BaseInterface {

    /**
     * Set by both constructors and used only inside the asynchronous callbacks.
     */
    private NetInterface netInterface;
    private Context context;
    /**
     * Null unless the three-argument constructor is used; every show and dismiss is guarded by a
     * null check.
     */
    private ProgressDialog progressDialog;


    public UserInfoPresent(Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
    }

    public UserInfoPresent(ProgressDialog progressDialog, Context context, final NetInterface netInterface) {
        this.netInterface = netInterface;
        this.context = context;
        this.progressDialog = progressDialog;
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(Map<String, String> hashMap) {
        base(context, netInterface);
        // The dialog is shown after base(...) and before the request is enqueued, so it is visible
        // while the call is pending.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Call<BaseData<UserInfoBean>> call = apiService.getUserInfo(hashMap);
        call.enqueue(new Callback<BaseData<UserInfoBean>>() {
            @Override
            public void onResponse(Call<BaseData<UserInfoBean>> call, Response<BaseData<UserInfoBean>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                // Dismissed before any check, so each early return below also leaves the dialog
                // closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // For example, a 401 ends here with the fixed text, and neither ret nor msg is
                // read.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<UserInfoBean> userInfoBeanBaseData = response.body();
                // Only ret 0 counts as success; for any other value the server's msg goes to the
                // listener.
                if (userInfoBeanBaseData.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(userInfoBeanBaseData.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseData<UserInfoBean>> call, Throwable t) {
                // A null message is only left out of the log; the failure is still reported and
                // the dialog closed.
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                }
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * 更新个人信息
     */
    public void updateUserInfo(HashMap<String, String> hashMap) {
        // Same show, check and dismiss sequence as getUserInfo; only the endpoint and the untyped
        // Object payload differ.
        base(context, netInterface);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Call<BaseData<Object>> call = apiService.updateUserInfo(hashMap);
        call.enqueue(new Callback<BaseData<Object>>() {
            @Override
            public void onResponse(Call<BaseData<Object>> call, Response<BaseData<Object>> response) {
                Log.e("-onResponse--", new Gson().toJson(response.body()));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The code is checked before the body, so a non-200 reply never reaches the ret
                // check.
                if (response.code() != 200) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                if (response == null || response.body() == null) {
                    netInterface.onFailResult("数据返回有误");
                    return;
                }
                BaseData<Object> baseData = response.body();
                // A 200 reply with ret 0 is forwarded whole; the Object payload is not inspected
                // here.
                if (baseData.getRet() == 0) {
                    netInterface.onSuccessResult(response);
                } else {
                    netInterface.onFailResult(baseData.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseData<Object>> call, Throwable t) {
                // As in getUserInfo, a null message is only left out of the log.
                if (t != null && t.getMessage() != null) {
                    Log.e("-onFailure--", t.getMessage());
                }
                // The fixed text is sent before the dialog is dismissed, matching getUserInfo.
                netInterface.onFailResult("网络异常");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }
}
