/*
 * Displays one food item's details: the item id from the launching Intent drives a detail request,
 * and its reply fills the header image, name, price, address, hours, spec list, HTML introduction
 * and service text. The same reply stores the shop's coordinates. Those coordinates then feed a
 * distance calculation from the device's location, which waits on runtime permissions, and a
 * request for nearby recommendations shown in a grid. A three-tab bar exists twice, once inside
 * the scrolling content and once pinned above it, and scroll callbacks show the pinned copy while
 * setView keeps both copies highlighted alike. Logged-in users have the collected state queried
 * and can toggle it, and the phone row confirms before placing a call; every network callback
 * moves to the UI thread before touching views or fields.
 */
package com.obrabex.aihuaan.Module.Foods.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Near_Adapter;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Standard_Adapter;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Foods.Data.CollectStateData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodsNearby;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Near_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Near_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.ui.GestureTouchUtils;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

//美食详情
public class Food_Info_Activity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {

    private ImageView mImg_black;
    private ImageView mImg_collect;
    private ImageView mImg_share;
    private ListView mLv_standard;
    private MyGridView gv_Near;
    /**
     * The launching Intent, cached in initViews; its "id" extra is the item id sent by the detail,
     * nearby, collect and state requests.
     */
    private Intent intent;
    private Gson mGson;
    private TextView mTv_address_length;
    private TextView mTv_foodinfo_serve;
    private TextView mTv_startTime;
    private LinearLayout mLy_phone;
    private SimpleDraweeView imgv_top;
    private TextView tv_name;
    private TextView tv_curr_price;
    private TextView tv_address;
    private ObservableScrollView scrollView;
    private LinearLayout lv_foodinfo_pictxt;
    private LinearLayout ly_foodinfo_server;
    private LinearLayout lv_foodinfo_recommend;

    private String mGoodssCmsid;//介绍的网页cmdId
    private String mGoodsDesc;//服务介绍

    private WebView wv_pictxt;

    /**
     * Tab bar inside the scrolling content; topPanel below is its pinned copy, shown or hidden by
     * onScrollChanged.
     */
    private View middlePanel;
    private TextView middlePanel_tv_One;
    private TextView middlePanel_tv_Two;
    private TextView middlePanel_tv_Three;

    private LinearLayout middlePanel_ly_One_line;
    private LinearLayout middlePanel_ly_Two_line;
    private LinearLayout middlePanel_ly_Three_line;

    private View topPanel;
    private TextView topPanel_tv_One;
    private TextView topPanel_tv_Two;
    private TextView topPanel_tv_Three;

    private LinearLayout topPanel_ly_One_line;
    private LinearLayout topPanel_ly_Two_line;
    private LinearLayout topPanel_ly_Three_line;

    private TextView tv_Title;


    private LinearLayout ly_Call;
    private LinearLayout ly_Back;
    private LinearLayout ly_Action;

    private TextView tv_business_tel;
    /**
     * Screen y where content starts (status bar height plus content view top), set in
     * onWindowFocusChanged; it stays 0 until the window first gains focus, so until then the pin
     * threshold is 45.5 alone.
     */
    private int topHeight;
    private boolean isCollect = false;


    /**
     * Stays empty until the detail reply carries a non-null tel; the phone click treats empty as
     * no contact number.
     */
    private String business_tel = "";

    /**
     * Holds just the Intent's id, added once in initViews; unCollect sends it serialized as a JSON
     * array, for example ["42"].
     */
    private List<String> collectList = new ArrayList<>();
    private Home_Near_Adapter _home_near_adapter;
    private ArrayList<Home_Near_Data> home_near_datas = new ArrayList<>();
    private boolean More_Introduce = false;
    private boolean More_Comment = false;
    private boolean More_Food = false;

    private ImageView imgv_collect;//收藏

    /**
     * Backing list shared with mFood_standard_adapter; the detail reply clears and refills it in
     * place, so the adapter keeps the same list reference.
     */
    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList = new ArrayList<>();
    private Food_Standard_Adapter mFood_standard_adapter;
    private String mShopId;


    /**
     * Backing list of the recommendation grid, refilled in place by getNearbyGoods and read by
     * position in the grid's click handler.
     */
    private List<FoodsNearby.DataBean> nearbyData = new ArrayList<>();
    private Food_Near_Adapter mFood_near_adapter;

    /**
     * Shop coordinates from the detail reply; both are 0.0 until it arrives, and getLocation
     * treats an exact 0.0 in either as no address.
     */
    private double lat;
    private double lng;

    /**
     * Collected flag as the server reports it: "1" collected, "0" not. It stays null until
     * collectionsisCollect answers and is never set for a guest; while it is null a tap on the
     * collect icon does nothing.
     */
    private String mIsCollectState;

    /**
     * Request codes that onRequestPermissionsResult uses to tell the location request from the
     * call request, so the two values must differ.
     */
    private static final int MY_PERMISSIONS_LOCATION = 1; //定位权限请求
    private static final int MY_PERMISSIONS_Call_Phone = 2; //拨打电话权限请求

    private String mDistance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_food_info);
        // Created before initViews because the reply handlers of the requests started there parse
        // JSON with it.
        mGson = new Gson();

        // initViews must run first, because initListeners attaches handlers to the tab views it
        // looks up.
        initViews();
        initListeners();
    }

    private void initViews() {

        intent = getIntent();
        collectList.add(intent.getStringExtra("id"));

        mImg_black = (ImageView) findViewById(R.id.img_black);
        mImg_black.setOnClickListener(this);

        mImg_collect = (ImageView) findViewById(R.id.img_collect);
        mImg_collect.setOnClickListener(this);

        mImg_share = (ImageView) findViewById(R.id.img_share);
        mImg_share.setOnClickListener(this);


        mTv_address_length = (TextView) findViewById(R.id.tv_address_length);

        imgv_top = (SimpleDraweeView) findViewById(R.id.imgv_top);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);
        tv_address = (TextView) findViewById(R.id.tv_address);

        //电话
        mLy_phone = (LinearLayout) findViewById(R.id.ly_phone);
        mLy_phone.setOnClickListener(this);

        //营业时间
        mTv_startTime = (TextView) findViewById(R.id.tv_startTime);


        // Runs the same focus routine the tab clicks use, here on the header image.
        Location(imgv_top);


        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);

        //介绍（控件）
        lv_foodinfo_pictxt = (LinearLayout) findViewById(R.id.lv_foodinfo_pictxt);

        //精选服务（控件）
        ly_foodinfo_server = (LinearLayout) findViewById(R.id.ly_foodinfo_server);

        //推荐
        lv_foodinfo_recommend = (LinearLayout) findViewById(R.id.lv_foodinfo_recommend);

        //精选服务
        mTv_foodinfo_serve = (TextView) findViewById(R.id.tv_foodinfo_serve);


        wv_pictxt = (WebView) findViewById(R.id.wv_pictxt);

        //中间可悬停的布局
        middlePanel = findViewById(R.id.middlePanel);

        // Both panels contain the same tab layout, so each id is looked up under its own panel
        // root; a plain findViewById on the activity would return only the first match in the
        // tree.
        middlePanel_tv_One = (TextView) middlePanel.findViewById(R.id.tv_One);
        middlePanel_tv_Two = (TextView) middlePanel.findViewById(R.id.tv_Two);
        middlePanel_tv_Three = (TextView) middlePanel.findViewById(R.id.tv_Three);

        middlePanel_ly_One_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        middlePanel_ly_Two_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        middlePanel_ly_Three_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);

        middlePanel_tv_One.setText(R.string.mIntroduction);
        middlePanel_tv_Two.setText(R.string.mFeaturedService);
        middlePanel_tv_Three.setText(R.string.mNearbyRecommendation);


        //最上面可悬停的布局
        topPanel = findViewById(R.id.topPanel);

        topPanel_tv_One = (TextView) topPanel.findViewById(R.id.tv_One);
        topPanel_tv_Two = (TextView) topPanel.findViewById(R.id.tv_Two);
        topPanel_tv_Three = (TextView) topPanel.findViewById(R.id.tv_Three);

        topPanel_ly_One_line = (LinearLayout) topPanel.findViewById(R.id.ly_One_line);
        topPanel_ly_Two_line = (LinearLayout) topPanel.findViewById(R.id.ly_Two_line);
        topPanel_ly_Three_line = (LinearLayout) topPanel.findViewById(R.id.ly_Three_line);

        topPanel_tv_One.setText(R.string.mIntroduction);
        topPanel_tv_Two.setText(R.string.mFeaturedService);
        topPanel_tv_Three.setText(R.string.mNearbyRecommendation);


        //推荐商品
        gv_Near = (MyGridView) findViewById(R.id.gv_Near);

        // The adapter receives lng and lat as they are at this moment, before the detail reply has
        // set the fields.
        mFood_near_adapter = new Food_Near_Adapter(this, nearbyData, lng, lat);
        gv_Near.setAdapter(mFood_near_adapter);
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens another instance of this activity for the tapped recommendation, passing
                // its id under the same "id" extra that initViews reads; the current page stays on
                // the back stack.
                Intent intent = new Intent();
                intent.setClass(Food_Info_Activity.this, Food_Info_Activity.class);
                intent.putExtra("id", nearbyData.get(position).getId());
                startActivity(intent);

            }
        });


        //套餐横向
        mLv_standard = (ListView) findViewById(R.id.lv_standard);
        mFood_standard_adapter = new Food_Standard_Adapter(this, mSpecBeanList);
        mLv_standard.setAdapter(mFood_standard_adapter);


        // Fetches the detail; its reply then starts the introduction page, the distance step and
        // the nearby-recommendation request.
        packagesInfoall();

        //收藏状态查询
        if (!MainApplication.getUserId_2().equals("")) {
            collectionsisCollect();
        }

        scrollView.scrollTo(100, 100);

    }


    private void initListeners() {
        // First tab, the introduction. Each tab click highlights the same index in both bars and
        // focuses the target section. If the middle bar then sits lower than 210 pixels on screen,
        // it simulates a vertical gesture whose start and end differ by exactly that y. For y =
        // 800 the gesture runs from 2000 to 1200 at x = 400, with 500 as the last argument.
        middlePanel_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_One, middlePanel_ly_One_line, topPanel_tv_One, topPanel_ly_One_line);
                Location(lv_foodinfo_pictxt);

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

            }
        });

        // Second tab: the same steps, aimed at the featured-service block.
        middlePanel_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Two, middlePanel_ly_Two_line, topPanel_tv_Two, topPanel_ly_Two_line);
                Location(ly_foodinfo_server);

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

            }
        });

        // Third tab: the same steps, aimed at the nearby-recommendation block.
        middlePanel_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Three, middlePanel_ly_Three_line, topPanel_tv_Three, topPanel_ly_Three_line);
                Location(lv_foodinfo_recommend);

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

            }
        });


        // The pinned bar's handlers repeat the middle bar's, with the same highlight and target;
        // the gesture is still measured from middlePanel, not from the pinned bar.
        topPanel_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_One, middlePanel_ly_One_line, topPanel_tv_One, topPanel_ly_One_line);
                Location(lv_foodinfo_pictxt);

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

            }
        });

        topPanel_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Two, middlePanel_ly_Two_line, topPanel_tv_Two, topPanel_ly_Two_line);
                Location(ly_foodinfo_server);

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

            }
        });
        topPanel_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Three, middlePanel_ly_Three_line, topPanel_tv_Three, topPanel_ly_Three_line);
                Location(lv_foodinfo_recommend);

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

            }
        });
        // Registers this activity so onScrollChanged runs on every scroll and can toggle the
        // pinned bar.
        scrollView.setScrollViewListener(this);
    }


    /**
     * Sets all six labels to the default color and hides all six underlines first, so only one
     * index is ever highlighted. It then colors the chosen label and shows its underline in both
     * bars, which keeps the pinned copy matching the middle one.
     */
    private void setView(TextView tv_middle, LinearLayout line_middle, TextView tv_top, LinearLayout line_top) {

        middlePanel_tv_One.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Two.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Three.setTextColor(Color.parseColor("#666666"));

        topPanel_tv_One.setTextColor(Color.parseColor("#666666"));
        topPanel_tv_Two.setTextColor(Color.parseColor("#666666"));
        topPanel_tv_Three.setTextColor(Color.parseColor("#666666"));


        middlePanel_ly_One_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Two_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Three_line.setVisibility(View.INVISIBLE);

        topPanel_ly_One_line.setVisibility(View.INVISIBLE);
        topPanel_ly_Two_line.setVisibility(View.INVISIBLE);
        topPanel_ly_Three_line.setVisibility(View.INVISIBLE);


        tv_middle.setTextColor(Color.parseColor("#1C960A"));
        line_middle.setVisibility(View.VISIBLE);

        tv_top.setTextColor(Color.parseColor("#1C960A"));
        line_top.setVisibility(View.VISIBLE);


    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // 下面是悬浮控件的显示逻辑:二次楼层粘贴到顶部时  显示可悬浮的控件


        int[] location = new int[2];
        // Reads the label's position on screen instead of the scroll offset y, so the result does
        // not depend on how tall the content above the bar is.
        middlePanel_tv_One.getLocationOnScreen(location);
        int locationY = location[1];
        Log.e("locationY", locationY + "   topHeight的值是：" + topHeight);

        // Pins the bar once the middle bar's first label comes within 45.5 pixels of the content
        // top. Example: a status bar of 63 and a content top of 0 give topHeight 63 and a
        // threshold of 108.5, so locationY 108 shows the bar and 109 hides it. The two conditions
        // are exact complements, and the visibility checks skip redundant calls.
        if (locationY <= topHeight + 45.5) {
            if (topPanel.getVisibility() == View.GONE || topPanel.getVisibility() == View.INVISIBLE) {
                topPanel.setVisibility(View.VISIBLE);
            }
        }
        if (locationY > topHeight + 45.5) {
            if (topPanel.getVisibility() == View.VISIBLE) {
                topPanel.setVisibility(View.GONE);
            }
        }


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputed on each focus change: the top of the visible display frame is taken as the
        // status bar height and added to the content view's top. Example: rect.top 63 and a
        // content top of 0 give 63.
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        topHeight = (contentViewTop + statusBarHeight);

    }


    //获取焦点 再获取焦点时 让订制的ScrollView不跳到顶部的方法


    private void Location(View view) {
        // Asks for focus first and only then marks the view focusable in touch mode; a ScrollView
        // scrolls a child that gains focus into view, so this can move the page.
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    //商品详情
    private void packagesInfoall() {

        Map<String, String> map = new HashMap<>();
        map.put("id", intent.getStringExtra("id"));
        // The user id is added only when logged in; an empty string from getUserId_2 means a
        // guest.
        if (!MainApplication.getUserId_2().equals("")) {
            map.put("userId", MainApplication.getUserId_2());
        }

        // ShowBar comes from BaseActivity. The callback may run off the UI thread, so every branch
        // hops through runOnUiThread before touching views or shared fields.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        System.out.println(jsonObject.toString() + "+++++++++");

                        // The whole reply is turned back into a string and mapped onto
                        // FoodInfoData; data holds every value shown below.
                        FoodInfoData mFoodInfoData = mGson.fromJson(jsonObject.toString(), FoodInfoData.class);
                        FoodInfoData.DataBean data = mFoodInfoData.data;
                        //商品主图
                        imgv_top.setImageURI("");
                        String goodsThumb = data.getGoodsThumb();
                        if (goodsThumb != null) {
                            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + goodsThumb);
                            imgv_top.setImageURI(uri);
                        }

                        //商品名称
                        tv_name.setText(data.getGoodsName());
                        tv_curr_price.setText("¥" + data.getShopPrice());
                        //地址
                        tv_address.setText("美食地址：" + data.getAddress());

                        //电话
                        if (data.getTel() != null) {
                            // Only a non-null tel replaces the empty default, so business_tel is
                            // never null when onClick calls equals on it.
                            business_tel = data.getTel();
                        }

                        //只能点餐ShopID
                        if (data.getId() != null) {
                            mShopId = data.getId();
                        }

                        //营业时间
                        if (data.getOfficeHours() != null) {
                            mTv_startTime.setText(data.getOfficeHours());
                        }


                        //套餐规格

                        if (data.getSpec() != null) {
                            // Cleared and refilled in place, then the adapter is notified. The
                            // ListView height is recalculated only after the new rows exist, since
                            // the list sits inside the scroll view.
                            mSpecBeanList.clear();
                            mSpecBeanList.addAll(data.getSpec());
                            mFood_standard_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(mLv_standard);
                        }

                        //获取介绍内容的cmdID
                        if (data.getGoodsCmsid() != null) {
                            // goodsCmsid holds the introduction's HTML, which wetWebView renders.
                            mGoodssCmsid = data.getGoodsCmsid();
                            wetWebView(mGoodssCmsid);
                        }

                        //获取精选服务内容
                        if (data.getGoodsDesc() != null) {
                            mGoodsDesc = data.getGoodsDesc();
                            mTv_foodinfo_serve.setText(mGoodsDesc);
                        }

                        //获取坐标位置
                        lat = data.getLat();
                        lng = data.getLng();


                        //获取地图位置
                        getLocation();


                        //获取周边推荐商品
                        getNearbyGoods();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Food_Info_Activity.this, "网络错误");
                    }
                });
            }
        });


    }


    //获取附近推荐商品
    private void getNearbyGoods() {
        Map<String, String> map_nearby = new HashMap<>();

        // Sends the item id with the shop's coordinates as decimal strings (31.2 becomes "31.2");
        // unlike the detail request it passes false where that one passes ShowBar.
        map_nearby.put("goodsId", intent.getStringExtra("id"));
        map_nearby.put("lng", lng + "");
        map_nearby.put("lat", lat + "");

        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/nearby/recommend"), map_nearby, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Clears before parsing, so the grid never shows items left over from an
                        // earlier reply.
                        nearbyData.clear();

                        System.out.println(jsonObject.toString() + "+++++++++");

                        FoodsNearby foodsNearby = mGson.fromJson(jsonObject.toString(), FoodsNearby.class);

                        nearbyData.addAll(foodsNearby.data);

                        mFood_near_adapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Food_Info_Activity.this, "网络错误");
                    }
                });
            }
        });


    }


    @Override
    public void onClick(View v) {
        // Handles the header buttons and the phone row; any other id falls through the switch with
        // no effect.
        switch (v.getId()) {

            //返回
            case R.id.img_black:
                finish();
                break;

            //分享
            case R.id.img_share:
                new Share_Dialog(this, "www.baidu.com", "华安").show();
                break;

            //收藏
            case R.id.img_collect:
                // Guests go to the login screen, and the break skips the toggle.
                if (MainApplication.getUserId_2().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, Login_Activity.class);
                    startActivity(intent);
                    break;
                }

                //收藏 取消收藏
                if (mIsCollectState != null) {
                    if (mIsCollectState.equals("1")) {
                        unCollect();

                    } else if (mIsCollectState.equals("0")) {
                        collectionsupdate();
                    }
                }


                break;

            //电话
            case R.id.ly_phone:
                // Calling needs a number; the toast below covers the case where the detail reply
                // gave none.
                if (!business_tel.equals("")) {
                    Normal_Dialog _normal_dialog = new Normal_Dialog(Food_Info_Activity.this, "是否拨打商家电话", business_tel, "取消", "拨打", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {

                            //判断是否有拨打电话权限
                            if (ContextCompat.checkSelfPermission(Food_Info_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(Food_Info_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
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
                    });
                    _normal_dialog.show();
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }


                break;
        }
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        // An exact 0.0 in either coordinate counts as no shop address and stops here, so no
        // distance is shown and no permission prompt appears.
        if (lat == 0.0 || lng == 0.0) {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
            return;
        }

        // From Android 6.0 these permissions are granted at runtime, so all three must already be
        // held; below that they are granted at install and GetPoint runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                // All three are requested together under code 1; the result handler then reads the
                // first entry, fine location.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
            }
        } else {
            GetPoint();
        }

    }


    //收藏
    private void collectionsupdate() {
        // Posts follow=1 with the user id, sign and the item id under the shopId key. Only ret 0
        // in the reply switches the flag and icon to collected; any other ret leaves both
        // unchanged with no message.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", intent.getStringExtra("id"));
        map.put("follow", "1");
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/collection"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CollectAndUnCollectData collectAndUnCollectData = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        if (collectAndUnCollectData.ret == 0) {
                            mIsCollectState = "1";
                            mImg_collect.setImageResource(R.mipmap.icon_collect_select);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Food_Info_Activity.this, "网络错误");
                    }
                });
            }
        });

    }


    //取消收藏
    private void unCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        // Sends the ids as a JSON array string built from collectList, for example ["42"], rather
        // than the single id the collect request uses; ret 0 resets the flag to "0" and restores
        // the plain icon.
        map.put("goodsId", new Gson().toJson(collectList));
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/cancel"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {


                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData collectAndUnCollectData = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        if (collectAndUnCollectData.ret == 0) {
                            mIsCollectState = "0";
                            mImg_collect.setImageResource(R.mipmap.icon_collect);
                        }

                    }
                });


            }

            @Override
            public void onFailure(Call call, IOException e) {

                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Util_Toast.ToastShowText(Food_Info_Activity.this, "网络错误");
                    }
                });


            }
        });
    }


    //收藏状态查询
    private void collectionsisCollect() {
        Map<String, String> map = new HashMap<>();
        // Asks whether this user has collected the item; the reply's isCollect string becomes
        // mIsCollectState, and a value other than "1" or "0" leaves the icon as it was.
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", intent.getStringExtra("id"));
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/whether"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {


                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectStateData collectStateData = mGson.fromJson(jsonObject.toString(), CollectStateData.class);
                        mIsCollectState = collectStateData.data.isCollect();

                        System.out.println(mIsCollectState + "----------");

                        if (mIsCollectState != null) {
                            if (mIsCollectState.equals("1")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_select);
                            } else if (mIsCollectState.equals("0")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect);
                            }
                        }

                    }
                });


            }

            @Override
            public void onFailure(Call call, IOException e) {
                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Food_Info_Activity.this, "网络错误");
                    }
                });
            }
        });

    }


    /**
     * 高德定位，计算到商家的距离
     */
    private void GetPoint() {
        // Gets one device fix from the Gaode map helper and shows the distance to the shop;
        // onFailure is empty, so on failure the distance text keeps whatever it had.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(AMapLocation _location) {

                Food_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double lon = _location.getLongitude();
                        // This local lat shadows the field, which is why the shop point below
                        // reads the field through Food_Info_Activity.this.
                        double lat = _location.getLatitude();

                        // The fix goes through PositionUtil.gcj_To_Gps84, and the converted
                        // latitude and longitude form the device point; the shop point uses the
                        // server's coordinates as received.
                        Gps _gps = PositionUtil.gcj_To_Gps84(lat, lon);
                        LatLng p1 = new LatLng(_gps.getWgLat(), _gps.getWgLon());


                        LatLng p2 = new LatLng(Food_Info_Activity.this.lat, Food_Info_Activity.this.lng);

                        // GetDistance returns a display string, which is shown after the localized
                        // label and a space.
                        mDistance = GaodeMapUtil.GetDistance(p1, p2);

                        mTv_address_length.setText(getResources().getString(R.string.mDistance) + " " + mDistance);

                    }
                });

            }

            @Override
            public void onFailure() {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        //拨打电话权限
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            // Only the first result is checked; an empty array, which Android returns when the
            // request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Places the call with the number kept from the detail reply, building the same
                // intent the dialog uses when permission is already held.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + business_tel));
                startActivity(intent);

            } else {

                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }


        //定位权限
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            // For the location request the first entry is fine location, in the order getLocation
            // requested them; the two later results are not read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }


    }


    /**
     * 加载商品介绍的网页内容
     *
     * @param cmdId 商品介绍的HTML内容
     */
    private void wetWebView(String cmdId) {
        // Enables JavaScript and wraps the HTML fragment in a page with a viewport meta tag and
        // styles that cap images and the body at screen width with auto height. It then loads the
        // page as UTF-8 with a null base URL.
        wv_pictxt.getSettings().setJavaScriptEnabled(true);

        String webDatad = "<html>" + "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />"
                + "<style>img{max-width:100% !important;height:auto !important;}</style>" + "<style>body{max-width:100% !important;}</style>" + "</head>" + "<body>" + cmdId + "</body>" + "</html>";

        wv_pictxt.loadDataWithBaseURL(null, webDatad, "text/html", "utf-8", null);
    }


}
