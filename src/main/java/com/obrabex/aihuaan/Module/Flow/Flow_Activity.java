/*
 * Shows a web page full-screen in an embedded AgentWeb browser and ties that browser to the
 * activity's lifecycle. onCreate builds the browser and loads the page, onPause and onResume
 * forward to its web lifecycle, key presses reach it first, and each exit path destroys it.
 * CustomViewClients keeps clicked links in the same view. agentWeb is assigned once in initView,
 * and every later callback relies on that having run.
 */
package com.obrabex.aihuaan.Module.Flow;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;

/**
 * 客流热力图
 */

public class Flow_Activity extends BaseActivity implements View.OnClickListener {

    private String title = "";
    private String url = HA_Config.hotMap;
    private String id = "";

    private Intent intent;
    private LinearLayout wv_ad;
    private ImageView iv_web_back;
    private AgentWeb agentWeb;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_web);
        ButterKnife.bind(this);
        initView();
    }

    private LinearLayout ly_Back, ly_Action;
    private TextView tv_Title;

    /**
     * Embeds AgentWeb in wv_ad, sized by MATCH_PARENT layout params both ways, and
     * loads HA_Config.hotMap.
     */
    private void initView() {
        Log.e(TAG, url);
        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);
        // go(url) starts loading as soon as the chain is built; the custom client is set before
        // that, so the first page already uses its link handling.
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(wv_ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .defaultProgressBarColor() // 设置进度条颜色
                .setWebViewClient(new CustomViewClients())
                .createAgentWeb()
                .ready()
                .go(url);

        // The close button destroys the browser before finishing, as the system back path does.
        iv_web_back = (ImageView) findViewById(R.id.iv_web_back);
        iv_web_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_web_back:
                agentWeb.destroy();
                finish();
                break;
        }
    }

    private final class CustomViewClients extends WebViewClient {
        /**
         * The WebResourceRequest overload exists only from Lollipop on; older releases use the
         * String overload, which keeps the default behaviour.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            System.out.println("=================>request.getUrl().toString()="+request.getUrl().toString());
            view.loadUrl(request.getUrl().toString());
            // Returning true tells WebView the URL was handled here, so it does not load it a
            // second time.
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("=================>request.getUrl().toString()="+url);

        }
    }

    @Override
    public void onBackPressed() {
        agentWeb.destroy();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    /**
     * AgentWeb sees key presses first, so back can step through the page history; only keys it
     * does not handle reach the default activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause and resumed before its own
        // resume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initView assigned agentWeb.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }
}
