/*
 * Shows one shop or goods item in a collapsing-header detail screen whose id arrives in the
 * launching Intent's "id" extra. onCreate builds the views, then packagesInfoall loads the detail;
 * its callback fills the header, spec list, HTML article and description. From that data it sets
 * lat/lng, which getLocation and getNearbyGoods then use for the distance label and the nearby
 * grid. A separate request loads the favourite state into mIsCollectState. The AppBarLayout offset
 * listener switches the toolbar between a transparent and a white style and records it in mState,
 * which the favourite callbacks read to pick the icon colour.
 */
package com.obrabex.aihuaan.Module.Foods.Activity;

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
import android.webkit.WebView;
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
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TestCollaspActivity extends BaseActivity implements View.OnClickListener {
    AppBarLayout app_bar;
    private Toolbar mToolbar;
    private NestedScrollView mNsv_content;
    private ImageView mImg_black, mImg_collect, mImg_share;
    private TextView tv_pictxt_info;
    private WebView wv_pictxt;
    private TextView tv_info_title;
    private TextView tv_name;
    private TextView tv_curr_price;
    private TextView tv_address;
    private TextView mTv_address_length;
    private TextView mTv_foodinfo_serve;
    private Intent intent;
    private SimpleDraweeView imgv_top;
    /**
     * Set to false here and not read or written by any code in this class; the live favourite
     * state is held in mIsCollectState.
     */
    private boolean isCollect = false;
    private LinearLayout ly_Back;
    private LinearLayout ly_Action;
    private LinearLayout lv_foodinfo_pictxt;
    private LinearLayout ly_foodinfo_server;
    private LinearLayout lv_foodinfo_recommend;
    private LinearLayout ly_info_line;
    private LinearLayout mLy_phone;
    private ImageView imgv_collect;
    private ImageView ivOverViewTitleBg;
    private TextView mTv_startTime;
    private RecyclerView ry_standard;
    private MyGridView gv_Near;
    private View topPanel, middlePanel;
    private TextView tv_Title;
    /**
     * Empty means no phone number is known; onClick checks for "" before offering a call, and the
     * permission callback dials whatever is stored here.
     */
    private String business_tel = "";
    private LinearLayout middlePanel_ly_One_line;
    private LinearLayout middlePanel_ly_Two_line;
    private LinearLayout middlePanel_ly_Three_line;
    private TextView middlePanel_tv_One;
    private TextView middlePanel_tv_Two;
    private TextView middlePanel_tv_Three;
    private Gson mGson;

    /**
     * Holds the Intent's id as its only entry, added in initViews.
     */
    private List<String> collectList = new ArrayList<>();
    /**
     * "1" means favourited and "0" means not, as returned by the /goods/whether request; it stays
     * null until that answer arrives, and while null a favourite tap does nothing.
     */
    private String mIsCollectState;
    private static final int REQUESTCODE_FOOD = 302;
    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList = new ArrayList<>();
    private Food_Standard_Recy_Adapter mRecy_adapter;
    private ListView mLv_standard;
    private String mTitleName;
    /**
     * "up" while the header is expanded and "down" once collapsed past half the image height; it
     * stays null until the offset listener first fires, and the favourite callbacks read it to
     * pick the white or green icon.
     */
    private String mState;
    private static final int MY_PERMISSIONS_Call_Phone = 2;
    private Food_Near_Adapter mFood_near_adapter;
    private List<FoodsNearby.DataBean> nearbyData = new ArrayList<>();
    /**
     * The shop's coordinates from the detail response; both stay 0.0 until then, and getLocation
     * treats a zero in either as "no address".
     */
    private double lat, lng;
    private String mGoodsDesc;
    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * Filled with the header image URL once the detail arrives and loaded by Glide into the share
     * thumbnail.
     */
    private String mDistance, shareImgPath = "";
    private String mShopId;
    private String mGoodssCmsid;
    private int topHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mGson must exist before initViews, because the requests it starts parse their responses
        // with mGson.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_collasp);
        mGson = new Gson();

        initViews();
        initListeners();
    }

    private void initViews() {
        mNsv_content = (NestedScrollView) findViewById(R.id.nsv_content);
        ly_info_line = (LinearLayout) findViewById(R.id.ly_info_line);
        // The divider under the toolbar is hidden at first and only shown once the header has
        // collapsed.
        ly_info_line.setVisibility(View.GONE);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);

        ivOverViewTitleBg = (ImageView) findViewById(R.id.ivOverViewTitleBg);
        tv_info_title = (TextView) findViewById(R.id.tv_info_title);
        mImg_black = (ImageView) findViewById(R.id.img_black);
        mImg_black.setOnClickListener(this);
        mImg_collect = (ImageView) findViewById(R.id.img_collect);
        mImg_collect.setOnClickListener(this);
        mImg_share = (ImageView) findViewById(R.id.img_share);
        mImg_share.setOnClickListener(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        intent = getIntent();
        // The item id comes from the launching Intent; the detail, nearby, favourite and share
        // calls all read it again from intent.
        collectList.add(intent.getStringExtra("id"));
        mTv_address_length = (TextView) findViewById(R.id.tv_address_length);
        imgv_top = (SimpleDraweeView) findViewById(R.id.imgv_top);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);
        tv_address = (TextView) findViewById(R.id.tv_address);
        mLy_phone = (LinearLayout) findViewById(R.id.ly_phone);
        mLy_phone.setOnClickListener(this);
        mTv_startTime = (TextView) findViewById(R.id.tv_startTime);

        // Makes the header image request focus and marks it focusable in touch mode.
        Location(imgv_top);

        /* 分类标题区域(b) */
        lv_foodinfo_pictxt = (LinearLayout) findViewById(R.id.lv_foodinfo_pictxt);
        ly_foodinfo_server = (LinearLayout) findViewById(R.id.ly_foodinfo_server);
        lv_foodinfo_recommend = (LinearLayout) findViewById(R.id.lv_foodinfo_recommend);
        mTv_foodinfo_serve = (TextView) findViewById(R.id.tv_foodinfo_serve);
        wv_pictxt = (WebView) findViewById(R.id.wv_pictxt);
        tv_pictxt_info = (TextView) findViewById(R.id.tv_pictxt_info);

        middlePanel = findViewById(R.id.middlePanel);
        // The three tabs and their underlines are looked up inside middlePanel so the ids resolve
        // within that included layout.
        middlePanel_tv_One = (TextView) middlePanel.findViewById(R.id.tv_One);
        middlePanel_tv_Two = (TextView) middlePanel.findViewById(R.id.tv_Two);
        middlePanel_tv_Three = (TextView) middlePanel.findViewById(R.id.tv_Three);
        middlePanel_ly_One_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        middlePanel_ly_Two_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        middlePanel_ly_Three_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);
        middlePanel_tv_One.setText(R.string.mIntroduction);
        middlePanel_tv_Two.setText(R.string.mFeaturedService);
        middlePanel_tv_Three.setText(R.string.mNearbyRecommendation);


        /* 规格区域(b) */
        ry_standard = (RecyclerView) findViewById(R.id.ry_standard);
        ry_standard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecy_adapter = new Food_Standard_Recy_Adapter(this, mSpecBeanList);
        ry_standard.setAdapter(mRecy_adapter);

        /*  附近推荐区域(b)  */
        gv_Near = (MyGridView) findViewById(R.id.gv_Near);
        // lng and lat are still 0.0 here because the detail request has not answered yet; Java
        // passes these doubles by value, so the adapter gets those zeros.
        mFood_near_adapter = new Food_Near_Adapter(this, nearbyData, lng, lat);
        gv_Near.setAdapter(mFood_near_adapter);
        // The nearby item's type picks the target screen: "food" reopens this activity,
        // "homestay", "recreation" and "specialty" go through toRecommend, and "scenic" also adds
        // type "1". Any other type starts nothing.
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                switch (nearbyData.get(position).getType()) {
                    case "food":
                        toRecommend(position,TestCollaspActivity.class);
                        break;
                    case "scenic":
                        intent.setClass(activity, Scenic_Info_Back_Activity.class);
                        intent.putExtra("id", nearbyData.get(position).getId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case "homestay":
                        toRecommend(position,Hotel_Hotel_Info_Two_Activity.class);
                        break;
                    case "recreation": /*娱乐*/
                        toRecommend(position,Amusement_info_Activity.class);
                        break;
                    case "specialty":
                        toRecommend(position,Goods_Goods_Info_Two_Activity.class);
                        break;
                }
            }
        });

        // The detail request goes out on every open; the favourite-state request goes out only
        // when a user id is stored.
        packagesInfoall();
        if (!MainApplication.getUserId_2().equals("")) {
            collectionsisCollect();
        }

        /*滑动监听*/
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset i is 0 when the header is fully expanded and becomes more negative as
            // it collapses.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Collapsed style applies once the offset passes half the header image height,
                // using integer division. For an image 601 px tall the threshold is -300, so an
                // offset of -350 gives the white toolbar and -250 keeps it transparent.
                if (i < -imgv_top.getHeight() / 2) {
                    /*滑动时*/
                    tv_info_title.setVisibility(View.VISIBLE);
                    if (mTitleName != null) {
                        tv_info_title.setText(mTitleName);
                    }
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mImg_collect.setImageResource(R.mipmap.icon_collect_select_green);
                        } else if (mIsCollectState.equals("0")) {
                            mImg_collect.setImageResource(R.mipmap.icon_collect_green);
                        }
                    }

                    // Record the style so the favourite callbacks can later draw a green icon on
                    // the white toolbar.
                    mState = "down";
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mImg_black.setImageResource(R.mipmap.icon_blace_green);
                    mImg_share.setImageResource(R.mipmap.icon_shares_green);
                    ly_info_line.setVisibility(View.VISIBLE);


                } else {
                    /*没有滑动时*/
                    ly_info_line.setVisibility(View.GONE);
                    // Expanded style: hide the toolbar title and divider and switch to the white
                    // icon set over the transparent toolbar.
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
     * Opens the given detail screen with only the nearby item's id as an extra.
     */
    private void toRecommend(int position,Class classs) {
        Intent intent = new Intent();
        intent.setClass(this, classs);
        intent.putExtra("id", nearbyData.get(position).getId());
        startActivity(intent);
    }

    private void initListeners() {
        // Each tab highlights itself, scrolls the content to the start of its section, then drags
        // further if middlePanel still sits low on screen.
        middlePanel_tv_One.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_One,middlePanel_ly_One_line);
                // The first section starts at the top of the scroll content.
                mNsv_content.scrollTo(0, 0);
                int[] position = new int[2];
                middlePanel.getLocationOnScreen(position);
                int x = position[0];
                int y = position[1];
                // y is middlePanel's top on screen after the scroll. For y = 600 the simulated
                // drag runs from (400, 2000) to (400, 1400), so its length always equals y; no
                // drag is made when y is 210 or less.
                if (y > 210){
                //模拟滑动
                GestureTouchUtils.simulateScroll(activity,400, 2000,400,2000-y,500);}
            }
        });
        middlePanel_tv_Two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Two,middlePanel_ly_Two_line);
                // The second section starts right after the picture-and-text section, so its
                // height is the scroll target.
                mNsv_content.scrollTo(0, lv_foodinfo_pictxt.getHeight() );
                int[] position = new int[2];
                middlePanel.getLocationOnScreen(position);
                int x = position[0];
                int y = position[1];
                if (y > 210){
                //模拟滑动
                GestureTouchUtils.simulateScroll(activity,400, 2000,400,2000-y,500);}
            }
        });
        middlePanel_tv_Three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(middlePanel_tv_Three,middlePanel_ly_Three_line);
                // The third section starts after the first two, so the scroll target is the sum of
                // their heights.
                mNsv_content.scrollTo(0, lv_foodinfo_pictxt.getHeight() + ly_foodinfo_server.getHeight());
                int[] position = new int[2];
                middlePanel.getLocationOnScreen(position);
                int x = position[0];
                int y = position[1];
                if (y > 210){
                //模拟滑动
                GestureTouchUtils.simulateScroll(activity,400, 2000,400,2000-y,500);}
            }
        });
    }

    /**
     * Resets all three tabs to grey with hidden underlines, then highlights only the chosen pair.
     * INVISIBLE keeps each underline's space so the tabs do not shift.
     */
    private void setView(TextView middlePaneltv, LinearLayout middlePanelly) {

        middlePanel_tv_One.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Two.setTextColor(Color.parseColor("#666666"));
        middlePanel_tv_Three.setTextColor(Color.parseColor("#666666"));

        middlePanel_ly_One_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Two_line.setVisibility(View.INVISIBLE);
        middlePanel_ly_Three_line.setVisibility(View.INVISIBLE);

        middlePaneltv.setTextColor(Color.parseColor("#1C960A"));
        middlePanelly.setVisibility(View.VISIBLE);

    }

    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /*产品详情接口*/
    private void packagesInfoall() {
        // Builds the detail query with the item id and adds userId only when a user is stored.
        Map<String, String> map = new HashMap<>();
        map.put("id", intent.getStringExtra("id"));
        if (!MainApplication.getUserId_2().equals("")) {
            map.put("userId", MainApplication.getUserId_2());
        }
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");
                        // Runs on the UI thread because the callback fills views; the whole JSON
                        // body is mapped onto FoodInfoData and only its data part is used.
                        FoodInfoData foodInfo = mGson.fromJson(jsonObject.toString(), FoodInfoData.class);
                        FoodInfoData.DataBean data = foodInfo.data;
                        // Clears the header image first, so an item without a thumbnail does not
                        // keep the previous picture.
                        imgv_top.setImageURI("");
                        if (data.getGoodsThumb() != null) {
                            // The image URL is a fixed server path passed through ServerHost.of,
                            // followed by the thumbnail name; the same string becomes shareImgPath
                            // for the share thumbnail.
                            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.31:8880/hfBeam-tims-api/ViewUpFile/m") + data.getGoodsThumb());
                            imgv_top.setImageURI(uri);
                            //分享图片
                            shareImgPath = ServerHost.of("http://203.0.113.31:8880/hfBeam-tims-api/ViewUpFile/m") + data.getGoodsThumb();
                        }
                        mTitleName = data.getGoodsName();
                        tv_name.setText(mTitleName);
                        tv_curr_price.setText(data.getShopPrice());
                        tv_address.setText(data.getAddress());

                        if (data.getTel() != null) {
                            business_tel = data.getTel();
                        }

                        if (data.getId() != null) {
                            mShopId = data.getId();
                        }
                        if (data.getOfficeHours() != null) {
                            mTv_startTime.setText(data.getOfficeHours());
                        }

                        // Spec rows replace the old list in place, because the adapter was built
                        // around this same list object.
                        if (data.getSpec() != null) {
                            mSpecBeanList.clear();
                            mSpecBeanList.addAll(data.getSpec());
                            mRecy_adapter.notifyDataSetChanged();
                        }
                        //加载文章内容
                        if (data.getGoodsCmsid() != null) {
                            // The goodsCmsid value is inserted as the body of the HTML article
                            // shown in the WebView.
                            mGoodssCmsid = data.getGoodsCmsid();
                            //加载文章内容
                            wetWebView(mGoodssCmsid);
                        }
                        // Falls back to a fixed placeholder text when the service description is
                        // missing.
                        if (data.getGoodsDesc() != null) {
                            mGoodsDesc = data.getGoodsDesc();
                            mTv_foodinfo_serve.setText(mGoodsDesc);
                        } else {
                            mTv_foodinfo_serve.setText("暂无");
                        }


                        // lat and lng must be set before the next two calls, because both read
                        // them.
                        lat = data.getLat();
                        lng = data.getLng();
                        getLocation();

                        /*获取附近推荐数据*/
                        getNearbyGoods();

                        // Loads the share image as a bitmap and scales it to 120x120 into
                        // bitmapResult; until that arrives, the share button uses the scaled app
                        // logo instead.
                        Glide.with(activity).load(shareImgPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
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
                        // Any transport failure only shows a toast; the screen keeps its empty
                        // layout.
                        Util_Toast.ToastShowText(TestCollaspActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /*获取附近推荐商品*/
    private void getNearbyGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", intent.getStringExtra("id"));
        map.put("lng", lng+"");
        map.put("lat", lat+"");
        // Sends the item id and the shop coordinates as strings; a 0.0 pair is sent as "0.0" when
        // the detail had no coordinates.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/nearby/recommend"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears and refills the same list the grid adapter holds, then refreshes
                        // the grid.
                        nearbyData.clear();
                        System.out.println(jsonObject.toString() + "+++++++++");
                        FoodsNearby recommend = mGson.fromJson(jsonObject.toString(), FoodsNearby.class);
                        nearbyData.addAll(recommend.data);
                        mFood_near_adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(TestCollaspActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the phone row, back, share and favourite buttons registered in initViews.
        switch (v.getId()) {
            case R.id.ly_phone:
                // showPhoneDialog is only reached with a non-empty number; otherwise a toast says
                // the shop has no contact.
                if (!business_tel.equals("")) {
                    showPhoneDialog(business_tel);
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
            case R.id.img_black:
                finish();
                break;
            case R.id.img_share:
                // If the Glide thumbnail has not arrived, the app logo is decoded, scaled to
                // 120x120 and its full-size source recycled, leaving bitmapResult as the copy to
                // share.
                if (bitmapResult == null) {
                    Bitmap bitmap_3 = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);
                    bitmapResult = Bitmap.createScaledBitmap(bitmap_3, 120, 120, true);
                    bitmap_3.recycle();
                }
                // The share link is HA_Config.shareUrlFood followed by the item id, and the title
                // and text are built from the name shown in tv_name.
                Share_Dialog shareDialog_3 = new Share_Dialog(TestCollaspActivity.this, HA_Config.shareUrlFood + intent.getStringExtra("id"), "华安" + tv_name.getText().toString(), "清新福建 清爽华安 - " + "我在华安" + tv_name.getText().toString() + "，你还不来吗？", bitmapResult);
                shareDialog_3.show();
                break;
            case R.id.img_collect:
                // A guest is sent to the login screen instead of changing the favourite.
                if (MainApplication.getUserId_2().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The state flips at once, before the request answers. For "1" it becomes "0"
                    // and unCollect runs; the callbacks set it back if the server refuses or the
                    // call fails. A null state (not yet loaded) ignores the tap.
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mIsCollectState = "0";
                            unCollect();
                        } else if (mIsCollectState.equals("0")) {
                            mIsCollectState = "1";
                            collectionsupdate();
                        }
                    }


                }
                break;
        }
    }

    /*获取定位*/
    private void getLocation() {
        // Distance is only computed when both shop coordinates are non-zero.
        if (lat != 0 && lng != 0) {
            // From Android M on, location and storage permissions are checked at runtime; if any
            // of the three is missing they are requested and onRequestPermissionsResult continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(TestCollaspActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(TestCollaspActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(TestCollaspActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    GetPoint();
                } else {
                    //申请权限
                    ActivityCompat.requestPermissions(TestCollaspActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                }
            } else {
                GetPoint();
            }

        } else {
            // Shown when the detail carried no coordinates.
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
        }

    }

    /*产品收藏*/
    private void collectionsupdate() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        // The favourite request sends the Intent id as shopId, with follow "1" and the stored
        // sign.
        map.put("shopId", intent.getStringExtra("id"));
        map.put("follow", "1");
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/collection"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectAndUnCollectData data = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                        // ret 0 means success: the selected icon matching mState is shown; any
                        // other ret reverts the early flip to "0".
                        if (data.ret == 0) {
                            if (mState.equals("up")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_select);
                            } else if (mState.equals("down")) {
                                mImg_collect.setImageResource(R.mipmap.icon_collect_select_green);
                            }
                            Util_Toast.ToastShowText(TestCollaspActivity.this.activity, TestCollaspActivity.this.getResources().getString(R.string.txt_collect));
                        } else {
                            // Undo the early change made in onClick so the state matches the
                            // unchanged icon.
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
                        // A failed call also reverts the early flip.
                        mIsCollectState = "0";
                        Util_Toast.ToastShowText(TestCollaspActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /*取消收藏*/

    private void unCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        // The cancel request names the item as goodsIds, unlike the shopId key used by the
        // favourite request.
        map.put("goodsIds", intent.getStringExtra("id"));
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
                            Util_Toast.ToastShowText(TestCollaspActivity.this.activity, TestCollaspActivity.this.getResources().getString(R.string.txt_uncollect));
                        } else {
                            // Undo the early change to "0" made in onClick, so the item still
                            // counts as favourited.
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
                        Util_Toast.ToastShowText(TestCollaspActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /*收藏状态*/
    private void collectionsisCollect() {
        // Asks the server whether this user has favourited the item; the answer seeds
        // mIsCollectState, which enables the favourite button.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", intent.getStringExtra("id"));
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/whether"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CollectStateData foodInfo = mGson.fromJson(jsonObject.toString(), CollectStateData.class);
                        // Icon choice uses "down".equals(mState), so it also works while mState is
                        // still null and then gives the white icons.
                        mIsCollectState = foodInfo.data.isCollect();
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
                        Util_Toast.ToastShowText(TestCollaspActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /*获取定位信息*/
    private void GetPoint() {
        // Gets a single device fix and writes the distance from it to the shop into the
        // address-length label.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation location) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double mLon = location.getLongitude();
                        double mLst = location.getLatitude();
                        // The device fix is converted with PositionUtil.gcj_To_Gps84 before
                        // measuring, while the shop's lat and lng are used as received.
                        Gps mGps = PositionUtil.gcj_To_Gps84(mLst, mLon);
                        //以我当前的位置为起点开始测定
                        LatLng mCurr_gd_latlng = new LatLng(mGps.getWgLat(), mGps.getWgLon());

                        //以餐厅地点
                        LatLng mStart_gd_latlng = new LatLng(lat, lng);
                        // GetDistance returns the text appended after the distance label string.
                        mDistance = GaodeMapUtil.GetDistance(mCurr_gd_latlng, mStart_gd_latlng);
                        mTv_address_length.setText(getResources().getString(R.string.mDistance) + " " + mDistance);
                    }
                });
            }

            // On failure nothing happens, so the distance label keeps its layout text.
            @Override
            public void onFailure() {

            }
        });
    }

    /*权限调取回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked for either request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // With the call-phone code and a granted first result, the stored number is dialled
            // directly with ACTION_CALL.
            case MY_PERMISSIONS_Call_Phone: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + business_tel));
                    startActivity(intent);
                } else {
                    Util_Toast.ToastShowText(this, "获取通话权限失败");
                }
                return;
            }
        }
        // After a location request, GetPoint runs if the first permission, fine location, was
        // granted; otherwise a retry toast is shown.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }
    }

    /*加载文章内容*/
    private void wetWebView(String mGoodssCmsid) {
        // JavaScript is enabled and the content is wrapped in a page whose viewport meta and CSS
        // cap images and body at 100% width, so wide pictures scale down to the screen.
        wv_pictxt.getSettings().setJavaScriptEnabled(true);
        // The base URL is null, so relative links in the content have no origin to resolve
        // against.
        wv_pictxt.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                "minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" /><style>img{max-width:100% !important;height:auto !important;}" +
                "</style><style>body{max-width:100% !important;}</style></head><body>" + mGoodssCmsid + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * The 120x120 thumbnail given to Share_Dialog, set by the Glide callback or by the logo
     * fallback in onClick.
     */
    Bitmap bitmapResult = null;

    /**
     * Handler created on the main thread with no explicit Looper; HandlerLeak is suppressed for
     * this anonymous subclass.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For message 200, msg.obj is cast to MessageSpan and every ImageSpan source among its
            // objects is logged.
            switch (msg.what) {
                case 200:
                    MessageSpan messageSpan = (MessageSpan) msg.obj;
                    //获取内容
                    Object[] obj = messageSpan.getObj();

                    for (Object object : obj) {
                        if (object instanceof ImageSpan) {
                            Log.e("picUrl==", ((ImageSpan) object).getSource());
                        }
                    }
                    break;
            }
        }

    };
    /**
     * The header layout whose offset listener drives the collapsed and expanded styles; assigned
     * in initViews.
     */
    private AppBarLayout appBarLayout;
}
