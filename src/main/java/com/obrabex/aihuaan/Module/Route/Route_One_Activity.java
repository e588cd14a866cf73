/*
 * Shows the route web page in an AgentWeb view and links it to native screens. The page address is
 * the route base URL, with the id and routeType values from the launching intent added unless both
 * are empty. Links on the route site's host stay in this view, and every other link opens in
 * Route_Three_Activity. After each page finishes loading, the stored automatic-guide flag is
 * pushed to the page as JSON. The page can store that flag again, open a full-screen view or open
 * a detail screen through the "android" script object.
 */
package com.obrabex.aihuaan.Module.Route;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Back_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.just.library.AgentWeb;

public class Route_One_Activity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ly_Back;
    private LinearLayout ly_Action;
    private TextView tv_Title;
    private ImageView iv_web_back;
    private AgentWeb agentWeb;
    private LinearLayout wv_ad;
    private Intent intent;

    private String title = "";
    private String baseUrl = HA_Config.shareUrlRoute;
    private String url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_web);
        initView();
    }

    private void initView() {
        wv_ad = (LinearLayout) findViewById(R.id.wv_ad);

        // The launching intent must carry both seneryId and routeType extras, because both strings
        // are compared without null checks.
        String seneryId = getIntent().getExtras().getString("seneryId");
        String routeType = getIntent().getExtras().getString("routeType");

        // The bare base URL is used only when both values are empty. For example, seneryId "5"
        // with routeType "" gives baseUrl?id=5&routeType=.
        if (seneryId.equals("") && routeType.equals("")) {
            url = baseUrl;
        } else {
            url = baseUrl + "?id=" + seneryId + "&routeType=" + routeType;
        }
        Log.e("Route_One_Activity", url);

        // The web view fills wv_ad. CustomViewClients decides where links open and triggers
        // updataState after each load.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(wv_ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .setWebViewClient(new CustomViewClients())
                .createAgentWeb()
                .ready()
                .go(url);
        // Page scripts reach JavaInterface under the name "android", for example
        // android.toInfo(id, type).
        agentWeb.getJsInterfaceHolder().addJavaObject("android", new JavaInterface());
        iv_web_back = (ImageView) findViewById(R.id.iv_web_back);
        iv_web_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                // The tap goes back one page. Only when back() reports no earlier page is the web
                // view destroyed and the screen closed.
                if (!agentWeb.back()) {
                    agentWeb.destroy();
                    finish();
                }
        }
    }

    /**
     * The body is empty, so permission results that reach this screen are neither handled nor
     * passed to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the back icon.
        if (!agentWeb.back()) {
            agentWeb.destroy();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that the web layer reports as handled are consumed, and the rest go to the default
        // activity handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused and resumed together with the activity.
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
        if (agentWeb != null) {
            agentWeb.destroy();
        }
        super.onDestroy();
    }

    // 页面加载完成后把自动化状态传给页面
    private void updataState() {
        //从前台拿到我保存的状态
        boolean ai = MainApplication.getAi();

        // The flag from MainApplication is wrapped in a Route_Data object and turned into JSON
        // with Gson, and that string is passed to the page's changeGuideWay function. This runs
        // after every finished load, so each new page gets the current value.
        Gson gson = new Gson();
        Route_Data data = new Route_Data();
        data.setAutomatic(ai);
        String jsonDate = gson.toJson(data);
        //给后台回一个自动化状态
        agentWeb.getJsEntraceAccess().quickCallJs("changeGuideWay", jsonDate);
        Log.e("Route_One_Activity", "我传给后台的:" + ai);
    }

    //H5 java交互
    class JavaInterface {
        //回传自动化状态
        @JavascriptInterface
        public void upDataState(boolean AI) {
            // The page calls this to store the flag in MainApplication, where updataState reads it
            // on the next page load.
            Log.e("Route_One_Activity", "后台给我的:" + AI);
            //存储自动化状态
            MainApplication.setAi(AI);
        }

        //全景页面
        @JavascriptInterface
        public void allView(String url) {
            // Opens the URL that the page gives in Route_Three_Activity.
            Log.e("Route_One_Activity", "后台给我的跳转url:" + url);
            Intent allView_intent = new Intent(activity, Route_Three_Activity.class);
            allView_intent.putExtra("url", url);
            startActivity(allView_intent);
        }

        //跳转详情
        @JavascriptInterface
        public void toInfo(String id, String type) {
            // type picks the detail screen, and type must not be null. Most branches pass id as
            // "id", but specialty passes it as "businessid", and scenic also sends type "1". A
            // null id shows a toast instead, and an unknown type does nothing.
            if (type.equals("homestay")) { //客栈
                if (id != null) {
                    Intent intent_homestay = new Intent();
                    intent_homestay.setClass(activity, Hotel_Hotel_Info_Two_Activity.class);
                    intent_homestay.putExtra("id", id);
                    activity.startActivity(intent_homestay);
                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("food")) { //餐饮
                if (id != null) {
                    Intent intent_food = new Intent();
                    intent_food.setClass(activity, TestCollaspActivity.class);
                    intent_food.putExtra("id", id);
                    activity.startActivity(intent_food);
                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("recreation")) { //娱乐
                if (id != null) {
                    Intent intent_recreation = new Intent();
                    intent_recreation.setClass(activity, Amusement_info_Activity.class);
                    intent_recreation.putExtra("id", id);
                    activity.startActivity(intent_recreation);
                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("specialty")) { //特产
                if (id != null) {
                    Intent intent_specialty = new Intent();
                    intent_specialty.setClass(activity, Home_Store_Back_Activity.class);
                    intent_specialty.putExtra("businessid", id);
                    activity.startActivity(intent_specialty);
                } else {
                    ToastUtils.showToast(activity, "店铺暂无商品");
                }
            } else if (type.equals("scenic")) { //景区
                if (id != null) {
                    Intent intent_scenic = new Intent();
                    intent_scenic.setClass(activity, Scenic_Info_Back_Activity.class);
                    intent_scenic.putExtra("id", id);
                    intent_scenic.putExtra("type", "1");
                    activity.startActivity(intent_scenic);
                } else {
                    ToastUtils.showToast(activity, "暂无景区");
                }
            }
        }
    }

    // 是否为路线页面所在站点的地址
    private boolean isRouteUrl(Uri target) {
        // A link counts as on the route site when its host equals the base URL's host, ignoring
        // case, and its scheme is http or https. Port and path are not compared. For example, the
        // base host over https passes, while another host or a non-web scheme fails.
        Uri base = Uri.parse(baseUrl);
        String baseHost = base.getHost();
        String scheme = target.getScheme();
        return baseHost != null
                && baseHost.equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    private final class CustomViewClients extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            System.out.println("=================>request.getUrl().toString()=" + request.getUrl().toString());
            // On-site links load in this same view and all others open in Route_Three_Activity.
            // Returning true stops the WebView's own handling in both cases. This overload is only
            // invoked on API 21 and later.
            if (isRouteUrl(request.getUrl())) {
                view.loadUrl(request.getUrl().toString());
            } else {
                Intent other_intent = new Intent(activity, Route_Three_Activity.class);
                other_intent.putExtra("url", request.getUrl().toString());
                startActivity(other_intent);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String urls) {
            super.onPageFinished(view, urls);
            System.out.println("=================>request.getUrl().toString()=" + urls);
            // Runs after every finished load, including in-site navigations, so the page always
            // receives the flag again.
            updataState();
        }
    }
}
