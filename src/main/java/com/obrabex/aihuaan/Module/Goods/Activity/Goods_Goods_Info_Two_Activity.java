/*
 * Shows one product's detail page, keyed by the "id" extra, and lets the user collect it, share
 * it, contact or open its shop, add it to the cart, buy it, or follow it to an outside marketplace
 * app. Creation fires several independent requests: product detail, collect state (logged-in users
 * only), the latest evaluation, and the pay switch. Each callback fills its own views on the main
 * thread. The detail callback is the hub: it stores the shop, location, trace and price fields the
 * click handlers read, then starts the trace lookup, location check, hot-item list and
 * share-bitmap load. The app-bar offset listener and the collect requests share mState and
 * mIsCollectState to pick the right collect icon.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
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
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Foods.Adapter.Food_Standard_Adapter;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Foods.Data.CollectStateData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodInfoData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodsNearby;
import com.obrabex.aihuaan.Module.Goods.Adapter.Comment_img_all_Adapter;
import com.obrabex.aihuaan.Module.Goods.Adapter.Good_Goodsnear_Adapter;
import com.obrabex.aihuaan.Module.Goods.Adapter.Good_Near_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.GoodsNearby;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_Evaluate_Data;
import com.obrabex.aihuaan.Module.Goods.Data.MessageHotNumEvent;
import com.obrabex.aihuaan.Module.Goods.Data.ProductParamsItem;
import com.obrabex.aihuaan.Module.Goods.Dialog.Home_Store_Choose_Shop_Dialog_Back;
import com.obrabex.aihuaan.Module.Goods.Dialog.Home_Store_Shop_Info_Dialog;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Data.MessageHomeNumEvent;
import com.obrabex.aihuaan.Module.Index.Data.MessageNumEvent;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Back_Activity;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Imgv_Back_Adapter;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.File_Util;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Util.counttime.TimerUtils;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Util.ui.GestureTouchUtils;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.MessageHotTwoNumEvent;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.obrabex.aihuaan.stores.StoreChatListActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.GoodSourcePresent;
import com.hf.retrofitlib.home.bean.GoodSourceBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.hpw.mvpframe.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 商品详情界面
 */
public class Goods_Goods_Info_Two_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgv_goodsinfo_top)
    SimpleDraweeView mImgvGoodsinfoTop;
    @BindView(R.id.ly_foodinfo_server)
    LinearLayout mLyFoodinfoServer;
    @BindView(R.id.tv_goodsinfo_more)
    TextView tvGoodsinfoMore;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_goodsinfo_name)
    TextView mTvGoodsinfoName;
    @BindView(R.id.rl_goodsinfo_price)
    RelativeLayout mRlGoodsinfoPrice;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.middlePanel)
    View middlePanel;
    @BindView(R.id.img_collect)
    ImageView mImgCollect;
    @BindView(R.id.ly_down)
    LinearLayout mLyDown;
    @BindView(R.id.tv_goods_lab)
    TextView mTvGoodsLab;
    @BindView(R.id.iv_goods_lab)
    ImageView mIvGoodsLab;
    @BindView(R.id.tv_goods_lab_time)
    TextView mTvGoodsLabTime;
    @BindView(R.id.ly_goods_time)
    LinearLayout mLyGoodsTime;
    @BindView(R.id.ly_goods_lab)
    LinearLayout mLyGoodsLab;
    @BindView(R.id.tv_One)
    TextView mTvOne;
    @BindView(R.id.ly_One_line)
    LinearLayout mLyOneLine;
    @BindView(R.id.tv_Two)
    TextView mTvTwo;
    @BindView(R.id.ly_Two_line)
    LinearLayout mLyTwoLine;
    @BindView(R.id.tv_Three)
    TextView mTvThree;
    @BindView(R.id.ly_Three_line)
    LinearLayout mLyThreeLine;
    @BindView(R.id.tv_Four)
    TextView mTvFour;
    @BindView(R.id.ly_Four_line)
    LinearLayout mLyFourLine;
    @BindView(R.id.nsv_goods)
    NestedScrollView mNsvGoods;
    @BindView(R.id.tv_goods_buy)
    TextView mTvGoodsBuy;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.img_black)
    ImageView mImgBlack;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.wv_goods_pictxt)
    WebView mWvGoodsPictxt;
    @BindView(R.id.ly_foodinfo_recommend)
    LinearLayout mLyFoodinfoRecommend;
    @BindView(R.id.ly_foodinfo_pictxt)
    LinearLayout mLyFoodinfoPictxt;
    @BindView(R.id.tv_shop_nanme)
    TextView mTvShopNanme;
    @BindView(R.id.iv_shoplogo)
    ImageView mIvShopLogo;
    @BindView(R.id.tv_foodinfo_serve)
    TextView mTvFoodinfoServe;
    @BindView(R.id.ly_phone)
    LinearLayout mLyPhone;
    @BindView(R.id.ly_shop_nanme)
    LinearLayout lyShopNanme;
    @BindView(R.id.ly_server)
    LinearLayout mLyServer;
    @BindView(R.id.tv_evaluate_unm)
    TextView mTvEvaluateUnm;
    @BindView(R.id.sdv_evaluate_headImg)
    SimpleDraweeView mSdvEvaluateHeadImg;
    @BindView(R.id.tv_evaluate_name)
    TextView mTvEvaluateName;
    @BindView(R.id.tv_evaluate_time)
    TextView mTvEvaluateTime;
    @BindView(R.id.rating_evaluate_bar)
    FlexibleRatingBar mRatingEvaluateBar;
    @BindView(R.id.tv_evaluate_content)
    TextView mTvEvaluateContent;
    @BindView(R.id.ly_evaluate_content)
    LinearLayout mLyEvaluateContent;
    @BindView(R.id.lv_evaluate_all)
    LinearLayout mLyEvaluateAll;
    /**
     * Found with findViewById in initViews rather than bound by ButterKnife; it lists the hot
     * items from getNearbyGoodsTwo.
     */
    private MyGridView gv_Near;
    @BindView(R.id.tv_curr_price_goodsinfo)
    TextView mTvCurrPriceGoodsinfo;
    @BindView(R.id.tv_money_goodsinfo)
    TextView mTvMoneyGoodsinfo;
    @BindView(R.id.ly_goods_shopcar)
    LinearLayout mLyGoodsShopcar;
    @BindView(R.id.ly_goodinfo_source)
    LinearLayout mLyGoodinfoSource;
    @BindView(R.id.imgv_goodsinfo_source)
    SimpleDraweeView mImgvGoodsinfoSource;
    @BindView(R.id.tv_add_shopcar)
    TextView mTvAddShopcar;
    @BindView(R.id.ly_goodinfo_evaluate)
    LinearLayout mLyGoodinfoEvaluate;
    @BindView(R.id.ly_Choose)
    LinearLayout mLyChoose;
    @BindView(R.id.ly_Shop_Info)
    LinearLayout mLyShopInfo;
    @BindView(R.id.ly_goods_shop)
    LinearLayout mLyGoodsShop;
    @BindView(R.id.iv_taobao)
    ImageView ivTaobao;
    @BindView(R.id.iv_jd)
    ImageView ivJd;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;
    private Good_Near_Adapter mGood_near_adapter;
    /**
     * Replaced as a whole from the detail response's spec list each time that response arrives.
     */
    private List<FoodInfoData.DataBean.SpecBean> mSpecBeanList = new ArrayList<>();
    private List<FoodsNearby.DataBean> nearbyData = new ArrayList<>();
    /**
     * Backing list of the hot-item grid adapter; cleared and refilled in getNearbyGoodsTwo, and
     * indexed by position in toRecommend.
     */
    private List<GoodsNearby.DataBean> goodsNearbyData = new ArrayList<>();
    private Good_Goodsnear_Adapter mGood_goodsnear_adapter;
    /**
     * Stays empty until the detail response supplies a number; the phone row tests for empty
     * before dialing, and the call-permission callback dials it.
     */
    private String business_tel = "";
    /**
     * The launching intent, kept so the collect, uncollect, collect-state and nearby requests can
     * read the "id" extra again.
     */
    private Intent intent;
    private String mId;
    private String mShopId;
    /**
     * Set from the detail response; toShop and the chat screen pass it on, so both see null if
     * tapped before that response.
     */
    private String mBusinessId;
    private String mShopName;
    /**
     * Holds "1" (collected), "0" (not collected) or null before the collect-state request answers;
     * while it is null, taps on the collect icon do nothing.
     */
    private String mIsCollectState;
    /**
     * Countdown for a group or flash-sale end time; cancelled in onDestroy so it cannot fire after
     * the screen is gone.
     */
    private CountDownTimer mTimer;
    private List<Goods_Evaluate_Data.DataBean> evaluateData = new ArrayList<>();
    /**
     * Shop coordinates from the detail response; both start at 0, and getLocation treats a zero in
     * either as "no address".
     */
    private double lat;
    private double lng;
    private String mDistance;
    /**
     * "up" while the header image is mostly visible and "down" once it is mostly scrolled away;
     * written only by the app-bar offset listener and read to choose white or green collect icons.
     */
    private String mState;
    /**
     * Product name saved for the collapsed toolbar title.
     */
    private String mTitleName;
    private String mGoodsDesc;
    private String mGoodssCmsid;
    private List<String> collectList = new ArrayList<>();
    private ListView mLv_standard;
    private Food_Standard_Adapter mFood_standard_adapter;
    private Gson mGson;
    FoodInfoData.DataBean infoData;
    private My_Discuss_Imgv_Back_Adapter my_discuss_imgv_adapter;
    /**
     * Request code for the location and storage permission request, matched in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * Request code matched in onRequestPermissionsResult to place the call to business_tel.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;
    private WebView wv_pictxt;
    private static final int REQUESTCODE_SPECIALTY = 304;
    /**
     * Together with mSourceID, taken from the detail response and sent to the trace request as
     * "batch" and "goodCode"; both must be non-empty for that request to run.
     */
    private String mSourceUrl;
    private String mSourceID;
    /**
     * Trace page address returned by getSourceUrl; the trace row only opens the web page once this
     * is non-empty.
     */
    private String sourceUrl;
    /**
     * Product parameters parsed from the detail's goodsCs JSON; the parameter dialog opens only
     * when this has entries.
     */
    private List<ProductParamsItem> itemList = new ArrayList<>();
    /**
     * Evaluation images of the newest review, at most five; the grid adapter and the full-image
     * viewer share this list.
     */
    private ArrayList<String> evaluateImageList = new ArrayList<>();
    private Comment_img_all_Adapter commentImgAllAdapter;
    /**
     * Shop logo path from the detail response, handed to the chat screen.
     */
    private String shopImg = "";
    /**
     * Full address of the product thumbnail; Glide loads it after the detail response to build the
     * share bitmap.
     */
    private String shareImgPath = "";
    /**
     * 120×120 thumbnail for the share dialog; filled by the Glide load or, if that has not
     * finished, by the scaled app logo when share is tapped.
     */
    private Bitmap bitmapResult = null;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_comment_all)
    TextView tv_comment_all;
    @BindView(R.id.tv_pictxt_info)
    TextView tvPictxtInfo;
    @BindView(R.id.tv_isCollect)
    TextView mTvIsCollect;
    @BindView(R.id.imgv_isCollect)
    ImageView mImgvIsCollect;
    @BindView(R.id.ly_info_line)
    LinearLayout lyInfoLine;

    /**
     * For message code 200 it unpacks a MessageSpan and logs the source of each ImageSpan among
     * its spans; it ignores any other message.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                MessageSpan messageSpan = (MessageSpan) msg.obj;
                Object[] spans = messageSpan.getObj();
                for (Object span : spans) {
                    if (span instanceof ImageSpan) {
                        ImageSpan imageSpan = (ImageSpan) span;
                        String mySource = imageSpan.getSource();
                        Log.e("picUrl==", mySource);

                    }
                }
            }
        }
    };


    /**
     * setContentView must run before ButterKnife.bind so the bound views exist, and mGson must
     * exist before initViews starts requests whose callbacks parse with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_goods_info_back);
        ButterKnife.bind(this);
        mGson = new Gson();
        initViews();
        initListeners();
    }

    /**
     * Wires click handlers, sets up both grids and starts all first-load requests. It also
     * installs the app-bar listener that switches the toolbar between its transparent and white
     * looks.
     */
    @SuppressLint("WrongViewCast")
    private void initViews() {
        tvGoodsinfoMore.setText(R.string.mHotRecommendations);
        mTvFour.setText(R.string.mHotRecommendations);
        // The divider under the tab row stays hidden until the app bar collapses past half the
        // image height.
        lyInfoLine.setVisibility(View.GONE);
        intent = getIntent();
        // Every product request uses this id, so the screen only works when the launcher supplies
        // an "id" extra.
        mId = intent.getStringExtra("id");
        collectList.add(mId);
        mLyGoodinfoSource.setOnClickListener(this);
        mImgBlack.setOnClickListener(this);
        mImgShare.setOnClickListener(this);
        mImgCollect.setOnClickListener(this);
        mLyPhone.setOnClickListener(this);
        mLyShopInfo.setOnClickListener(this);
        mLyChoose.setOnClickListener(this);
        mLyEvaluateAll.setOnClickListener(this);
        mLyGoodsShop.setOnClickListener(this);
        mIvShopLogo.setOnClickListener(this);
        lyShopNanme.setOnClickListener(this);
        mLyServer.setOnClickListener(this);
        mLyGoodsShopcar.setOnClickListener(this);
        mTvAddShopcar.setOnClickListener(this);
        mTvGoodsBuy.setOnClickListener(this);
        wv_pictxt = findViewById(R.id.wv_goods_pictxt);
        gv_Near = findViewById(R.id.gv_Near);
        // Gives the top image focus so the page opens scrolled to the top rather than at a focused
        // child lower down.
        Location(mImgvGoodsinfoTop);
        mGood_goodsnear_adapter = new Good_Goodsnear_Adapter(Goods_Goods_Info_Two_Activity.this, goodsNearbyData);
        gv_Near.setAdapter(mGood_goodsnear_adapter);

        // Tapping a hot item opens a new instance of this same screen for that item.
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toRecommend(position, Goods_Goods_Info_Two_Activity.class);
            }
        });

        // Evaluation images are shown four to a row with SpacesItemDecorations(30, 0).
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        rvEvaluate.setLayoutManager(layoutManager);
        rvEvaluate.addItemDecoration(new SpacesItemDecorations(30, 0));
        commentImgAllAdapter = new Comment_img_all_Adapter(activity, evaluateImageList);
        rvEvaluate.setAdapter(commentImgAllAdapter);
        // Any image tap opens the viewer with the whole list; the tapped position is not passed
        // on.
        commentImgAllAdapter.setItemClickListener(new Comment_img_all_Adapter.OnItemClickLister() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ImgUrls_Back_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgeurls", evaluateImageList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //获取商品详情信息
        packagesInfoall();

        // The collect state is only queried for a logged-in user; otherwise mIsCollectState stays
        // null and the collect icon just leads to login.
        if (!MainApplication.getUserId_2().equals("")) {
            //查询商品是否被收藏
            collectionsisCollect();
        }

        //获取评价信息
        getEvaluate();

        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses. Example: with a 600 px image the threshold is -300, so -301 switches to the
        // white, green-icon look and -300 keeps the transparent look.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset < (-mImgvGoodsinfoTop.getHeight() / 2)) {
                    mTvInfoTitle.setVisibility(View.VISIBLE);
                    if (mTitleName != null) {
                        mTvInfoTitle.setText(mTitleName);
                    }

                    // The collect icon is redrawn in the variant for the current toolbar look, and
                    // only once a state is known.
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mImgCollect.setImageResource(R.mipmap.icon_collect_select_green);
                        } else if (mIsCollectState.equals("0")) {
                            mImgCollect.setImageResource(R.mipmap.icon_collect_green);
                        }
                    }
                    mState = "down";
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mImgBlack.setImageResource(R.mipmap.icon_blace_green);
                    mImgShare.setImageResource(R.mipmap.icon_shares_green);
                    lyInfoLine.setVisibility(View.VISIBLE);
                } else {
                    lyInfoLine.setVisibility(View.GONE);
                    mTvInfoTitle.setVisibility(View.GONE);

                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mImgCollect.setImageResource(R.mipmap.icon_collect_select);
                        } else if (mIsCollectState.equals("0")) {
                            mImgCollect.setImageResource(R.mipmap.icon_collect);
                        }
                    }
                    mState = "up";
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mImgBlack.setImageResource(R.mipmap.icon_blace);
                    mImgShare.setImageResource(R.mipmap.icon_shares);
                }
            }
        });
        //获取是否支付开关
        getIsPayOpen();
    }

    /**
     * 获取是否支付开关
     */

    private void getIsPayOpen() {
        // Asks the server whether paying is enabled. A data value of "0" hides the cart,
        // add-to-cart, buy and spec-choice controls, and any other value shows them. A non-zero
        // ret and the failure callbacks leave them as they are.
        RequestPresent present = new RequestPresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseBean = (BaseData) response.body();

                if (baseBean.getRet() == 0) {
                    if (baseBean.getData().equals("0")) {
                        mLyGoodsShopcar.setVisibility(View.GONE);
                        mTvAddShopcar.setVisibility(View.GONE);
                        mTvGoodsBuy.setVisibility(View.GONE);
                        mLyChoose.setVisibility(View.GONE);
                    } else {
                        mLyGoodsShopcar.setVisibility(View.VISIBLE);
                        mTvAddShopcar.setVisibility(View.VISIBLE);
                        mTvGoodsBuy.setVisibility(View.VISIBLE);
                        mLyChoose.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        // loginId is put into the map before the common signature parameters are computed from it
        // and merged in.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        present.getResult(present.apiService.isPayOpen(map));
    }

    /**
     * 附近商品的点击事件的方法
     */
    private void toRecommend(int position, Class activityName) {
        Intent intent = new Intent();
        intent.setClass(this, Goods_Goods_Info_Two_Activity.class);
        intent.putExtra("id", goodsNearbyData.get(position).getId());
        startActivity(intent);

    }

    /**
     * 事件监听
     */
    private void initListeners() {
        mTvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(mTvOne, mLyOneLine);
                mNsvGoods.scrollTo(0, 0);

                int[] pos = new int[2];
                middlePanel.getLocationOnScreen(pos);
                int left = pos[0]; //X坐标
                int top = pos[1];  //Y坐标
                // top is the tab panel's y on screen. Above 243 px, a drag is simulated with
                // vertical values 2000 and 2000 - top, a span equal to top. Example: top 800 gives
                // 2000 to 1200.
                if (top > 243) {
                    //执行滑动
                    GestureTouchUtils.simulateScroll(
                            activity,
                            400,
                            2000,
                            400,
                            2000 - top,
                            500);
                }

                LogUtil.e("middlePanel :" + left + ":" + top);

            }
        });

        mTvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setView(mTvTwo, mLyTwoLine);
                // The second tab scrolls past the first section, so the target is that section's
                // height.
                mNsvGoods.scrollTo(0, mLyFoodinfoPictxt.getHeight());


                int[] pos = new int[2];
                middlePanel.getLocationOnScreen(pos);
                int top = pos[1];  //Y坐标
                if (top > 243) {
                    //执行滑动
                    GestureTouchUtils.simulateScroll(
                            activity,
                            400,
                            2000,
                            400,
                            2000 - top,
                            500);
                }

            }
        });


        mTvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(mTvThree, mLyThreeLine);
                // Example: a first section 900 px tall and a service section 300 px tall put the
                // scroll at 1200.
                mNsvGoods.scrollTo(0, mLyFoodinfoPictxt.getHeight() + mLyFoodinfoServer.getHeight());

                int[] pos = new int[2];
                middlePanel.getLocationOnScreen(pos);
                int top = pos[1];  //Y坐标
                if (top > 243) {
                    //执行滑动
                    GestureTouchUtils.simulateScroll(
                            activity,
                            400,
                            2000,
                            400,
                            2000 - top,
                            500);
                }

            }
        });

        mTvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(mTvFour, mLyFourLine);
                // Adds the evaluation section's height too. Example: with heights 900, 300 and 500
                // the page scrolls to 1700. The heights are read at tap time, so they follow any
                // content loaded since.
                mNsvGoods.scrollTo(0, mLyFoodinfoPictxt.getHeight() + mLyFoodinfoServer.getHeight() + mLyGoodinfoEvaluate.getHeight());


                int[] pos = new int[2];
                middlePanel.getLocationOnScreen(pos);
                int top = pos[1];  //Y坐标
                if (top > 243) {
                    //执行滑动
                    GestureTouchUtils.simulateScroll(
                            activity,
                            400,
                            2000,
                            400,
                            2000 - top,
                            500);
                }

            }
        });
    }

    /**
     * 改变4个按钮的字体颜色和下划线的颜色的方法
     */
    private void setView(TextView mTv, LinearLayout mLy) {
        mTvOne.setTextColor(Color.parseColor("#666666"));
        mTvTwo.setTextColor(Color.parseColor("#666666"));
        mTvThree.setTextColor(Color.parseColor("#666666"));
        mTvFour.setTextColor(Color.parseColor("#666666"));
        mLyOneLine.setVisibility(View.INVISIBLE);
        mLyTwoLine.setVisibility(View.INVISIBLE);
        mLyThreeLine.setVisibility(View.INVISIBLE);
        mLyFourLine.setVisibility(View.INVISIBLE);
        mTv.setTextColor(Color.parseColor("#1C960A"));
        mLy.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_phone:
                //电话
                if (!business_tel.equals("")) {
                    showPhoneDialog(business_tel);
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
            case R.id.img_black:
                //返回键
                onBackPressed();
                break;
            case R.id.img_share:
                //分享图标
                if (bitmapResult == null) {
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                            R.mipmap.icon_logo);
                    bitmapResult = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                    bmp.recycle();
                }
                // The share link is the configured specialty share address plus the product id;
                // title and text are built from the name currently shown.
                new Share_Dialog(this, HA_Config.shareUrlSpecialty + mId,
                        "华安" + mTvGoodsinfoName.getText().toString(), "清新福建 清爽华安 - " + mTvGoodsinfoName.getText().toString() + "，你还不来吗？", bitmapResult).show();
                break;
            case R.id.img_collect:
                //判断是否登录
                if (MainApplication.getUserId_2().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The state is flipped before the request is sent. collectionsupdate and
                    // unCollect set it back if the server refuses or the call fails, so a quick
                    // second tap works from the new value.
                    if (mIsCollectState != null) {
                        if (mIsCollectState.equals("1")) {
                            mIsCollectState = "0";
                            unCollect();
                        } else if (mIsCollectState.equals("0")) {
                            mIsCollectState = "1";
                            //加入收藏
                            collectionsupdate();
                        }
                    }
                }
                break;
            case R.id.ly_Choose:
                //选择
                new Home_Store_Choose_Shop_Dialog_Back(this, mId, 1).show();
                break;
            case R.id.ly_Shop_Info:
                //商品信息
                if (itemList.size() > 0) {
                    new Home_Store_Shop_Info_Dialog(this, itemList).show();
                } else {
                    ToastUtils.showToast(this, "该产品没有产品参数");
                }
                break;
            case R.id.iv_shoplogo:
                //商店
                toShop();
                break;
            case R.id.ly_shop_nanme:
                //商店
                toShop();
                break;
            case R.id.ly_goods_shop:
                //商店
                toShop();
                break;
            case R.id.ly_server:
                //客服中心
                Intent intent = new Intent();
                if (MainApplication.getUserId_2().equals("")) {
                    intent.setClass(this, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The chat screen opens only once the detail response has supplied both the
                    // business id and shop name; until then the tap does nothing.
                    if (mBusinessId != null && mShopName != null) {
                        intent.setClass(this, StoreChatListActivity.class);
                        intent.putExtra("id", mBusinessId);
                        intent.putExtra("shopName", mShopName);
                        intent.putExtra("shopImg", shopImg);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ly_goods_shopcar:
                //购物车
                Intent intentShopCar = new Intent();
                // One intent is reused: its target is login or the cart, and it is started once
                // after the branch.
                if (MainApplication.getUserId_2().equals("")) {
                    intentShopCar.setClass(this, Login_Activity.class);
                } else {
                    intentShopCar.setClass(this, My_ShopCar_Back_Activity.class);
                    intentShopCar.putExtra("id", mId);
                }
                startActivity(intentShopCar);
                break;
            case R.id.tv_add_shopcar:
                //加入购物车
                new Home_Store_Choose_Shop_Dialog_Back(this, mId, 2).show();
                break;
            case R.id.tv_goods_buy:
                //立即购买
                new Home_Store_Choose_Shop_Dialog_Back(this, mId, 3).show();
                break;
            case R.id.ly_goodinfo_source:
                //溯源
                if (sourceUrl != null && !sourceUrl.equals("")) {
                    Intent intentSource = new Intent(activity, Goods_Source_Web_Activity.class);
                    intentSource.putExtra("sourceUrl", sourceUrl);
                    startActivity(intentSource);
                } else {
                    Util_Toast.ToastShowText(activity, "溯源信息有误");
                }
                break;
            case R.id.lv_evaluate_all:
                Intent evaluateIntent = new Intent();
                // This row is set unclickable when the evaluation count is "0" or missing.
                evaluateIntent.setClass(this, Comment_Activity.class);
                evaluateIntent.putExtra("id", mId);
                startActivity(evaluateIntent);
                break;
            default:
                break;
        }
    }


    /**
     * 获取地图商定位方法
     */
    private void getLocation() {
        if (lat != 0 && lng != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The non-short-circuit | runs all three permission checks, but the outcome
                // matches ||: any missing permission triggers the request.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        | ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        | ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                } else {
                    GetPoint();
                }
            } else {
                GetPoint();
            }
        } else {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
        }
    }

    /**
     * Requesting focus on the given view pulls the scroll position to it.
     */
    private void Location(View view) {
        //调到顶部
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    /**
     * Posts the product's trace code and batch with the flag value "1". On success it stores the
     * returned URL, which the trace row then opens. A reply with null data leaves sourceUrl
     * unchanged.
     */
    private void getSourceUrl() {
        GoodSourcePresent sourcePresent = new GoodSourcePresent(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseBean = (BaseData) response.body();
                if (baseBean.getData() != null) {
                    GoodSourceBean goodSourceBean = (GoodSourceBean) baseBean.getData();
                    sourceUrl = goodSourceBean.getUrl();
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(activity, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("goodCode", mSourceID);
        map.put("batch", mSourceUrl);
        map.put("biaozhi", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        map.putAll(SignatureUtil.getCommomPararem(map));
        sourcePresent.postGoodSource(map);
    }

    /**
     * 获取详情数据
     */
    private void packagesInfoall() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mId);
        if (!MainApplication.getUserId_2().equals("")) {
            params.put("userId", MainApplication.getUserId_2());
        }

        String Url = HA_Config.GetUrlHfTwo("/goods/detail");
        Http_Util.Http_Get_Map_Two(Url, params, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The HTTP callback is marshalled onto the main thread because every step below
                // touches views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");

                        FoodInfoData foodInfoData = mGson.fromJson(jsonObject.toString(), FoodInfoData.class);
                        FoodInfoData.DataBean dataBean = foodInfoData.data;

                        String isShelve = dataBean.getIsShelve();
                        if (isShelve != null) {
                            // "1" enables the shop, service, add-to-cart and buy controls and
                            // hides the off-shelf banner; "0" shows the banner, disables them and
                            // greys the two buttons. Any other value or null changes nothing.
                            if (isShelve.equals("1")) {
                                //上架
                                mLyDown.setVisibility(View.GONE);
                                mLyGoodsShop.setClickable(true);
                                mLyServer.setClickable(true);
                                mTvAddShopcar.setClickable(true);
                                mTvGoodsBuy.setClickable(true);
                                mTvAddShopcar.setBackgroundResource(R.drawable.util_change_line_green_74e254);
                                mTvGoodsBuy.setBackgroundResource(R.drawable.util_change_line_green_1ac253);
                            } else if (isShelve.equals("0")) {
                                //下架
                                mLyDown.setVisibility(View.VISIBLE);
                                mLyGoodsShop.setClickable(false);
                                mLyServer.setClickable(false);
                                mTvAddShopcar.setClickable(false);
                                mTvGoodsBuy.setClickable(false);
                                mTvAddShopcar.setBackgroundColor(getResources().getColor(R.color.ACCCCCC));
                                mTvGoodsBuy.setBackgroundColor(getResources().getColor(R.color.ABBBBBB));
                            }
                        }

                        String isGroup = dataBean.getIsGroup();
                        if (isGroup != null) {
                            // "1" hides the promotion label, "2" shows the group-buy label and "3"
                            // the flash-sale label; other values leave it as laid out.
                            if (isGroup.equals("1")) {
                                //非活动
                                mLyGoodsLab.setVisibility(View.GONE);
                            } else if (isGroup.equals("2")) {
                                //团购
                                mLyGoodsLab.setVisibility(View.VISIBLE);
                                mTvGoodsLab.setText("限时团购");
                                mIvGoodsLab.setImageResource(R.mipmap.icon_goods_group_lab);
                            } else if (isGroup.equals("3")) {
                                //限时秒杀
                                mLyGoodsLab.setVisibility(View.VISIBLE);
                                mTvGoodsLab.setText("限时秒杀");
                                mIvGoodsLab.setImageResource(R.mipmap.icon_goods_seckill_lab);
                            }
                        }

                        //倒计时
                        String endTime = dataBean.getGroupEndTime();
                        if (endTime != null) {
                            // endTime must be a decimal string of epoch milliseconds. Example: an
                            // end time 86,400,000 ms after now gives a downTime of one day.
                            long downTime = Long.parseLong(endTime) - System.currentTimeMillis();
                            TextView dateTv = TimerUtils.getTimer(3, Goods_Goods_Info_Two_Activity.this, downTime,
                                    "dd天HH时mm分ss秒", 0).getmDateTv();
                            // The timer text view must be added to the LinearLayout before
                            // setmLayoutParams, which casts its layout params to the LinearLayout
                            // kind.
                            mLyGoodsTime.addView(dateTv);
                            setmLayoutParams(dateTv);   //对布局参数进行操作
                            // This timer does no per-second work; the text view from TimerUtils
                            // shows the time, and this timer only hides the promotion label when
                            // the time runs out.
                            mTimer = new CountDownTimer(downTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    mLyGoodsLab.setVisibility(View.GONE);
                                }
                            }.start();
                        }

                        FoodInfoData.DataBean data = foodInfoData.data;
                        // The top image is cleared first so a null thumbnail leaves it empty; the
                        // same address feeds the top image, the trace image and the later
                        // share-bitmap load.
                        mImgvGoodsinfoTop.setImageURI("");
                        String images = data.getGoodsThumb();
                        if (images != null) {
                            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + images);
                            mImgvGoodsinfoTop.setImageURI(uri);
                            mImgvGoodsinfoSource.setImageURI(uri);
                            shareImgPath = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m") + images;
                        }

                        //商品名称
                        mTvGoodsinfoName.setText(data.getGoodsName());
                        //现价
                        mTvCurrPriceGoodsinfo.setText(data.getShopPrice() + "");
                        //电话号码
                        if (data.getTel() != null) {
                            business_tel = data.getTel();
                        }

                        if (data.getId() != null) {
                            mShopId = data.getId();
                        }
                        //标题栏名称
                        if (data.getGoodsName() != null) {
                            mTitleName = data.getGoodsName();
                        }

                        if (data.getShopName() != null) {
                            String ShopName = data.getShopName();
                            mTvShopNanme.setText(ShopName);

                        }
                        if (data.getShopLogo() != null) {
                            Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + data.getShopLogo());
                            Glide.with(Goods_Goods_Info_Two_Activity.this).load(uri).into(mIvShopLogo);
                        }

                        // An empty or missing description still shows the "none" placeholder text.
                        if (data.getGoodsDesc() != null && !data.getGoodsDesc().equals("")) {
                            mGoodsDesc = data.getGoodsDesc();
                            mTvFoodinfoServe.setText(mGoodsDesc);
                            mTvFoodinfoServe.setVisibility(View.VISIBLE);
                        } else {
                            mTvFoodinfoServe.setText("暂无");
                        }

                        // Each listed outside platform whose name matches one of the two
                        // recognised names shows its icon from the entry's image. Each one also
                        // gets a click handler that holds that entry's URL; any other name is
                        // skipped.
                        if (data.getThird() != null) {
                            if (data.getThird().size() > 0) {
                                for (int i = 0; i < data.getThird().size(); i++) {
                                    if ("京东".equals(data.getThird().get(i).platName)) {
                                        ivJd.setVisibility(View.VISIBLE);
                                        final Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + data.getThird().get(i).img);
                                        Glide.with(Goods_Goods_Info_Two_Activity.this).load(uri).into(ivJd);
                                        final String urlJd = data.getThird().get(i).url;
                                        ivJd.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A missing or empty link only shows an "invalid
                                                // link" toast.
                                                if (null == urlJd || "".equals(urlJd)) {
                                                    Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "无效链接");
                                                    return;
                                                }
                                                if (File_Util.checkPackage("com.jingdong.app.mall")) {
                                                    // The product id is the last path segment up to its
                                                    // first dot; for a URL ending in "/12345.html" it is
                                                    // "12345", and it is put into the app's deep link.
                                                    String[] split = urlJd.split("/");
                                                    String[] split2 = split[split.length - 1].split("\\.");
                                                    String id = split2[0];
                                                    // 京东
                                                    String jdUrl = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:" + "%22" + id + "%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    Uri content_url = Uri.parse(jdUrl);
                                                    intent.setData(content_url);
                                                    startActivity(intent);
                                                } else {
                                                    // Without the app installed, a one-button alert asks
                                                    // the user to install it; the button just dismisses
                                                    // the alert.
                                                    View view = View.inflate(activity, com.obrabex.aihuaan.R.layout.dialog_scenery_two, null);

                                                    Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
                                                        @Override
                                                        public void onSubView(final Dialog dialogTwo, View view) {
                                                            TextView tv_content = view.findViewById(R.id.tv_content);
                                                            tv_content.setText("请先安装京东app，再进行购买哦！");
                                                            Button btn_dialog_close = view.findViewById(R.id.btn_dialog_close);
                                                            btn_dialog_close.setText("确定");
                                                            btn_dialog_close.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialogTwo.dismiss();
                                                                }
                                                            });
                                                        }
                                                    });

                                                }
                                            }
                                        });


                                    } else if ("淘宝".equals(data.getThird().get(i).platName)) {
                                        ivTaobao.setVisibility(View.VISIBLE);
                                        final Uri uris = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + data.getThird().get(i).img);
                                        final String urlTaobao = data.getThird().get(i).url;
                                        Glide.with(Goods_Goods_Info_Two_Activity.this).load(uris).into(ivTaobao);
                                        ivTaobao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null == urlTaobao || "".equals(urlTaobao)) {
                                                    Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "无效链接");
                                                    return;
                                                }
                                                // With the app installed, the link is opened
                                                // directly in a named activity inside that package.
                                                if (File_Util.checkPackage("com.taobao.taobao")) {
                                                    Uri uri = Uri.parse(urlTaobao);
                                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                                                    startActivity(intent);
                                                } else {
                                                    View view = View.inflate(activity, com.obrabex.aihuaan.R.layout.dialog_scenery_two, null);

                                                    Alert.showAlert(activity, view, R.style.mStyleBase, new Alert.OnAlertView() {
                                                        @Override
                                                        public void onSubView(final Dialog dialogTwo, View view) {
                                                            TextView tv_content = view.findViewById(R.id.tv_content);
                                                            tv_content.setText("请先安装淘宝app，再进行购买哦！");
                                                            Button btn_dialog_close = view.findViewById(R.id.btn_dialog_close);
                                                            btn_dialog_close.setText("确定");
                                                            btn_dialog_close.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialogTwo.dismiss();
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
                        }

                        if (data.getGoodsCs() != null && !data.getGoodsCs().equals("")) {
                            Map<String, String> infoMap = new LinkedTreeMap<>();
                            String respStandard_2 = data.getGoodsCs();
                            // goodsCs is a JSON object of string pairs. Gson's default map type
                            // keeps key order, so {"weight":"500g","origin":"north"} yields two
                            // parameter items in that order. The LinkedTreeMap built first is
                            // replaced by the parsed map.
                            Type type = new TypeToken<Map<String, String>>() {
                            }.getType();
                            infoMap = mGson.fromJson(respStandard_2, type);
                            System.out.println(infoMap.size());
                            Set<String> infoKey = infoMap.keySet();
                            for (String key : infoKey) {
                                ProductParamsItem infoItem = new ProductParamsItem();
                                infoItem.setName(key);
                                infoItem.setProp(infoMap.get(key));
                                itemList.add(infoItem);
                            }
                        }

                        if (data.getSpec() != null) {
                            mSpecBeanList.clear();
                            mSpecBeanList.addAll(data.getSpec());
                        }

                        // goodsCmsid carries the HTML body of the rich-text section; without it
                        // the WebView is hidden.
                        if (data.getGoodsCmsid() != null && !data.getGoodsCmsid().equals("")) {
                            mGoodssCmsid = data.getGoodsCmsid();
                            wetWebView(mGoodssCmsid);
                        } else {
                            wv_pictxt.setVisibility(View.GONE);
                        }

                        if (data.getEvaluateNum() != null) {
                            // Example: a count of "12" shows "(12)" in the evaluation header and
                            // "评价(12)" on the third tab.
                            mTvEvaluateUnm.setText("(" + data.getEvaluateNum() + ")");
                            mTvThree.setText("评价" + "(" + data.getEvaluateNum() + ")");
                            // A count of "0", like a missing count, hides the "see all" text and
                            // the review block and makes the row unclickable.
                            if (!data.getEvaluateNum().equals("0")) {
                                tv_comment_all.setVisibility(View.VISIBLE);
                            } else {
                                tv_comment_all.setVisibility(View.GONE);
                                mLyEvaluateContent.setVisibility(View.GONE);
                                mLyEvaluateAll.setClickable(false);
                            }
                        } else {
                            tv_comment_all.setVisibility(View.GONE);
                            mLyEvaluateContent.setVisibility(View.GONE);
                            mLyEvaluateAll.setClickable(false);
                        }

                        if (data.getBusinessId() != null) {
                            mBusinessId = data.getBusinessId();
                        }

                        if (data.getShopName() != null) {
                            mShopName = data.getShopName();
                        }

                        if (data.getShopLogo() != null) {
                            shopImg = data.getShopLogo();
                        }

                        mSourceID = data.getSourceId();
                        mSourceUrl = data.getSourceUrl();
                        // The trace row appears, and its URL is requested, only when both trace
                        // fields are non-empty.
                        if (mSourceID != null && mSourceUrl != null && !mSourceID.equals("") && !mSourceUrl.equals("")) {
                            getSourceUrl();
                            mLyGoodinfoSource.setVisibility(View.VISIBLE);

                        } else {
                            mLyGoodinfoSource.setVisibility(View.GONE);
                        }

                        // The coordinates must be stored before getLocation, which tests them for
                        // zero.
                        lat = data.getLat();
                        lng = data.getLng();

                        getLocation();
                        //推荐
                        getNearbyGoodsTwo();
                        // Loads the thumbnail as a bitmap and keeps a 120×120 copy for sharing; if
                        // shareImgPath is still empty, the share button falls back to the logo.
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
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });
    }

    /**
     * 附近店铺推荐商品
     */
    private void getNearbyGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", intent.getStringExtra("id"));
        params.put("lng", lng + "");
        params.put("lat", lat + "");

        String Url = HA_Config.GetUrlHfTwo("/nearby/recommend");
        Http_Util.Http_Get_Map_Two(Url, params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nearbyData.clear();
                        System.out.println(jsonObject.toString() + "+++++++++");
                        FoodsNearby mFoodsNearby = mGson.fromJson(jsonObject.toString(), FoodsNearby.class);
                        if (mFoodsNearby != null && mFoodsNearby.data != null) {
                            nearbyData.addAll(mFoodsNearby.data);
                            mGood_near_adapter.notifyDataSetChanged();
                        }

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });
    }

    /**
     * 附近店铺特产最热信息
     */
    private void getNearbyGoodsTwo() {
        HashMap<String, String> params = new HashMap<>();


        String Url = HA_Config.GetUrlHfTwo("/nearby/specialtyMore");
        Http_Util.Http_Get_Map_Two(Url, params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goodsNearbyData.clear();
                        System.out.println(jsonObject.toString() + "+++++++++");
                        GoodsNearby mGoodsNearby = mGson.fromJson(jsonObject.toString(), GoodsNearby.class);
                        goodsNearbyData.addAll(mGoodsNearby.data);
                        mGood_goodsnear_adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });
    }

    /**
     * 商品收藏
     */
    private void collectionsupdate() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("shopId", intent.getStringExtra("id"));
        params.put("follow", "1");
        params.put("sign", MainApplication.getSign());
        String Url = HA_Config.GetUrlHfTwo("/goods/collection");
        Http_Util.Http_Post_Two(Url, params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CollectAndUnCollectData collectAndUnCollectData = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);

                        if (collectAndUnCollectData.ret == 0) {

                            if (mState.equals("up")) {
                                mImgCollect.setImageResource(R.mipmap.icon_collect_select);
                            } else if (mState.equals("down")) {
                                mImgCollect.setImageResource(R.mipmap.icon_collect_select_green);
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
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });

    }

    /**
     * 商品取消收藏方法
     */
    private void unCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("goodsIds", intent.getStringExtra("id"));
        params.put("sign", MainApplication.getSign());
        String Url = HA_Config.GetUrlHfTwo("/goods/cancel");
        Http_Util.Http_Post_Two(Url, params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        CollectAndUnCollectData collectAndUnCollectData = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);

                        if (collectAndUnCollectData.ret == 0) {
                            if (mState.equals("up")) {
                                mImgCollect.setImageResource(R.mipmap.icon_collect);
                            } else if (mState.equals("down")) {
                                mImgCollect.setImageResource(R.mipmap.icon_collect_green);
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
                        mIsCollectState = "1";
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });
    }

    /**
     * 查询商品是否被收藏
     */
    private void collectionsisCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MainApplication.getUserId_2());
        params.put("shopId", intent.getStringExtra("id"));
        params.put("sign", MainApplication.getSign());
        String Url = HA_Config.GetUrlHfTwo("/goods/whether");
        Http_Util.Http_Post_Two(Url, params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CollectStateData mCollectStateData = mGson.fromJson(jsonObject.toString(), CollectStateData.class);
                        mIsCollectState = mCollectStateData.data.isCollect();
                        if ("1".equals(mIsCollectState)) {
                            mImgCollect.setImageResource("down".equals(mState) ? R.mipmap.icon_collect_select_green : R.mipmap.icon_collect_select);
                        } else if ("0".equals(mIsCollectState)) {
                            mImgCollect.setImageResource("down".equals(mState) ? R.mipmap.icon_collect_green : R.mipmap.icon_collect);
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
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });
    }

    /**
     * 获取评价数据
     */
    private void getEvaluate() {
        Map<String, String> params = new HashMap<>();
        params.put("id", mId);

        String Url = HA_Config.GetUrlHfTwo("/port/evaluate/lists");
        Http_Util.Http_Get_Map_Two(Url, params, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println(jsonObject.toString() + "+++++++++");
                        Goods_Evaluate_Data mGoodsEvaluate  = mGson.fromJson(jsonObject.toString(), Goods_Evaluate_Data.class);
                        if (mGoodsEvaluate.data.size() > 0) {
                            Goods_Evaluate_Data.DataBean data = mGoodsEvaluate.data.get(0);
                            //昵称
                            String evaluateName = data.getNickname();
                            //时间
                            String evaluateTime = data.getCreateTime();
                            //内容
                            String evaluateContent = data.getEvaluateContent();
                            //头像
                            String evaluateHeader = data.getPortrait();
                            //评价图片
                            String headImage = data.getEvaluateImages();
                            //评分
                            String evaluateNum = data.getEvaluateNum();
                            //是否匿名
                            String anonymous = data.getIsAnonymous();
                            if (evaluateName != null && anonymous != null) {
                                if (anonymous.equals("1")) {
                                    mTvEvaluateName.setText(evaluateName);
                                } else if (anonymous.equals("0")) {
                                    // Masking keeps the first and last characters: "abcd" becomes
                                    // "a**d", a one-character name "a" becomes "a**a", and an
                                    // empty name stays empty.
                                    mTvEvaluateName.setText(evaluateName.isEmpty() ? evaluateName : evaluateName.charAt(0) + "**" + evaluateName.charAt(evaluateName.length() - 1));
                                }

                            }
                            if (evaluateContent != null && !evaluateContent.equals("")) {
                                mTvEvaluateContent.setText(evaluateContent);
                            }

                            if (evaluateTime != null) {
                                evaluateTime = DateUtils.timeStampToDateStringTest(evaluateTime);
                                mTvEvaluateTime.setText(evaluateTime);
                            }

                            if (evaluateHeader != null && anonymous != null) {
                                if (anonymous.equals("1")) {
                                    Uri uri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + evaluateHeader);
                                    mSdvEvaluateHeadImg.setImageURI(uri);
                                } else if (anonymous.equals("0")) {
                                    mSdvEvaluateHeadImg.setImageResource(R.mipmap.photo_default);
                                }
                            }

                            if (evaluateNum != null) {
                                // The score text must parse as a float; the bar is disabled so it
                                // only displays the rating.
                                mRatingEvaluateBar.setRating(Float.valueOf(evaluateNum));
                                mRatingEvaluateBar.setEnabled(false);
                            }

                            //评论图片赋值
                            evaluateImageList.clear();
                            // A null, empty or spaces-only image field hides the image grid. One
                            // value without commas is one image. A comma list keeps its first
                            // five: "a,b,c,d,e,f,g" yields a to e.
                            if (headImage != null && !headImage.replace(" ", "").equals("")) {

                                if (!headImage.contains(",")) {
                                    evaluateImageList.add(headImage);
                                } else {
                                    String[] urls = headImage.split(",");

                                    for (int i = 0; i < urls.length; i++) {

                                        if (evaluateImageList.size() < 5) {
                                            evaluateImageList.add(urls[i]);
                                        }
                                    }
                                }
                                commentImgAllAdapter.notifyDataSetChanged();
                                rvEvaluate.setVisibility(View.VISIBLE);
                            } else {
                                rvEvaluate.setVisibility(View.GONE);
                            }

                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Goods_Info_Two_Activity.this, "网络错误");
                    }
                });

            }
        });
    }

    /**
     * 调用第三方获取当前定的方法
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation aMapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        double dlng = aMapLocation.getLongitude();
                        double dlat = aMapLocation.getLatitude();
                        Gps gps = PositionUtil.gcj_To_Gps84(dlat, dlng);
                        LatLng latLng_2 = new LatLng(gps.getWgLat(), gps.getWgLon());
                        LatLng latLng_3 = new LatLng(lat, lng);
                        mDistance = GaodeMapUtil.GetDistance(latLng_2, latLng_3);

                    }
                });

            }

            @Override
            public void onFailure() {

            }
        });
    }

    //注册权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults is checked for each request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once the call permission is granted, the stored number is dialed directly with
        // ACTION_CALL.
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent call_Intent = new Intent();
                call_Intent.setAction(Intent.ACTION_CALL);
                call_Intent.setData(Uri.parse("tel:" + business_tel));
                startActivity(call_Intent);
            } else {
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }
        // For the location request, granting the first permission starts the location lookup;
        // denial only shows a toast, and nothing retries on its own.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            //权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //有权
                GetPoint();
            } else {
                //无权
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }
    }

    //加载html数据
    private void wetWebView(String data) {

        wv_pictxt.getSettings().setJavaScriptEnabled(true);
        wv_pictxt.loadDataWithBaseURL(null
                , "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                        "<style>img{max-width:100% !important;height:auto !important;}</style><style>body{max-width:100% !important;}</style></head>"
                        + "<body>"
                        + data
                        + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * Styles the countdown text white, 12 sp and centered, with 20 px margins on every side. The
     * cast needs the view to be inside a LinearLayout already, which the caller ensures.
     */
    private void setmLayoutParams(TextView dateTv) {
        dateTv.setTextColor(Color.parseColor("#ffffff"));
        dateTv.setTextSize(12);
        dateTv.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateTv.getLayoutParams();
        params.setMargins(20, 20, 20, 20);//4个参数按顺序分别是左上右下
        dateTv.setLayoutParams(params);
    }

    /**
     * Opens the shop page with the business id, which stays null until the detail response sets
     * it.
     */
    private void toShop() {
        Intent intent = new Intent();
        intent.setClass(this, Home_Store_Back_Activity.class);
        intent.putExtra("businessid", mBusinessId);
        startActivity(intent);
    }

    /**
     * Cancelling the countdown stops its onFinish from touching the promotion label after the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }

    }

    /**
     * Posts four events carrying an empty string to EventBus before the normal back handling
     * finishes the screen. The back icon reaches this path too, through onClick.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new MessageNumEvent(""));
        EventBus.getDefault().post(new MessageHomeNumEvent(""));
        EventBus.getDefault().post(new MessageHotNumEvent(""));
        EventBus.getDefault().post(new MessageHotTwoNumEvent(""));
        super.onBackPressed();

    }

}
