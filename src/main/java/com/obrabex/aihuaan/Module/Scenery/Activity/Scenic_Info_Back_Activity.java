/*
 * Shows the detail page for one scenic spot, whose id and optional type arrive as intent extras.
 * initViews binds the views and wires the nearby grid, the ticket list and the review image grid.
 * It then sends independent requests for the detail, the collect state (only when a user id is
 * set), the first page of activities and the reviews; each reply is parsed with Gson and applied
 * on the UI thread. The detail reply supplies the coordinates, so the nearby recommendation
 * request and the distance lookup start only from there. Collect state and toolbar state live in
 * string fields shared by the click handler, the app bar listener and the request callbacks, which
 * choose icons from both.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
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
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Back_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Foods.Data.CollectAndUnCollectData;
import com.obrabex.aihuaan.Module.Foods.Data.CollectStateData;
import com.obrabex.aihuaan.Module.Foods.Data.FoodsNearby;
import com.obrabex.aihuaan.Module.Goods.Activity.Comment_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Goods.Adapter.Comment_img_all_Adapter;
import com.obrabex.aihuaan.Module.Goods.Adapter.Good_Near_Adapter;
import com.obrabex.aihuaan.Module.Goods.Data.Goods_Evaluate_Data;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotels_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.ImgUrls_Back_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.WebViewActivity;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_My.Adapter.My_Discuss_Imgv_Back_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenery_Ticket_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Activities_list_Data;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Info_Data;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.GlideImageLoader;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LocalImageHolderView;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.SpacesItemDecorations;
import com.obrabex.aihuaan.Util.ui.GestureTouchUtils;
import com.obrabex.aihuaan.Widget.FlexibleRatingBar;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.LinkMovementMethodExt;
import com.obrabex.aihuaan.overviews.MImageGetter;
import com.obrabex.aihuaan.overviews.activity.StrategyViewActivity;
import com.obrabex.aihuaan.overviews.bean.MessageSpan;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import retrofit2.Response;

public class Scenic_Info_Back_Activity extends BaseActivity {
    @BindView(R.id.ly_info_line)
    LinearLayout lyInfoLine;
    @BindView(R.id.middlePanel)
    View middlePanel;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_scenic_name)
    TextView mTvScenicName;
    @BindView(R.id.tv_scenicinfo_address)
    TextView mTvScenicinfoAddress;
    @BindView(R.id.tv_scenicinfo_endTime)
    TextView mTvScenicinfoEndTime;
    @BindView(R.id.tv_scenicinfo_startTime)
    TextView mTvScenicinfoStartTime;
    @BindView(R.id.tv_scenicinfo_strategry)
    TextView mTvScenicinfoStrategry;
    @BindView(R.id.iv_scenicinfo_guide)
    ImageView mIvScenicinfoGuide;
    @BindView(R.id.iv_scenicinfo_strategry)
    ImageView mIvScenicinfoStrategry;
	@BindView(R.id.lv_Bill)
	ListView mLvBill;
	@BindView(R.id.ly_scenicinfo_eat)
	LinearLayout mLyScenicinfoEat;
	@BindView(R.id.ly_scenicinfo_strategry)
	LinearLayout mLyScenicinfoStrategry;
	@BindView(R.id.ly_scenicinfo_hotel)
	LinearLayout mLyScenicinfoHotel;
	@BindView(R.id.ly_scenicinfo_goods)
	LinearLayout mLyScenicinfoGoods;
	@BindView(R.id.rl_scenicinfo_strategry)
	RelativeLayout mRlScenicinfoStrategry;
	@BindView(R.id.img_collect)
	ImageView mImgCollect;
	@BindView(R.id.img_share)
	ImageView mImgShare;
	@BindView(R.id.img_black)
	ImageView mImgBlack;
	@BindView(R.id.banner_scenic)
	Banner mBannerScenic;
	@BindView(R.id.ly_scenicinfo_Call)
	LinearLayout mLyScenicinfoCall;
	@BindView(R.id.ly_scenicinfo_go)
	LinearLayout mLyScenicinfoGo;
	@BindView(R.id.ly_scenicinfo_guidance)
	LinearLayout mLyScenicinfoGuidance;
	@BindView(R.id.tv_One)
	TextView mTvOne;
	@BindView(R.id.tv_Two)
	TextView mTvTwo;
	@BindView(R.id.tv_Three)
	TextView mTvThree;
	@BindView(R.id.tv_Four)
	TextView mTvFour;
	@BindView(R.id.ly_One_line)
	LinearLayout mLyOneLine;
	@BindView(R.id.ly_Two_line)
	LinearLayout mLyTwoLine;
	@BindView(R.id.ly_Three_line)
	LinearLayout mLyThreeLine;
	@BindView(R.id.ly_Four_line)
	LinearLayout mLyFourLine;
	@BindView(R.id.ly_foodinfo_pictxt)
	LinearLayout mLyFoodinfoPictxt;
	@BindView(R.id.ly_foodinfo_server)
	LinearLayout mLyFoodinfoServer;
	@BindView(R.id.ly_goodinfo_evaluate)
	LinearLayout mLyGoodinfoEvaluate;
	@BindView(R.id.ly_foodinfo_recommend)
	LinearLayout mLyFoodinfoRecommend;
	@BindView(R.id.tv_foodinfo_serve)
	TextView mTvFoodinfoServe;
	@BindView(R.id.wv_goods_pictxt)
	WebView mWvGoodsPictxt;
	@BindView(R.id.gv_Near)
	MyGridView mGvNear;
	@BindView(R.id.iv_scenicinfo_menu)
	ImageView mIvScenicinfoMenu;
	@BindView(R.id.ly_scenicinfo_phone)
	LinearLayout mLyScenicinfoPhone;
	@BindView(R.id.tv_evaluate_unm)
	TextView mTvEvaluateUnm;
	@BindView(R.id.lv_evaluate_all)
	LinearLayout mLvEvaluateAll;
	@BindView(R.id.sdv_evaluate_headImg)
	SimpleDraweeView mSdvEvaluateHeadImg;
	@BindView(R.id.tv_evaluate_name)
	TextView mTvEvaluateName;
	@BindView(R.id.rating_evaluate_bar)
	FlexibleRatingBar mRatingEvaluateBar;
	@BindView(R.id.tv_evaluate_time)
	TextView mTvEvaluateTime;
	@BindView(R.id.tv_evaluate_content)
	TextView mTvEvaluateContent;
	@BindView(R.id.ly_evaluate_content)
	LinearLayout mLyEvaluateContent;
	@BindView(R.id.rl_play)
	RelativeLayout mRlPlay;
	@BindView(R.id.sdv_play)
	SimpleDraweeView mSdvPlay;
	@BindView(R.id.tv_play_title)
	TextView mTvPlayTitle;
	@BindView(R.id.iv_playstate)
	ImageView mIvPlaystate;
	@BindView(R.id.tv_play_time)
	TextView mTvPlayTime;
	@BindView(R.id.tv_play_address)
	TextView mTvPlayAddress;
	@BindView(R.id.tv_play_all)
	TextView mTvPlayAll;
	@BindView(R.id.tv_scenery_title)
	TextView mTvSceneryTitle;
	@BindView(R.id.appBarLayout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.iv_move_menu)
	ImageView mIvMoveMenu;
	@BindView(R.id.ly_play_content)
	LinearLayout mLyPlayContent;
	@BindView(R.id.tv_scenicinfo_address_length)
	TextView mTvScenicinfoAddressLength;
	@BindView(R.id.ly_scenicinfo_tick_all)
	LinearLayout lyScenicinfoTickAll;
	@BindView(R.id.convenientBanner)
	ConvenientBanner convenientBanner;
	@BindView(R.id.tv_pictxt_info)
	TextView tvPictxtInfo;
	@BindView(R.id.cl_content)
	CoordinatorLayout clContent;
	@BindView(R.id.ctl_content)
	CollapsingToolbarLayout ctlContent;
	@BindView(R.id.ly_scenic_activity_all)
	LinearLayout lyScenicActivityAll;
	@BindView(R.id.ly_scenicinfo_active)
	LinearLayout ly_scenicinfo_active;
	/**
	 * Not bound by ButterKnife; initViews finds it by id. The four tab clicks scroll it directly
	 * to offsets built from the section heights.
	 */
	NestedScrollView nsvScenic;
	/**
	 * Found again by id in initViews. They share ids with the bound mLyFoodinfoPictxt,
	 * mLyFoodinfoServer, mLyGoodinfoEvaluate and mLyFoodinfoRecommend, so they refer to the same
	 * containers. The tab clicks add up the heights of the first three, so the tab offsets are
	 * right only while these sections sit one after another in this order inside nsvScenic.
	 */
	LinearLayout ly_foodinfo_pictxt, ly_foodinfo_server, ly_goodinfo_evaluate, ly_foodinfo_recommend;
	@BindView(R.id.rv_evaluate)
	RecyclerView rvEvaluate;
	@BindView(R.id.tv_comment_all)
	TextView tv_comment_all;

    /**
     * Request codes matched in onRequestPermissionsResult. The location code is sent by
     * getLocation. Both codes must stay distinct so each result reaches only its own branch.
     */
    private static final int MY_PERMISSIONS_LOCATION = 1;
    private static final int MY_PERMISSIONS_Call_Phone = 2;

    /**
     * Passed to setResult as the result code when the back image is tapped, not used as a request
     * code.
     */
    private static final int REQUESTCODE_SCENIC = 305;
    @BindView(R.id.tv_img_num)
    TextView tvImgNum;
    @BindView(R.id.tv_img_all)
    TextView tvImgAll;
    /**
     * True until the first detail reply with images sets up convenientBanner. Any later reply only
     * notifies the banner of the changed list instead of configuring it again.
     */
    private boolean isFirst = true;
    private String mId;
    private String type;
    private Gson mGson;
    /**
     * Stays empty when the detail reply has no phone. A tap on the phone row then only shows a
     * toast.
     */
    private String business_tel = "";// * 商家联系电话
    private String mTicketUrl;
    /**
     * Collect state as the strings "1" (collected) and "0" (not collected). It is null until
     * collectionsisCollect answers. The click handler flips it before sending a request, and the
     * request callbacks set it back if the server refuses or the call fails.
     */
    private String mIsCollectState;
    /**
     * "down" while the app bar is collapsed past half the banner height and "up" otherwise. It is
     * set only by the offset listener. The collect callbacks use it to choose between the green
     * icons and the plain icons.
     */
    private String mState;
	private List<Scenic_Info_Data.DataBean.TicketBean> ticketList = new ArrayList<>();
    private List<String> bannerStrList = new ArrayList<>();
    private Scenery_Ticket_Adapter mScenery_ticket_adapter;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Good_Near_Adapter mGood_near_adapter;
    private List<FoodsNearby.DataBean> nearbyData = new ArrayList<>();
    private ArrayList<String> evaluateImageList = new ArrayList<>();
    private double lng, lat;
    private String mDistance;
    private String mScenicName;
    private String mGuideState;
    private boolean flag = false;
    /**
     * Toggle for the guide row, either "1" (hidden, up arrow) or "2" (shown, down arrow). Any
     * other value would make the guide icon do nothing.
     */
    private String mGuideState1 = "1";
    /**
     * First banner image address, set in packagesInfoall. Glide loads it to build the share
     * thumbnail.
     */
    private String shareImgPath = "";
    private String mMapUrl;//地图链接
    private My_Discuss_Imgv_Back_Adapter my_discuss_imgv_adapter;
    CoordinatorLayout.Behavior behavior;
    /**
     * Id of the first activity from getActivities. rl_play opens its detail only when this is
     * non-empty.
     */
    private String actId;
    private Comment_img_all_Adapter commentImgAllAdapter;
    /**
     * 120×120 thumbnail handed to Share_Dialog. It is filled either by the Glide load of
     * shareImgPath or, when sharing starts first, by the scaled app logo.
     */
    Bitmap bitmapResult = null;

    // 图文内容中点击图片后，输出被点击图片的地址
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // LinkMovementMethodExt is installed on tvPictxtInfo in packagesInfoall with this
            // handler and ImageSpan.class. On a tap it posts a message with that what code and a
            // MessageSpan. Only the ImageSpans among the carried spans are read, and only their
            // source is logged.
            if (msg.what == LinkMovementMethodExt.WHAT_SPAN_CLICK) {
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
        // ButterKnife.bind must follow setContentView, because the views must exist, and must
        // precede initViews, which reads bound fields at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scenic_info_back);
        ButterKnife.bind(this);
        initViews();
    }

	/**
	 * 使页面动起来的方法
	 */
    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        if(convenientBanner!=null){
            convenientBanner.startTurning();
        }
    }
	/**
	 * 停止页面动效
	 */
    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }
	/**
	 * 初始化页面所有组件
	 */
    private void initViews() {
        // Hand lookups for the scroll view and the section containers, whose heights the tab
        // clicks later read as scroll offsets.
        nsvScenic = (NestedScrollView)findViewById(R.id.nsv_scenic);
        ly_foodinfo_pictxt = (LinearLayout)findViewById(R.id.ly_foodinfo_pictxt);
        ly_foodinfo_server = (LinearLayout)findViewById(R.id.ly_foodinfo_server);
        ly_goodinfo_evaluate = (LinearLayout)findViewById(R.id.ly_goodinfo_evaluate);
        ly_foodinfo_recommend = (LinearLayout)findViewById(R.id.ly_foodinfo_recommend);
        // The divider line starts hidden. The app bar listener shows it only once the bar has
        // moved up by more than half the banner height.
        lyInfoLine.setVisibility(View.GONE);
        mTvFour.setText(R.string.mNearbyRecommendation);
        Intent intent = getIntent();
        // id keys every request on this page and every screen opened from it. type is only passed
        // on when a nearby scenic item opens another copy of this activity.
        mId = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        //初始化Gson
        mGson = new Gson();
        // Location asks the picture-text container for focus and makes it focusable in touch mode.
        Location(mLyFoodinfoPictxt);
        //所需推荐
        mGood_near_adapter = new Good_Near_Adapter(this, nearbyData, lng, lat);
        mGvNear.setAdapter(mGood_near_adapter);
        mGvNear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routes by the item's type string; an unknown type does nothing. Only the scenic
                // case passes this page's type on, so a chain of scenic pages keeps it. Every
                // other case sends an empty type.
                switch (nearbyData.get(position).getType()) {
                    case "specialty":
                    toRecommend(position, Goods_Goods_Info_Two_Activity.class,""); // 掌上名品
                    break;
                    case "food":
                    toRecommend(position, TestCollaspActivity.class,""); // 华安美食 餐厅详情 【老的详情】
                    break;
                    case "homestay":
                    toRecommend(position, Hotel_Hotel_Info_Two_Activity.class,""); // 酒店详情
                    break;
                    case "scenic":
                    toRecommend(position, Scenic_Info_Back_Activity.class,type); // 景区详情详情
                    break;
                    case "recreation":
                    toRecommend(position, Amusement_info_Activity.class,""); // 休闲娱乐详情
                    break;
                    default:
                    break;
                }
            }
        });
        //门票详情
        mScenery_ticket_adapter = new Scenery_Ticket_Adapter(this, ticketList, mTicketUrl, mId,type);
        mLvBill.setAdapter(mScenery_ticket_adapter);
        //图片 评论
       GridLayoutManager manager = new GridLayoutManager(activity,4);
        rvEvaluate.setLayoutManager(manager);
        rvEvaluate.addItemDecoration(new SpacesItemDecorations(30, 0));
        commentImgAllAdapter = new Comment_img_all_Adapter(this, evaluateImageList);
        rvEvaluate.setAdapter(commentImgAllAdapter);
        commentImgAllAdapter.setItemClickListener(new Comment_img_all_Adapter.OnItemClickLister() {
            @Override
            public void onItemClick(int position, View view) {
                // Passes the whole review image list to the viewer; the tapped position is not
                // sent.
                Intent intent = new Intent();
                intent.setClass(Scenic_Info_Back_Activity.this, ImgUrls_Back_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("imgeurls", evaluateImageList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //*调用景区详情
        packagesInfoall();
        //*检查是否收藏
        if (!MainApplication.getUserId_2().equals("")){
            collectionsisCollect();
        }
        getActivities();
        //*评论
        getEvaluate();
        //设置scrollHeight
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative as it
                // collapses. For example, with a 600 px banner, any offset below -300 switches to
                // the collapsed look: title and menu shown, white toolbar, green icons, mState
                // "down".
                if (verticalOffset < -mBannerScenic.getHeight() / 2) {
                    mTvSceneryTitle.setVisibility(View.VISIBLE);
                    mIvMoveMenu.setVisibility(View.VISIBLE);
                    if (mScenicName != null && !mScenicName.equals("")) {
                        mTvSceneryTitle.setText(mScenicName);
                    }
                    // The collect icon is redrawn only for a known state. A null state leaves
                    // whatever icon is showing.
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
                    // Expanded or less than half collapsed: the title, menu and divider are
                    // hidden, the toolbar goes transparent, and the plain icons with mState "up"
                    // are used.
                    lyInfoLine.setVisibility(View.GONE);
                    mIvMoveMenu.setVisibility(View.GONE);
                    mTvSceneryTitle.setVisibility(View.GONE);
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

        behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
    }
	/**
	 * 附近推荐 点击去到详情
	 */
    private void toRecommend(int position, Class cls,String type){
        Intent intent = new Intent();
        intent.setClass(this,cls);
        // The id comes from nearbyData at the tapped position. The type extra is always put, even
        // when it is an empty string.
        String id = nearbyData.get(position).getId();
        intent.putExtra("id",id);
		intent.putExtra("type",type);
        startActivity(intent);

    }
	/**
	 * 点击事件的集合
	 */
    @OnClick({R.id.img_black, R.id.img_share, R.id.img_collect, R.id.tv_One, R.id.tv_Two, R.id.tv_Three,
            R.id.tv_Four,R.id.lv_evaluate_all, R.id.ly_scenicinfo_hotel, R.id.ly_scenicinfo_eat,
            R.id.ly_scenicinfo_goods, R.id.iv_scenicinfo_guide, R.id.iv_scenicinfo_strategry, R.id.tv_scenicinfo_strategry,
            R.id.ly_scenicinfo_strategry, R.id.ly_scenicinfo_phone, R.id.ly_scenicinfo_go, R.id.tv_play_all, R.id.rl_play, R.id.iv_move_menu})

    public void onViewClicked(View view) {
        // The screen position of middlePanel is read on every click, but only the four tab cases
        // use its y value.
        int[] location = new int[2];
        middlePanel.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        switch (view.getId()) {
            case R.id.img_black:
                // Returns REQUESTCODE_SCENIC as the result code, with an intent that names
                // Amusement_Activity, before closing this screen.
                setResult(REQUESTCODE_SCENIC,new Intent(getApplicationContext(),Amusement_Activity.class));
                finish();
                break;
            case R.id.img_share:
                // Falls back to the app logo only when no thumbnail exists yet. The logo is scaled
                // to 120×120 and the full-size decode is recycled at once, since only the scaled
                // copy is kept.
                if (bitmapResult == null) {
                    Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_logo);//资源文件名，即放在mipmap文件夹中的名字
                    Bitmap bitmapLogo = Bitmap.createScaledBitmap(bmp, 120, 120, true);
                    bmp.recycle();
                    bitmapResult = bitmapLogo;
                }
				// The link is HA_Config.shareUrlArea followed by the scenic id. The title and text
				// read the name view as it is now, so they carry an empty name if the detail has
				// not loaded.
				new Share_Dialog(this, HA_Config.shareUrlArea + mId,
						"华安" + mTvScenicName.getText().toString(), "清新福建 清爽华安 - 我在华安" + mTvScenicName.getText().toString()+"，你还不来吗？",bitmapResult).show();
                break;
            case R.id.img_collect:
                if (MainApplication.getUserId_2().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, Login_Activity.class);
                    startActivity(intent);
                } else {
                    // The state string is flipped before the request is sent, so the next tap
                    // sends the opposite request. The icon changes only when the server answers
                    // with ret 0. While the state is still null the tap fetches it first.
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
            case R.id.tv_One:
                // Marks the tab and scrolls the page to the top. When middlePanel sits lower than
                // 210 px on screen, the gesture helper is also called with 2000 − y as its fourth
                // argument. For example, y = 600 gives 1400.
                setView(mTvOne, mLyOneLine);
                nsvScenic.scrollTo(0, 0);
                if (y>210){
                    GestureTouchUtils.simulateScroll(activity,400,2000,400,2000-y,500L);
                }
                break;
            case R.id.tv_Two:
                setView(mTvTwo, mLyTwoLine);
                // The offset is the height of the picture-text section above. For example, a 900
                // px section scrolls to 900.
                nsvScenic.scrollTo(0, ly_foodinfo_pictxt.getHeight());
                if (y>210){
                    GestureTouchUtils.simulateScroll(activity,400,2000,400,2000-y,500L);
                }
                break;
            case R.id.tv_Three:
                setView(mTvThree,mLyThreeLine);
                // The offset is the sum of the two sections above. For example, 900 + 350 scrolls
                // to 1250.
                nsvScenic.scrollTo(0, ly_foodinfo_pictxt.getHeight()+ly_foodinfo_server.getHeight());
                if (y>210){
                    GestureTouchUtils.simulateScroll(activity,400,2000,400,2000-y,500L);
                }
                break;
            case R.id.tv_Four:
                setView(mTvFour,mLyFourLine);
                // The offset is the sum of the three sections above, so the recommendation section
                // lands at the top of nsvScenic.
                nsvScenic.scrollTo(0, ly_foodinfo_pictxt.getHeight()+ly_foodinfo_server.getHeight()+ly_goodinfo_evaluate.getHeight());
                if (y>210){
                    GestureTouchUtils.simulateScroll(activity,400,2000,400,2000-y,500L);
                }
                break;
            case R.id.lv_evaluate_all:
                // Opens the full review list. This view is made unclickable when the comment count
                // is "0" or missing, or when the review reply is empty.
                Intent intent = new Intent();
                intent.setClass(Scenic_Info_Back_Activity.this, Comment_Activity.class);
                intent.putExtra("id", mId);
                startActivity(intent);
                break;
                //酒店点击事件
            case R.id.ly_scenicinfo_hotel:
                // The hotel, food and goods lists receive the scenic id under the "spotId" key
                // through goToIntentTwo.
                goToIntentTwo(Hotel_Hotels_Activity.class, mId);

                break;
            case R.id.ly_scenicinfo_eat:
                goToIntentTwo(Food_Activity.class, mId);

                break;
            case R.id.ly_scenicinfo_goods:
                goToIntentTwo(Goods_Goods_Activity.class, mId);

                break;
            case R.id.iv_scenicinfo_guide:
                // Flips between the two guide states, showing or hiding the guide row and swapping
                // the arrow icon.
                if (mGuideState1.equals("1")) {
                    mGuideState1 = "2";
                    mIvScenicinfoGuide.setImageResource(R.mipmap.icon_guide_down);
                    mLyScenicinfoGo.setVisibility(View.VISIBLE);
                } else if (mGuideState1.equals("2")) {
                    mGuideState1 = "1";
                    mLyScenicinfoGo.setVisibility(View.GONE);
                    mIvScenicinfoGuide.setImageResource(R.mipmap.icon_guide_up);
                }
                break;
            case R.id.iv_scenicinfo_strategry:
                //攻略 Activity
                goToIntent(StrategyViewActivity.class, mId);
                break;
            case R.id.tv_scenicinfo_strategry:
                //攻略 Activity
                goToIntent(StrategyViewActivity.class, mId);

                break;
            case R.id.ly_scenicinfo_strategry:
                //攻略 Activity
                goToIntent(StrategyViewActivity.class, mId);

                break;
            case R.id.ly_scenicinfo_phone:
                // showPhoneDialog is used only when the detail gave a phone number.
                if (!business_tel.equals("")) {
                    showPhoneDialog(business_tel);

                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
            case R.id.ly_scenicinfo_go:

                // The guide list gets the scenic id under "sceneryId".
                goToIntent(Scenic_GuiderList_Activity.class, mId);

                break;
            case R.id.tv_play_all:
                // The activity list gets the scenic id under "id", not "sceneryId".
                Intent intent1 = new Intent();
                intent1.setClass(this, Scenic_PlayList_Activity.class);
                intent1.putExtra("id", mId);
                startActivity(intent1);
                break;
            case R.id.rl_play:
                // Does nothing until getActivities has stored a non-empty activity id.
                if (actId!=null&&!actId.equals("")){
                    Intent intent2 = new Intent(getApplicationContext(), Action_Actions_Info_Back_Activity.class);
                    intent2.putExtra("id",actId);
                    startActivity(intent2);
                }
                break;
            case R.id.iv_move_menu:
                // With a map address, this opens WebViewActivity with the scenic id. Without one,
                // it greys the icon and turns off clicks on it, so later taps no longer reach this
                // handler.
                if (mMapUrl != null && !mMapUrl.equals("")) {
                    mIvMoveMenu.setImageResource(R.mipmap.icon_scenicinfo_guidance);
                    mIvMoveMenu.setClickable(true);
                    goToIntent(WebViewActivity.class, mId);
                } else {
                    mIvMoveMenu.setImageResource(R.mipmap.icon_scenicinfo_guidance_off);
                    mIvMoveMenu.setClickable(false);
                }
                break;
        }
    }
	/**
	 * 页面Intent跳转封装方法
	 */
    private void goToIntent(Class cls, String id) {
        // Targets opened this way read the scenic id from "sceneryId".
        Intent intent = new Intent(this, cls);
        intent.putExtra("sceneryId", id);
        startActivity(intent);
    }
	/**
	 * 页面Intent跳转封装方法2
	 */
    private void goToIntentTwo(Class cls, String id) {
        // Differs from goToIntent only in the extra key, "spotId". Each target reads one of the
        // two keys, so the helper must match the target.
        Intent intent = new Intent(this, cls);
        intent.putExtra("spotId", id);
        startActivity(intent);
    }
	/**
	 * 导航选中效果封装方法
	 */
    private void setView(TextView v, LinearLayout ly) {
        // Resets all four tabs to grey and hides all underlines, then highlights the one passed
        // in. INVISIBLE keeps each underline's space, so the tab row does not shift.
        mTvOne.setTextColor(Color.parseColor("#666666"));
        mTvTwo.setTextColor(Color.parseColor("#666666"));
        mTvThree.setTextColor(Color.parseColor("#666666"));
        mTvFour.setTextColor(Color.parseColor("#666666"));
        mLyOneLine.setVisibility(View.INVISIBLE);
        mLyTwoLine.setVisibility(View.INVISIBLE);
        mLyThreeLine.setVisibility(View.INVISIBLE);
        mLyFourLine.setVisibility(View.INVISIBLE);
        v.setTextColor(Color.parseColor("#1C960A"));
        ly.setVisibility(View.VISIBLE);

    }
	/**
	 * 获取定位
	 */
    private void getLocation() {
        // Runs only when both coordinates are non-zero. This holds once the detail reply has set
        // them, since double fields start at 0.0. A spot exactly on a zero latitude or longitude
        // is skipped too.
        if (lat != 0 && lng != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for all three permissions when any one is missing. The answer comes
                    // back in onRequestPermissionsResult under MY_PERMISSIONS_LOCATION, which
                    // starts GetPoint.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                } else {
                    GetPoint();
                }
            } else {
                GetPoint();
            }
        }
    }
	/**
	 * 设置获取焦点的方法
	 */
    private void Location(View view) {
        // Focus is requested first, then the view is made focusable in touch mode and focusable.
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }
	/**
	 * 获取景区详情
	 */
    private void packagesInfoall() {
        Map<String, String> map = new HashMap<>();
        // userId is sent only for a logged-in user. The scenic id is always sent.
        if (!MainApplication.getUserId_2().equals("")){
            map.put("userId",MainApplication.getUserId_2());
        }
        map.put("id", mId);
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/scenic/detail"), map, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void run() {
                        Scenic_Info_Data data = mGson.fromJson(jsonObject.toString(), Scenic_Info_Data.class);
                        // The map address decides whether the guidance row is clickable. Its click
                        // listener is set only when an address is present. mMapUrl is also read
                        // later by the iv_move_menu click.
                        mMapUrl = data.data.getMapUrl();
                        if (mMapUrl != null && !mMapUrl.equals("")) {
                            mIvScenicinfoMenu.setImageResource(R.mipmap.icon_scenicinfo_guidance);
                            mLyScenicinfoGuidance.setClickable(true);
                            mLyScenicinfoGuidance.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    goToIntent(WebViewActivity.class, mId);
                                }
                            });
                        } else {
                            mIvScenicinfoMenu.setImageResource(R.mipmap.icon_scenicinfo_guidance_off);
                            mLyScenicinfoGuidance.setClickable(false);
                        }
                        if (data.data.getName() != null) {
                            mScenicName = data.data.getName();
                            mTvScenicName.setText(mScenicName);
                        }
                        if (data.data.getAddress() != null) {
                            mTvScenicinfoAddress.setText(data.data.getAddress());
                        }
                        // A null phone becomes "" so the phone click can compare with equals.
                        business_tel = data.data.getPhone() == null ? "" : data.data.getPhone();
                        if (data.data.getScenicTime() != null) {
                            // The scenic time string goes into the start-time view. The end-time
                            // view is not set from this reply.
                            mTvScenicinfoStartTime.setText(data.data.getScenicTime());
                        }
                        // Tickets are appended to the adapter's list. getIsPayOpen then marks each
                        // one. The list height is set from its children so every row shows inside
                        // the scroll view.
                        if (data.data.getTicket() != null && data.data.getTicket().size() != 0) {
                            lyScenicinfoTickAll.setVisibility(View.VISIBLE);
                            ticketList.addAll(data.data.getTicket());
                            mScenery_ticket_adapter.notifyDataSetChanged();
                            getIsPayOpen();
                            LvHeightUtil.setListViewHeightBasedOnChildren(mLvBill);
                        } else {
                            lyScenicinfoTickAll.setVisibility(View.GONE);
                        }
                        if (data.data.getContentId()!=null){
                            // contentId is rendered as HTML. MImageGetter resolves its images into
                            // tvPictxtInfo, and the movement method forwards span taps to handler.
                            tvPictxtInfo.setText(Html.fromHtml(data.data.getContentId(),new MImageGetter(tvPictxtInfo,Scenic_Info_Back_Activity.this),null));
                            tvPictxtInfo.setMovementMethod(LinkMovementMethodExt.getInstance(handler,ImageSpan.class));
                        }
                        // The description view is shown only for a non-empty description.
                        if (data.data.getAreaDesc() != null&&!data.data.getAreaDesc().equals("")) {
                            mTvFoodinfoServe.setText(data.data.getAreaDesc());
                            mTvFoodinfoServe.setVisibility(View.VISIBLE);
                        } else {
                            mTvFoodinfoServe.setVisibility(View.GONE);
                        }
                        if (data.data.getImages() != null) {
                            String str = data.data.getImages();
                            // A value without a comma is added as is, with no host prefix. A comma
                            // list is split, and each part gets the ServerHost prefix. For
                            // example, "a.jpg,b.jpg" yields two prefixed entries, and shareImgPath
                            // becomes the prefixed "a.jpg".
                            if (!str.contains(",")) {
                                bannerStrList.add(str);
                                shareImgPath = str;
                            } else {
                                String[] images = str.split(",");
                                for (int i = 0; i < images.length; i++) {
                                    bannerStrList.add(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m")+images[i]);
                                    shareImgPath = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/m")+images[0];
                                }
                            }
                            // The first banner image also becomes the ticket adapter's image.
                            mScenery_ticket_adapter.settImageUrl(bannerStrList.get(0));
                            mTicketUrl = bannerStrList.get(0);
                            if (bannerStrList.size() > 0) {
                                // Shows the counter as "1" and "/" plus the count. For example,
                                // three images read 1 /3.
                                tvImgAll.setText("/"+bannerStrList.size());
                                tvImgNum.setText("1");
                            } else {
                                tvImgAll.setText("0");
                                tvImgNum.setText("0");
                            }
                            if (isFirst) {
                                //开始设置组件
                                convenientBanner.setPages(new CBViewHolderCreator() {
                                                              @Override
                                                              public Holder createHolder(View itemView) {
                                                                  return new LocalImageHolderView(itemView);
                                                              }

                                                              @Override
                                                              public int getLayoutId() {
                                                                  return R.layout.layout_banner_item;
                                                              }
                                                          },
                                        bannerStrList);
                                convenientBanner.setOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}

                                    @Override
                                    @SuppressLint("SetTextI18n")
                                    public void onPageSelected(int index) {
                                        // 设置页码
                                        tvImgNum.setText((index + 1) + "");

                                    }
                                });
                                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        Log.e("setOnItemClickListener", position + "");
                                    }
                                });
                                //开始自动轮播,每3秒切每换一张
                                convenientBanner.startTurning(3000);
                            } else {
                                // Later replies only tell the banner that bannerStrList changed.
                                convenientBanner.notifyDataSetChanged();
                            }
                            isFirst = false;
                        }
                        // The coordinates must be stored before getNearbyGoods and getLocation,
                        // since both read lat and lng.
                        lat = data.data.getLat();
                        lng = data.data.getLng();
                        getNearbyGoods();
                        // Loads the share image as a Bitmap. When it arrives, its 120×120 copy
                        // replaces bitmapResult, including a logo fallback made by an earlier
                        // share tap.
                        Glide.with(activity)
                                .load(shareImgPath)
                                .asBitmap()//强制Glide返回一个Bitmap对象
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap arg0, GlideAnimation<? super Bitmap> glideAnimation) {
                                        bitmapResult = Bitmap.createScaledBitmap(arg0, 120, 120, true);
                                    }
                                });

                        getLocation();
                        String comments = data.data.getComments();
                        if (comments != null) {
                            // The count goes in brackets in both the review header and the third
                            // tab. For example, "12" gives "(12)".
                            mTvEvaluateUnm.setText("(" + comments + ")");
                            mTvThree.setText(getString(R.string.mReviews)+"(" + comments + ")");
                            // A count of "0", or none, hides the "all comments" link and the
                            // review block and stops clicks on the header.
                            if (!comments.equals("0")){
                                tv_comment_all.setVisibility(View.VISIBLE);
                            }else {
                                tv_comment_all.setVisibility(View.GONE);
                                mLyEvaluateContent.setVisibility(View.GONE);
                                mLvEvaluateAll.setClickable(false);
                            }
                        }else {
                            tv_comment_all.setVisibility(View.GONE);
                            mLyEvaluateContent.setVisibility(View.GONE);
                            mLvEvaluateAll.setClickable(false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                    }
                });

            }
        });
    }
	/**
	 * 获取票务状态
	 */
    private void getIsPayOpen() {
        RequestPresent<BaseData<String>> present = new RequestPresent<>(activity, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // A ret of 0 means success. Every ticket then gets the same pay flag string, and
                // the list is redrawn and resized.
                BaseData<String> data = (BaseData<String>) response.body();
                if (data.getRet() == 0) {
                    for (int i = 0; i < ticketList.size(); i++) {
                        ticketList.get(i).setPayOpen(data.getData());
                    }
                    mScenery_ticket_adapter.notifyDataSetChanged();
                    LvHeightUtil.setListViewHeightBasedOnChildren(mLvBill);

                }
            }

			@Override
            public void onFailResult(String msg) {}
            @Override
            public void onNetWorkError() {}
        });
        HashMap<String, String> params = new HashMap<>();
        // loginId is sent only when set. SignatureUtil's common parameters are computed from the
        // map as it stands and then merged into it.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.isPayOpen(params));
    }
	/**
	 * 获取活动 传递景区ID
	 * */
    private void getActivities() {
        Map<String, String> map = new HashMap<>();
        // Asks only for page 1 of the activities tied to this scenic id.
        map.put("page","1");
        map.put("areaId",mId);

        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/activities/list"), map, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Activities_list_Data data = mGson.fromJson(jsonObject.toString(), Activities_list_Data.class);
                                List<Activities_list_Data.DataBean> dataList = data.data;
                                // Only the first activity is shown. It also supplies actId for the
                                // rl_play click.
                                if(dataList!=null&&dataList.size()>0){
                                    mTvPlayAll.setVisibility(View.VISIBLE);
                                    Activities_list_Data.DataBean dataBean = dataList.get(0);
                                    if (dataBean!=null){
                                        lyScenicActivityAll.setVisibility(View.VISIBLE);
                                        mLyPlayContent.setVisibility(View.VISIBLE);
                                        actId = dataBean.getId();
                                        String activityName = dataBean.getActivityName();
                                        String address = dataBean.getAddress();
                                        String startTime = dataBean.getStartTime();
                                        String endTime = dataBean.getEndTime();
                                        String activityStatus = dataBean.getActivityStatus();
                                        String images = dataBean.getImages();
                                        if (activityName!=null){
                                            mTvPlayTitle.setText(activityName);
                                        }
                                        if (address!=null){
                                            mTvPlayAddress.setText(address);
                                        }
                                        if (startTime!=null&&endTime!=null){
                                            // Both timestamps are formatted the same way and
                                            // joined with a dash. Nothing is shown unless both
                                            // exist.
                                            mTvPlayTime.setText(DateUtils.timeStampToDateStringTwo(startTime)+"—"+DateUtils.timeStampToDateStringTwo(endTime));
                                        }
                                        if (images!=null){
                                            // The image name is appended to the ServerHost prefix
                                            // to form the address.
                                            Uri mUri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + images);
                                            mSdvPlay.setImageURI(mUri);
                                        }
                                        if (activityStatus != null) {
                                            // Status "0", "1" and "2" pick the not-started,
                                            // running and ended badges. Any other value leaves the
                                            // badge unchanged.
                                            if (activityStatus.equals("0")) {
                                                mIvPlaystate.setImageResource(R.mipmap.icon_play_state_unstart);
                                            } else if (activityStatus.equals("1")) {
                                                mIvPlaystate.setImageResource(R.mipmap.icon_play_state_ing);
                                            } else if (activityStatus.equals("2")) {
                                                mIvPlaystate.setImageResource(R.mipmap.icon_play_state_end);
                                            }
                                        }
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
                                Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });

    }
	/**
	 * 获取附近推荐信息
	 */
    private void getNearbyGoods() {
        Map<String, String> map = new HashMap<>();
		// The scenic id goes out as "goodsId", and the coordinates as strings. For example, 117.5
		// becomes "117.5".
		map.put("goodsId", mId);
		map.put("lng", lng + "");
        map.put("lat", lat + "");

        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/nearby/recommend"), map, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing before addAll makes a repeated reply replace the grid's
                                // items instead of adding to them.
                                nearbyData.clear();
                                System.out.println(jsonObject.toString() + "+++++++++");
                                FoodsNearby foodsNearby = mGson.fromJson(jsonObject.toString(), FoodsNearby.class);
                                nearbyData.addAll(foodsNearby.data);
                                mGood_near_adapter.notifyDataSetChanged();

                            }
                        });
                    }
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });


    }
	/**
	 * 调用方法 收藏和更新
	 */
    private void collectionsupdate() {
        Map<String, String> map = new HashMap<>();
        // follow "1" marks the add. A signed request goes out with the user id and the scenic id
        // as "shopId".
        map.put("userId", MainApplication.getUserId_2());
        map.put("shopId", mId);
        map.put("follow", "1");
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/collection"), map, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CollectAndUnCollectData data = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                                if (data.ret == 0) {
                                    // On success the selected icon matches the toolbar look: plain
                                    // when mState is "up", green when "down".
                                    if (mState.equals("up")) {
                                        mImgCollect.setImageResource(R.mipmap.icon_collect_select);
                                    } else if (mState.equals("down")) {
                                        mImgCollect.setImageResource(R.mipmap.icon_collect_select_green);
                                    }
                                    Util_Toast.ToastShowText(activity, getResources().getString(R.string.txt_collect));
                                } else {
                                    // The server refused, so the state goes back to "0". For
                                    // example, a tap on "0" sets "1"; a refusal restores "0", and
                                    // the next tap tries to collect again.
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
                                Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });

    }
	/**
	 * 取消收藏
	 */
    private void unCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        // Removal sends the scenic id as "goodsIds", unlike the add and check requests, which use
        // "shopId".
        map.put("goodsIds", mId);
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/cancel"), map, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CollectAndUnCollectData data = mGson.fromJson(jsonObject.toString(), CollectAndUnCollectData.class);
                                if (data.ret == 0) {
                                    if (mState.equals("up")) {
                                        mImgCollect.setImageResource(R.mipmap.icon_collect);
                                    } else if (mState.equals("down")) {
                                        mImgCollect.setImageResource(R.mipmap.icon_collect_green);
                                    }
                                    Util_Toast.ToastShowText(activity, getResources().getString(R.string.txt_uncollect));
                                } else {
                                    // The removal failed, so the state goes back to "1" and the
                                    // icon keeps showing collected.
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
                                Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });
    }
	/**
	 * 调用方法 检查是不是收藏
	 */
    private void collectionsisCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        // Asks whether this user has collected the scenic id. The reply sets mIsCollectState, and
        // the icon follows it.
        map.put("shopId", mId);
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/whether"), map, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CollectStateData data = mGson.fromJson(jsonObject.toString(), CollectStateData.class);
                                mIsCollectState = data.data.isCollect();
                                // The constant is on the left, and mState is compared the same
                                // way, so a null state or a null mState still works. That happens
                                // when this reply arrives before the first offset callback.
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
                                Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });

    }
	/**
	 * 获取评价 传递景区ID
	 */
    private void getEvaluate() {
        Map<String, String> map = new HashMap<>();
        // Review request keyed by the scenic id. Only the first review of the reply is shown here.
        map.put("id", mId);
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/port/evaluate/lists"), map, this, true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println(jsonObject.toString() + "+++++++++");
                                Goods_Evaluate_Data data = mGson.fromJson(jsonObject.toString(), Goods_Evaluate_Data.class);
                                // With no reviews, the block is hidden and its header made
                                // unclickable.
                                if (data.data.size()>0){
                                    Goods_Evaluate_Data.DataBean dataBean = data.data.get(0);
                                    String nickname = dataBean.getNickname();
                                    String createTime = dataBean.getCreateTime();
                                    String evaluateContent = dataBean.getEvaluateContent();
                                    String portrait = dataBean.getPortrait();
                                    String evaluateImages = dataBean.getEvaluateImages();
                                    String evaluateNum = dataBean.getEvaluateNum();
                                    String isAnonymous = dataBean.getIsAnonymous();
                                    if (nickname!=null&&isAnonymous!=null){
                                        if (isAnonymous.equals("1")){
                                            mTvEvaluateName.setText(nickname);
                                        }else if (isAnonymous.equals("0")){
                                            // With isAnonymous "0" the name is masked to its first
                                            // and last character around two asterisks. For
                                            // example, "abcd" shows as "a**d" and a one-character
                                            // name "a" shows as "a**a". An empty nickname is shown
                                            // as it is.
                                            mTvEvaluateName.setText(nickname.isEmpty() ? nickname : nickname.charAt(0)+"**"+nickname.charAt(nickname.length()-1));
                                        }
                                    }
                                    if (evaluateContent!=null){
                                        mTvEvaluateContent.setText(evaluateContent);
                                    }
                                    if (createTime!=null){
                                        mTvEvaluateTime.setText(DateUtils.timeStampToDateStringTest(createTime));
                                    }
                                    if (portrait!=null&&isAnonymous!=null){
                                        // A value of "1" shows the real portrait from the
                                        // ServerHost prefix plus the file name. A value of "0"
                                        // shows the default photo.
                                        if (isAnonymous.equals("1")){
                                            Uri mUri = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + portrait);
                                            mSdvEvaluateHeadImg.setImageURI(mUri);
                                        }else if (isAnonymous.equals("0")){
                                            mSdvEvaluateHeadImg.setImageResource(R.mipmap.photo_default);
                                        }
                                    }
                                    if (evaluateNum!=null){
                                        // The score string is parsed as a float. For example, "4"
                                        // gives 4.0 stars. The bar is then disabled so the user
                                        // cannot change it.
                                        mRatingEvaluateBar.setRating(Float.valueOf(evaluateNum));
                                        mRatingEvaluateBar.setEnabled(false);
                                    }
                                    // The list is cleared even when the new review has no images,
                                    // so no stale images remain.
                                    evaluateImageList.clear();
                                    // A value that is empty after removing spaces hides the grid.
                                    // A value without a comma is used as is. A comma list keeps at
                                    // most five parts: "a,b,c,d,e,f,g" keeps a to e.
                                    if (evaluateImages!=null&&!evaluateImages.replace(" ", "").equals("")){
                                        if (!evaluateImages.contains(",")){
                                            evaluateImageList.add(evaluateImages);
                                        }else{
                                            String[] split = evaluateImages.split(",");
                                            for (int i = 0; i < split.length; i++) {
                                                if (evaluateImageList.size()<5){
                                                    evaluateImageList.add(split[i]);
                                                }
                                            }
                                        }
                                        commentImgAllAdapter.notifyDataSetChanged();
                                        rvEvaluate.setVisibility(View.VISIBLE);
                                    }else{
                                        rvEvaluate.setVisibility(View.GONE);
                                    }
                                    // The review block becomes visible and clickable only once a
                                    // review is present.
                                    mLvEvaluateAll.setClickable(true);
                                    mLyEvaluateContent.setVisibility(View.VISIBLE);
                                }else {
                                    mLvEvaluateAll.setClickable(false);
                                    mLyEvaluateContent.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util_Toast.ToastShowText(Scenic_Info_Back_Activity.this, "网络错误");
                            }
                        });
                    }
                });

    }
	/**
	 * 获取点位的方法封装
	 */
    private void GetPoint() {
        // Asks GaodeMapUtil for the current fix. A failure changes nothing, so the distance line
        // keeps its old text.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //* 用户经纬度格式转换
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        LatLng mLatLngStart = new LatLng(gps.getWgLat(), gps.getWgLon());//起点
                        LatLng mLatLngEnd = new LatLng(lat, lng);//终点
                        //计算距离
                        mDistance = GaodeMapUtil.GetDistance(mLatLngStart, mLatLngEnd);
                        // The label is followed by a space and the distance string from
                        // GaodeMapUtil.
                        mTvScenicinfoAddressLength.setText(getResources().getString(R.string.mDistance) + " " + mDistance);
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
        // The call branch checks only the first grant result and, when granted, dials business_tel
        // with ACTION_CALL.
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + business_tel));
                startActivity(intent);
            } else {
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            //权限后返回
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }



    }
	/**
	 * WebView加载图文内容
	 */
    private void wetWebView(String str) {
        mWvGoodsPictxt.getSettings().setJavaScriptEnabled(true);
        mWvGoodsPictxt.loadDataWithBaseURL(null,
                "<html><head>" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=yes\" />" +
                        "<style>img{max-width:100% !important;height:auto !important;}</style>" +
                        "<style>body{max-width:100% !important;}</style>" +
                        "</head><body>"
                        + str
                        + "</body></html>", "text/html", "utf-8", null);
    }
	/**
	 * Banner条插入
	 */
    private void setBaner() {
        //设置banner样式
        mBannerScenic.setBannerStyle(0);
        //设置图片加载器
        mBannerScenic.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBannerScenic.setImages(bannerStrList);
        //设置banner动画效果
        mBannerScenic.setBannerAnimation(Transformer.Default);
        //设置自动轮播，默认为true
        mBannerScenic.isAutoPlay(true);
        //设置轮播时间
        mBannerScenic.setDelayTime(2500);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerScenic.setIndicatorGravity(1);
        //设置点击监听
        mBannerScenic.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.e("===", position+"");
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBannerScenic.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto play of mBannerScenic follows onStart and onStop. convenientBanner is paused
        // separately in onPause.
        mBannerScenic.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBannerScenic.stopAutoPlay();
    }

	/**
	 * 抛物线轨迹
	 */
	@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
	public void parabola(final ImageView imageView) {
		// No end value is given; the custom evaluator computes each point from the fraction alone.
		// x = 600·fraction and y = 900·fraction². At fraction 0.5 the view sits at (300, 225), and
		// at 1 at (600, 900), over 3 seconds at constant speed.
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(3000);
		animator.setObjectValues(new PointF(0, 0));
		animator.setInterpolator(new LinearInterpolator());
		//估值算法
		animator.setEvaluator(new TypeEvaluator<PointF>() {
			@Override
			public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
				PointF pointF = new PointF();
				pointF.x = 200f * fraction * 3;
				pointF.y = 100f * (3 * fraction) * (3 * fraction);
				return pointF;
			}
		});
		animator.start();
		//运动过程监听
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame moves the view to the computed point in its parent's coordinates.
				PointF p = (PointF) animation.getAnimatedValue();
				imageView.setX(p.x);
				imageView.setY(p.y);
			}
		});
	}

	/**
	 * 透明度动画
	 * */
	public void alpha(ImageView view) {
		// Fades the view from clear to opaque in one second. A repeat count of 1 plays it twice,
		// so the whole effect lasts two seconds.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view,"alpha",0f,1f);
		alpha.setDuration(1000);
		alpha.setRepeatCount(1);
		alpha.start();
	}

}
