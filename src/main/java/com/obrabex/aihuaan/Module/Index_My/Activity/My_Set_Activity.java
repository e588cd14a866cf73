/*
 * Settings screen that wires its rows to clicks, shows the cache size, and hides the logout text
 * for signed-out users. On creation it asks the server for version data, and that callback sets
 * isUpdate, the red-dot icon and downUrl. Later clicks read those fields, so the version-check row
 * and the About screen only see what the last response left there, or the defaults if it has not
 * arrived. The version-check row runs a second request, driven by the version checker library, to
 * build the update dialog. Logout asks the server to end the session before unbinding push and
 * clearing local user state.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Manager.DataCleanManager;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Util.update.mode.UpdateInfo;
import com.obrabex.aihuaan.Widget.BaseDialog;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.RequirementPresent;
import com.hf.retrofitlib.mine.bean.RequirementListBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hf.retrofitlib.utils.VersionUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * 设置 页面
 */

public class My_Set_Activity extends BaseActivity implements View.OnClickListener {
    private TextView tv_Title, tv_chace, tv_exit;
    private LinearLayout ly_Back, ly_pushSet, ly_About;
    private LinearLayout ly_clean_chace, ll_check_version, ly_change_language;
    /**
     * Share and download link handed to the About screen; it stays empty until a version response
     * carries a non-null twoCode.
     */
    private String downUrl = "";
    /**
     * Holds the builder from the most recent version-check click; each click replaces it with a
     * new one.
     */
    private DownloadBuilder builder;
    private ImageView iv_show_message;
    /**
     * Only getVersionInfo's callback sets this. While it is false, including before that response
     * arrives, the version-check row only shows an up-to-date toast.
     */
    private boolean isUpdate = false;//是否显示小红点

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        InitView();
    }

    /**
     * Finds each view and registers this activity as the click listener for the rows that onClick
     * handles. The cache label is filled right away, while getVersionInfo runs last and fills the
     * red dot and downUrl asynchronously.
     */
    private void InitView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mSettings);

        ly_clean_chace = (LinearLayout) findViewById(R.id.ly_clean_chace);
        ly_clean_chace.setOnClickListener(this);
        ly_About = (LinearLayout) findViewById(R.id.ly_About);
        ly_About.setOnClickListener(this);
        ly_pushSet = (LinearLayout) findViewById(R.id.ly_pushSet);
        ly_pushSet.setOnClickListener(this);
        tv_chace = (TextView) findViewById(R.id.tv_chace);
        ll_check_version = (LinearLayout) findViewById(R.id.ll_check_version);
        ll_check_version.setOnClickListener(this);
        ly_change_language = (LinearLayout) findViewById(R.id.ll_change_language);
        ly_change_language.setOnClickListener(this);
        //获取缓存
        try {
            // If the size lookup throws, the exception is printed and the label keeps whatever
            // text the layout gave it.
            tv_chace.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_exit = (TextView) findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);
        // An empty user id counts as signed out. The exit text is then made INVISIBLE, so it keeps
        // its space in the layout rather than collapsing as GONE would.
        if (MainApplication.getUserId_2().equals("")) {
            tv_exit.setVisibility(View.INVISIBLE);
        } else {
            tv_exit.setVisibility(View.VISIBLE);
        }
        // Looked up before getVersionInfo runs, so the response callback can toggle its
        // visibility.
        iv_show_message = (ImageView) findViewById(R.id.iv_show_message);
        //请求版本配置信息
        getVersionInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            case R.id.ly_pushSet:
                Intent intent = new Intent();
                intent.setClass(this, My_Set_Push_Activity.class);
                startActivity(intent);
                break;
            case R.id.ly_clean_chace:
                // Clears the cache and then reads the size again, so the label shows what remains
                // after clearing rather than the value read in InitView.
                DataCleanManager.clearAllCache(this);
                Util_Toast.ToastShowText(this,getResources().getString(R.string.mCacheCleared));
                //更新缓存
                try {
                    tv_chace.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_About:
                Intent intent1 = new Intent();
                intent1.setClass(this, My_About_Aihuaan_Activity.class);
                // Passes downUrl as it stands now: the empty string if the version response has
                // not arrived or carried no twoCode.
                intent1.putExtra("downUrl", downUrl);
                startActivity(intent1);
                break;
            //语言设置
            case R.id.ll_change_language:
                ToActivity(My_Language_Activity.class);
                break;
            case R.id.ll_check_version:
                // Depends on the earlier getVersionInfo result. The library request below runs
                // only when that check found a newer server version.
                if (!isUpdate) {
                    ToastUtils.showToast(My_Set_Activity.this, "已是最新版本");
                    return;
                }

                // Has the version checker library POST empty parameters to the version endpoint
                // and turn the reply into dialog data. The custom dialog listener supplies the
                // app's own dialog, and excuteMission starts the task with this activity as
                // context.
                builder = AllenVersionChecker
                        .getInstance()
                        .requestVersion()
                        .setRequestUrl(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/versionUpdate/getVersion"))
                        .setRequestParams(new HttpParams())
                        .setRequestMethod(HttpRequestMethod.POST)
                        .request(new RequestVersionListener() {
                            @Nullable
                            @Override
                            public UIData onRequestVersionSuccess(String result) {
                                Gson gson = new Gson();
                                UpdateInfo updateInfo = gson.fromJson(result, UpdateInfo.class);
                                int versionCode = VersionUtil.getAppVersionCode(getApplicationContext());//获取本地的版本号

                                // Returning null means no update dialog is shown. A UIData is
                                // returned only when the first entry's androidVersionNum, parsed
                                // as an int, exceeds the installed version code. For example, a
                                // server value of "12" with a local code of 11 gives a dialog
                                // titled with that entry's version name. A value of "11", or an
                                // empty data list, gives null.
                                if (updateInfo != null && updateInfo.data != null && updateInfo.data.size() > 0) {
                                    if (Integer.valueOf(updateInfo.data.get(0).androidVersionNum) > versionCode) {//判断服务器的版本号是否大于本地的版本号
                                        return UIData.create().setDownloadUrl(updateInfo.data.get(0).androidUrl).setTitle
                                                ("版本更新:" + updateInfo.data.get(0).androidVersionName).setContent(updateInfo.data.get(0)
                                                .androidUpdateContent);
                                    } else {
                                        return null;
                                    }
                                } else {
                                    return null;
                                }

                            }

                            // A failed request is not reported to the user here.
                            @Override
                            public void onRequestVersionFailure(String message) {

                            }
                        }).setCustomVersionDialogListener(new CustomVersionDialogListener() {
                            @Override
                            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                                // Builds the dialog from the app's two-button layout and fills its
                                // title and message from the UIData returned above.
                                Dialog dialog = new BaseDialog(context, com.obrabex.aihuaan.R.style.dialog, com.obrabex.aihuaan.R.layout.custom_dialog_two_layout);
                                TextView textView = (TextView) dialog.findViewById(com.obrabex.aihuaan.R.id.tv_msg);
                                TextView textView1 = (TextView) dialog.findViewById(com.obrabex.aihuaan.R.id.tv_title);
                                textView.setText(versionBundle.getContent());
                                textView1.setText(versionBundle.getTitle());
                                return dialog;
                            }
                        });
                builder.excuteMission(this);
                break;
            case R.id.tv_exit:
                // Logout starts only from onSure, so cancelling this dialog leaves the session and
                // local state untouched.
                new Normal_Dialog(this, "", "确认退出该账户", "取消", "退出", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        loginOut();
                    }


                    @Override
                    public void onCancel() {

                    }
                }).show();
        }
    }

    /**
     * 请求服务
     */
    private void getVersionInfo() {
        // Reads only the first entry of the returned list. A missing body, null data or an empty
        // list returns early and leaves isUpdate, the red dot and downUrl unchanged.
        RequirementPresent mPresent = new RequirementPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData body = (BaseData) response.body();
                if (body == null || body.getData() == null || ((ArrayList<RequirementListBean>) body.getData()).isEmpty()) {
                    return;
                }
                //最新的分享下载链接
                String twoCode = ((ArrayList<RequirementListBean>) body.getData()).get(0).twoCode;
                //得到版本信息
                int serviceCode = Integer.valueOf(((ArrayList<RequirementListBean>) body.getData()).get(0).androidVersionNum);
                //获取本机的版本信息
                int versionCode = VersionUtil.getAppVersionCode(getApplicationContext());
                Log.e("My_Set_Activity", "serviceCode:" + serviceCode + "-------------versionCode:" + versionCode);

                // For example, serviceCode 12 with versionCode 11 sets isUpdate and shows the red
                // dot. Codes that are equal or lower clear isUpdate and hide the dot with GONE.
                if (serviceCode > versionCode) {//大于
                    isUpdate = true;
                    iv_show_message.setVisibility(View.VISIBLE);
                } else {//否则
                    isUpdate = false;
                    iv_show_message.setVisibility(View.GONE);
                }
                // A null twoCode keeps the previous downUrl instead of overwriting it.
                if (twoCode != null) {
                    downUrl = twoCode;
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        // loginId is added only when non-empty, so signed-out users still send the request. It
        // goes in before getCommomPararem is given the map, and that call's result is then merged
        // back into the same map.
        HashMap<String, String> parmars = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            parmars.put("loginId", MainApplication.getLoginId());
        }
        parmars.putAll(SignatureUtil.getCommomPararem(parmars));
        //请求
        mPresent.getVersionInfo(parmars);
    }

    /**
     * 登出APP
     */
    private void loginOut() {
        // Only ret 0 counts as a successful logout, though the server message is toasted either
        // way. On success the push account is unbound, then the local user id and inspector flag
        // are reset and the screen closes without waiting for the unbind callback. Both unbind
        // callbacks post a LoginEvent with an empty id, so listeners hear about the logout whether
        // or not unbinding succeeds.
        RequestPresent mPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData body = (BaseData) response.body();
                if (body == null) {
                    return;
                }
                Util_Toast.ToastShowText(activity, body.getMsg());
                if (body.getRet() == 0) {
                    //阿里云推送解除绑定
                    PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Log.e("请求阿里云", "解除绑定成功:" + s);
                            EventBus.getDefault().post(new LoginEvent(""));
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                            Log.d("请求阿里云", "解除失败" + s + " -1- errorMessage:" + s1);
                            EventBus.getDefault().post(new LoginEvent(""));

                        }
                    });
                    //退出成功
                    MainApplication.setUserId("");
                    MainApplication.setIsInspector(-1);
                    finish();
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        // Unlike getVersionInfo, loginId is put in the map even when it is empty.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("loginId", MainApplication.getLoginId());
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        // Builds the call from the API service's quitLogin and hands it to getResult, whose
        // outcome arrives in the NetInterface callbacks above.
        mPresent.getResult(mPresent.apiService.quitLogin(hashMap));
    }

}
