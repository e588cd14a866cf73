/*
 * Shows the detail page of one activity, whose id arrives as the "id" intent extra. onCreate binds
 * the views and calls initViews, which sets up the tabs, the collapsing header and the itinerary
 * list, then calls packagesInfoall to fetch the detail. The response fills the text fields, web
 * sections, itinerary rows and status label, and stores the venue coordinates, phone number, name
 * and share thumbnail in fields. The click and permission handlers read those fields later, so the
 * phone and share actions depend on the response having arrived. After the coordinates are stored,
 * getLocation and GetPoint compute the user's distance to the venue.
 */
package com.obrabex.aihuaan.Module.Action.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Action.Adapter.Action_process_Adapter;
import com.obrabex.aihuaan.Module.Action.Data.Action_Process_Data;
import com.obrabex.aihuaan.Module.Action.Data.Action_info_Data;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Action_Actions_Info_Back_Activity extends BaseActivity {
    @BindView(R.id.imgv_top)
    SimpleDraweeView mImgvTop;
    @BindView(R.id.img_black)
    ImageView mImgBlack;
    @BindView(R.id.img_collect)
    ImageView mImgCollect;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ly_action_light)
    LinearLayout mLyActionLight;
    @BindView(R.id.tv_action_label)
    TextView mTvActionLabel;
    @BindView(R.id.ly_action_label)
    LinearLayout mLyActionLabel;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ly_info_line)
    LinearLayout lyInfoLine;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_One)
    TextView mTvOne;
    @BindView(R.id.tv_Two)
    TextView mTvTwo;
    @BindView(R.id.tv_Three)
    TextView mTvThree;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.tv_action_light_info)
    TextView tvActionLightInfo;
    @BindView(R.id.wv_action_light)
    WebView mWvActionLight;
    @BindView(R.id.ly_action_light_info)
    LinearLayout lyActionLightInfo;
    @BindView(R.id.tv_action_introduce_info)
    TextView tvActionIntroduceInfo;
    @BindView(R.id.wv_action_introduce)
    WebView mWvActionIntroduce;
    @BindView(R.id.ly_action_introduce_info)
    LinearLayout lyActionIntroduceInfo;
    @BindView(R.id.tv_action_time)
    TextView mTvActionTime;
    @BindView(R.id.tv_address_length)
    TextView mTvAddressLength;
    @BindView(R.id.ly_One_line)
    LinearLayout mLyOneLine;
    @BindView(R.id.ly_Two_line)
    LinearLayout mLyTwoLine;
    @BindView(R.id.ly_Three_line)
    LinearLayout mLyThreeLine;
    @BindView(R.id.ly_action_process)
    LinearLayout mLyActionProcess;
    @BindView(R.id.ly_action_introduce)
    LinearLayout mLyActionIntroduce;
    @BindView(R.id.lv_action_process)
    ListView mLvActionProcess;
    @BindView(R.id.ly_phone)
    LinearLayout mLyPhone;

    /**
     * Kept so packagesInfoall can read the "id" extra again when it builds the request.
     */
    private Intent intent;
    /**
     * The adapter in initViews is built on this same list, so rows added in the detail response
     * show after notifyDataSetChanged; the list is only appended to, never cleared.
     */
    private List<Action_Process_Data> list = new ArrayList<>();

    /**
     * Venue coordinates from the detail response; both are 0 until it arrives, and getLocation
     * treats 0 in either one as no address.
     */
    private double lat;
    private double lng;

    private String mId;

    /**
     * Distance text from GaodeMapUtil.GetDistance, set only when a location fix succeeds.
     */
    private String mDistance;
    private Gson mGson;
    /**
     * Filled from the detail response and may stay null; the phone click checks it with
     * TextUtils.isEmpty before it offers a call.
     */
    private String business_tel;

    /**
     * Request codes that onRequestPermissionsResult uses to tell the location request from the
     * call request.
     */
    private static final int MY_PERMISSIONS_LOCATION = 1;
    private static final int MY_PERMISSIONS_Call_Phone = 2;

    /**
     * A 120x120 share thumbnail, filled by the Glide load in the detail response; while it is
     * null, the share click builds one from the app logo.
     */
    private Bitmap bitmapResult = null;
    /**
     * Stays empty when the response has no images, so the Glide load at the end of the response
     * gets no usable source.
     */
    private String shareImgPath = "";
    /**
     * Defaults to empty so the share title and text can still be built before a name arrives.
     */
    private String actionName = "";

    /**
     * ButterKnife.bind must run before initViews, because initViews uses the bound view fields at
     * once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actions_info);
        ButterKnife.bind(this);
        initViews();

    }


    /**
     * Handles only messages with what == 200 that carry a MessageSpan, and logs the source URL of
     * each ImageSpan among its objects; other span types and other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what== 200){
                MessageSpan messageSpan=(MessageSpan)msg.obj;
                for (Object spannable : messageSpan.getObj()) {

                    if(spannable instanceof ImageSpan){
                        ImageSpan span=(ImageSpan)spannable;
                        String picUrl = span.getSource();
                        Log.e("picUrl==",picUrl);
                    }
                }
            }
        }
    };


    /**
     * Order matters: the tab labels, header listener and adapter are in place before
     * packagesInfoall starts the request whose response fills them.
     */
    private void initViews() {

        intent = getIntent();
        mId = intent.getStringExtra("id");
        mGson = new Gson();

        mTvOne.setText(R.string.active_detail_light);
        mTvTwo.setText(R.string.activity_trip);
        mTvThree.setText(R.string.active_detail_intro);
        mTvInfoTitle.setText("活动详情");

        // Gives focus to the header image, so focus starts at the top of the page.
        Location(mImgvTop);

        // verticalOffset is 0 when the bar is fully open and grows more negative as it collapses.
        // For a 600-pixel header, the threshold is -300, so offsets of -301 and below switch the
        // toolbar to white with the green icons, and -300 to 0 switch it back to transparent.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // past half the header image: show the title and a solid toolbar
                if (verticalOffset < -mImgvTop.getHeight() / 2)
                {
                    mTvInfoTitle.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mImgBlack.setImageResource(R.mipmap.icon_blace_green);
                    mImgShare.setImageResource(R.mipmap.icon_shares_green);
                } else {
                    mTvInfoTitle.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImgBlack.setImageResource(R.mipmap.icon_blace);
                    mImgShare.setImageResource(R.mipmap.icon_shares);
                }
            }
        });
        // Shares the list field, which stays empty until the itinerary is parsed.
        Action_process_Adapter adapter = new Action_process_Adapter(this, list);
        mLvActionProcess.setAdapter(adapter);

        // Runs last, after the views and adapter exist.
        packagesInfoall();
    }

    /**
     * Resets all three tabs to grey with hidden underlines, then colours the chosen one green and
     * shows its line, so exactly one tab is highlighted after each call.
     */
    private void setView(TextView mTextView, LinearLayout lyLine) {
        mTvOne.setTextColor(Color.parseColor("#666666"));
        mTvTwo.setTextColor(Color.parseColor("#666666"));
        mTvThree.setTextColor(Color.parseColor("#666666"));

        mLyOneLine.setVisibility(View.INVISIBLE);
        mLyTwoLine.setVisibility(View.INVISIBLE);
        mLyThreeLine.setVisibility(View.INVISIBLE);

        mTextView.setTextColor(Color.parseColor("#15A839"));

        lyLine.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after the detail response has set lat and lng. If either is 0, only a toast appears. On
     * Android M and above, GetPoint runs only when fine location, coarse location and external
     * storage are all granted; otherwise all three are requested and the result comes back to
     * onRequestPermissionsResult with MY_PERMISSIONS_LOCATION. Below M, it calls GetPoint
     * directly.
     */
    private void getLocation() {
        if (lat == 0 || lng == 0) {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_LOCATION);
            }
        } else {
            GetPoint();
        }
    }

    /**
     * Moves focus to the given view; the tab clicks pass the section layout that matches the tab.
     */
    private void Location(View one) {
        one.requestFocus();
        one.setFocusableInTouchMode(true);
        one.setFocusable(true);
    }


    /**
     * Asks GaodeMapUtil for the current position and converts the fix with
     * PositionUtil.gcj_To_Gps84. It then measures from that point to the stored lat/lng and shows
     * the result after the R.string.mDistance label. The work is posted with runOnUiThread before
     * it touches the text view. onFailure does nothing, so the distance line keeps whatever it
     * showed before.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        double john_lng = amapLocation.getLongitude();
                        double john_lat = amapLocation.getLatitude();

                        Gps gps = PositionUtil.gcj_To_Gps84(john_lat, john_lng);

                        LatLng John = new LatLng(gps.getWgLat(), gps.getWgLon());
                        LatLng latLng = new LatLng(lat, lng);
                        mDistance = GaodeMapUtil.GetDistance(John, latLng);
                        mTvAddressLength.setText(getResources().getString(R.string.mDistance) + " " + mDistance);
                    }
                });


            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * ButterKnife routes these six ids here: the phone row, the back arrow, the share button and
     * the three section tabs.
     */
    @OnClick({R.id.ly_phone, R.id.img_black, R.id.img_share, R.id.tv_One, R.id.tv_Two, R.id.tv_Three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_phone:
                // A null or empty number, including before the detail response arrives, shows a
                // toast instead of the confirm dialog.
                if (!TextUtils.isEmpty(business_tel)) {
                    new Normal_Dialog(Action_Actions_Info_Back_Activity.this,
                            "是否拨打活动电话"
                            , business_tel, "取消", "拨打", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            // If CALL_PHONE is missing, it only requests the permission here; the
                            // call is then placed from onRequestPermissionsResult with the same
                            // business_tel.
                            if (ContextCompat.checkSelfPermission(Action_Actions_Info_Back_Activity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(Action_Actions_Info_Back_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);

                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + business_tel));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                } else {
                    Util_Toast.ToastShowText(Action_Actions_Info_Back_Activity.this, "该活动暂时没有联系方式，请稍后再拨打");
                }

                break;
            case R.id.img_black:
                finish();
                break;
            case R.id.img_share:
                // This fallback runs when no Glide thumbnail has arrived: it decodes the logo,
                // scales it to 120x120 and recycles the decoded original. The result is kept in
                // bitmapResult, so later shares reuse it.
                if (bitmapResult == null) {
                    Bitmap bitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);
                    bitmapResult = Bitmap.createScaledBitmap(bitmap1, 120, 120, true);
                    bitmap1.recycle();
                }
                // The share link is HA_Config.shareUrlAction followed by "id=" and mId, so the
                // activity id from the intent decides the shared page.
                Share_Dialog share_dialog = new Share_Dialog(Action_Actions_Info_Back_Activity.this,
                        HA_Config.shareUrlAction + "id=" + mId,
                        "华安" + actionName,
                        "清新福建 清爽华安 - " + actionName + "，你还不来吗？",
                        bitmapResult);

                share_dialog.show();

                break;
            // Each tab first updates the highlight, then moves focus to its section: light,
            // itinerary or introduction.
            case R.id.tv_One:
                setView(mTvOne, mLyOneLine);
                Location(mLyActionLight);
                break;
            case R.id.tv_Two:
                setView(mTvTwo, mLyTwoLine);
                Location(mLyActionProcess);
                break;
            case R.id.tv_Three:
                setView(mTvThree, mLyThreeLine);
                Location(mLyActionIntroduce);
                break;

        }
    }


    /**
     * The call branch places the call when the first result is a grant and shows a toast
     * otherwise. The location branch calls GetPoint on a grant and shows a retry toast otherwise,
     * then returns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + business_tel));
                startActivity(intent);

            } else {
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }

        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }

            return;
        }

    }

    /**
     * Sends a GET to /activities/detail with the intent's id as the only parameter. Both callbacks
     * hop to the UI thread before they touch views or fields.
     */
    private void packagesInfoall() {

        Map<String, String> map = new HashMap<>();

        map.put("id", intent.getStringExtra("id"));

        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/activities/detail"),
                map,
                this,
                true,
                false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println(jsonObject.toString() + "+++++++++");

                                // The whole response is parsed into Action_info_Data, and every
                                // field below is read from its data member.
                                Action_info_Data data = mGson.fromJson(jsonObject.toString(), Action_info_Data.class);
                                lng = data.data.getLng();
                                lat = data.data.getLat();
                                // getLocation is called right after lat and lng are set, so the
                                // distance starts as soon as the detail loads; with no
                                // coordinates, the user sees a toast instead.
                                getLocation();
                                // Assigned even when null, which keeps the phone click on its
                                // no-contact toast.
                                business_tel = data.data.getTel();
                                if (data.data.getActivityName() != null) {
                                    actionName = data.data.getActivityName();
                                    mTvName.setText(data.data.getActivityName());
                                }
                                if (data.data.getAddress() != null) {
                                    mTvAddress.setText(data.data.getAddress());
                                }

                                // Both timestamps must be present; otherwise the time view keeps
                                // its layout text.
                                if (data.data.getStartTime() != null && data.data.getEndTime() != null) {
                                    mTvActionTime.setText(DateUtils.timeStampToDateStringTwo(data.data.getStartTime()) + "—" + DateUtils.timeStampToDateStringTwo(data.data.getEndTime()));
                                }
                                // The same image name gets two prefixes: one kept in shareImgPath
                                // for the Glide thumbnail, and one loaded into the header through
                                // the SimpleDraweeView.
                                if (data.data.getImages() != null) {
                                    shareImgPath = ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/s") + data.data.getImages();
                                    mImgvTop.setImageURI(Uri.parse(ServerHost.of("http://203.0.113.1:8880/hfBeam-tims-api/ViewUpFile/") + data.data.getImages()));
                                }
                                String activityDesc = data.data.getActivityDesc();
                                String activityContent = data.data.getActivityContent();

                                // The light and introduction HTML each fill their own WebView, and
                                // each is skipped when null.
                                if (activityDesc != null) {
                                    wetWebView(activityDesc, mWvActionLight);
                                }
                                if (activityContent != null) {
                                    wetWebView(activityContent, mWvActionIntroduce);

                                }

                                // The itinerary is a JSON object mapping time to content. Parsing
                                // it into a LinkedHashMap keeps the server's order, so
                                // {"09:00":"Gather","10:00":"Depart"} becomes two rows in that
                                // order. A null or empty string adds no rows.
                                String activityStroke = data.data.getActivityStroke();
                                System.out.println(activityStroke + "---------------------");
                                Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();

                                if (activityStroke != null && !activityStroke.equals("")) {

                                    Type type = new TypeToken<LinkedHashMap<String, String>>() {
                                    }.getType();
                                    Map<String, String> stringStringMap = gson.fromJson(activityStroke, type);

                                    for (Map.Entry<String, String> m : stringStringMap.entrySet()) {
                                        Action_Process_Data action_process_data = new Action_Process_Data();
                                        action_process_data.setProcessTime(m.getKey() + "");
                                        action_process_data.setProcessContent(m.getValue() + "");
                                        list.add(action_process_data);
                                    }
                                    ((BaseAdapter) mLvActionProcess.getAdapter()).notifyDataSetChanged();
                                    LvHeightUtil.setListViewHeightBasedOnChildrenTwo(getApplicationContext(), mLvActionProcess);
                                }
                                String activityStatus = data.data.getActivityStatus();

                                // Status "0", "1" and "2" show not started, in progress and ended;
                                // null or any other value hides the label.
                                if (activityStatus != null && activityStatus.equals("2")) {
                                    mTvActionLabel.setText("活动已结束");
                                    mLyActionLabel.setVisibility(View.VISIBLE);
                                } else if (activityStatus != null && activityStatus.equals("1")) {
                                    mTvActionLabel.setText("活动进行中");
                                    mLyActionLabel.setVisibility(View.VISIBLE);
                                } else if (activityStatus != null && activityStatus.equals("0")) {
                                    mTvActionLabel.setText("活动未开始");
                                    mLyActionLabel.setVisibility(View.VISIBLE);
                                } else {
                                    mLyActionLabel.setVisibility(View.GONE);
                                }

                                // Loads shareImgPath as a bitmap and scales it to 120x120 for
                                // sharing. Until a bitmap arrives, bitmapResult stays null and the
                                // share click uses the logo.
                                Glide.with(activity).load(shareImgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                        // thumbnail used when sharing
                                        bitmapResult = Bitmap.createScaledBitmap(resource, 120, 120, true);
                                    }
                                });

                            }
                        });
                    }

                    // On a network failure, a toast is shown on the UI thread and the fields keep
                    // their defaults, so phone and share fall back as described above.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Action_Actions_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }

    /**
     * Sets a default WebChromeClient and WebViewClient, turns on JavaScript, sets normal text size
     * and single-column layout, then shows the given HTML fragment.
     */
    private void wetWebView(String html, WebView webView) {

        webView.setWebChromeClient(new WebChromeClient());
        // With a plain WebViewClient set, links tapped inside the content load in this WebView
        // instead of going to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        // 支持使用js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL); // 设置字体显示大小
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 重新排列显示

        webView.loadData(html, "text/html", "UTF-8");

        // Wraps the fragment in a full page with a device-width viewport (zoom 0.5 to 2.0) and CSS
        // that limits images and body to the view width. height:auto keeps the images' aspect
        // ratio as they shrink; the null base URL means no base address is set for the fragment's
        // links.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, " +
                "maximum-scale=2.0, user-scalable=yes\"/><style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head><body>" + html +
                "</body></html>", "text/html", "utf-8", null);


    }
}
