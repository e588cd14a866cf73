/*
 * Shows one news article, identified by the "id" Intent extra. initData starts the detail request
 * through NewsPresent, wires the back row, sets the title and configures a WebView with JavaScript
 * enabled that opens links inside itself. On success the article title, author, issue date and
 * HTML body fill text views. The HTML is rendered with MImageGetter for its images and
 * LinkMovementMethodExt for taps, which reports span clicks to handler, where the source of each
 * image span is logged. Request failures show a toast, and a connection timeout is replaced by the
 * check-network tip.
 */
package com.obrabex.aihuaan.Module.Index_Home.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.LinkMovementMethodExt;
import com.obrabex.aihuaan.overviews.MImageGetter;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.NewsPresent;
import com.hf.retrofitlib.home.bean.NewsDetailBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

import retrofit2.Response;

public class HuaAnDetailActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_pictxt)
    TextView tvPictxt;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Article id read from the "id" extra and sent as the "id" request parameter.
     */
    private String messageId;
    private String messageTitle;
    private String messageType;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
                MessageSpan messageSpan = (MessageSpan) msg.obj;
                Object[] span = messageSpan.getObj();
                for (Object item : span) {
                    if (item instanceof ImageSpan) {
                        Log.e("picUrl==", ((ImageSpan) item).getSource());
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        messageId = getIntent().getStringExtra("id");
        // getMessageDetail reads messageId, so it has to run after the extra is read on the line
        // above.
        getMessageDetail();
        mLyBack.setOnClickListener(this);
        mTvTitle.setText(R.string.mHeadLineDetails);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * TODO 获取 新闻详情
     */
    private void getMessageDetail() {
        NetInterface netInterface = new NetInterface() {
            @Override
            public void onSuccessResult(Response result) {
                BaseData<NewsDetailBean> datas = (BaseData<NewsDetailBean>) result.body();
                mTvContentTitle.setText(datas.getData().getArticleTitle());
                mTvSource.setText("来源:" + datas.getData().getArticleAuthor());
                // issueDate has to be a numeric string, because Long.valueOf parses it into the
                // timestamp that DateUtils formats.
                mTvTime.setText(DateUtils.timeStampToDateString(Long.valueOf(datas.getData().getIssueDate())));
                //展示图文消息
                if (datas.getData().getConDesc() != null && !datas.getData().getConDesc().equals("")) {
                    // Html.fromHtml gets MImageGetter as its image getter and no tag handler.
                    tvPictxt.setText(Html.fromHtml(datas.getData().getConDesc(), new MImageGetter(tvPictxt, HuaAnDetailActivity.this), null));
                    // The movement method is given handler and ImageSpan.class, and handler above
                    // expects WHAT_SPAN_CLICK messages that carry a MessageSpan.
                    tvPictxt.setMovementMethod(LinkMovementMethodExt.getInstance(handler, ImageSpan.class));
                }
            }

            @Override
            public void onFailResult(String msg) {
                // Only a message that contains "connect timed out" is replaced with the localized
                // tip; any other message is shown unchanged.
                if(msg.contains("connect timed out")){
                    Util_Toast.ToastShowText(activity, activity.getString(R.string.check_network_tip));
                }else{
                    Util_Toast.ToastShowText(activity, msg);
                }
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, activity.getString(R.string.check_network_tip));
            }
        };
        NewsPresent present = new NewsPresent(dialog, activity, netInterface);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", messageId);
        // loginId is added only when it is non-empty.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // The common parameters are computed after id and loginId are in the map.
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getNewsDetail(map);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }
}
