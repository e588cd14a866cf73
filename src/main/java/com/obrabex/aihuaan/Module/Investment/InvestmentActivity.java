/*
 * Hosts an AgentWeb page inside mLyInve, loading the URL from the bannerUrl extra or, when that is
 * missing or empty, HA_Config.shareUrlInvestment. The header title follows each page title the web
 * view reports. Links tapped in the page are not followed here; CustomViewClient hands each one to
 * InvestmentInfoActivity under its url extra. Pause, resume and destroy are forwarded to AgentWeb,
 * and key events are offered to it before the default handling.
 */
package com.obrabex.aihuaan.Module.Investment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.R;
import com.just.library.AgentWeb;
import com.just.library.ChromeClientCallbackManager;

public class InvestmentActivity extends BaseActivity {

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
    /**
     * Overwritten in initView on every path, so this default matters only before onCreate runs.
     */
    private String url = HA_Config.shareUrlInvestment;
    private AgentWeb agentWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_web);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String urlStr = getIntent().getStringExtra("bannerUrl");
        if (urlStr != null && !urlStr.equals("")) {
            url = urlStr;
        } else {
            url = HA_Config.shareUrlInvestment;
        }

        mLyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back() is true when the page could step back in its history; only when it cannot
                // is the web view destroyed and the screen closed.
                if (!agentWeb.back()) {
                    agentWeb.destroy();
                    finish();
                }
            }
        });

        // Built after the click listener is set, which works because the listener reads agentWeb
        // only when clicked; go(url) starts loading at once.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLyInve, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setReceivedTitleCallback(new ChromeClientCallbackManager.ReceivedTitleCallback() {

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // Reads the title from the view rather than from the callback's title
                        // argument.
                        mTvTitle.setText(view.getTitle());
                    }
                })
                .setWebViewClient(new CustomViewClient())
                .createAgentWeb()
                .ready().go(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, so a back press inside a page with history steps back
        // there; only keys it does not handle reach the Activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Reached only when the back key passed through onKeyDown unhandled, so it closes without
        // checking web history.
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
        // Null only if initView failed before AgentWeb was created.
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }


    /**
     * Intercepts every navigation so this list page stays put while each link opens in its own
     * screen.
     */
    private final class CustomViewClient extends WebViewClient {
        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // From API 21 the URL is handed to the String overload of this method, which opens
            // InvestmentInfoActivity as the else branch does, with the URL under its "url" extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String extraData = request.getUrl().toString();
                return shouldOverrideUrlLoading(view, extraData);
            } else {
                Intent intent = new Intent(activity, InvestmentInfoActivity.class);
                intent.putExtra("url", request.getUrl().toString());
                startActivity(intent);
                return true;
            }
        }

        // The form the request overload hands the URL to: a project opens in its own screen.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = new Intent(activity, InvestmentInfoActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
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
