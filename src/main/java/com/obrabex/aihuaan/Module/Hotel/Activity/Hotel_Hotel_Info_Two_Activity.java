/*
 * Shows one hotel's detail screen for the "id" intent extra: onCreate binds the views, then
 * initViews sets up the layout, starts the detail request and, for a logged-in user, the
 * favourite-status request. The detail response fills the header image, price, address, room
 * specs, HTML body and an optional third-party booking icon. It then stores the hotel's lat/lng
 * and uses them for the distance lookup, which runs after the location permission check, and for
 * the nearby-recommendation request. An AppBarLayout offset listener switches the toolbar between
 * a transparent look and a white look and records which one in mState. The favourite icon variant
 * depends on both mState and mIsCollectState, and the favourite toggle flips mIsCollectState
 * before posting and restores it if the post fails.
 */
package com.obrabex.aihuaan.Module.Hotel.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Near_Adapter;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Standard_Recy_Adapter;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Foods.Data.CollectStateData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodsNearby;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.File_Util;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Util.ui.GestureTouchUtils;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Every server call is keyed by the same "id" extra: mId for the detail, share link and favourite
 * calls, and the raw intent extra for the nearby request.
 */
public class Hotel_Hotel_Info_Two_Activity extends BaseActivity implements View.OnClickListener {
    private static final int REQUESTCODE_HOMESTAY = 301;
    /**
     * The location code is used by getLocation when it asks for permissions, and both codes are
     * matched in onRequestPermissionsResult to decide whether to dial or to locate.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;
    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * Filled in by ButterKnife.bind in onCreate; only the detail response makes it visible, and
     * only when one of the returned third-party entries has a matching platName.
     */
    @BindView(R.id.iv_xiecheng)
    ImageView ivXiecheng;
    AppBarLayout app_bar;
    private ImageView imgv_collect;
    private SimpleDraweeView imgv_top;
    private View topPanel;
    private View middlePanel;
    private int topHeight;
    private TextView tv_info_title;
    private LinearLayout ly_info_line;
    /**
     * intent
     */
    private Intent intent;
    /**
     * 介绍
     */
    private TextView middlePanel_tv_One;
    /**
     * 特色服务
     */
    private TextView middlePanel_tv_Two;
    /**
     * 附近推荐
     */
    private TextView middlePanel_tv_Three;
    /**
     * 介绍黑线
     */
    private LinearLayout middlePanel_ly_One_line;
    /**
     * 特色服务横线
     */
    private LinearLayout middlePanel_ly_Two_line;
    /**
     * 附近推荐横线
     */
    private LinearLayout middlePanel_ly_Three_line;
    private boolean isCollect = false;
    private RecyclerView ry_standard;

    private Food_Standard_Recy_Adapter mStandardRecyAdapter;
    private List<FoodsNearby.DataBean> nearbyData;
    private AppBarLayout appBarLayout;
    private ImageView ivOverViewTitleBg;
    private TextView tv_name, tv_curr_price, tv_address, mTv_startTime;
    private LinearLayout mLy_phone;
    private LinearLayout ly_Back, ly_Action;
    private Food_Near_Adapter mFood_near_adapter;
    private MyGridView gv_Near;
    private ListView mLv_standard;
    private ImageView mImg_black;
    private ImageView mImg_share;
    private ImageView mImg_collect;
    private NestedScrollView mNsvContent;
    private LinearLayout lv_foodinfo_pictxt;
    private TextView mTv_foodinfo_serve;
    private LinearLayout ly_foodinfo_server;
    private LinearLayout lv_foodinfo_recommend;
    private TextView tv_pictxt_info;
    private WebView wv_pictxt;
    private Toolbar mToolbar;
    private String mDistance;
    private TextView mTv_address_length;
    /**
     * Stays empty until the detail response carries a non-null tel; the phone row tests for the
     * empty string to choose between the call dialog and a toast.
     */
    private String business_tel = "";
    /**
     * Hotel coordinates from the detail response; both stay 0.0 until then, and getLocation treats
     * a zero in either one as a missing address.
     */
    private double lng;
    private double lat;
    /**
     * Favourite flag held as the string "1" or "0"; null means the status has not been fetched
     * yet, so a tap on the icon fetches it instead of toggling.
     */
    private String mIsCollectState;
    /**
     * Set only by the offset listener: "down" once the header has scrolled past half the image
     * height (white toolbar, green icons), "up" otherwise; the favourite callbacks pick icon
     * variants from it.
     */
    private String mState;
    private String mSource, mTitleName, mGoodsDesc;
    private TextView tv_Title;
    private String mId;
    private String mGoodssCmsid;
    private List<String> collectList = new ArrayList<>();
    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList = new ArrayList<>();
    private String mShopId;
    private TextView mTv_curr_price_hotel;
    private LinearLayout mLy_shooptime;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                Object[] spans = ((MessageSpan) msg.obj).getObj();
                // 打印富文本中的图片地址
                for (Object span : spans) {
                    if (span instanceof ImageSpan) {
                        Log.e("picUrl==", ((ImageSpan) span).getSource());
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_collasp);
        // Bind must run before initViews, because the detail response handler started there uses
        // the bound ivXiecheng; mGson is created just before initViews because every response
        // callback parses with it.
        ButterKnife.bind(this);
        mGson = new Gson();
        initViews();
        initListeners();
    }

    /**
     * 初始化控件
     */
    private void initViews() {

        mNsvContent = (NestedScrollView) findViewById(R.id.nsv_content);
        intent = getIntent();
        ly_info_line = (LinearLayout) findViewById(R.id.ly_info_line);
        // The divider under the toolbar title starts hidden; the offset listener shows it only in
        // the scrolled "down" state.
        ly_info_line.setVisibility(View.GONE);
        mId = intent.getStringExtra("id");
        tv_info_title = (TextView) findViewById(R.id.tv_info_title);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

        ivOverViewTitleBg = (ImageView) findViewById(R.id.ivOverViewTitleBg);
        mImg_black = (ImageView) findViewById(R.id.img_black);
        mImg_black.setOnClickListener(this);
        mImg_collect = (ImageView) findViewById(R.id.img_collect);
        mImg_collect.setOnClickListener(this);
        mImg_share = (ImageView) findViewById(R.id.img_share);
        mImg_share.setOnClickListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The layout holds both a food and a hotel price block; this screen hides the first, shows
        // the second, and hides the opening-hours row below.
        RelativeLayout rl_foodinfo_price = (RelativeLayout) findViewById(R.id.rl_foodinfo_price);
        rl_foodinfo_price.setVisibility(View.GONE);
        RelativeLayout rl_hotelinfo_price = (RelativeLayout) findViewById(R.id.rl_hotelinfo_price);
        rl_hotelinfo_price.setVisibility(View.VISIBLE);
        mTv_curr_price_hotel = (TextView) findViewById(R.id.tv_curr_price_hotel);
        mLy_shooptime = (LinearLayout) findViewById(R.id.ly_shooptime);
        mLy_shooptime.setVisibility(View.GONE);

        ImageView img_iteminfo = (ImageView) findViewById(R.id.img_iteminfo);
        // The standard section header is reused with the hotel-house icon and the room-size title.
        img_iteminfo.setImageResource(R.mipmap.icon_hotel_house);
        TextView tv_standard = (TextView) findViewById(R.id.tv_standard);
        tv_standard.setText(R.string.mRoomSize);
        collectList.add(intent.getStringExtra("id"));
        mTv_address_length = (TextView) findViewById(R.id.tv_address_length);
        /**
         * findView
         */
        imgv_top = (SimpleDraweeView) findViewById(R.id.imgv_top);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);
        tv_address = (TextView) findViewById(R.id.tv_address);
        mLy_phone = (LinearLayout) findViewById(R.id.ly_phone);
        mLy_phone.setOnClickListener(this);
        mTv_startTime = (TextView) findViewById(R.id.tv_startTime);
        lv_foodinfo_pictxt = (LinearLayout) findViewById(R.id.lv_foodinfo_pictxt);

        ly_foodinfo_server = (LinearLayout) findViewById(R.id.ly_foodinfo_server);
        lv_foodinfo_recommend = (LinearLayout) findViewById(R.id.lv_foodinfo_recommend);
        mTv_foodinfo_serve = (TextView) findViewById(R.id.tv_foodinfo_serve);
        wv_pictxt = (WebView) findViewById(R.id.wv_pictxt);
        tv_pictxt_info = (TextView) findViewById(R.id.tv_pictxt_info);

        /**
         * 添加第二布局 包含 介绍、特色服务、附近推荐
         */
        middlePanel = findViewById(R.id.middlePanel);
        // The three tabs and their underlines belong to middlePanel; setView and the tab click
        // handlers recolor them as a group.
        middlePanel_tv_One = (TextView) middlePanel.findViewById(R.id.tv_One);
        middlePanel_tv_Two = (TextView) middlePanel.findViewById(R.id.tv_Two);
        middlePanel_tv_Three = (TextView) middlePanel.findViewById(R.id.tv_Three);
        middlePanel_ly_One_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        middlePanel_ly_Two_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        middlePanel_ly_Three_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);
        middlePanel_tv_One.setText(R.string.mIntroduction);
        middlePanel_tv_Two.setText(R.string.mFeaturedService);
        middlePanel_tv_Three.setText(R.string.mNearbyRecommendation);
        ry_standard = (RecyclerView) findViewById(R.id.ry_standard);
        ry_standard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // mSpecBeanList starts empty; the detail response clears and refills this same list
        // instead of reassigning it, then notifies mStandardRecyAdapter.
        mStandardRecyAdapter = new Food_Standard_Recy_Adapter(this, mSpecBeanList);
        ry_standard.setAdapter(mStandardRecyAdapter);

        gv_Near = (MyGridView) findViewById(R.id.gv_Near);
        nearbyData = new ArrayList<>();
        // lng and lat still hold their default 0.0 here, since packagesInfoall assigns them only
        // when its response arrives.
        mFood_near_adapter = new Food_Near_Adapter(this, nearbyData, lng, lat);
        gv_Near.setAdapter(mFood_near_adapter);
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Routes by the item's type string: four types open their screen through
                // toRecommend with only the id extra, "scenic" also adds type "1", and any other
                // type does nothing; "homestay" opens a new instance of this same class for the
                // other hotel.
                switch (nearbyData.get(position).getType()) {
                    case "food":
                        toRecommend(position, TestCollaspActivity.class);
                        break;
                    case "specialty":
                        toRecommend(position, Goods_Goods_Info_Two_Activity.class);
                        break;
                    case "homestay":
                        toRecommend(position, Hotel_Hotel_Info_Two_Activity.class);
                        break;
                    case "recreation":
                        toRecommend(position, Amusement_info_Activity.class);
                        break;
                    case "scenic":
                        intent.setClass(Hotel_Hotel_Info_Two_Activity.this, Scenic_Info_Back_Activity.class);
                        intent.putExtra("id", nearbyData.get(position).getId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                }
            }
        });
        // 请求数据展示
        packagesInfoall();
        // The favourite status is requested only when the user id is non-empty; otherwise
        // mIsCollectState stays null, and a tap on the icon opens the login screen instead.
        if (!MainApplication.getUserId_2().equals("")) {
            collectionsisCollect();
        }
        /**
         * 监听
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offsets are zero or negative as the bar collapses, and the unary minus binds
                // before the division: for a 600 px image the threshold is -300, so -350 selects
                // the white "down" state; for 601 px the integer division also gives -300.
                if (offset < -imgv_top.getHeight() / 2) {
                    tv_info_title.setVisibility(View.VISIBLE);
                    if (mTitleName != null) {
                        tv_info_title.setText(mTitleName);
                    }
                    // The favourite icon is redrawn only once its state is known; while
                    // mIsCollectState is null the current icon is left as it is.
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mImg_collect.setImageResource(R.mipmap.icon_collect_select_green);
                        } else if (mIsCollectState.equals("0")) {
                            mImg_collect.setImageResource(R.mipmap.icon_collect_green);
                        }
                    }
                    mState = "down";
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mImg_black.setImageResource(R.mipmap.icon_blace_green);
                    mImg_share.setImageResource(R.mipmap.icon_shares_green);
                    ly_info_line.setVisibility(View.VISIBLE);

                } else {
                    ly_info_line.setVisibility(View.GONE);
                    tv_info_title.setVisibility(View.GONE);
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mImg_collect.setImageResource(R.mipmap.icon_collect_select);
                        } else if (mIsCollectState.equals("0")) {
                            mImg_collect.setImageResource(R.mipmap.icon_collect);
                        }
                    }
                    mState = "up";
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImg_black.setImageResource(R.mipmap.icon_blace);
                    mImg_share.setImageResource(R.mipmap.icon_shares);
                }
            }
        });
    }

    /**
     * Opens the given screen with only the nearby item's id; the scenic case builds its own intent
     * because it also needs the type extra.
     */
    private void toRecommend(int position, Class activity) {
        Intent intent = new Intent();
        intent.setClass(Hotel_Hotel_Info_Two_Activity.this, activity);
        intent.putExtra("id", nearbyData.get(position).getId());
        startActivity(intent);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Each tab first highlights itself and scrolls mNsvContent to the top of its section. If
        // middlePanel then still sits more than 210 px down the screen, it calls
        // GestureTouchUtils.simulateScroll with 2000 - y as the fourth argument; for y = 610 that
        // argument is 1390.
        middlePanel_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setView(middlePanel_tv_One, middlePanel_ly_One_line);
                mNsvContent.scrollTo(0, 0);
                int[] local = new int[2];
                middlePanel.getLocationOnScreen(local);
                int x = local[0];
                int y = local[1];
                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500L);
                }
            }
        });
        middlePanel_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setView(middlePanel_tv_Two, middlePanel_ly_Two_line);
                // The second section starts right after the picture-and-text section, so that
                // section's height is the scroll target.
                mNsvContent.scrollTo(0, lv_foodinfo_pictxt.getHeight());
                int[] local = new int[2];
                middlePanel.getLocationOnScreen(local);
                int x = local[0];
                int y = local[1];
                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500L);
                }
            }
        });
        middlePanel_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setView(middlePanel_tv_Three, middlePanel_ly_Three_line);
                // The third section follows the first two, so the target is their summed heights:
                // 800 px of picture-and-text plus 300 px of services gives 1100.
                mNsvContent.scrollTo(0, lv_foodinfo_pictxt.getHeight() + ly_foodinfo_server.getHeight());
                int[] local = new int[2];
                middlePanel.getLocationOnScreen(local);
                int x = local[0];
                int y = local[1];
                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500L);
                }
            }
        });
    }

    /**
     * All three tabs are reset to grey first so that only one stays highlighted. INVISIBLE rather
     * than GONE keeps each underline's space, so the tab row does not shift when the chosen tab
     * gets green text and its underline.
     */
    private void setView(TextView tv, LinearLayout ly) {
        middlePanel_tv_One.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Two.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Three.setTextColor(Color.parseColor("#666666"));

        middlePanel_ly_One_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Two_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Three_line.setVisibility(View.INVISIBLE);

        tv.setTextColor(Color.parseColor("#1C960A"));
        ly.setVisibility(View.VISIBLE);
    }

    /**
     * 抢焦点
     */
    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /**
     * Shared by the detail, nearby and favourite callbacks; created in onCreate before any request
     * is sent.
     */
    private Gson mGson;

    /**
     * 描述:获取包裹详情
     */
    private void packagesInfoall() {
        Map<String, String> map = new HashMap<String, String>();
        // Sends the hotel id, plus userId only when logged in, as a GET to the goods detail
        // endpoint.
        map.put("id", mId);
        if (!MainApplication.getUserId_2().equals("")) {
            map.put("userId", MainApplication.getUserId_2());
        }
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // Every view update from a response is wrapped in runOnUiThread, so it runs on the
                // main thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");
                        FoodInfoData mSceneryTopData = mGson.fromJson(jsonObject.toString(), FoodInfoData.class);
                        FoodInfoData.DataBean mDataBeen = mSceneryTopData.data;
                        // Clears the header image first, so a response without a thumbnail leaves
                        // no image from earlier.
                        imgv_top.setImageURI("");
                        String indexImg = mDataBeen.getGoodsThumb();
                        if (indexImg != null) {
                            // The thumbnail URL is the ServerHost base plus the returned path; the
                            // same string goes into shareImgPath for the share bitmap. With no
                            // thumbnail, shareImgPath keeps its empty default.
                            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + indexImg);
                            imgv_top.setImageURI(uri);
                            shareImgPath = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + indexImg;
                        }
                        mTitleName = mDataBeen.getGoodsName();
                        tv_name.setText(mTitleName);
                        // Appending "" turns the price into a String, so it is shown as text
                        // through setText(CharSequence) rather than through an overload that takes
                        // a number.
                        mTv_curr_price_hotel.setText(mDataBeen.getShopPrice() + "");
                        tv_address.setText(mDataBeen.getAddress());
                        if (mDataBeen.getTel() != null) {
                            business_tel = mDataBeen.getTel();
                        }
                        if (mDataBeen.getId() != null) {
                            mShopId = mDataBeen.getId();
                        }
                        if (mDataBeen.getOfficeHours() != null) {
                            mTv_startTime.setText(mDataBeen.getOfficeHours());
                        }
                        // A null spec list leaves the previous rows in place; a non-null one
                        // replaces them entirely, and an empty one clears the list.
                        if (mDataBeen.getSpec() != null) {
                            mSpecBeanList.clear();
                            mSpecBeanList.addAll(mDataBeen.getSpec());
                            mStandardRecyAdapter.notifyDataSetChanged();
                        }
                        // goodsCmsid is handled as an HTML fragment and rendered by wetWebView;
                        // when it is null the WebView is never loaded.
                        if (mDataBeen.getGoodsCmsid() != null) {
                            mGoodssCmsid = mDataBeen.getGoodsCmsid();
                            wetWebView(mGoodssCmsid);
                        }
                        if (mDataBeen.getGoodsDesc() != null) {
                            mGoodsDesc = mDataBeen.getGoodsDesc();
                            mTv_foodinfo_serve.setText(mGoodsDesc);
                        } else {
                            // A null description shows the fixed placeholder text instead of
                            // leaving the services section blank.
                            mTv_foodinfo_serve.setText("暂无");
                        }
                        // Each entry whose platName equals the literal shows the icon from the
                        // base without the final path segment used for the thumbnail. It then
                        // replaces the click listener, so with several matches the last entry's
                        // url is the one that opens.
                        if (mDataBeen.getThird() != null && mDataBeen.getThird().size() > 0) {
                            for (int i = 0; i < mDataBeen.getThird().size(); i++) {
                                // 携程
                                if ("携程".equals(mDataBeen.getThird().get(i).platName)) {
                                    ivXiecheng.setVisibility(View.VISIBLE);
                                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mDataBeen.getThird().get(i).img);
                                    Glide.with(Hotel_Hotel_Info_Two_Activity.this).load(uri).into(ivXiecheng);
                                    String urlJd = mDataBeen.getThird().get(i).url;
                                    ivXiecheng.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The stored url opens with ACTION_VIEW only when
                                            // File_Util.checkPackage reports the package named
                                            // here; otherwise a one-button dialog asks the user to
                                            // install the app first and closes when the button is
                                            // tapped.
                                            if (File_Util.checkPackage("ctrip.android.view")) {
                                                Uri uri = Uri.parse(urlJd);
                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                startActivity(intent);
                                            } else {
                                                View mViewRule = View.inflate(activity, R.layout.dialog_scenery_two, null);
                                                Alert.showAlert(activity, mViewRule, R.style.mStyleBase, new Alert.OnAlertView() {
                                                    @Override
                                                    public void onSubView(final Dialog dialog, View subView) {
                                                        TextView tv_content = (TextView) subView.findViewById(R.id.tv_content);
                                                        tv_content.setText("请先安装携程app，再进行购买哦！");
                                                        Button btn_dialog_close = (Button) subView.findViewById(R.id.btn_dialog_close);
                                                        btn_dialog_close.setText("确定");
                                                        btn_dialog_close.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // The coordinates must be stored before the next two calls, because
                        // getLocation and getNearbyGoods both read the lat and lng fields.
                        lat = mDataBeen.getLat();
                        lng = mDataBeen.getLng();
                        getLocation();
                        getNearbyGoods();

                        // Loads the share image as a bitmap and keeps a 120x120 copy in
                        // bitmapResult; the share button falls back to the app logo when this has
                        // not arrived yet.
                        Glide.with(activity).load(shareImgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bitmapResult = Bitmap.createScaledBitmap(resource, 120, 120, true);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Hotel_Info_Two_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Sends the hotel id with its coordinates, formatted through string concatenation (for example
     * 117.5 becomes "117.5"), and shows the results in the nearby grid.
     */
    private void getNearbyGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", intent.getStringExtra("id"));
        map.put("lng", lng + "");
        map.put("lat", lat + "");
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/nearby/recommend"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list is cleared before adding, so a repeated response replaces the
                        // grid instead of appending duplicates.
                        nearbyData.clear();
                        System.out.println(jsonObject.toString() + "+++++++++");
                        FoodsNearby dataBean = mGson.fromJson(jsonObject.toString(), FoodsNearby.class);
                        nearbyData.addAll(dataBean.data);
                        mFood_near_adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Hotel_Info_Two_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Holds the 120x120 share thumbnail; it is filled either by the Glide callback or, on the
     * first share tap before that callback, from the app logo.
     */
    Bitmap bitmapResult = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_black:
                finish();
                break;
            case R.id.ly_phone:
                // A tel of "" means the detail had none or has not arrived; the toast covers both
                // cases.
                if (!business_tel.equals("")) {
                    showPhoneDialog(business_tel);
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }

                break;
            case R.id.img_share:
                // Without a downloaded thumbnail, the logo is decoded, scaled to 120x120 and its
                // source bitmap recycled; the scaled copy is kept, so later shares reuse it.
                if (bitmapResult == null) {
                    Bitmap bitmapIcon = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);
                    bitmapResult = Bitmap.createScaledBitmap(bitmapIcon, 120, 120,
                            true);
                    bitmapIcon.recycle();
                }
                // The share link is HA_Config.shareUrlHotel plus mId, and both texts embed the
                // name currently shown in tv_name.
                new Share_Dialog(this, HA_Config.shareUrlHotel + mId, "华安" + tv_name.getText().toString(), "清新福建 清爽华安 - 我在华安" + tv_name.getText().toString() + "，你还不来吗？", bitmapResult).show();
                break;
            case R.id.img_collect:
                if (MainApplication.getUserId_2().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The flag is flipped before the request is sent: "1" becomes "0" and
                    // unCollect runs. A failed or rejected response restores "1", while the icon
                    // changes only on success. A null state only triggers a status fetch.
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mIsCollectState = "0";
                            unCollect();
                        } else if (mIsCollectState.equals("0")) {
                            mIsCollectState = "1";
                            collectionsupdate();
                        }
                    } else {
                        collectionsisCollect();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Measures the distance only when both coordinates are non-zero; a hotel at 0.0 latitude or
     * longitude is treated as having no address.
     */
    private void getLocation() {
        if (lat == 0 || lng == 0) {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
        } else {
            // Runtime permission checks exist only from Android M on; older versions get the
            // permissions at install time and locate directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    GetPoint();
                } else {
                    //弹出对话框请求授权
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                }
            } else {
                GetPoint();
            }
        }
    }

    /**
     * Posts userId, shopId, follow "1" and sign to add the favourite; mIsCollectState is already
     * "1" when this is called from onClick.
     */
    private void collectionsupdate() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", mId);
        map.put("follow", "1");
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/collection"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //解析data
                        CollectAndUnCollectData data = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // A ret of 0 is the only success path: the selected icon variant is chosen
                        // from mState and a toast confirms. Any other ret restores "0" with no
                        // toast.
                        if (data.ret == 0) {
                            if (mState.equals("up")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_select);
                            } else if (mState.equals("down")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_select_green);
                            }
                            Util_Toast.ToastShowText(activity, getResources().getString(R.string.txt_collect));
                        } else {
                            mIsCollectState = "0";
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsCollectState = "0";
                        Util_Toast.ToastShowText(Hotel_Hotel_Info_Two_Activity.this, "网络错误");
                    }
                });
            }
        });
    }


    /**
     * Posts the id under the goodsIds key to remove the favourite; mIsCollectState is already "0"
     * when this runs.
     */
    private void unCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("goodsIds", mId);
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/cancel"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData data = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        if (data.ret == 0) {
                            if (mState.equals("up")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect);
                            } else if (mState.equals("down")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_green);
                            }
                            Util_Toast.ToastShowText(activity, getResources().getString(R.string.txt_uncollect));
                        } else {
                            // On a non-zero ret or a network failure the flag goes back to "1", so
                            // the next tap tries removing again.
                            mIsCollectState = "1";
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsCollectState = "1";
                        Util_Toast.ToastShowText(Hotel_Hotel_Info_Two_Activity.this, "网络错误");

                    }
                });
            }
        });
    }

    /**
     * 描述:获取收藏状态
     **/
    private void collectionsisCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", mId);
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/whether"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectStateData data = mGson.fromJson(jsonObject.toString(), CollectStateData.class);
                        mIsCollectState = data.data.isCollect();
                        if ("1".equals(mIsCollectState)) {
                            mImg_collect.setImageResource("down".equals(mState) ? R.mipmap.icon_collect_select_green : R.mipmap.icon_collect_select);
                        } else if ("0".equals(mIsCollectState)) {
                            mImg_collect.setImageResource("down".equals(mState) ? R.mipmap.icon_collect_green : R.mipmap.icon_collect);
                        }
                        System.out.println(mIsCollectState + "----------");
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Hotel_Hotel_Info_Two_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 获取到当前点
     */
    private void GetPoint() {
        // Asks GaodeMapUtil for the device position and writes the distance to the hotel into
        // mTv_address_length; the failure callback does nothing, so the distance text stays
        // unchanged.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation location) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double mLng = location.getLongitude();
                        double mLat = location.getLatitude();
                        /*转换*/
                        Gps gps = PositionUtil.gcj_To_Gps84(mLat, mLng);
                        LatLng curr_Local = new LatLng(gps.getWgLat(), gps.getWgLon());
                        LatLng curr_Local_Son = new LatLng(lat, lng);
                        // GaodeMapUtil.GetDistance returns a ready string, shown after the
                        // localized distance label with one space between them.
                        mDistance = GaodeMapUtil.GetDistance(curr_Local, curr_Local_Son);
                        mTv_address_length.setText(getResources().getString(R.string.mDistance) + " " + mDistance);
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 权限回调 （拨打电话、定位）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The call-phone branch dials business_tel with ACTION_CALL as soon as permission is
        // granted; an empty results array, meaning the request was cancelled, counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //回调函数(拨打电话权限获取)
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许授权后直接拨号
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + business_tel));
                startActivity(intent);
            } else {
                // 获取权限失败
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }
        //获取当前位置权限
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            // Only the first result, the fine-location grant, is checked, even though three
            // permissions were requested together.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                // Permission Denied
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
        }
    }

    /**
     * 设置web
     */
    private void wetWebView(String content) {
        // Wraps the fragment in a page whose viewport fits the device width and whose CSS caps
        // images and the body at 100% width with automatic image height, so wide images scale down
        // instead of scrolling sideways.
        wv_pictxt.setWebChromeClient(new WebChromeClient());
        wv_pictxt.setWebViewClient(new WebViewClient());
        wv_pictxt.getSettings().setJavaScriptEnabled(true);
        String header = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, " +
                "minimum-scale=0.5, " +
                "maximum-scale=2.0, " +
                "user-scalable=yes\" />" +
                "<style>img{max-width:100% !important;height:auto !important;}</style>" +
                "<style>body{max-width:100% !important;}</style>" +
                "</head><body>";
        String footer = "</body></html>";
        // A null base URL loads the page with no origin, so relative links in the fragment have no
        // server to resolve against.
        wv_pictxt.loadDataWithBaseURL(null,
                header + content + footer,
                "text/html", "utf-8", null);
    }


    /**
     * Keeps its empty default when the detail has no thumbnail; Glide is still asked to load it,
     * and the share button then falls back to the logo.
     */
    private String shareImgPath = "";

}
