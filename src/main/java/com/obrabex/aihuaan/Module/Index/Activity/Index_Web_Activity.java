/*
 * Embeds an AgentWeb browser in the wv_ad container and loads the URL once from initView, keeping
 * the header title in step with each page. The header's back button and the back key both step
 * back through the page history first; only when none is left is the browser destroyed and the
 * screen finished. Pause and resume are forwarded to the web view, and onDestroy releases it.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

/**
 * 外链网页
 * Shows the page of the "href" extra (BaseActivity.ToWeb, Base_Fragment.ToWeb, AliYun_Judge) with
 * the page's own title in the header.
 */
public class Index_Web_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private LinearLayout wv_ad;
    /**
     * Built in initView from onCreate; the other callbacks use it, so it has to exist before any
     * of them runs.
     */
    private AgentWeb agentWeb;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_message_web);
        initView();
    }

    private void initView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);

        // Null when the extra is missing; passed to go unchanged.
        url = getIntent().getStringExtra("href");
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(wv_ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Called for each page that reports a title, so links followed inside the
                        // view update the header too.
                        tv_Title.setText(title);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                // Steps back through the web history first, like the back key.
                if (!agentWeb.back()) {
                    agentWeb.destroy();
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True when AgentWeb took the key, as when the back key steps back in history; otherwise
        // the activity's default key handling runs.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        agentWeb.destroy();
        finish();
    }

    @Override
    protected void onPause() {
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
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }
}
