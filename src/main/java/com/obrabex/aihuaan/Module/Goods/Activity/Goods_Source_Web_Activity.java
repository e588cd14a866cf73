/*
 * Shows a web page whose address arrives in the launching intent's "sourceUrl" extra, under a
 * fixed title and with a back control. onCreate inflates the layout, binds the views through
 * ButterKnife and then runs initView. initView wires the back click, reads the URL and, when one
 * is present, builds an AgentWeb inside the wv_ad container and loads it. The back button, the
 * system back key and onDestroy each tear that AgentWeb down when it exists.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;

public class Goods_Source_Web_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.wv_ad)
    LinearLayout mWvAd;
    private Intent intent;
    private String title = "";
    private String url = "";
    private String id = "";
    /**
     * Null until a URL has been loaded, and null again once onDestroy has run.
     */
    private AgentWeb agentWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_message_web);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mLyBack.setOnClickListener(this);
        intent = getIntent();
        // The URL is the "sourceUrl" string extra; if that key is absent, getString gives null and
        // the check below skips loading.
        url = intent.getExtras().getString("sourceUrl");
        mTvTitle.setText("溯源详情");
        // Fetches the same wv_ad container ButterKnife already bound, which becomes the parent of
        // the web view.
        mWvAd = findViewById(R.id.wv_ad);
        // With no URL nothing is loaded and agentWeb stays null, which is why every close path
        // checks it.
        if (url!=null) {
            // Width and height both MATCH_PARENT, so the page fills mWvAd.
            agentWeb = AgentWeb.with(activity)//传入Activity or Fragment
                    .setAgentWebParent(mWvAd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                    .useDefaultIndicator()// 使用默认进度条
                    .defaultProgressBarColor() // 使用默认进度条颜色
                    .createAgentWeb()
                    .ready()
                    .go(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ly_Back:

                if (agentWeb != null) {
                    agentWeb.destroy();
                }
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

        if (agentWeb != null) {
            agentWeb.destroy();
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
            // Clearing the reference stops any later path from using a destroyed instance.
            agentWeb = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
