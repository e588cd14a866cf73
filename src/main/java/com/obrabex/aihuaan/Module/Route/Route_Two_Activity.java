/*
 * Shows a walking-map web page in an AgentWeb view for the id passed in the launching Intent, and
 * lets that page's JavaScript open native detail screens. initView appends the "seneryId" extra to
 * the base url and builds the AgentWeb inside wv_ad with CustomViewClients. It then registers
 * JavaInterface under the name "android" so page scripts can call toInfo. Both the back icon and
 * the system back path destroy the AgentWeb before finishing, and the pause and resume calls reach
 * AgentWeb's web lifecycle before the superclass.
 */
package com.obrabex.aihuaan.Module.Route;

import com.hf.retrofitlib.utils.ServerHost;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Back_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.just.library.AgentWeb;

public class Route_Two_Activity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_web_back;
    private TextView tv_Title;
    private LinearLayout ly_Back, ly_Action;
    private AgentWeb agentWeb;
    private LinearLayout wv_ad;
    private String title = "";
    /**
     * The base url ends in "index=", so the id is appended with no separator; for id "12" the page
     * loads with index=12.
     */
    private String url = ServerHost.of("http://172.16.12.119:8080/#/walking-map?index=");
    private String id = "";
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_web);
        initView();
    }

    private void initView() {
        intent = getIntent();
        id = getIntent().getExtras().getString("seneryId");
        Log.e(TAG, url + id);

        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);
        // One builder chain fills wv_ad at match_parent size, adds the default progress bar and
        // the custom client, and starts loading url + id at go().
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(wv_ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 使用默认进度条颜色
                .setWebViewClient(new CustomViewClients())
                .createAgentWeb()
                .ready()
                .go(url + id);

        // Scripts in the page reach the bridge under the name "android", for example
        // android.toInfo(objid, type).
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaInterface());
        iv_web_back = (ImageView) findViewById(R.id.iv_web_back);
        iv_web_back.setOnClickListener(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_web_back:
                // Destroying before finish releases AgentWeb's resources, the same order
                // onBackPressed uses.
                agentWeb.destroy();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //销毁AgentWeb的responder 资源
        agentWeb.destroy();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb gets the first chance at every key event; a true result means it consumed the
        // key, and only unconsumed keys reach the default handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity, and in onResume it is resumed before the
        // activity as well.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    /* js调用java接口 */
    class JavaInterface {
        /**
         * JavascriptInterface methods run on a WebView background thread, not the UI thread. type
         * picks the screen: "homestay", "food", "recreation", "specialty" or "scenic". Any other
         * type does nothing. A null objid shows a toast instead of starting a screen.
         */
        @JavascriptInterface
        public void toInfo(String objid, String type) {
            if (type.equals("homestay")) {
                if (objid != null) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(activity, Hotel_Hotel_Info_Two_Activity.class);
                    startIntent.putExtra("id", objid);
                    activity.startActivity(startIntent);

                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("food")) {
                if (objid != null) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(activity, TestCollaspActivity.class);
                    startIntent.putExtra("id", objid);
                    activity.startActivity(startIntent);

                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("recreation")) {
                if (objid != null) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(activity, Amusement_info_Activity.class);
                    startIntent.putExtra("id", objid);
                    activity.startActivity(startIntent);

                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("specialty")) {
                if (objid != null) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(activity, Home_Store_Back_Activity.class);
                    // This screen reads the id under "businessid", unlike the other branches,
                    // which use "id".
                    startIntent.putExtra("businessid", objid);
                    activity.startActivity(startIntent);

                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("scenic")) {
                if (objid != null) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(activity, Scenic_Info_Back_Activity.class);
                    startIntent.putExtra("id", objid);
                    // The scenic detail screen also receives type "1".
                    startIntent.putExtra("type", "1");
                    activity.startActivity(startIntent);
                } else {
                    ToastUtils.showToast(activity, "暂无景区");
                }
            }
        }
    }

    /**
     * Keeps link navigation from the map page inside this same WebView.
     */
    private final class CustomViewClients extends WebViewClient {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            System.out.println("=================>request.getUrl().toString()=" + request.getUrl().toString());
            // Reloading the request url here and returning true stops the system from handing the
            // link to another app. This override only exists on API 21 and later.
            view.loadUrl(request.getUrl().toString());

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logs each finished page url for debugging.
            System.out.println("=================>request.getUrl().toString()=" + url);
        }
    }

}
