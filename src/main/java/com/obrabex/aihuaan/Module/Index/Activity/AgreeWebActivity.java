/*
 * Shows the user agreement in an AgentWeb view placed inside the wv_ad container, and loads
 * AGREEMENT_URL once when the screen is created. Leaving through the title-bar back row or the
 * system back key destroys the web view and finishes the activity. onDestroy destroys it again,
 * but only if it was created.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.hf.retrofitlib.utils.ServerHost;
import com.just.library.AgentWeb;

/**
 * 用户协议
 * The agreement page that the login screens link to (the same page My_About_Aihuaan_Activity
 * opens).
 */
public class AgreeWebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The page that loads is whatever ServerHost.of returns for this address.
     */
    private static final String AGREEMENT_URL = ServerHost.of("http://203.0.113.10:8083/app-api//h5/page/agreement");

    private LinearLayout ly_Back;
    private TextView tv_Title;
    private LinearLayout wv_ad;
    private AgentWeb agentWeb;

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
        tv_Title.setText("用户协议");
        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);
        // The web view fills the whole container, and go starts loading at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(wv_ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(AGREEMENT_URL);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                agentWeb.destroy();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish closes the screen instead, after the web view
        // has been destroyed.
        agentWeb.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }
}
