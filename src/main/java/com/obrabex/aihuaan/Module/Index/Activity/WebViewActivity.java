/*
 * Opens a scenic-area web page inside an AgentWeb view and supplies it with the device location.
 * initView builds the page address from the sceneryId and optional spotId extras, loads it, and
 * registers JavaInterface under the name android. The page asks for a position through that
 * object; GetPoint fetches a location, converts it, and passes it back as JSON to the page's
 * getCurPosition function. CustomViewClient keeps links on the site's own host inside the view,
 * hands other links to the system, and calls callByAndroid on the page whenever a load finishes.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.Module.Index.Data.LatLngData;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.hpw.mvpframe.widget.statusbar.StatusBarCompat;
import com.just.library.AgentWeb;

public class WebViewActivity extends Activity implements View.OnClickListener {
    private String title = "";//页面标题
    private String baseUrl = HA_Config.sceneryMap;  //服务器页面例如http://host/{sceneryId}{?scenicSpotId}      scenicSpotId（景点ID）
    private String url = "";

    private LinearLayout wv_ad;
    private ImageView iv_web_back;
    private AgentWeb agentWeb;
    private Intent intent;
    /**
     * Last converted latitude and longitude. Both stay 0 until a location arrives.
     */
    private double mLat;
    private double mLng;

    private String sceneryId;//景区ID
    private String spotId;//景点ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarCompat.translucentStatusBar(this, true);
        setContentView(R.layout.activity_panorama_web);
        initView();
    }

    private void initView() {
        intent = getIntent();
        // getExtras() is dereferenced directly, so the launching Intent must carry extras.
        // sceneryId is appended to baseUrl as is.
        sceneryId=getIntent().getExtras().getString("sceneryId");
        spotId = getIntent().getExtras().getString("spotId");

        //http://host/{sceneryId}{?scenicSpotId}
        if(spotId!=null) {
            // With sceneryId 12 and spotId 5 the address becomes baseUrl + "12?scenicSpotId=5";
            // without spotId it is just baseUrl + "12".
            url = baseUrl + sceneryId + "?scenicSpotId=" + spotId;
        }else {
            url = baseUrl + sceneryId;
        }
        Log.e("WebViewActivity",url);
        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(wv_ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebViewClient(new CustomViewClient())
                .createAgentWeb()
                .ready()
                .go(url);

        // Exposed to the page's JavaScript under the name android, which is how the page reaches
        // upDataLatLng.
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaInterface());

        iv_web_back = (ImageView) findViewById(R.id.iv_web_back);
        iv_web_back.setOnClickListener(this);
    }

    private void Finish() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_web_back:
                // back() returns true when it moved back in page history. Only when there is no
                // earlier page is the web view destroyed and the activity closed.
                if (!agentWeb.back()) {
                    agentWeb.destroy();
                    Finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the title-bar back button, this ends the activity without stepping through page
        // history.
        agentWeb.destroy();
        this.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses go to AgentWeb first, which can use the back key for page history; only
        // unhandled keys reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause here, and resumed before the
        // activity's own resume below.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();

    }

    //JS调用
    class JavaInterface {

        public JavaInterface() {

        }

        @JavascriptInterface //sdk17版本以上加上注解
        public void upDataLatLng() {
            GetPoint();
        }
    }

    private void GetPoint() {
        GaodeMapUtil.Get_Point(WebViewActivity.this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation location) {
                // WebView calls must run on the UI thread, so the reply to the page is built and
                // sent there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The location is passed through gcj_To_Gps84, so the page receives the
                        // converted coordinates, not the values the location callback delivered.
                        Gps gps = PositionUtil.gcj_To_Gps84(location.getLatitude(), location.getLongitude());
                        mLat = gps.getWgLat();
                        mLng = gps.getWgLon();
                        Gson gson = new Gson();
                        LatLngData mPointData = new LatLngData();
                        mPointData.setLatitude(mLat);
                        mPointData.setLongitude(mLng);
                        String json = gson.toJson(mPointData);

                        // A latitude of 0 is taken as no usable fix, and nothing is sent.
                        if (mLat != 0) {
                            agentWeb.getJsEntraceAccess().quickCallJs("getCurPosition", json);
                        }
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * True only for http or https addresses whose host matches baseUrl's host, ignoring case. A
     * tel: link or a link to another host gives false, and a baseUrl without a host makes every
     * address false.
     */
    private boolean isSiteUrl(Uri uri) {
        String scheme = uri.getScheme();
        String host = Uri.parse(baseUrl).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    private void openUrl(WebView view, Uri uri) {
        if (isSiteUrl(uri)) {
            view.loadUrl(uri.toString());
        } else {
            try {
                // Any other address goes to whatever app handles ACTION_VIEW. When no app handles
                // it, the ActivityNotFoundException is printed and the tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private final class CustomViewClient extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            System.out.println("=================>request.getUrl().toString()=" + request.getUrl().toString());
            openUrl(view, request.getUrl());
            // Returning true stops the WebView from loading the address itself, since openUrl has
            // already decided where it goes.
            return true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openUrl(view, Uri.parse(url));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("=================>request.getUrl().toString()=" + url);
            // Runs after every finished load, including navigation within the site, so the page's
            // callByAndroid may be called many times.
            agentWeb.getJsEntraceAccess().quickCallJs("callByAndroid");

        }
    }

}
