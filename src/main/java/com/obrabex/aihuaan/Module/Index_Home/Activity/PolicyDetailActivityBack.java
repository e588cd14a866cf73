/*
 * Shows one policy item fetched by id through the getPolicyDetailBack request and its
 * PolicyDetailBeanBack payload. The activity reads an id and an optional title from the intent,
 * sends a signed request, fills the header views from the reply, then loads the bundled
 * indexback.html into an AgentWeb inside wv_ad. After that page loads, CustomViewClient serializes
 * the reply's data object with Gson and calls the page's javaScriptMessage function with it. The
 * data field links the network callback and the web client, and agentWeb is created only for a
 * reply whose ret is 0.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.PolicyDetailBeanBack;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.just.library.AgentWeb;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import retrofit2.Response;

public class PolicyDetailActivityBack extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.tvContentTitle)
    TextView mTvContentTitle;
    @BindView(R.id.tvSource)
    TextView mTvSource;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvContent)
    TextView mTvContent;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.wv_ad)
    LinearLayout wvAd;
    @BindView(R.id.ll_message_title)
    LinearLayout llMessageTitle;
    private String messageId;
    private String mTitleName;

    /**
     * Written in onSuccessResult before ret is checked; onPageFinished turns its data object into
     * the JSON sent to the page.
     */
    private BaseData<PolicyDetailBeanBack> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the annotated views, and binding
        // must precede initData, which writes to them.
        setContentView(R.layout.activity_message_detail_net);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        messageId = getIntent().getStringExtra("id");
        mTitleName = getIntent().getStringExtra("title");
        // The native title block and the layout's webView stay hidden; wvAd is shown because the
        // AgentWeb view is attached to it later.
        llMessageTitle.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        wvAd.setVisibility(View.VISIBLE);
        getMessageDetail();
        mLyBack.setOnClickListener(this);
        // A null or empty title extra gives the default header 政策详情; any other string, such as
        // "Notice", is shown as given.
        if (mTitleName != null && !mTitleName.equals("")) {
            mTvTitle.setText(mTitleName);
        } else {
            mTvTitle.setText("政策详情");
        }
    }

    /**
     * 请求数据
     */
    private void getMessageDetail() {
        RequestPresent requestPresent = new RequestPresent(dialog, activity, new NetInterface() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccessResult(Response response) {
                // Unchecked cast of the body; when ret is not 0 nothing below runs, so the header
                // views keep their layout text and no page is loaded.
                data = (BaseData<PolicyDetailBeanBack>) response.body();
                if (data.getRet() == 0) {
                    // 标题显示为空时则不显示.
                    if (data.getData().getTitle() != null) {
                        mTvContentTitle.setText(data.getData().getTitle());
                        System.out.println("111111"+data.getData().getTitle());
                    }
                    // 来源显示为空时则不显示
                    if (data.getData().getSources() != null) {
                        mTvSource.setText("来源:" + data.getData().getSources());
                        System.out.println("111111"+data.getData().getSources());
                    }
                    // 时间显示为空时则不显示
                    if (data.getData().getPublishTime() != 0) {
                        mTvTime.setText(DateUtils.timeStampToDateString(data.getData().getPublishTime()));
                        System.out.println("111111"+data.getData().getPublishTime());
                    }

                    // Created only after a successful response.
                    agentWeb = AgentWeb.with(PolicyDetailActivityBack.this)//传入Activity or Fragment
                            .setAgentWebParent(wvAd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                            .useDefaultIndicator()
                            .defaultProgressBarColor() // 使用默认进度条颜色
                            .setWebViewClient(new CustomViewClient())
                            .createAgentWeb()
                            .ready()
                            .go("file:///android_asset/html/indexback.html");
                }
            }

            @Override
            public void onFailResult(String msg) {
                // A failure message from the request layer is shown as a toast, and the screen
                // stays without content.
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        // The map holds id and, for a logged-in user, loginId; SignatureUtil.getCommomPararem
        // receives this map and its result is merged back, so those entries must be present before
        // that call.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", messageId);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));

        requestPresent.getResult(requestPresent.apiService.getPolicyDetailBack(map));
    }


    /**
     * Null until a reply with ret 0; onDestroy checks for null because the activity can close
     * before that.
     */
    private AgentWeb agentWeb;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private final class CustomViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            System.out.println("111111>request.getUrl().toString()==" + request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            // The null checks skip the push when the reply had no data object; the whole object
            // reaches javaScriptMessage as one JSON string argument.
            super.onPageFinished(view, url);
            Gson gson = new Gson();
            if (data != null && data.getData() != null) {
                String jsonStr = gson.toJson(data.getData());
                agentWeb.getJsEntraceAccess().quickCallJs("javaScriptMessage", jsonStr);
                System.out.println("22222>request.getUrl().toString()=" + url + jsonStr);
            }
        }
    }


    /**
     * Handles messages whose what is 200 and whose obj is a MessageSpan, logging the source of
     * each ImageSpan it holds; other values of what are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            if (message.what == 200) {
                MessageSpan span = (MessageSpan) message.obj;
                Object[] objs = span.getObj();
                for (Object obj : objs) {
                    if (obj instanceof ImageSpan) {
                        Log.e("picUrl==", ((ImageSpan) obj).getSource());// 图片地址
                    }
                }
            }


        }
    };

}
