/*
 * Shows a guide page in a JS-bridge WebView, loading the URL from the intent's "href" extra and
 * keeping a favourite toggle in the title bar in step with the server. Setup in InitVIiew wires
 * the views, the WebView settings and the Chrome client, registers the page's getLocation bridge
 * handler and fires the first favourite query. A getLocation request stores its callback and
 * checks location permissions. Once a fix arrives or fails, it answers with a "lat,lon" string or
 * an empty string. Fullscreen video is moved into a black holder on the window's decor view, and
 * landscape orientation and the accelerometer listener are active only while it is shown.
 */
package com.obrabex.aihuaan.Module.Strategry.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.Gravity.ChangeOrientationHandler;
import com.obrabex.aihuaan.Util.Gravity.OrientationSensorListener;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.utils.VersionUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 攻略详情
 */
public class Strategy_Info_New_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the "href" and "id" extras can be read again by the favourite calls after setup.
     */
    private Intent intent;

    private LinearLayout ly_Back;

    private TextView tv_Title;

    private BridgeWebView wv_ad;

    private String title = ""; // 网页标题

    /**
     * Mirrors the server's answer from /collections/isCollect. It picks operType in
     * collectionsupdate and is changed only by a successful query.
     */
    private boolean isCollect = false;// 是否收藏

    private ImageView imgv_collect;

    /**
     * Request code that ties the permission dialog back to its branch in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;

    /**
     * Shared match-parent params used in showCustomView for both the holder and the video view;
     * the same instance is passed to two addView calls.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 从主布局加载
        setContentView(R.layout.strategy_info_activity);
        // The views and the WebView are set up before super.onCreate runs, so the layout already
        // exists when the base class's onCreate executes.
        InitVIiew();
        super.onCreate(savedInstanceState);
    }


    /**
     * Holds the latest bridge callback from the page's getLocation request. Each new request
     * overwrites it, and GetAddress replies through whichever one is stored when the fix arrives.
     */
    private CallBackFunction callBackFunction;

    private LinearLayout ly_Action;

    private ProgressBar pbar_ad; // 进度条

    /**
     * Non-null exactly while a fullscreen view is shown; onBackPressed, showCustomView and
     * hideCustomView all branch on it.
     */
    private View customView; // 全屏播放的view

    @SuppressLint("SetJavaScriptEnabled")
    private void InitVIiew() {
        intent = getIntent();

        imgv_collect = (ImageView) findViewById(R.id.imgv_collect);


        imgv_collect.setOnClickListener(this);

        // These sensor objects are created once here and reused: showCustomView registers the
        // listener, and hideCustomView and onDestroy unregister it.
        handler = new ChangeOrientationHandler(this);
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(handler);

        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        // Registering and then unregistering at once leaves orientation sensing off after setup,
        // so the accelerometer drives rotation only while fullscreen video is shown.
        sm.unregisterListener(listener);//取消注册陀螺仪，让webView不再自动全屏

        // 右上角点击
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        // The share button is hidden, though its click handler stays attached.
        ly_Action.setVisibility(View.GONE);
        ly_Action.setOnClickListener(this);
        // webView 进度条
        pbar_ad = (ProgressBar) findViewById(R.id.pbar_ad);
        // 返回
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        // title
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        // The title starts empty and is set to a fixed text only when page progress reaches 100.
        tv_Title.setText("");

        wv_ad = (BridgeWebView) findViewById(R.id.wv_ad);

        // A BridgeWebViewClient subclass is needed for the registered bridge handlers to receive
        // calls from the page.
        wv_ad.setWebViewClient(new MyWebViewClient(wv_ad));
        //设置标识
        wv_ad.getSettings().setUserAgentString(VersionUtil.GetSyetemInfo(Strategy_Info_New_Activity.this));
        // 版本大于5.0的允许加载不同协议
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check; it lets an
            // HTTPS page load some HTTP resources.
            wv_ad.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 不使用缓存
        wv_ad.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_ad.setDefaultHandler(new DefaultHandler());
        // 支持JavaScript
        wv_ad.getSettings().setJavaScriptEnabled(true);
        // 自动打开窗口
        wv_ad.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许加载文件使用file协议
        wv_ad.getSettings().setAllowFileAccess(true);
        // 开启应用缓存
        wv_ad.getSettings().setAppCacheEnabled(true);
        wv_ad.getSettings().setSaveFormData(false);
        // 载入图像
        wv_ad.getSettings().setLoadsImagesAutomatically(true);
        //设置webView是否支持缩放
        wv_ad.getSettings().setSupportZoom(false);
        //是否开启DOM storage API 功能
        wv_ad.getSettings().setDomStorageEnabled(true);
        //是否支持多个窗口
        wv_ad.getSettings().setSupportMultipleWindows(true);
        wv_ad.loadUrl(intent.getStringExtra("href"));
        Log.d("链接地址", intent.getStringExtra("href"));
        wv_ad.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the page title is kept. Below 100 the bar shows,
                // but its value only moves past 60. So a load reporting 30 then 80 first shows the
                // bar at its previous value, then at 80.
                if (newProgress == 100) {
                    tv_Title.setText("攻略详情");
                    title = view.getTitle();
                    pbar_ad.setVisibility(View.GONE);
                } else {
                    pbar_ad.setVisibility(View.VISIBLE);

                    if (newProgress > 60)
                        pbar_ad.setProgress(newProgress);

                }
            }

            /**
             * 全屏 必须重写两个方法：onshowcustom和onhidecustom
             * */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Both overrides delegate to the activity, so the fullscreen state lives in
                // customView and the holder fields.
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // 注册h5获取位置的接口
        getLocation();

        // Queries the favourite state once at start, so the icon matches the server before any
        // tap.
        collectionsisCollect();
    }

    /**
     * 获取位置
     */
    private void getLocation() {
        // 获取h5调用手机获取位置
        wv_ad.registerHandler("getLocation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d("请求getLocation", "开始");
                // Stored before the permission check, so that if a permission dialog is shown, the
                // later GetAddress call from onRequestPermissionsResult can still reply.
                callBackFunction = function;
                // Fine and coarse location must both be granted to locate at once. Otherwise both
                // are requested with MY_PERMISSIONS_LOCATION and the page waits for the dialog
                // result.
                if (ContextCompat.checkSelfPermission(Strategy_Info_New_Activity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(Strategy_Info_New_Activity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    GetAddress();
                } else {
                    ActivityCompat.requestPermissions(Strategy_Info_New_Activity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_LOCATION);
                }
            }
        });
    }

    private void GetAddress() {
        // Asks GaodeMapUtil for one fix; both outcomes hop to the UI thread before replying
        // through callBackFunction.
        GaodeMapUtil.Get_Point(Strategy_Info_New_Activity.this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The AMap fix is passed through PositionUtil.gcj_To_Gps84 and sent as
                        // latitude, a comma, then longitude, e.g. "30.5,114.3".
                        Gps wgsPoint = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        callBackFunction.onCallBack(wgsPoint.getWgLat() + "," + wgsPoint.getWgLon());
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty string tells the page that no position could be found, so it
                        // still gets a reply.
                        callBackFunction.onCallBack("");
                    }
                });
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        GetAddress();
                    } else {
                        Util_Toast.ToastShowText(this, "对不起，您没有同意定位权限");
                    }
                } else {
                    Util_Toast.ToastShowText(this, "对不起，您没有同意定位权限");
                }
            }
        }
    }

    private void Finish() {
        // Used by the title-bar back button: it steps back through web history first and closes
        // the activity only when none is left.
        if (wv_ad.canGoBack()) {
            wv_ad.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("请求", "销毁web");
        // Stops the accelerometer listener in case fullscreen video was still showing.
        sm.unregisterListener(listener);
        super.onDestroy();
        CookieSyncManager.createInstance(this);
        // CookieManager is process-wide, so this clears cookies for every WebView in the app, not
        // just this page.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        wv_ad.setWebChromeClient(null);
        wv_ad.setWebViewClient(null);
        wv_ad.getSettings().setJavaScriptEnabled(false);
        wv_ad.clearCache(true);
        wv_ad.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                Finish();
                break;
            case R.id.ly_Action:
                // Opens the share dialog with fixed arguments rather than this page's URL or
                // title.
                Share_Dialog share_dialog = new Share_Dialog(this, "www.baidu.com", "华安");
                share_dialog.show();
                break;
            case R.id.imgv_collect:
                collectionsupdate();
                break;
        }
    }

    /**
     * 收藏 取消的接口
     */
    private void collectionsupdate() {
        // Sends the toggle for this item, with the intent's "id" as packageId and type "0".
        // operType -1 removes a favourite and 1 adds one, chosen from isCollect.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("packageId", intent.getStringExtra("id"));
        params.put("type", "0");
        if (isCollect) {
            // 已经收藏 取消收藏
            params.put("operType", "-1");
        } else {
            // 没有收藏 添加收藏
            params.put("operType", "1");
        }

        params.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/update"), params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After any server reply the state is queried again instead of flipping
                        // isCollect locally, so the icon follows what the server now holds.
                        collectionsisCollect();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Strategy_Info_New_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 查询是否收藏
     */
    private void collectionsisCollect() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("packageId", intent.getStringExtra("id"));
        params.put("type", "0");
        params.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/isCollect"), params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A reply without a boolean isCollect key throws here, leaving both
                            // the flag and the icon as they were.
                            isCollect = response.getBoolean("isCollect");
                            if (isCollect) {
                                // 已经收藏
                                imgv_collect.setImageResource(R.mipmap.menu_collect);
                            } else {
                                // 没有收藏
                                imgv_collect.setImageResource(R.mipmap.my_collect);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Strategy_Info_New_Activity.this, "网络错误");
                    }
                });
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here when web history exists, going one page back. Otherwise the key
        // falls through to the default handling, which ends in onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_ad.canGoBack()) {
            wv_ad.goBack();       //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private SensorManager sm;//传感器管理对象
    private Sensor sensor;//传感器对象

    private Handler handler;//创建一个用来处理在主线程中给用户界面添加内容的Handler
    private OrientationSensorListener listener;

    @Override
    public void onBackPressed() {
        // Order matters: an open fullscreen view is closed first, then web history is walked, and
        // only then is the activity finished.
        if (customView != null) {
            hideCustomView();
        } else if (wv_ad.canGoBack()) {
            wv_ad.goBack();
        } else {
            finish();
        }
    }

    private WebChromeClient.CustomViewCallback customViewCallback;

    private FrameLayout fullscreenContainer;

    private void showCustomView(View view, WebChromeClient
            .CustomViewCallback callback) {
        // The listener is registered and landscape forced before the duplicate check. So a second
        // request still leaves these set while its own view is dismissed at once.
        sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 如果已有全屏视图，立刻结束新的视图
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        getWindow().getDecorView();
        // The decor view is cast to FrameLayout so the holder can cover the whole window, above
        // the activity's own content.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is kept for hideCustomView, which must call it to hand the video back to
        // the WebView.
        customViewCallback = callback;
    }

    /**
     * Black full-window container for the video view. Returning true from onTouchEvent consumes
     * touches that no child handles, so they do not fall through to the page beneath.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    // 隐藏视频全屏
    private void hideCustomView() {
        // 移除全屏视图，并且切换竖屏
        if (customView == null) {
            // Nothing is shown, so there is nothing to undo.
            return;
        }
        sm.unregisterListener(listener);//取消注册陀螺仪，让webView不再自动全屏

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Called after customView is cleared; it tells the WebView the fullscreen view is gone.
        customViewCallback.onCustomViewHidden();
        //Show the content view.
        wv_ad.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // The mask limits the change to FLAG_FULLSCREEN. visible=false sets that bit, and
        // visible=true passes 0, which clears it and leaves other window flags untouched.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
    }

    class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        /**
         * Delegates wholly to BridgeWebViewClient, which decides which URLs it handles for the
         * bridge.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //申明自己的webview，而不是打开系统自带的浏览器
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
