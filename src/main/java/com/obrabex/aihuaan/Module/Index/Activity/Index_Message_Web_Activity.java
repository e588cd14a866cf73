/*
 * Shows a web page inside this screen. The URL comes from the "href" extra, and the page is loaded
 * by an AgentWeb instance built into the mWvAd container during initView. Both the ly_Back click
 * and the back key destroy that AgentWeb and finish the activity. onDestroy destroys it again if
 * it was created.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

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

/**
 : *     desc   :首页—>公告详情
 : */

public class Index_Message_Web_Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    /**
     * A plain LinearLayout container; AgentWeb adds its own web view and progress indicator inside
     * it.
     */
    @BindView(R.id.wv_ad)
    LinearLayout mWvAd;

    private Intent intent;
    private String url = "";
    private String title = "";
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
        // The launching intent must carry an extras bundle; Bundle.getString gives null when
        // "href" is absent.
        url = getIntent().getExtras().getString("href");
        mTvTitle.setText(R.string.mHeadLineDetails);
        // mWvAd is the container AgentWeb fills, in both width and height.
        mWvAd = (LinearLayout)findViewById(R.id.wv_ad);
        //使用WebView，带进度条展示
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mWvAd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so the default key handling still routes the back key to
        // onBackPressed below.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_Back:
                // agentWeb is not cleared here, so onDestroy later calls destroy on the same
                // instance a second time.
                Index_Message_Web_Activity.this.agentWeb.destroy();
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // agentWeb is null only if initView did not get as far as building it.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key always destroys AgentWeb and
        // finishes, just as the ly_Back click does.
        agentWeb.destroy();
        this.finish();
    }


}
