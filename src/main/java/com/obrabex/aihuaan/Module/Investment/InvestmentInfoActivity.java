/*
 * Shows one page, taken from the url extra that InvestmentActivity passes, in the same layout
 * under a fixed header title. Unlike the list screen, links followed in the page load in this same
 * web view, and the header back button closes the screen without stepping back through web
 * history. Pause, resume and destroy are forwarded to AgentWeb.
 */
package com.obrabex.aihuaan.Module.Investment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;

public class InvestmentInfoActivity extends BaseActivity {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.ly_inve)
    LinearLayout mLyInve;

    private AgentWeb agentWeb;
    /**
     * Null when the starting intent carries no url extra.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_web);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onPause() {
        // agentWeb is assigned during onCreate, which always runs before onPause and onResume.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    private void initView() {

        // No title callback is registered, so this text stays as page titles change.
        mTvTitle.setText("招商");
        url = getIntent().getStringExtra("url");
        mLyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLyInve, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebViewClient(new CustomViewClient())
                .createAgentWeb()
                .ready().go(url);
    }

    @Override
    protected void onDestroy() {
        // Null only if initView stopped before AgentWeb was created.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    /**
     * Keeps navigation in this screen, where the list screen sends it to a new one.
     */
    private class CustomViewClient extends WebViewClient {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            System.out.println("=================>request.getUrl().toString()=" + request.getUrl().toString());
            // Loads the link here and returns true so the web view does not also handle it.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logs each finished page URL to standard output.
            System.out.println("=================>request.getUrl().toString()=" + url);
        }
    }
}
