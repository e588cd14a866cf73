/*
 * Hosts a full-screen web page in a Tencent web view, using an address passed as the "url" extra
 * or a configured default. Pages can call back through a script object named "android" to open a
 * scenic spot's detail screen. Links stay inside the view, and the back key walks the page history
 * before leaving the screen.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AllViewActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private WebView mWebView;
    private long clickTime = 0;

    private TextView tv_Title;
    private String url= HA_Config.allViewUrl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_view);
        initView();
    }

    private void initView() {
        // A missing or empty extra keeps the default from HA_Config.allViewUrl.
        String urlstr = getIntent().getStringExtra("url");
        if(urlstr!=null && urlstr.equals("") == false){
            url = urlstr;
        }
        mWebView=(WebView)findViewById(R.id.webView);
        WebSettings setting= mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        //支持自动打开窗口
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            // 避免在webView中的界面导航到原生浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same view and reported as handled, so no
                // external browser is launched.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());
        //添加一个对象,让JS可以访问该对象的方法
        mWebView.addJavascriptInterface(new JavaInterface(), "android");

        mWebView.loadUrl(url);

        ly_Back=(LinearLayout)findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);

        tv_Title=(TextView)findViewById(R.id.tv_Title);
        tv_Title.setText(R.string.mOverviewHuaAn);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ly_Back:finish();break;
        }
    }

    /**
     * 接口
     */
    class JavaInterface {
        public JavaInterface() {
        }

        /*js调用android的方法*/
        @JavascriptInterface
        public void onScenic(String id) {
            Intent intent = new Intent();
            // Opens the detail screen for the given scenic id with type "1". The activity's own
            // context is used, so no new-task flag is added.
            intent.setClass(activity, Scenic_Info_Back_Activity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", "1");
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the web history; only on the first page does it fall
            // through to the default handling.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
