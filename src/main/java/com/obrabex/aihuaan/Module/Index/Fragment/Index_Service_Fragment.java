/*
 * Shows a fixed web page inside a BridgeWebView under a title bar whose back button is hidden. The
 * web view is configured before the page loads: mixed content is allowed on API 21 and up, no
 * cache is used, and JavaScript is enabled. The host activity's back press goes through back().
 * back() first walks the web history. When there is no history left, two presses within 2 seconds
 * kill the app process.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.R;

public class Index_Service_Fragment extends Base_Fragment implements View.OnClickListener {

    private View view;
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private BridgeWebView wv_ad;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always shows the toast.
     */
    private long clickTime = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_service, container,false);
        InitView();
        return view;
    }

    private void InitView() {

        ly_Back = (LinearLayout) view.findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        ly_Back.setVisibility(View.INVISIBLE);
        tv_Title = (TextView) view.findViewById(R.id.tv_Title);
        tv_Title.setText("便民");
        wv_ad = (BridgeWebView) view.findViewById(R.id.wv_ad);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wv_ad.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv_ad.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_ad.setDefaultHandler(new DefaultHandler());
        wv_ad.getSettings().setJavaScriptEnabled(true);
        wv_ad.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_ad.getSettings().setAllowFileAccess(true);
        wv_ad.getSettings().setAppCacheEnabled(true);
        wv_ad.getSettings().setSaveFormData(false);
        wv_ad.getSettings().setLoadsImagesAutomatically(true);
        wv_ad.getSettings().setSupportZoom(false);
        String url = "http://www.fjbs.gov.cn/index.action?fn=mobile&siteUnid=E22F9BE9A324D5BB08EBB1DF048D86D7";
        wv_ad.loadUrl(url);
        wv_ad.getSettings().setSupportMultipleWindows(true);
        //用于webView content中连接打开时浏览器内部跳转

        wv_ad.setWebViewClient(new MyWebViewClient(wv_ad));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                // Only steps back when there is history. Otherwise the click does nothing.
                if(wv_ad.canGoBack()){
                    wv_ad.goBack();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Example: with clickTime 0, a press at t=10000 shows the toast and stores 10000. A press at
     * 11500 (1500 ms later, not over 2000) kills the process. A press at 13000 instead (3000 ms
     * later) would show the toast again.
     */
    public void back(){
        if(wv_ad.canGoBack()){
            wv_ad.goBack();
        }else {
            if (System.currentTimeMillis() - clickTime > 2000) {
                Toast.makeText(getActivity(), "再次点击返回退出应用", Toast.LENGTH_SHORT).show();
                clickTime = System.currentTimeMillis();
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }

    }

    /**
     * Logs every URL the page navigates to, then returns the base client's decision, so the bridge
     * keeps its own URL handling.
     */
    class MyWebViewClient extends BridgeWebViewClient {


        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Log.d("链接地址  内部跳转", url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
