/*
 * Shows the detail page of one item whose id arrives as the "id" intent extra, and lets the user
 * call the seller, share the item and collect or uncollect it. onCreate builds the views, and
 * packagesInfoall then fetches the detail. Its response fills the header, spec list and
 * description, stores the item's lat and lng, and only then starts getLocation and getNearbyGoods,
 * which both read those coordinates. A collapsing app bar switches the toolbar between a
 * transparent style ("up") and a white one ("down"), and every collect icon change picks its
 * variant from both mState and mIsCollectState. Collecting flips mIsCollectState before its
 * request and puts it back when the server answers with a nonzero ret or the call fails, while
 * three tabs in the middle panel scroll the content to the introduction, service and nearby
 * sections.
 */
package com.obrabex.aihuaan.Module.Amusement.Activity;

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
import android.support.design.widget.CollapsingToolbarLayout;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Near_Adapter;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Standard_Recy_Adapter;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Foods.Data.CollectStateData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodsNearby;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Near_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Near_Data;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.ui.GestureTouchUtils;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.hpw.mvpframe.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 服务 商品详情页
 */
public class Amusement_info_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the location-and-storage permission batch asked in getLocation;
     * onRequestPermissionsResult matches it to run GetPoint once permission is granted.
     */
    private static final int MY_PERMISSIONS_LOCATION = 0X0001;
    /**
     * Request code that onRequestPermissionsResult matches to start a direct call to business_tel
     * once phone permission is granted.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 0X0002;
    AppBarLayout app_bar;
    private SimpleDraweeView imgv_top;
    private TextView tv_name, tv_curr_price, tv_address, mTv_startTime, tv_info_title, mTv_address_length, tv_Title;
    private LinearLayout ly_Action, ly_Back, lv_foodinfo_pictxt, ly_info_line, ly_foodinfo_server, lv_foodinfo_recommend, mLy_phone;
    private Intent intent;
    private ListView mLv_standard;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView imgv_collect, ivOverViewTitleBg, mImg_black, mImg_collect, mImg_share;
    private Toolbar mToolbar;
    /**
     * Toolbar style set by the offset listener: "up" while the header image is mostly visible,
     * "down" once it is scrolled more than halfway away. The collect callbacks read it to pick the
     * green icon for the white toolbar or the plain icon for the transparent one.
     */
    private String mState;
    /**
     * Distance text from GaodeMapUtil.GetDistance between the device position and the item, shown
     * after the distance label.
     */
    private String mDistance;
    /**
     * Collect flag held as "1" or "0" from the whether request. It stays null until that answer
     * arrives, and while it is null the collect button does nothing for a logged-in user.
     */
    private String mIsCollectState;
    private boolean isCollect = false;
    private NestedScrollView mNsvContent;

    private Home_Near_Adapter _home_near_adapter;
    private MyGridView gv_Near;
    /**
     * Seller phone; when the detail has no tel, the empty default makes the phone button show a
     * toast instead of a dialog.
     */
    private String business_tel = "";
    /**
     * Receives the item id from the intent once, in initViews.
     */
    private List<String> collectList = new ArrayList<>();
    private ArrayList<Home_Near_Data> home_near_datas = new ArrayList<Home_Near_Data>();

    //图文详情界面
    private TextView tv_pictxt_info, mTv_foodinfo_serve;
    private WebView wv_pictxt;
    //特色服务界面
    private LinearLayout middlePanel_ly_One_line, middlePanel_ly_Two_line, middlePanel_ly_Three_line;
    private TextView middlePanel_tv_One, middlePanel_tv_Two, middlePanel_tv_Three;

    private boolean More_Introduce = false,
            More_Comment = false,
            More_Food = false;
    /**
     * Item coordinates from the detail response; getLocation reads 0.0 in either one as no address
     * given.
     */
    private double lat;
    private double lng;
    private int topHeight;

    private View middlePanel;
    private View topPanel;


    private AppBarLayout appBarLayout;


    private RecyclerView ry_standard;
    private Food_Standard_Recy_Adapter mStandardRecyAdapter;
    private Food_Near_Adapter mFood_near_adapter;
    /**
     * Spec rows; the standard adapter is built over this list object, so the detail response
     * refills it in place instead of replacing it.
     */
    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList = new ArrayList<>();
    /**
     * Nearby items from /nearby/recommend; grid item clicks index into it by position.
     */
    private List<FoodsNearby.DataBean> nearbyData = new ArrayList<>();
    private String mSource = "";

    private static final int REQUESTCODE_RECREATION = 0x12f;

    private String mTitleName;


    /**
     * Full thumbnail URL built from the detail response; Glide loads the share thumbnail from it.
     */
    private String shareImgPath = "";
    /**
     * 120x120 share thumbnail, filled by the Glide load after the detail arrives, or from the app
     * logo on the first share tap if that load has not finished yet.
     */
    Bitmap bitmapResult = null;

    private String mGoodssCmsid;

    private String mGoodsDesc;
    private Gson mGson; //gson解析
    private String mShopId;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with what 200 carry a MessageSpan, and the source of each ImageSpan among
            // its spans is logged.
            if (msg.what == 200) {
                Object[] spans = ((MessageSpan) msg.obj).getObj();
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
        // initViews must run before initListeners, because the listeners are attached to the tab
        // views that initViews looks up.
        setContentView(R.layout.activity_test_collasp);
        mGson = new Gson();

        initViews();
        initListeners();
    }

    private void initViews() {
        mNsvContent = (NestedScrollView) findViewById(R.id.nsv_content);

        // The launching intent is kept in a field because the detail, nearby, collect and share
        // code all read its "id" extra later.
        intent = getIntent();
        mSource = intent.getStringExtra("source");
        ly_info_line = (LinearLayout) findViewById(R.id.ly_info_line);
        // The divider line belongs to the white "down" toolbar style only; the offset listener
        // shows and hides it.
        ly_info_line.setVisibility(View.GONE);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        ivOverViewTitleBg = (ImageView) findViewById(R.id.ivOverViewTitleBg);
        tv_info_title = (TextView) findViewById(R.id.tv_info_title);
        mImg_black = (ImageView) findViewById(R.id.img_black);
        mImg_black.setOnClickListener(this);
        mImg_collect = (ImageView) findViewById(R.id.img_collect);
        mImg_collect.setOnClickListener(this);
        mImg_share = (ImageView) findViewById(R.id.img_share);
        mImg_share.setOnClickListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        //营业时间
        LinearLayout ly_shooptime = (LinearLayout) findViewById(R.id.ly_shooptime);
        // This page has no opening-hours row, so that block of the layout is hidden, and the
        // item-info row is relabelled with the size string and icon.
        ly_shooptime.setVisibility(View.GONE);
        //规格
        ImageView img_iteminfo = (ImageView) findViewById(R.id.img_iteminfo);
        img_iteminfo.setImageResource(R.mipmap.icon_standard);
        TextView tv_standard = (TextView) findViewById(R.id.tv_standard);
        tv_standard.setText(R.string.mSize);

        collectList.add(intent.getStringExtra("id"));
        mTv_address_length = (TextView) findViewById(R.id.tv_address_length);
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

        middlePanel = findViewById(R.id.middlePanel);

        middlePanel_tv_One = (TextView) middlePanel.findViewById(R.id.tv_One);
        middlePanel_tv_Two = (TextView) middlePanel.findViewById(R.id.tv_Two);
        middlePanel_tv_Three = (TextView) middlePanel.findViewById(R.id.tv_Three);

        middlePanel_ly_One_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        middlePanel_ly_Two_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        middlePanel_ly_Three_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);

        // Labels the three section tabs: introduction, featured service and nearby recommendation.
        middlePanel_tv_One.setText(R.string.mIntroduction);
        middlePanel_tv_Two.setText(R.string.mFeaturedService);
        middlePanel_tv_Three.setText(R.string.mNearbyRecommendation);


        //规格
        ry_standard = (RecyclerView) findViewById(R.id.ry_standard);
        // Specs are listed vertically, not reversed, in the RecyclerView.
        ry_standard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mStandardRecyAdapter = new Food_Standard_Recy_Adapter(this, mSpecBeanList);
        ry_standard.setAdapter(mStandardRecyAdapter);


        //附近列表
        gv_Near = (MyGridView) findViewById(R.id.gv_Near);
        mFood_near_adapter = new Food_Near_Adapter(this, nearbyData, lng, lat);

        gv_Near.setAdapter(mFood_near_adapter);
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item type decides which detail page opens. Scenic items pass "1" as the type
                // extra and the others pass an empty string, while a type string that matches no
                // case does nothing on click.
                switch (nearbyData.get(position).getType()) {
                    case "food":
                        toRecommend(position, TestCollaspActivity.class, "");
                        break;
                    case "specialty":
                        toRecommend(position, Goods_Goods_Info_Two_Activity.class, "");
                        break;
                    case "recreation":
                        toRecommend(position, Amusement_info_Activity.class, "");
                        break;
                    case "scenic":
                        toRecommend(position, Scenic_Info_Back_Activity.class, "1");
                        break;
                    case "homestay":
                        toRecommend(position, Hotel_Hotel_Info_Two_Activity.class, "");
                        break;
                }
            }
        });
        // The detail fetch starts here; the distance and nearby requests are started from its
        // response.
        packagesInfoall();

        // The collect state is only requested when a user id is stored; otherwise mIsCollectState
        // stays null and a collect tap opens login.
        if (!MainApplication.getUserId_2().equals("")) {
            collectionsisCollect();
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 with the app bar fully expanded and grows negative as it
                // collapses. With a 600 px header image the threshold is -300, so an offset of
                // -350 switches to the white "down" style and -200 keeps the transparent "up"
                // style.
                if (verticalOffset < -imgv_top.getHeight() / 2) {
                    tv_info_title.setVisibility(View.VISIBLE);

                    if (mTitleName != null) {
                        tv_info_title.setText(mTitleName);
                    }

                    // Green icons match the white toolbar; a null state leaves the collect icon as
                    // it is.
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
                    // Back to the transparent style: hidden divider and title, plain icons and a
                    // transparent toolbar.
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
     * Opens aclass with the nearby item's id as "id" and pram as "type"; for amusement items this
     * reopens this same activity for the chosen id.
     */
    private void toRecommend(int position, Class aclass, String pram) {
        Intent intent;
        intent = new Intent();
        intent.setClass(Amusement_info_Activity.this, aclass);
        intent.putExtra("id", nearbyData.get(position).getId());
        intent.putExtra("type", pram);
        startActivity(intent);
    }


    private void initListeners() {

        middlePanel_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Highlights the tab first, then scrolls the content to the top, where the
                // introduction section starts.
                setView(middlePanel_tv_One, middlePanel_ly_One_line);

                mNsvContent.scrollTo(0, 0);


                int[] location = new int[2];
                // After the scroll, the panel's y on screen decides whether a simulated drag is
                // sent, and at 210 or less nothing more happens. The drag runs at x 400 from y
                // 2000 to 2000 - y over 500, so its length equals the panel's y: y 800 gives 2000
                // to 1200.
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }

                // Logs the app bar height and the panel's screen position.
                LogUtil.e("appBarLayout高度：" + appBarLayout.getHeight() + ": middlePanel :" + x + ":" + y);

            }
        });
        middlePanel_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Two, middlePanel_ly_Two_line);

                // The service section sits right below the picture-text section, so that section's
                // height is the scroll target.
                mNsvContent.scrollTo(0, lv_foodinfo_pictxt.getHeight());

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }


            }
        });
        middlePanel_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Three, middlePanel_ly_Three_line);

                // The nearby section follows both earlier sections, so their summed heights give
                // its offset: heights 900 and 400 scroll to 1300.
                mNsvContent.scrollTo(0, lv_foodinfo_pictxt.getHeight() + ly_foodinfo_server.getHeight());

                int[] location = new int[2];
                middlePanel.getLocationOnScreen(location);
                int x = location[0];
                int y = location[1];

                // Same drag rule as the first tab, based on where the panel ended up after the
                // scroll.
                if (y > 210) {
                    GestureTouchUtils.simulateScroll(activity, 400, 2000, 400, 2000 - y, 500);
                }
            }
        });
    }

    /**
     * Resets all three tabs to grey with hidden underlines, then marks the given tab green and
     * shows its underline. INVISIBLE rather than GONE keeps each underline's space, so the tab row
     * does not shift.
     */
    private void setView(TextView view, LinearLayout layout) {
        middlePanel_tv_One.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Two.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Three.setTextColor(Color.parseColor("#666666"));

        middlePanel_ly_One_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Two_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Three_line.setVisibility(View.INVISIBLE);

        view.setTextColor(Color.parseColor("#1C960A"));
        layout.setVisibility(View.VISIBLE);
    }


    /****
     * 使控件获得焦点
     *
     * @param view
     */
    private void Location(View view) {
        // Asks for focus, then makes the view focusable both normally and in touch mode.
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /***
     * 获取详细信息
     */

    private void packagesInfoall() {
        // Only the intent's id is sent. The response handler is posted to the UI thread because it
        // updates views.
        Map<String, String> map = new HashMap<>();
        map.put("id", intent.getStringExtra("id")); //商品id
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");
                        // Parsed with Gson into FoodInfoData, whose data bean holds every field
                        // shown below.
                        FoodInfoData detailData = mGson.fromJson(jsonObject.toString(), FoodInfoData.class);
                        FoodInfoData.DataBean data = detailData.data; //主体信息


                        /**图片--名称--价格--地址--电话--点**/

                        imgv_top.setImageURI("");
                        // A non-null thumbnail path is appended to the host prefix to form the
                        // header image URI, and the same string becomes shareImgPath.
                        String goodsThumb = data.getGoodsThumb();

                        if (goodsThumb != null) {
                            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + goodsThumb);
                            imgv_top.setImageURI(uri);
                            shareImgPath = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + goodsThumb;
                        }
                        mTitleName = data.getGoodsName();

                        tv_name.setText(mTitleName);
                        // The price is turned into text by string concatenation.
                        tv_curr_price.setText(data.getShopPrice() + "");
                        tv_address.setText(data.getAddress());

                        // A null tel, id or hours value leaves the earlier value in place, so
                        // business_tel keeps its empty default and the phone button shows the
                        // no-contact toast.
                        if (data.getTel() != null) {
                            business_tel = data.getTel();
                        }

                        if (data.getId() != null) {
                            mShopId = data.getId();
                        }
                        if (data.getOfficeHours() != null) {
                            mTv_startTime.setText(data.getOfficeHours());
                        }

                        // Refilled in place, so the adapter built over mSpecBeanList sees the new
                        // rows after notifyDataSetChanged.
                        if (data.getSpec() != null) {
                            mSpecBeanList.clear();
                            mSpecBeanList.addAll(data.getSpec());
                            mStandardRecyAdapter.notifyDataSetChanged();
                        }
                        // The cms id value is handed to wetWebView, which loads it as the HTML
                        // body of the description web view.
                        if (data.getGoodsCmsid() != null) {
                            mGoodssCmsid = data.getGoodsCmsid();
                            wetWebView(mGoodssCmsid);
                        }
                        // A missing description shows the placeholder text instead.
                        if (data.getGoodsDesc() != null) {
                            mGoodsDesc = data.getGoodsDesc();
                            mTv_foodinfo_serve.setText(mGoodsDesc);
                        } else {
                            mTv_foodinfo_serve.setText("暂无");
                        }

                        // The coordinates must be stored before these two calls, because
                        // getLocation checks them and getNearbyGoods sends them.
                        lat = data.getLat();
                        lng = data.getLng();
                        getLocation();
                        getNearbyGoods();

                        //glide异步
                        Glide.with(activity).load(shareImgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // The Glide load above runs asynchronously; when the bitmap
                                // arrives it is scaled to 120x120 with filtering for the share
                                // dialog.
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
                        // A failed detail request only shows a network error toast, so the views
                        // keep their layout defaults.
                        Util_Toast.ToastShowText(Amusement_info_Activity.this, "网络错误");
                    }
                });
            }
        });

    }

    /***
     * 获取附近推荐
     */
    private void getNearbyGoods() {
        // Sends the item id with the stored coordinates as decimal strings, so lng 117.5 is sent
        // as "117.5".
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", intent.getStringExtra("id")); //商品id
        map.put("lng", lng + "");
        map.put("lat", lat + "");
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/nearby/recommend"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes each response replace the list instead of appending
                        // to it, and notifyDataSetChanged then redraws the grid.
                        nearbyData.clear();
                        System.out.println(jsonObject.toString() + "+++++++++");
                        FoodsNearby foodsNearby = mGson.fromJson(jsonObject.toString(), FoodsNearby.class);
                        ArrayList<FoodsNearby.DataBean> dataBeans = foodsNearby.data;
                        nearbyData.addAll(dataBeans);
                        mFood_near_adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Amusement_info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_phone: //商家电话
                // The dialog opens only when the detail supplied a phone number.
                if (!business_tel.equals("")) {
                    showPhoneDialog(business_tel);
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;

            case R.id.img_black:

                // The back arrow closes this page.
                finish();

                break;

            case R.id.img_share:

                // If Glide has not delivered yet, the app logo is scaled to the same 120x120 size
                // and the full-size logo is recycled; the scaled bitmap is then reused for later
                // shares.
                if (bitmapResult == null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);
                    bitmapResult = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    bitmap.recycle();
                }
                // The share link is shareUrlHotel plus the item id, and both the title and the
                // text embed mTitleName.
                Share_Dialog share_dialog = new Share_Dialog(this, HA_Config.shareUrlHotel + intent.getStringExtra("id"),
                        "华安" + mTitleName, "清新福建 " + "清爽华安" + " - 我在华安" + mTitleName + "，你还不来吗？", bitmapResult);
                share_dialog.show();
                break;

            case R.id.img_collect:

                // Without a stored user id the tap opens login and returns before the collect
                // state is touched.
                if (MainApplication.getUserId_2().equals("")) {
                    Intent i = new Intent();
                    i.setClass(activity, Login_Activity.class);
                    startActivity(i);
                    return;
                }
                // The state flips before the request, so a second tap acts on the new value; the
                // request callbacks put it back if the server refuses or the call fails.
                if (mIsCollectState != null) {
                    if (mIsCollectState.equals("1")) {
                        mIsCollectState = "0";
                        unCollect();

                    } else if (mIsCollectState.equals("0")) {
                        mIsCollectState = "1";
                        collectionsupdate();
                    }
                }
                break;

        }
    }

    /****
     * 获取定位
     */
    private void getLocation() {
        // A coordinate of 0.0 counts as missing, so no distance is computed and a toast tells the
        // user.
        if (lat == 0.0 || lng == 0.0) {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M/**Android 6.0 以上*/) {
            // On Android 6.0 and later all three permissions must be held. If any one is missing,
            // all three are requested together and onRequestPermissionsResult carries on; earlier
            // versions grant them at install, so GetPoint runs directly.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_LOCATION);
            } else {
                GetPoint();
            }
        } else {
            GetPoint();
        }
    }


    /***
     * 收藏
     */
    private void collectionsupdate() {
        // Posts follow "1" with the user id, the item id as shopId and the stored sign.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", intent.getStringExtra("id"));
        map.put("follow", "1"); //1-收藏
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/collection"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData collectAndUnCollectData = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // A ret of 0 is the only case that updates the icon and shows the toast,
                        // and mState picks the variant that matches the toolbar style. Any other
                        // ret restores the local state.
                        if (collectAndUnCollectData.ret == 0) {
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
                        // A failed call undoes the flip made in onClick.
                        mIsCollectState = "0";
                        Util_Toast.ToastShowText(Amusement_info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /***
     * 取消收藏
     */
    private void unCollect() {
        // Cancelling sends the item id under goodsIds, not under the shopId key used by the
        // collect and whether requests.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("goodsIds", intent.getStringExtra("id")); //收藏商品ID
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/cancel"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData collectAndUnCollectData = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // With ret 0 the outline icon for the current toolbar style is set; any
                        // other ret restores "1".
                        if (collectAndUnCollectData.ret == 0) {
                            if (mState.equals("up")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect);
                            } else if (mState.equals("down")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_green);
                            }
                            Util_Toast.ToastShowText(activity, getResources().getString(R.string.txt_uncollect));
                        } else {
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
                        // A failed call undoes the flip made in onClick.
                        mIsCollectState = "1";
                        Util_Toast.ToastShowText(Amusement_info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /***
     * 判断是否收藏
     */
    private void collectionsisCollect() {
        // Called from initViews only when a user id is stored; its answer is what makes the
        // collect button act.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", intent.getStringExtra("id"));
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/whether"), map, this, true, false, new HttpResult_InterFace() {

            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectStateData collectStateData = mGson.fromJson(jsonObject.toString(), CollectStateData.class);
                        // The state is stored and the collect icon is set to match it and the
                        // current toolbar style.
                        mIsCollectState = collectStateData.data.isCollect();
                        if ("1".equals(mIsCollectState)) {
                            mImg_collect.setImageResource("down".equals(mState) ? R.mipmap.icon_collect_select_green : R.mipmap.icon_collect_select);
                        } else if ("0".equals(mIsCollectState)) {
                            mImg_collect.setImageResource("down".equals(mState) ? R.mipmap.icon_collect_green : R.mipmap.icon_collect);
                        }
                        // Logs the received collect state.
                        System.out.println(mIsCollectState + "----------");


                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Amusement_info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**-------------------------------下面是定位相关------------*/
    private void GetPoint() {

        // Asks GaodeMapUtil for the device location; the distance update runs on the UI thread
        // because it sets a TextView.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation location) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // These locals shadow the lat and lng fields, which is why the item's
                        // coordinates below are read through Amusement_info_Activity.this.
                        double lng = location.getLongitude();
                        double lat = location.getLatitude();

                        // The device position goes through PositionUtil.gcj_To_Gps84, and its
                        // WgLat and WgLon replace the locals before the distance is taken.
                        Gps gps = PositionUtil.gcj_To_Gps84(lat, lng);
                        lat = gps.getWgLat();
                        lng = gps.getWgLon();

                        LatLng mbuylatant = new LatLng(lat, lng);
                        LatLng mtoSeelatant = new LatLng(Amusement_info_Activity.this.lat, Amusement_info_Activity.this.lng);
                        mDistance = GaodeMapUtil.GetDistance(mbuylatant, mtoSeelatant);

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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked before the call starts.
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
        // For the location batch, grantResults[0] answers ACCESS_FINE_LOCATION, the first
        // permission requested in getLocation, so this check decides alone whether GetPoint runs.
        switch (requestCode) {
            case MY_PERMISSIONS_LOCATION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GetPoint();
                } else {
                    Util_Toast.ToastShowText(this, "定位失败，点击重试");
                }
                break;
        }
    }

    //加载详情
    private void wetWebView(String desc) {
        // Default clients keep page handling inside this WebView.
        wv_pictxt.setWebChromeClient(new WebChromeClient());
        wv_pictxt.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wv_pictxt.getSettings();
        // JavaScript and file access are turned off for the description content.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        // 设置字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 加载网页
        wv_pictxt.loadData(desc, "text/html", "UTF-8");


        // The wrapped document loaded below follows the raw load above and takes its place in the
        // view. Its head adds a device-width viewport with zoom from 0.5 to 2.0, plus CSS that
        // limits images and the body to 100% width with automatic image height, so wide content
        // fits the screen.
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                "<style>img{max-width:100% !important;height:auto !important;}" +
                "</style>" +
                "<style>body{max-width:100% !important;}" +
                "</style>" +
                "</head>";
        wv_pictxt.loadDataWithBaseURL(null, "<html>" + head + "<body>" + desc + "</body></html>", "text/html",
                "utf-8", null);
    }
}
