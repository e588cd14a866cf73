/*
 * Hosts the main tab screen: a bottom bar whose tabs switch fragments inside ly_Fragment, while
 * the service tab opens a separate activity instead. onCreate first starts a remote version check
 * that may show a custom update dialog, then runs the base onCreate, builds views and fragments in
 * InitView, and fetches a WeChat URL that is stored on MainApplication. Show_Fragment records the
 * visible fragment in fragment_From, so later switches hide the old fragment and add or show the
 * new one instead of recreating it. Back needs two presses within two seconds before it kills the
 * process.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.amap.api.location.AMapLocation;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Fragment.IndexCultureFragment_Three;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_Home_Back_Fragment;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_My_Back_Fragment;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_Rn_Test_Fragment;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_Scenery_Two_Fragment;
import com.obrabex.aihuaan.Module.Index.Fragment.Index_Service_Fragment;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.SpUtils;
import com.obrabex.aihuaan.Util.update.mode.UpdateInfo;
import com.obrabex.aihuaan.Widget.BaseDialog;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hf.retrofitlib.utils.VersionUtil;
import com.hpw.mvpframe.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import retrofit2.Response;

public class Index_Activity extends BaseActivity implements View.OnClickListener,DefaultHardwareBackBtnHandler {

    private LinearLayout ly_Near, ly_Home, ly_Service, ly_My,ly_Scenery;
    private ImageView imgv_Near, imgv_Home, imgv_Service, imgv_My,imgv_Scenery,iv_question;
    private TextView tv_Near, tv_Home,tv_Home_i, tv_Service, tv_My,tv_Scenery;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The tab fragments are created once in InitView and reused for every switch, so each keeps
     * its state while hidden.
     */
    private Index_Home_Back_Fragment index_home_back_fragment;
    private Index_Scenery_Two_Fragment index_scenery_two_fragment;
    /**
     * Despite the field name, this holds the React Native fragment that receives
     * mReactInstanceManager.
     */
    private Index_Rn_Test_Fragment index_service_fragment;
    private Index_My_Back_Fragment index_my_back_fragment;
    private IndexCultureFragment_Three  index_culture_fragment_three;

    /**
     * The fragment currently shown. It is null until the first Show_Fragment call, which is why
     * that call uses replace instead of hide.
     */
    private Base_Fragment fragment_From;
    /**
     * Time of the last back press, in milliseconds. Because it starts at 0, the first press always
     * shows the toast.
     */
    private long clickTime = 0;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    /**
     * Kept in a field so the success callback can attach a force-update listener to the same
     * builder.
     */
    private DownloadBuilder builder;

    private static final int QUESTION = 801;

    /**
     * Cleared once insertLocation has a location fix; onResume reads it together with the user id.
     */
    private boolean isFirstEntry = true;

    private SharedPreferences First_Share;

    /**
     * The bottom tab bar; display() and hide() toggle it.
     */
    private FrameLayout fy_bottom_main;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_index);
        builder = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/versionUpdate/getVersion"))
                .setRequestParams(new HttpParams())
                .setRequestMethod(HttpRequestMethod.POST)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // Only the first entry of info.data drives the decision; any other entries
                        // are ignored.
                        UpdateInfo info = new Gson().fromJson(result, UpdateInfo.class);
                        int version = VersionUtil.getAppVersionCode(getApplicationContext());

                        if (info != null && info.data != null && info.data.size() > 0) {
                            // Integer.valueOf throws NumberFormatException if androidUpdate is not
                            // a decimal integer. A value of 1 clears the stored update date and
                            // registers a listener that finishes this activity when a forced
                            // update applies.
                            if (Integer.valueOf(info.data.get(0).androidUpdate) == 1) {
                                SpUtils.setUpdateDate("");
                                builder.setForceUpdateListener(new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                        finish();
                                        LogUtil.e("设置的强制更新");
                                    }
                                });
                            } else {
                                // In the non-forced case, the stored date is overwritten with
                                // today's date string only when it differs, so it holds the last
                                // day a non-forced check ran.
                                if (!SpUtils.getUpdateDate().equals(DateUtils.timeStampToDateString(System.currentTimeMillis() + ""))) {
                                    SpUtils.setUpdateDate(DateUtils.timeStampToDateString(System.currentTimeMillis() + ""));

                                }
                            }
                            // The dialog data is built only when the remote version code is
                            // greater than the installed one. For example, remote "12" against
                            // installed 11 returns UIData, while "11" against 11 returns null, so
                            // no update UI is given.
                            if (Integer.valueOf(info.data.get(0).androidVersionNum) > version) {
                                return UIData.create()
                                        .setDownloadUrl(info.data.get(0).androidUrl)
                                        .setTitle("版本更新:" + info.data.get(0).androidVersionName)
                                        .setContent(info.data.get(0).androidUpdateContent);
                            } else {
                                return null;
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                });
        // The update dialog uses the app's BaseDialog and custom layout, filling its title and
        // message from the UIData returned above.
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.dialog, R.layout.custom_dialog_two_layout);
                TextView tv_msg = baseDialog.findViewById(R.id.tv_msg);
                TextView tv_title =baseDialog.findViewById(R.id.tv_title);
                tv_msg.setText(versionBundle.getContent());
                tv_title.setText(versionBundle.getTitle());
                return baseDialog;
            }
        });
        // Starts the version request, with this activity as the context for the dialog.
        builder.excuteMission(this);

        // super.onCreate runs after the layout is set and the version check has started.
        super.onCreate(savedInstanceState);
        InitView();
        getWxUrl();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!MainApplication.getUserId_2().equals("") && isFirstEntry == true){
        }
    }

    private void InitView() {
        getAccessToken();
        ly_Home = (LinearLayout) findViewById(R.id.ly_Home);
        ly_Home.setOnClickListener(this);
        ly_Near = (LinearLayout) findViewById(R.id.ly_Near);
        ly_Near.setOnClickListener(this);
        ly_Scenery = (LinearLayout) findViewById(R.id.ly_Scenery);
        ly_Scenery.setOnClickListener(this);
        ly_Service = (LinearLayout) findViewById(R.id.ly_Service);
        ly_Service.setOnClickListener(this);
        ly_My = (LinearLayout) findViewById(R.id.ly_My);
        ly_My.setOnClickListener(this);
        imgv_Home = (ImageView) findViewById(R.id.imgv_Home);
        imgv_Near = (ImageView) findViewById(R.id.imgv_Near);
        imgv_Scenery = (ImageView) findViewById(R.id.imgv_Scenery);
        imgv_Service = (ImageView) findViewById(R.id.imgv_Service);
        imgv_My = (ImageView) findViewById(R.id.imgv_My);
        tv_Home = (TextView) findViewById(R.id.tv_Home);
        tv_Near = (TextView) findViewById(R.id.tv_Near);
        tv_Scenery = (TextView) findViewById(R.id.tv_Scenery);
        tv_Service = (TextView) findViewById(R.id.tv_Service);
        tv_My = (TextView) findViewById(R.id.tv_My);

        // fragmentManager must be assigned before the first Show_Fragment call below.
        fragmentManager = getSupportFragmentManager();
        index_home_back_fragment = new Index_Home_Back_Fragment();
        index_culture_fragment_three=new IndexCultureFragment_Three();
        fy_bottom_main=(FrameLayout)findViewById(R.id.fy_bottom_main);
        // The React Native instance loads the bundled index.android.bundle with developer support
        // off and starts in the RESUMED lifecycle state.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModulePath("index")
                .addPackage(new MainReactPackage())
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();

        index_service_fragment = new Index_Rn_Test_Fragment();
        // The service fragment receives the shared instance manager and an empty Bundle.
        index_service_fragment.setmReactInstanceManager(mReactInstanceManager, new Bundle());
        index_my_back_fragment = new Index_My_Back_Fragment();
        index_scenery_two_fragment = new Index_Scenery_Two_Fragment();
        // Home is the initial tab. Since fragment_From is still null, this goes through replace.
        Show_Fragment(index_home_back_fragment);
        SetTabBg(tv_Home);
        imgv_Home.setBackgroundResource(R.mipmap.tab_home_selected);


        First_Share = getSharedPreferences("First_Share", MODE_PRIVATE);
    }

    @Override
    public void onClick(View view) {
        // Each tab branch shows its fragment, calls SetTabBg, and only then sets the selected
        // icon, because SetTabBg resets every icon to its normal state. The service tab opens
        // Rn_Test_Two_Activity and leaves the tab bar unchanged.
        switch (view.getId()) {
            case R.id.ly_Home:
                Show_Fragment(index_home_back_fragment);
                SetTabBg(tv_Home);
                imgv_Home.setBackgroundResource(R.mipmap.tab_home_selected);
                break;
            case R.id.ly_Near:
                Show_Fragment(index_culture_fragment_three);
                SetTabBg(tv_Near);
                imgv_Near.setBackgroundResource(R.mipmap.icon_sceneny_culture_on);
                break;
            case R.id.ly_Scenery:
                Show_Fragment(index_scenery_two_fragment);
                SetTabBg(tv_Scenery);
                imgv_Scenery.setBackgroundResource(R.mipmap.icon_scenery_home);
                break;
            case R.id.ly_Service:
                startActivity(new Intent(activity, Rn_Test_Two_Activity.class));
                break;
            case R.id.ly_My:
                Show_Fragment(index_my_back_fragment);
                SetTabBg(tv_My);
                imgv_My.setBackgroundResource(R.mipmap.tab_my_selected);
                break;
        }
    }

    /**
     * Resets all five icons to their normal images and all labels to gray #666666, then colors
     * only the given label green #31B24D. Callers set the selected icon themselves afterwards.
     */
    private void SetTabBg(TextView textView) {
        imgv_Home.setBackgroundResource(R.mipmap.tab_home_normal);
        imgv_Near.setBackgroundResource(R.mipmap.icon_sceneny_culture_off);
        imgv_Scenery.setBackgroundResource(R.mipmap.icon_scenery_home);
        imgv_Service.setBackgroundResource(R.mipmap.tab_service_normal);
        imgv_My.setBackgroundResource(R.mipmap.tab_my_normal);

        tv_Home.setTextColor(Color.parseColor("#666666"));
        tv_Near.setTextColor(Color.parseColor("#666666"));
        tv_Scenery.setTextColor(Color.parseColor("#666666"));
        tv_Service.setTextColor(Color.parseColor("#666666"));
        tv_My.setTextColor(Color.parseColor("#666666"));
        textView.setTextColor(Color.parseColor("#31B24D"));
    }

    /**
     * One transaction per call: hide the current fragment, then add the target if it was never
     * added or show it if it was.
     */
    private void Show_Fragment(Base_Fragment fragment_to) {
        fragmentTransaction = fragmentManager.beginTransaction();
        if (fragment_From != null) {
            if (!fragment_to.isAdded()) {    // 先判断是否被add过
                fragmentTransaction.hide(fragment_From).add(R.id.ly_Fragment, fragment_to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                fragmentTransaction.hide(fragment_From).show(fragment_to).commit(); // 隐藏当前的fragment，显示下一个
            }
        } else {
            fragmentTransaction.replace(R.id.ly_Fragment, fragment_to).commit();
        }

        // Updated after commit so the next switch hides this fragment.
        fragment_From = fragment_to;

    }

    @Override
    public void onBackPressed() {
        // When the visible fragment is an Index_Service_Fragment, back is passed to its back() and
        // the exit logic is skipped.
        if (fragment_From instanceof Index_Service_Fragment) {
            ((Index_Service_Fragment) fragment_From).back();
        } else {
            // Two-press exit: with clickTime at 0, the first press differs by far more than 2000
            // ms, so it shows the toast and stores the time. A second press within 2000 ms kills
            // the process, while a press 2500 ms later shows the toast again.
            if (System.currentTimeMillis() - clickTime > 2000) {
                Toast.makeText(Index_Activity.this, "再次点击返回退出应用", Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            } else {
                // Ends the whole app process, not just this activity.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取当前位置并上报
     */
    private void insertLocation() {
        // Takes a location fix, converts its coordinates with PositionUtil.gcj_To_Gps84, and sends
        // them with the user id to /location/insertLocation. The response is only logged, and
        // failures are ignored.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation aMapLocation) {
                //这里执行 insertLocation
                Gps gps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                double lat = gps.getWgLat();
                double lng = gps.getWgLon();
                Map<String, String> map = new HashMap<>();
                map.put("deviceType", "2");
                map.put("userId", MainApplication.getUserId_2());
                // Concatenating with "" turns each double into its decimal string form for the
                // request map.
                map.put("lat", "" + lat);
                map.put("lng", "" + lng);
                Http_Util.Http_Get_Map(HA_Config.GetUrl("/location/insertLocation"), map, Index_Activity.this, true, false, new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) {
                        Log.e("insertLocation", jsonObject.toString());
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
                // Set right after the request is issued, not when it returns, so isFirstEntry
                // turns false even if the upload later fails.
                isFirstEntry = false;
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Public way to select the culture (Near) tab, with the same three steps as the ly_Near click.
     */
    public void goCulture(){
        Show_Fragment(index_culture_fragment_three);
        SetTabBg(tv_Near);
        imgv_Near.setBackgroundResource(R.mipmap.icon_sceneny_culture_on);
    }

    public void display(){
        fy_bottom_main.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the bar from layout, so the content can take its space.
     */
    public void hide(){
        fy_bottom_main.setVisibility(View.GONE);
    }

    /**
     * Left empty, so the default back action React Native passes back does nothing here.
     */
    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Requests the WeChat URL with the common signed parameters. Only a ret of 0 stores the
     * returned string on MainApplication; failures and network errors are ignored.
     */
    private void getWxUrl() {
        RequestPresent present = new RequestPresent(Index_Activity.this, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // The response body is cast to BaseData and its data to String, so another payload
                // type would throw ClassCastException.
                BaseData baseData = (BaseData) response.body();
                if (baseData.getRet() == 0) {
                    Log.e("微信url", (String) baseData.getData());
                    MainApplication.setWxUrl((String) baseData.getData());
                }
            }

            @Override
            public void onFailResult(String result) {
            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> map = new HashMap();
        // The map starts empty, so it ends up holding exactly what getCommomPararem returns for
        // it.
        map.putAll(SignatureUtil.getCommomPararem(map));

        present.getResult(present.apiService.getWechatUrl(map));
    }
}
