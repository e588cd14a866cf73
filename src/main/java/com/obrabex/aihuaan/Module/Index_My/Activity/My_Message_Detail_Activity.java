/*
 * Shows one message article. initData reads the MESSAGE_ID extra and requests the article with it,
 * and the success callback fills the title, source, time and HTML body. The body is rendered with
 * Html.fromHtml using MImageGetter for images. Its movement method reports span taps to the
 * handler field, which logs the source of each tapped ImageSpan. Failures only show a toast, and
 * the back row finishes the activity through onClick.
 */
package com.obrabex.aihuaan.Module.Index_My.Activity;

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
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.LinkMovementMethodExt;
import com.obrabex.aihuaan.overviews.MImageGetter;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MessageDetailBean;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public class My_Message_Detail_Activity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.activity_main)
    LinearLayout mActivityMain;
    private String messageTitle;
    private String messageId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Unlike the list activities, super.onCreate runs here before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initData();


    }

    private void initData() {
        // My_Message_List_Activity puts both extras. The header is set to a fixed text below
        // rather than to messageTitle.
        messageTitle=getIntent().getStringExtra("MESSAGE_TITLE");
        messageId=getIntent().getStringExtra("MESSAGE_ID");
        getMessageDetail();
        mLyBack.setOnClickListener(this);
        mTvTitle.setText("详情");


    }

    private void getMessageDetail() {

        MessagePresent messagePresent=new MessagePresent(dialog, activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData<MessageDetailBean> baseData= (BaseData<MessageDetailBean>) response.body();

                mTvContentTitle.setText(baseData.getData().getArticleTitle());
                mTvSource.setText("来源:"+baseData.getData().getArticleAuthor());
                // addTime is parsed as a decimal long timestamp before formatting, and
                // Long.valueOf throws NumberFormatException on a non-numeric value.
                mTvTime.setText(DateUtils.timeStampToDateString(Long.valueOf(baseData.getData().getAddTime())));
                // MImageGetter supplies the drawables for img tags in conDesc. No tag handler is
                // passed, so tags Html does not know are left to its defaults.
                mTvContent.setText(Html.fromHtml(baseData.getData().getConDesc(), new MImageGetter(mTvContent,My_Message_Detail_Activity.this),null));
                // The handler passed here is the one that receives messages whose what is
                // LinkMovementMethodExt.WHAT_SPAN_CLICK.
                mTvContent.setMovementMethod(LinkMovementMethodExt.getInstance(handler, ImageSpan.class));

            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        HashMap<String, String> requestMap = new HashMap<>();
        // id carries the MESSAGE_ID extra, so a missing extra puts a null value into the map.
        requestMap.put("id",messageId);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestMap.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem sees only the keys added above, so it must run after them.
        requestMap.putAll(SignatureUtil.getCommomPararem(requestMap));

        messagePresent.getMsgDetail(requestMap);

    }
    /**
     * This is a field initialiser, so the handler exists before onCreate and is non-null when the
     * success callback passes it on. The no-argument Handler is bound to the looper of the thread
     * that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
                MessageSpan span = (MessageSpan) msg.obj;
                // The span's payload is treated as an array of spans, and only its ImageSpan
                // entries are used, each logging its image source.
                Object[] strs = (Object[]) span.getObj();
                new ArrayList<>();
                for (Object obj : strs) {
                    if (obj instanceof ImageSpan) {
                        Log.e("picUrl==", ((ImageSpan) obj).getSource());
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so other ids fall through and do
        // nothing.
        switch (v.getId()){
            case R.id.ly_Back:
                finish();
                break;
        }
    }
}
