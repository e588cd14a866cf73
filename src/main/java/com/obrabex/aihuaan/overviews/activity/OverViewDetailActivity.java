/*
 * Shows one guide entry (type "1") or travel note (any other type) from the id, type, position,
 * from and author extras in the launching intent. initData styles the header tag by type and takes
 * the author from the extras or from the signed-in user. It then sends a signed detail request,
 * and the success callback fills in the title, view count, date, cover and HTML body. A rejected
 * entry hands off to the edit screen instead. The cover is also kept as a small bitmap for the
 * share dialog, scrolling the app bar swaps icon sets and the toolbar title, and leaving returns
 * the original position to the caller.
 */
package com.obrabex.aihuaan.overviews.activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.GlideCircleTransform;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.MImageGetter;
import com.obrabex.aihuaan.overviews.OverViewChangePublishActivity;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.overview.OverViewDetailPresent;
import com.hf.retrofitlib.overview.bean.OverViewDetailBean;

import java.util.HashMap;

import retrofit2.Response;

/**
 * 游记/攻略 详情页面
 */
public class OverViewDetailActivity extends BaseActivity {
    private AppBarLayout appBarLayout;
    private ImageView ivOverViewTitleBg;

    private ImageView ivBack;
    private ImageView ivCollect;
    private ImageView ivTransmit;

    private TextView tvOverViewTitle;
    private TextView tvTags;
    private ImageView ivAuthor;
    private TextView tvAuthor;
    private TextView tvCount;
    private TextView tvDate;
    private TextView tvContent;
    //详情的标题
    private TextView tvTitle;

    private MImageGetter mImageGetter;
    private WebView wv_content;
    /**
     * Entry id from the intent, sent as the request parameter and embedded in the share link.
     */
    private String id;
    /**
     * The default is replaced in initData by the intent extra, and equals is then called on it, so
     * the extra has to be present.
     */
    private String type = "1";
    /**
     * List position passed in by the caller and handed back unchanged by onBackPressed.
     */
    private int position = -1;

    /**
     * Cover image scaled to 120x120 for sharing; Glide fills it asynchronously, or the first share
     * tap fills it from the app logo if it is still null.
     */
    Bitmap bitmapResult = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_view_detail);

        initView();

        initData();

        initListener();
    }

    /**
     * The back, collect and share icons use the ...Bg and ivTransmit ids, and tvTitle is the title
     * that appears in the collapsed toolbar.
     */
    private void initView() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        ivOverViewTitleBg = (ImageView) findViewById(R.id.ivOverViewTitleBg);
        ivBack = (ImageView) findViewById(R.id.ivBackBg);
        ivCollect = (ImageView) findViewById(R.id.ivCollectBg);
        ivTransmit = (ImageView) findViewById(R.id.ivTransmit);

        tvOverViewTitle = (TextView) findViewById(R.id.tvOverViewTitle);
        tvTags = (TextView) findViewById(R.id.tvTags);
        ivAuthor = (ImageView) findViewById(R.id.ivAuthor);
        tvAuthor = (TextView) findViewById(R.id.tvAuthor);
        tvCount = (TextView) findViewById(R.id.tvCount);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        wv_content = (WebView) findViewById(R.id.wv_content);
    }

    private void initData() {
        //隐藏收藏
        ivCollect.setVisibility(View.GONE);
        // Extras are read directly, so the intent must carry extras with id, type and from set, or
        // the later equals calls throw.
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        position = getIntent().getExtras().getInt("position");
        Log.e("ininnini", type + "==" + position);
        // Type "1" gets the orange guide tag with the author hidden, and any other value gets the
        // green travel-note tag with the author shown.
        if (type.equals("1")) {
            //攻略
            tvTitle.setText("攻略详情");
            tvTags.setText("攻略");
            tvTags.setBackgroundResource(R.drawable.util_shape_full_f9af4d);
            tvTags.setTextColor(getResources().getColor(R.color.F9AF4D));
            ivAuthor.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.GONE);
        } else {
            //游记
            tvTitle.setText("游记详情");
            tvTags.setText("游记");
            tvTags.setBackgroundResource(R.drawable.util_shape_green_white_full_20c759);
            tvTags.setTextColor(getResources().getColor(R.color.A3ACE5A));
            ivAuthor.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.VISIBLE);
        }

        //从游记/攻略列表进入时使用传入的作者信息
        if (getIntent().getExtras().getString("from").equals("strategy")) {
            // When opened with from set to strategy, the author photo named in the extras is
            // loaded from the file-view base given by ServerHost.of and cropped to a circle.
            Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + getIntent().getExtras().getString("authorPhoto"))
                    .centerCrop().transform(new GlideCircleTransform(activity))
                    .into(ivAuthor);
            //作者
            String authorname = getIntent().getExtras().getString("authorname");
            // A missing or empty author name hides the label instead of showing blank text.
            if (authorname != null && !authorname.equals("")) {
                tvAuthor.setText(authorname);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
        } else {
            //作者使用自己的头像和昵称
            Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + MainApplication.getPortrait())
                    .centerCrop().transform(new GlideCircleTransform(activity))
                    .into(ivAuthor);
            //作者
            if (!MainApplication.getUserName().equals("")) {
                // An empty user name hides the author label.
                tvAuthor.setText(MainApplication.getUserName());
            } else {
                tvAuthor.setVisibility(View.GONE);
            }
        }

        // The presenter reports back through onSuccessResult, onFailResult or onNetWorkError, and
        // the request starts only at getOverViewDetail below.
        OverViewDetailPresent present = new OverViewDetailPresent(new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Every field below comes from data.msgDetail except the review opinion, which
                // sits directly on data.
                OverViewDetailBean bean = (OverViewDetailBean) response.body();
                //初始化界面
                tvOverViewTitle.setText(bean.getData().getMsgDetail().getArticleTitle());
                // A view count of zero hides the counter rather than showing 0.
                if (bean.getData().getMsgDetail().getViewCount() == 0) {
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    //浏览次数
                    tvCount.setText(getString(R.string.over_view_list_browse_text, bean.getData().getMsgDetail().getViewCount() + ""));
                }
                //日期
                tvDate.setText(DateUtils.timeStampToDateString(Long.valueOf(bean.getData().getMsgDetail().getAddTime())).split(" ")[0]);
                //标题背景
                if (!activity.isDestroyed()) {
                    // Glide is only asked to load while the activity is alive, because Glide.with
                    // rejects a destroyed activity.
                    Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bean.getData().getMsgDetail().getFrontImg())
                            .into(ivOverViewTitleBg);
                    //获取bitmap
                    Glide.with(activity).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + bean.getData().getMsgDetail().getFrontImg())
                            .asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Scaled copy kept for the share dialog; a share tap before this
                            // arrives falls back to the logo.
                            bitmapResult = Bitmap.createScaledBitmap(resource, 120, 120, true);
                        }
                    });
                }
                //内容
                wetWebView(bean.getData().getMsgDetail().getConDesc());
                // For check status "1", the original text, title, cover and review opinion go to
                // the edit screen and this screen closes, so no result position is set.
                if (bean.getData().getMsgDetail().getCheckStatus().equals("1")) {
                    //审批驳回
                    Intent intent = new Intent(activity, OverViewChangePublishActivity.class);
                    intent.putExtra("contents", bean.getData().getMsgDetail().getInitText());
                    intent.putExtra("title", bean.getData().getMsgDetail().getArticleTitle());
                    intent.putExtra("titleBg", bean.getData().getMsgDetail().getFrontImg());
                    intent.putExtra("reason", bean.getData().getCheckOpinion());
                    startActivity(intent);

                    finish();
                }
            }

            @Override
            public void onFailResult(String msg) {
                // Failures are logged and shown as a toast, and the page keeps only what the
                // intent already filled in.
                Log.e("---", "=onFailResult=" + msg);
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {

            }
        }, activity);
        // The id goes into the map before getCommomPararem is called, so the common fields it
        // computes from the map include the id.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getOverViewDetail(params);
    }


    /**
     * Renders the HTML body with JavaScript off and a single-column layout. The closing
     * loadDataWithBaseURL call wraps the fragment in a full page, and that page is what the
     * WebView ends up showing, in place of the plain loadData content loaded just before it.
     */
    private void wetWebView(final String webView) {
        wv_content.setWebChromeClient(new WebChromeClient());
        wv_content.setWebViewClient(new WebViewClient());
        WebSettings set = wv_content.getSettings();
        set.setJavaScriptEnabled(false);
        set.setTextSize(WebSettings.TextSize.NORMAL);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_content.loadData(webView, "text/html", "UTF-8");
        // The viewport allows zoom from 0.5 to 2.0, and the styles cap images and body at 100%
        // width with auto height so wide pictures do not overflow sideways.
        String finalHtml = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style>"
                + "</head><body>"
                + webView
                + "</body></html>";
        wv_content.loadDataWithBaseURL(null, finalHtml, "text/html", "utf-8", null);

    }


    private void initListener() {
        ivTransmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If Glide has not delivered the cover yet, the app logo is decoded, scaled to
                // 120x120 and cached, and the unscaled decode is recycled.
                if (bitmapResult == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);
                    bitmapResult = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    bitmap.recycle();
                }
                // The share link is the configured base plus id and type query parameters, and the
                // share title is whatever text the header shows at that moment.
                Share_Dialog shareDialog = new Share_Dialog(activity, HA_Config.shareUrlOverView + "id=" + id + "&type=" + type, tvOverViewTitle.getText().toString(), "清新福建 清爽华安 -" + tvOverViewTitle.getText().toString(), bitmapResult);
                shareDialog.show();
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and goes negative as the bar collapses;
                // with a 400px cover, the green icons and title appear once the offset drops below
                // -200.
                if (verticalOffset < -ivOverViewTitleBg.getHeight() / 2) {
                    //折叠超过一半时显示绿色按钮和标题
                    ivBack.setBackgroundResource(R.mipmap.icon_blace_green);
                    ivCollect.setBackgroundResource(R.mipmap.icon_collect_green);
                    ivTransmit.setBackgroundResource(R.mipmap.icon_shares_green);

                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    // Above the halfway point the title is hidden and the light icon set is
                    // restored.
                    tvTitle.setVisibility(View.GONE);
                    ivBack.setBackgroundResource(R.mipmap.icon_blace);
                    ivCollect.setBackgroundResource(R.mipmap.icon_collect);
                    ivTransmit.setBackgroundResource(R.mipmap.icon_shares);
                }
            }
        });

        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar arrow and the system back key land here, so the caller always gets
        // VIEW_COUNT with the position extra.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(VIEW_COUNT, intent);
        finish();
    }

    /**
     * Result code the caller must test for.
     */
    private static final int VIEW_COUNT = 99;
    /**
     * For message 200 carrying a MessageSpan, it logs the source of every ImageSpan among its
     * objects; other what values fall through the switch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200: {
                    MessageSpan messageSpan = (MessageSpan) msg.obj;
                    Object[] objects = messageSpan.getObj();
                    for (Object image : objects) {// 取出所有的ImageSpan对象
                        if (image instanceof ImageSpan) {
                            Log.e("picUrl==", ((ImageSpan) image).getSource());
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
