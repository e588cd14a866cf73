/*
 * Shows one URL from the "url" extra in an AgentWeb view and follows every link inside that same
 * view. When the extra is null or empty, no web view is created and agentWeb stays null. Every
 * later use checks for that case: back closes the screen directly, and key and lifecycle calls
 * skip the web layer. ButterKnife binds the views before initView runs.
 */
package com.obrabex.aihuaan.Module.Route;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;

public class Route_Three_Activity extends BaseActivity {


    @BindView(R.id.wv_ad)
    LinearLayout wvAd;
    @BindView(R.id.iv_web_back)
    ImageView ivWebBack;
    private AgentWeb agentWeb;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_three);
        // Binding has to come before initView, which uses wvAd and ivWebBack.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String url = getIntent().getStringExtra("url");
        if (url != null && !url.equals("")) {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(wvAd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .defaultProgressBarColor()
                    .setWebViewClient(new CustomViewClients())
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
        ivWebBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no web view, or no earlier page, the web view is released if there is one
                // and the screen closes. Otherwise the tap goes back one page.
                if (agentWeb == null || !agentWeb.back()) {
                    if (agentWeb != null) agentWeb.destroy();
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the back icon.
        if (agentWeb == null || !agentWeb.back()) {
            if (agentWeb != null) agentWeb.destroy();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a web view, keys go straight to the default activity handling.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    private final class CustomViewClients extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            System.out.println("=================>request.getUrl().toString()=" + request.getUrl().toString());
            // Every link, on any host, loads in this same view, and returning true stops the
            // WebView's own handling.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            System.out.println("=================>request.getUrl().toString()=" + url);
        }
    }
}
