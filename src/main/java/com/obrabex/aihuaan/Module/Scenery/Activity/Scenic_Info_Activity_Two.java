/*
 * Shows a scenic spot's detail screen. onCreate binds the views and wires the tabs, the
 * expand/collapse toggles and the action buttons. packagesInfoall then fetches the spot's detail
 * and fills in the name, address, coordinates and phone. The four-tab strip exists twice: one copy
 * inside the scrolling content (middlePanel) and one pinned above it (topPanel). setView keeps
 * their highlights in step, and onScrollChanged shows the pinned copy once the scrolling copy
 * reaches the window top measured in onWindowFocusChanged. The lat, lng and business_tel strings
 * written by the detail response gate the map and phone actions in onClick, which may detour
 * through a permission prompt that resumes in onRequestPermissionsResult.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Index.Adapter.Util_Introduce_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Near_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Comment_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Near_Data;
import com.obrabex.aihuaan.Module.Index_Home.Data.Index_Home_Comment_Data;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenery_Info_Bill_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenery_Info_Bill_Data;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenic_Info_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Scenic_Info_Activity_Two extends BaseActivity implements ObservableScrollView.ScrollViewListener,View.OnClickListener {


    /**
     * Request codes for the runtime permission prompts.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;
    private static final int MY_PERMISSIONS_LOCATION = 1;
    /**
     * Whether the spot is currently collected. It decides the operType sent by collectionsupdate
     * and is flipped only after that request gets a response.
     */
    private boolean isCollect = false;
    private Intent intent;
    /**
     * Scenic longitude and latitude as text. They stay empty until the detail response carries
     * non-zero coordinates, and onClick treats an empty value as having no address to navigate to.
     */
    private String lng = "";
    private String lat = "";
    /**
     * These views belong to the pinned topPanel copy of the tab strip. Each has a twin in the
     * middlePanel copy below, looked up under the same ids.
     */
    private TextView top_tv_Hotel_Info, top_tv_Discuss, top_tv_Near;
    private LinearLayout top_ly_Hotel_Info_line, top_ly_Discuss_line, top_ly_Near_line;
    private TextView mid_tv_Hotel_Info, mid_tv_Discuss, mid_tv_Near,mid_four;
    private TextView top_four;
    private LinearLayout mid_ly_Hotel_Info_line, mid_ly_Discuss_line, mid_ly_Near_line,mid_four_line;
    private LinearLayout top_four_line;
    private LinearLayout ly_Back;
    private View topPanel;
    private View middlePanel;
    private ObservableScrollView scrollView;
    /**
     * Screen Y of the top of the content area, computed in onWindowFocusChanged. It is 0 until the
     * window first gains focus, and onScrollChanged measures against it.
     */
    private int topHeight;
    private LinearLayout ly_Quan;
    private LinearLayout ly_Action;
    private SimpleDraweeView imgv_top;
    private ListView lv_Hotel_introduce, lv_Food_Info, lv_Hotel_comment, lv_Bill;
    private TextView tv_Title, tv_title2, tv_title1, tv_Food_Info, tv_More_comment, tv_More_Introduce;
    private LinearLayout ly_Food_Info, ly_Hotel_introduce_parent, ly_Hotel_comment_parent, ly_More_Introduce, ly_More_comment;
    private ImageView imgv_Food_Info, imgv_More_Introduce, imgv_More_comment;
    private MyGridView gv_Near;
    private Util_Introduce_Adapter util_introduce_adapter2;
    private Util_Introduce_Adapter util_introduce_adapter;
    private Index_Home_Comment_Adapter index_home_comment_adapter;
    private Home_Near_Adapter _home_near_adapter;
    private Scenery_Info_Bill_Adapter _scenery_info_bill_adapter;
    private ArrayList<Scenery_Info_Bill_Data> _scenery_info_bill_data = new ArrayList<>();
    private ArrayList<Util_Introduce_Data> util_introduce_data = new ArrayList<>();
    private ArrayList<Util_Introduce_Data> util_introduce_datas2 = new ArrayList<>();
    private ArrayList<Index_Home_Comment_Data> index_home_comment_datas = new ArrayList<>();
    private ArrayList<Home_Near_Data> home_near_datas = new ArrayList<>();
    /**
     * Expanded state of the three lists. false means a list is capped at 5 rows, which matches the
     * cap passed to each adapter's constructor in initViews.
     */
    private boolean More_Introduce = false;
    private boolean More_Comment = false;
    private boolean More_Food = false;
    /**
     * Phone number used by the call actions. It is only replaced when the detail response has a
     * non-null phone, so an empty string means there is no number to dial.
     */
    private String business_tel = "";
    private String packageId = "";
    private String mPhone ="";
    private String userId = "";
    private JSONArray JsonArray_NotesToBuy;
    /**
     * ButterKnife fills these fields in onCreate. Several of them reference the same views that
     * initViews also fetches with findViewById.
     */
    @BindView(R.id.activity_main)
    FrameLayout mActivityMain;
    @BindView(R.id.banner_scenic)
    Banner mBannerScenic;
    @BindView(R.id.tv_scenic_name)
    TextView mTvScenicName;
    @BindView(R.id.tv_sceninfo_num)
    TextView mTvSceninfoNum;
    @BindView(R.id.tv_sceninfo_count)
    TextView mTvSceninfoCount;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.lv_Bill)
    ListView mLvBill;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.lv_Hotel_introduce)
    ListView mLvHotelIntroduce;
    @BindView(R.id.ly_Hotel_introduce_parent)
    LinearLayout mLyHotelIntroduceParent;
    @BindView(R.id.imgv_More_Introduce)
    ImageView mImgvMoreIntroduce;
    @BindView(R.id.tv_More_Introduce)
    TextView mTvMoreIntroduce;
    @BindView(R.id.ly_More_Introduce)
    LinearLayout mLyMoreIntroduce;
    @BindView(R.id.tv_Food_Info)
    TextView mTvFoodInfo;
    @BindView(R.id.imgv_Food_Info)
    ImageView mImgvFoodInfo;
    @BindView(R.id.ly_Food_Info)
    LinearLayout mLyFoodInfo;
    @BindView(R.id.lv_Food_Info)
    ListView mLvFoodInfo;
    @BindView(R.id.lv_Hotel_comment)
    ListView mLvHotelComment;
    @BindView(R.id.ly_Hotel_comment_parent)
    LinearLayout mLyHotelCommentParent;
    @BindView(R.id.imgv_More_comment)
    ImageView mImgvMoreComment;
    @BindView(R.id.tv_More_comment)
    TextView mTvMoreComment;
    @BindView(R.id.ly_More_comment)
    LinearLayout mLyMoreComment;
    @BindView(R.id.gv_Near)
    MyGridView mGvNear;
    @BindView(R.id.ly_scenicinfo_goods)
    LinearLayout mLyScenicinfoGoods;
    @BindView(R.id.ly_scenicinfo_eat)
    LinearLayout mLyScenicinfoEat;
    @BindView(R.id.ly_scenicinfo_strategry)
    LinearLayout mLyScenicinfoStrategry;
    @BindView(R.id.ly_scenicinfo_guidance)
    LinearLayout mLyScenicinfoGuidance;
    @BindView(R.id.ly_scenicinfo_Call)
    LinearLayout mLyScenicinfoCall;
    @BindView(R.id.lv_scenicinfo_hotel)
    LinearLayout mLvScenicinfoHotel;
    @BindView(R.id.tv_scenicinfo_startTime)
    TextView mTvScenicinfoStartTime;
    @BindView(R.id.tv_scenicinfo_endTime)
    TextView mTvScenicinfoEndTime;
    @BindView(R.id.tv_scenicinfo_address)
    TextView mTvScenicinfoAddress;
    @BindView(R.id.tv_scenicinfo_address_length)
    TextView mTvScenicinfoAddressLength;
    @BindView(R.id.img_secnic_black)
    ImageView mImgSecnicBlack;
    @BindView(R.id.img_secnic_collect)
    ImageView mImgSecnicCollect;
    @BindView(R.id.img_secnic_share)
    ImageView mImgSecnicShare;
    @BindView(R.id.ly_One_line)
    LinearLayout mLyOneLine;
    @BindView(R.id.ly_Two_line)
    LinearLayout mLyTwoLine;
    @BindView(R.id.ly_Three_line)
    LinearLayout mLyThreeLine;
    @BindView(R.id.ly_Four_line)
    LinearLayout mLyFourLine;
    @BindView(R.id.ly_scenicinfo_phone)
    LinearLayout mLyScenicinfoPhone;
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.tv_One)
    TextView mTvOne;
    @BindView(R.id.tv_Two)
    TextView mTvTwo;
    @BindView(R.id.tv_Three)
    TextView mTvThree;
    @BindView(R.id.tv_Four)
    TextView mTvFour;
    private Gson mGson;
    private String mId;

    /**
     * The order matters. ButterKnife.bind must run before initListeners, which uses bound fields
     * such as mImgSecnicBlack. initViews must run before initListeners, whose handlers use the
     * fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_scenic_info_two);
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    /**
     * Reads the spot id from the launching intent and looks up both tab strips, labelling their
     * four tabs. It sets up the adapters over their still-empty lists, hides the introduce and
     * comment sections, and starts the detail request.
     */
    private void initViews() {
        intent = getIntent();
        // mId is sent as the id parameter of the detail request. collectionsupdate and
        // packagerecommendationlist read the same "id" extra straight from the intent instead.
        mId = intent.getStringExtra("id");
        mGson = new Gson();
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        topPanel = findViewById(R.id.topPanel);
        // The same ids are looked up inside two different parents. This yields separate TextViews
        // for the pinned strip and the in-scroll strip.
        top_tv_Hotel_Info = (TextView) topPanel.findViewById(R.id.tv_One);
        top_tv_Discuss = (TextView) topPanel.findViewById(R.id.tv_Two);
        top_tv_Near = (TextView) topPanel.findViewById(R.id.tv_Three);
        top_four = (TextView) topPanel.findViewById(R.id.tv_Four);
        top_tv_Hotel_Info.setText(R.string.mIntroduction);
        top_tv_Discuss.setText(R.string.mFeaturedService);
        top_tv_Near.setText(R.string.mReviews);
        top_four.setText(R.string.mNearbyRecommendation);
        top_ly_Hotel_Info_line = (LinearLayout) topPanel.findViewById(R.id.ly_One_line);
        top_ly_Discuss_line = (LinearLayout) topPanel.findViewById(R.id.ly_Two_line);
        top_ly_Near_line = (LinearLayout) topPanel.findViewById(R.id.ly_Three_line);
        top_four_line = (LinearLayout) topPanel.findViewById(R.id.ly_Four_line);

        middlePanel = findViewById(R.id.middlePanel);
        mid_tv_Hotel_Info = (TextView) middlePanel.findViewById(R.id.tv_One);
        mid_tv_Discuss = (TextView) middlePanel.findViewById(R.id.tv_Two);
        mid_tv_Near = (TextView) middlePanel.findViewById(R.id.tv_Three);
        mid_four = (TextView) middlePanel.findViewById(R.id.tv_Four);
        mid_tv_Hotel_Info.setText("景点简介");
        mid_tv_Discuss.setText(R.string.mFeaturedService);
        mid_tv_Near.setText(R.string.mReviews);
        mid_four.setText(R.string.mNearbyRecommendation);
        mid_ly_Hotel_Info_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        mid_ly_Discuss_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        mid_ly_Near_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);
        mid_four_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Four_line);
        lv_Bill = (ListView) findViewById(R.id.lv_Bill);
        _scenery_info_bill_adapter=new Scenery_Info_Bill_Adapter(Scenic_Info_Activity_Two.this,_scenery_info_bill_data,JsonArray_NotesToBuy);
        lv_Bill.setAdapter(_scenery_info_bill_adapter);
        tv_title1 = (TextView) findViewById(R.id.tv_title1);
        ly_Food_Info = (LinearLayout) findViewById(R.id.ly_Food_Info);
        tv_Food_Info = (TextView) findViewById(R.id.tv_Food_Info);
        imgv_Food_Info = (ImageView) findViewById(R.id.imgv_Food_Info);
        lv_Food_Info = (ListView) findViewById(R.id.lv_Food_Info);
        // The 5 passed to each adapter is the initial row cap. The "more" toggles later raise it
        // to the full list size or set it back to 5.
        util_introduce_adapter = new Util_Introduce_Adapter(this, util_introduce_data, 5);
        lv_Food_Info.setAdapter(util_introduce_adapter);
        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        lv_Hotel_introduce = (ListView) findViewById(R.id.lv_Hotel_introduce);
        util_introduce_adapter2 = new Util_Introduce_Adapter(this, util_introduce_datas2, 5);
        lv_Hotel_introduce.setAdapter(util_introduce_adapter2);
        ly_Hotel_introduce_parent = (LinearLayout) findViewById(R.id.ly_Hotel_introduce_parent);
        ly_Hotel_introduce_parent.setVisibility(View.GONE);

        ly_More_Introduce = (LinearLayout) findViewById(R.id.ly_More_Introduce);
        tv_More_Introduce = (TextView) findViewById(R.id.tv_More_Introduce);
        imgv_More_Introduce = (ImageView) findViewById(R.id.imgv_More_Introduce);

        ly_Hotel_comment_parent = (LinearLayout) findViewById(R.id.ly_Hotel_comment_parent);
        ly_Hotel_comment_parent.setVisibility(View.GONE);
        ly_More_comment = (LinearLayout) findViewById(R.id.ly_More_comment);
        tv_More_comment = (TextView) findViewById(R.id.tv_More_comment);
        imgv_More_comment = (ImageView) findViewById(R.id.imgv_More_comment);
        lv_Hotel_comment = (ListView) findViewById(R.id.lv_Hotel_comment);
        index_home_comment_adapter = new Index_Home_Comment_Adapter(this, index_home_comment_datas, 5);
        lv_Hotel_comment.setAdapter(index_home_comment_adapter);
        gv_Near = (MyGridView) findViewById(R.id.gv_Near);


        // userId ends up equal to MainApplication.getUserId_2() in both branches.
        if (MainApplication.getUserId_2().equals("")) {
            userId = "";
        } else {
            userId = MainApplication.getUserId_2();
        }
        packagesInfoall();
        // Booking an item from the bill list opens Scenery_Order_Activity. It passes that item's
        // id, name, sell price and image, plus this screen's packageId.
        _scenery_info_bill_adapter.setSceneryInterface(new Scenery_Info_Bill_Adapter.SceneryInterface() {
            @Override
            public void bookSecnic(Scenery_Info_Bill_Data data) {
                Intent intent=new Intent();
                intent.setClass(Scenic_Info_Activity_Two.this,Scenery_Order_Activity.class);
                intent.putExtra("id",data.getId());
                intent.putExtra("itemName",data.getItemName());
                intent.putExtra("sellPrice",data.getSellPrice());
                intent.putExtra("ItemImg",data.getItemImg());
                intent.putExtra("packageId",packageId);
                startActivity(intent);
            }
        });
    }

    /**
     * Each tab in either strip runs the same pair of steps: setView highlights that tab in both
     * strips, then Location focuses its section. Tab one maps to lv_Food_Info, tab two to
     * lv_Hotel_introduce, tab three to lv_Hotel_comment, and tab four to gv_Near.
     */
    private void initListeners() {
        top_tv_Hotel_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Hotel_Info, top_ly_Hotel_Info_line, mid_tv_Hotel_Info, mid_ly_Hotel_Info_line);
                Location(lv_Food_Info);
            }
        });
        top_tv_Discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Discuss, top_ly_Discuss_line, mid_tv_Discuss, mid_ly_Discuss_line);
                Location(lv_Hotel_introduce);
            }
        });
        top_tv_Near.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Near, top_ly_Near_line, mid_tv_Near, mid_ly_Near_line);
                Location(lv_Hotel_comment);
            }
        });
        top_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_four, top_four_line, mid_four, mid_four_line);
                Location(gv_Near);
            }
        });
        mid_tv_Hotel_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Hotel_Info, top_ly_Hotel_Info_line, mid_tv_Hotel_Info, mid_ly_Hotel_Info_line);
                Location(lv_Food_Info);
            }
        });
        mid_tv_Discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Discuss, top_ly_Discuss_line, mid_tv_Discuss, mid_ly_Discuss_line);
                Location(lv_Hotel_introduce);
            }
        });
        mid_tv_Near.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Near, top_ly_Near_line, mid_tv_Near, mid_ly_Near_line);
                Location(lv_Hotel_comment);
            }
        });
        mid_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_four,top_four_line, mid_four,mid_four_line);
                Location(gv_Near);
            }
        });
        mImgSecnicBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles the food list between collapsed and expanded. Collapsing caps it at 5 rows with
        // a green "more" button and a down arrow. Expanding caps it at the full list size with a
        // gray "collapse" button and an up arrow. The flag is flipped before the list is redrawn.
        ly_Food_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (More_Food) {
                    More_Food = false;
                    InitData_Food_Introduce(5);
                    ly_Food_Info.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_Food_Info.setText("查看更多");
                    tv_Food_Info.setTextColor(Color.parseColor("#35B450"));
                    imgv_Food_Info.setImageResource(R.mipmap.icon_down);
                } else {
                    More_Food = true;
                    InitData_Food_Introduce(util_introduce_data.size());
                    ly_Food_Info.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_Food_Info.setText("收起");
                    tv_Food_Info.setTextColor(Color.parseColor("#666666"));
                    imgv_Food_Info.setImageResource(R.mipmap.icon_up);
                }
            }
        });
        // Works like the food toggle, but for the introduce list backed by util_introduce_datas2.
        ly_More_Introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (More_Introduce) {
                    More_Introduce = false;
                    InitData_Introduce(5);
                    ly_More_Introduce.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_More_Introduce.setText("查看更多");
                    tv_More_Introduce.setTextColor(Color.parseColor("#35B450"));
                    imgv_More_Introduce.setImageResource(R.mipmap.icon_down);
                } else {
                    More_Introduce = true;
                    InitData_Introduce(util_introduce_datas2.size());
                    ly_More_Introduce.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_More_Introduce.setText("收起");
                    tv_More_Introduce.setTextColor(Color.parseColor("#666666"));
                    imgv_More_Introduce.setImageResource(R.mipmap.icon_up);
                }
            }
        });
        // Works like the food toggle, but for the comment list. Expanding sets the cap to
        // index_home_comment_datas.size().
        ly_More_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (More_Comment) {
                    More_Comment = false;
                    InitCommentData(5);
                    ly_More_comment.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_More_comment.setText("查看更多");
                    tv_More_comment.setTextColor(Color.parseColor("#35B450"));
                    imgv_More_comment.setImageResource(R.mipmap.icon_down);
                } else {
                    More_Comment = true;
                    InitCommentData(index_home_comment_datas.size());
                    ly_More_comment.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_More_comment.setText("收起");
                    tv_More_comment.setTextColor(Color.parseColor("#666666"));
                    imgv_More_comment.setImageResource(R.mipmap.icon_up);
                }
            }
        });
        // The activity itself handles scrolling and the collect, address, share and phone clicks.
        // Those clicks are dispatched by id in onClick.
        scrollView.setScrollViewListener(this);
        mImgSecnicCollect.setOnClickListener(this);
        mTvScenicinfoAddress.setOnClickListener(this);
        mImgSecnicShare.setOnClickListener(this);
        mLyScenicinfoPhone.setOnClickListener(this);
    }


    /**
     * Sets the adapter's row cap, notifies the change, and then resizes the list from its
     * children. The resize must come after the notify so the new height reflects the new number of
     * rows.
     */
    private void InitData_Introduce(int max) {
        util_introduce_adapter2.SetMax(max);
        util_introduce_adapter2.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_introduce);
    }

    /**
     * Has the same three steps as InitData_Introduce, applied to the food list and its adapter.
     */
    private void InitData_Food_Introduce(int max) {
        util_introduce_adapter.SetMax(max);
        util_introduce_adapter.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Food_Info);
    }

    /**
     * Has the same three steps as InitData_Introduce, applied to the comment list and its adapter.
     */
    private void InitCommentData(int max) {
        index_home_comment_adapter.SetMax(max);
        index_home_comment_adapter.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);
    }

    /**
     * Resets all eight tab labels to gray and hides all eight underlines, then colours the chosen
     * label and shows its underline in both strips. Passing the matching top and middle pair keeps
     * the two strips showing the same selection.
     */
    private void setView(TextView tv, LinearLayout tv_parent_line, TextView mid_Tv, LinearLayout v_mid_ly_line) {
        top_tv_Hotel_Info.setTextColor(Color.parseColor("#666666"));
        top_tv_Discuss.setTextColor(Color.parseColor("#666666"));
        top_tv_Near.setTextColor(Color.parseColor("#666666"));
        mid_tv_Hotel_Info.setTextColor(Color.parseColor("#666666"));
        mid_tv_Discuss.setTextColor(Color.parseColor("#666666"));
        mid_tv_Near.setTextColor(Color.parseColor("#666666"));
        top_four.setTextColor(Color.parseColor("#666666"));
        mid_four.setTextColor(Color.parseColor("#666666"));
        top_ly_Hotel_Info_line.setVisibility(View.INVISIBLE);
        top_ly_Discuss_line.setVisibility(View.INVISIBLE);
        top_ly_Near_line.setVisibility(View.INVISIBLE);
        mid_ly_Hotel_Info_line.setVisibility(View.INVISIBLE);
        mid_ly_Discuss_line.setVisibility(View.INVISIBLE);
        mid_ly_Near_line.setVisibility(View.INVISIBLE);
        top_four_line.setVisibility(View.INVISIBLE);
        mid_four_line.setVisibility(View.INVISIBLE);
        tv.setTextColor(Color.parseColor("#1C960A"));
        tv_parent_line.setVisibility(View.VISIBLE);
        mid_Tv.setTextColor(Color.parseColor("#1C960A"));
        v_mid_ly_line.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the current screen Y of the in-scroll strip and compares it with topHeight + 45.5.
     * Example: if topHeight is 75, the threshold is 120.5. At locationY 120 the pinned strip
     * becomes visible, and at 121 it is set to GONE.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        int[] location = new int[2];
        mid_tv_Hotel_Info.getLocationOnScreen(location);
        int locationY = location[1];

        Log.e("locationY", locationY + "   topHeight的值是：" + topHeight);

        // The visibility checks limit setVisibility to calls that actually change state, instead
        // of calling it on every scroll event.
        if (locationY <= topHeight + 45.5 && (topPanel.getVisibility() == View.GONE || topPanel.getVisibility() == View.INVISIBLE)) {
            topPanel.setVisibility(View.VISIBLE);
        }
        if (locationY > topHeight + 45.5 && topPanel.getVisibility() == View.VISIBLE) {
            topPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The top of the visible display frame plus the content view's offset gives the screen Y where
     * the content starts. Example: r.top 75 with offset 0 gives topHeight 75. It is recomputed
     * whenever window focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int top = r.top;
        int offset = getWindow().findViewById(android.R.id.content).getTop();
        topHeight = top + offset;
    }

    /**
     * Makes the target focusable in touch mode and requests focus, so the enclosing scroll view
     * can bring the section into view. Without setFocusableInTouchMode, requestFocus has no effect
     * on a touch device.
     */
    private void Location(View view) {
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
    }

    /**
     * 景区详情
     */
    private void packagesInfoall() {
        // userId is sent only when MainApplication returns a non-empty id. The spot id is always
        // sent.
        Map<String, String> mParam = new HashMap<>();
        mParam.put("id", mId);
        if (!MainApplication.getUserId_2().equals("")) {
            mParam.put("userId", MainApplication.getUserId_2());
        }
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/scenic/detail"), mParam, this, true, true, new HttpResult_InterFace() {

            @Override
            public void onResponse(Call mCall, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The whole response is parsed into Scenic_Info_Data with Gson. Null
                        // fields leave the matching views at their layout defaults.
                        Scenic_Info_Data mScenic_info_data = mGson.fromJson(jsonObject.toString(), Scenic_Info_Data.class);
                        if (mScenic_info_data.data.name != null) {
                            mTvScenicName.setText(mScenic_info_data.data.name);
                        }
                        if (mScenic_info_data.data.address != null) {
                            mTvScenicinfoAddress.setText(mScenic_info_data.data.address);
                        }
                        // A missing coordinate parses as 0 and leaves lat and lng empty.
                        if (mScenic_info_data.data.lat != 0 && mScenic_info_data.data.lng != 0) {
                            lat = mScenic_info_data.data.lat + "";
                            lng = mScenic_info_data.data.lng + "";
                        }
                        // mPhone takes the raw value, which may be null. business_tel is only
                        // replaced when it is non-null, so it stays usable by the length checks in
                        // onClick.
                        mPhone = mScenic_info_data.data.phone;
                        if (mPhone != null) {
                            business_tel = mPhone;
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call mCall, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_Info_Activity_Two.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * The address click needs both coordinates. On Android M and above it calls GetPoint only if
     * fine location, coarse location and external storage are all granted; otherwise it requests
     * all three under MY_PERMISSIONS_LOCATION. The phone click first asks for confirmation, then
     * either dials or requests CALL_PHONE and lets onRequestPermissionsResult dial.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_secnic_collect:
                collectionsupdate();
                break;
            case R.id.tv_scenicinfo_address:
                if (lat.length() > 0 && lng.length() > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            GetPoint();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                        }
                    } else {
                        GetPoint();
                    }
                } else {
                    Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
                }
                break;
            case R.id.img_secnic_share:
                new Share_Dialog(this, "www.baidu.com", "华安").show();
                break;
            case R.id.ly_scenicinfo_phone:
                if (business_tel.length() > 0) {
                    new Normal_Dialog(this, "是否拨打商家电话", business_tel, "取消", "拨打", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            // 如果6.0及以上，需要动态申请权限，否则闪退
                            if (ContextCompat.checkSelfPermission(Scenic_Info_Activity_Two.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(Scenic_Info_Activity_Two.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
                            } else {
                                Intent mIntent = new Intent();
                                mIntent.setAction("android.intent.action.CALL");
                                // The intent uses the CALL action, so it places the call directly
                                // rather than opening the dialer. That is why CALL_PHONE is
                                // checked first.
                                mIntent.setData(Uri.parse("tel:" + business_tel));
                                startActivity(mIntent);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
        }
    }

    /**
     * Builds a collection update for the spot in the intent's "id" extra, with type "1". operType
     * is "-1" when the spot is already collected and "1" otherwise. The sign comes from
     * MainApplication.
     */
    private void collectionsupdate() {
        Map<String, String> mParam = new HashMap<>();
        mParam.put("userId", MainApplication.getUserId_2());
        mParam.put("type", "1");
        mParam.put("packageId", intent.getStringExtra("id"));

        if (isCollect) {
            mParam.put("operType", "-1");
        } else {
            mParam.put("operType", "1");
        }

        mParam.put("sign", MainApplication.getSign());

        Http_Util.Http_Post(HA_Config.GetUrl("/collections/update"), mParam, this, true, false, new HttpResult_InterFace() {

            @Override
            public void onResponse(Call mCall, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any response flips isCollect on the UI thread; the content of the JSON
                        // is not examined. A failure leaves the flag as it was and shows a toast.
                        isCollect = !isCollect;
                    }
                });
            }

            @Override
            public void onFailure(Call mCall, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_Info_Activity_Two.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 动态权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dial request path places a tel: call to business_tel only if the first grant result
        // is granted. An empty result array counts as denied.
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent mIntent = new Intent();
                mIntent.setAction("android.intent.action.CALL");
                mIntent.setData(Uri.parse("tel:" + business_tel));
                startActivity(mIntent);
            } else {
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }
        // The call-phone code falls into the else branch, which has no further effect because the
        // method ends there.
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            // The location request asked for three permissions, but only grantResults[0], fine
            // location, is checked before calling GetPoint.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
        } else {
            return;
        }
    }

    /**
     * Gets the device location through GaodeMapUtil and converts it from GCJ-02 to WGS-84 with
     * PositionUtil. ToMap then receives the user's converted coordinates first and the spot's lat
     * and lng second. A location failure does nothing.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gps mGps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), amapLocation.getLongitude());
                        String wgLat = mGps.getWgLat() + "";
                        String wgLng = mGps.getWgLon() + "";
                        ToMap(wgLat, wgLng, lat, lng);
                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 相近景点推荐
     */
    private void packagerecommendationlist() {
        // Sends the current lat and lng strings, which are still empty if the detail response gave
        // no coordinates, and asks for 6 results.
        Map<String, String> mParam = new HashMap<>();
        mParam.put("packagesId", intent.getStringExtra("id"));
        mParam.put("lng", lng);
        mParam.put("lat", lat);
        mParam.put("num", "6");
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/package/recommendation/list"), mParam, this, true, false, new HttpResult_InterFace() {

            @Override
            public void onResponse(Call mCall, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The list is cleared before parsing. A JSONException partway through
                            // leaves only the rows parsed so far and skips notifyDataSetChanged.
                            home_near_datas.clear();
                            JSONArray Array_temp = jsonObject.getJSONArray("data");
                            for (int x = 0; x < Array_temp.length(); x++) {
                                JSONObject Object_temp = Array_temp.getJSONObject(x);
                                Home_Near_Data _home_near_data = new Home_Near_Data(Object_temp);
                                home_near_datas.add(_home_near_data);
                            }
                            _home_near_adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call mCall, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Scenic_Info_Activity_Two.this, "网络错误");
                    }
                });
            }
        });
    }
}
