/*
 * Shows the detail page of one scenic item, identified by the launching Intent's "id" extra.
 * packagesInfoall loads it from /goods/detail and fills the ticket rows, the introduction and
 * notes lists and the comments from one reply; when that reply carries coordinates, a second
 * request loads nearby recommendations. Two tab strips, the floating topPanel and the inline
 * middlePanel, are highlighted together by setView, and each tab moves focus to its section
 * through Location. onScrollChanged shows or hides the floating strip using topHeight, which
 * onWindowFocusChanged measures. Network and location callbacks switch to the UI thread before
 * they touch views or the shared lists.
 */
package com.obrabex.aihuaan.Module.Scenery.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_Activity;
import com.obrabex.aihuaan.Module.Scenery.Adapter.Scenery_Info_Bill_Adapter;
import com.obrabex.aihuaan.Module.Scenery.Data.Scenery_Info_Bill_Data;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as its own scroll listener, so onScrollChanged drives the floating strip. Also the
 * click listener for the views wired with setOnClickListener(this): collect, coupons, address,
 * call and share, all dispatched by id in onClick.
 */
public class Secnic_Info_Activity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {
    private LinearLayout ly_Back;
    private TextView tv_Title;
    private LinearLayout ly_Quan;
    private SimpleDraweeView imgv_top;
    private TextView top_tv_Hotel_Info, top_tv_Discuss, top_tv_Near, top_four;
    private LinearLayout top_ly_Hotel_Info_line, top_ly_Discuss_line, top_ly_Near_line, top_four_line;
    private View topPanel;
    private TextView mid_tv_Hotel_Info, mid_tv_Discuss, mid_tv_Near, mid_four;
    private LinearLayout mid_ly_Hotel_Info_line, mid_ly_Discuss_line, mid_ly_Near_line, mid_four_line;
    private View middlePanel;
    private ObservableScrollView scrollView;
    /**
     * Status bar height plus the content view's top offset, in pixels, set in
     * onWindowFocusChanged. It stays 0 until the window first gains focus, so earlier scroll
     * events compare the tab's position against 45.5 alone.
     */
    private int topHeight;
    private TextView tv_address, tv_name, tv_orig_price, tv_curr_price, tv_sell_nums;
    private ListView lv_Bill;
    private Scenery_Info_Bill_Adapter _scenery_info_bill_adapter;
    private TextView tv_title1;
    private LinearLayout ly_Hotel_introduce_parent;
    private TextView tv_title2;
    private ListView lv_Hotel_introduce;
    private LinearLayout ly_More_Introduce;
    private TextView tv_More_Introduce;
    private ImageView imgv_More_Introduce;
    private Util_Introduce_Adapter util_introduce_adapter2;
    private LinearLayout ly_Hotel_comment_parent;
    private Index_Home_Comment_Adapter index_home_comment_adapter;
    private ListView lv_Hotel_comment;
    private LinearLayout ly_More_comment;
    private TextView tv_More_comment;
    private ImageView imgv_More_comment;
    private ImageView imgv_collect;
    /**
     * Server-reported collected state, written only by the collectionsisCollect reply.
     * collectionsupdate reads it to choose whether to add or remove.
     */
    private boolean isCollect = false;
    /**
     * Kept as strings exactly as the detail reply gave them. Both stay empty unless baseInfo has
     * non-null lng and lat, and the address click checks their length before starting navigation.
     */
    private String lng = "", lat = "";
    /**
     * Still null when the bill adapter is built in initViews. It is filled only when a subContext
     * entry of type 5 arrives, and is then handed to the adapter through SetNote.
     */
    private JSONArray JsonArray_NotesToBuy;
    private Util_Introduce_Adapter util_introduce_adapter;

    /**
     * These lists are filled in place with clear and add, and the matching adapter is then
     * notified. They are never reassigned.
     */
    private ArrayList<Scenery_Info_Bill_Data> _scenery_info_bill_data = new ArrayList<>();
    private ArrayList<Util_Introduce_Data> util_introduce_data = new ArrayList<>();
    private ArrayList<Util_Introduce_Data> util_introduce_datas2 = new ArrayList<>();
    private ArrayList<Index_Home_Comment_Data> index_home_comment_datas = new ArrayList<>();


    private MyGridView gv_Near;
    private ArrayList<Home_Near_Data> home_near_datas = new ArrayList<>();
    private Home_Near_Adapter _home_near_adapter;
    private ImageView imgv_Call;
    /**
     * The launching Intent, cached so that every request can read its "id" extra as packagesId or
     * packageId.
     */
    private Intent intent;
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult
     * to decide between navigating and dialing.
     */
    private static final int MY_PERMISSIONS_LOCATION = 1;
    private static final int MY_PERMISSIONS_Call_Phone = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first, because every listener set in initListeners dereferences
        // fields that initViews assigns. Calling them in the other order would throw
        // NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_secnic_info);
        initViews();
        initListeners();
    }

    private void initViews() {
        intent = getIntent();
        imgv_collect = findViewById(R.id.imgv_collect);
        imgv_collect.setOnClickListener(this);
        ly_Quan = findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_address = findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_orig_price = findViewById(R.id.tv_orig_price);
        tv_curr_price = findViewById(R.id.tv_curr_price);
        tv_sell_nums = findViewById(R.id.tv_sell_nums);
        imgv_Call = findViewById(R.id.imgv_Call);
        imgv_Call.setOnClickListener(this);

        ly_Back = findViewById(R.id.ly_Back);
        // ly_Action is declared near the end of the class; its click is handled in onClick as the
        // share action.
        ly_Action = findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_Title = findViewById(R.id.tv_Title);
        tv_Title.setText("景点详情");
        imgv_top = findViewById(R.id.imgv_top);
        // Gives the top image focus at start-up through the same focus routine the tabs use.
        Location(imgv_top);
        scrollView = findViewById(R.id.scrollView);
        topPanel = findViewById(R.id.topPanel);
        // Both strips are built from the same ids (tv_One to tv_Four, ly_One_line to
        // ly_Four_line). Each lookup is therefore scoped to its own panel so that the two strips
        // get separate views.
        top_tv_Hotel_Info = topPanel.findViewById(R.id.tv_One);
        top_tv_Discuss = topPanel.findViewById(R.id.tv_Two);
        top_tv_Near = topPanel.findViewById(R.id.tv_Three);
        top_four = topPanel.findViewById(R.id.tv_Four);
        top_tv_Hotel_Info.setText("景点简介");
        top_tv_Discuss.setText(R.string.mFeaturedService);
        top_tv_Near.setText(R.string.mReviews);
        top_four.setText(R.string.mNearbyRecommendation);
        top_ly_Hotel_Info_line = topPanel.findViewById(R.id.ly_One_line);
        top_ly_Discuss_line = topPanel.findViewById(R.id.ly_Two_line);
        top_ly_Near_line = topPanel.findViewById(R.id.ly_Three_line);
        top_four_line = topPanel.findViewById(R.id.ly_Four_line);

        middlePanel = findViewById(R.id.middlePanel);
        mid_tv_Hotel_Info = middlePanel.findViewById(R.id.tv_One);
        mid_tv_Discuss = middlePanel.findViewById(R.id.tv_Two);
        mid_tv_Near = middlePanel.findViewById(R.id.tv_Three);
        mid_four = middlePanel.findViewById(R.id.tv_Four);
        mid_tv_Hotel_Info.setText(R.string.mIntroduction);
        mid_tv_Discuss.setText(R.string.mFeaturedService);
        mid_tv_Near.setText(R.string.mReviews);
        mid_four.setText(R.string.mNearbyRecommendation);
        mid_ly_Hotel_Info_line = middlePanel.findViewById(R.id.ly_One_line);
        mid_ly_Discuss_line = middlePanel.findViewById(R.id.ly_Two_line);
        mid_ly_Near_line = middlePanel.findViewById(R.id.ly_Three_line);
        mid_four_line = middlePanel.findViewById(R.id.ly_Four_line);

        //预定票信息
        lv_Bill = findViewById(R.id.lv_Bill);
        // JsonArray_NotesToBuy is null at this point; the notes reach the adapter later through
        // SetNote.
        _scenery_info_bill_adapter = new Scenery_Info_Bill_Adapter(this, _scenery_info_bill_data, JsonArray_NotesToBuy);
        lv_Bill.setAdapter(_scenery_info_bill_adapter);

        tv_title1 = findViewById(R.id.tv_title1);
        ly_Food_Info = (LinearLayout) findViewById(R.id.ly_Food_Info);
        tv_Food_Info = (TextView) findViewById(R.id.tv_Food_Info);
        imgv_Food_Info = (ImageView) findViewById(R.id.imgv_Food_Info);
        lv_Food_Info = findViewById(R.id.lv_Food_Info);
        // The initial limit of 5 matches the "more than 5" rule in packagesInfoall, which shows
        // the expand toggle only when rows are hidden.
        util_introduce_adapter = new Util_Introduce_Adapter(this, util_introduce_data, 5);
        lv_Food_Info.setAdapter(util_introduce_adapter);

        //介绍
        tv_title2 = findViewById(R.id.tv_title2);
        lv_Hotel_introduce = findViewById(R.id.lv_Hotel_introduce);
        util_introduce_adapter2 = new Util_Introduce_Adapter(this, util_introduce_datas2, 5);
        lv_Hotel_introduce.setAdapter(util_introduce_adapter2);
        ly_Hotel_introduce_parent = findViewById(R.id.ly_Hotel_introduce_parent);
        // Hidden until the detail reply contains a subContext entry of type 4.
        ly_Hotel_introduce_parent.setVisibility(View.GONE);
        ly_More_Introduce = (LinearLayout) findViewById(R.id.ly_More_Introduce);
        tv_More_Introduce = (TextView) findViewById(R.id.tv_More_Introduce);
        imgv_More_Introduce = (ImageView) findViewById(R.id.imgv_More_Introduce);

        ly_Hotel_comment_parent = findViewById(R.id.ly_Hotel_comment_parent);
        // Hidden until the detail reply contains a non-empty comments array.
        ly_Hotel_comment_parent.setVisibility(View.GONE);
        ly_More_comment = (LinearLayout) findViewById(R.id.ly_More_comment);
        tv_More_comment = (TextView) findViewById(R.id.tv_More_comment);
        imgv_More_comment = (ImageView) findViewById(R.id.imgv_More_comment);


        //评论
        lv_Hotel_comment = findViewById(R.id.lv_Hotel_comment);
        index_home_comment_adapter = new Index_Home_Comment_Adapter(this, index_home_comment_datas, 5);
        lv_Hotel_comment.setAdapter(index_home_comment_adapter);

        //周边推荐
        gv_Near = findViewById(R.id.gv_Near);
        _home_near_adapter = new Home_Near_Adapter(this, home_near_datas);
        gv_Near.setAdapter(_home_near_adapter);
        // Tapping a recommendation starts a new instance of this same activity with that item's
        // id. Each tap stacks another detail page on the back stack.
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Secnic_Info_Activity.this, Secnic_Info_Activity.class);
                intent.putExtra("id", home_near_datas.get(position).getId());
                startActivity(intent);
            }
        });

        // Two requests start here: page content and collected state. Each fills its own views from
        // its own callback, so neither depends on the other's reply.
        packagesInfoall();
        collectionsisCollect();

        // Booking forwards the tapped row's fields along with packageId. packageId is assigned
        // from baseInfo.id before the rows are parsed in the same reply, so any row that can be
        // tapped comes with the matching package id.
        _scenery_info_bill_adapter.setSceneryInterface(new Scenery_Info_Bill_Adapter.SceneryInterface() {
            @Override
            public void bookSecnic(Scenery_Info_Bill_Data data) {
                //预定景点
                Intent intent = new Intent();
                intent.setClass(Secnic_Info_Activity.this, Scenery_Order_Activity.class);
                intent.putExtra("id",data.getId());
                intent.putExtra("itemName",data.getItemName());
                intent.putExtra("sellPrice",data.getSellPrice());
                intent.putExtra("ItemImg", data.getItemImg());
                intent.putExtra("packageId", packageId);
                startActivity(intent);
            }
        });
    }

    /**
     * Merchant phone number. It stays empty unless baseInfo has business_tel, and imgv_Call checks
     * its length before offering to dial.
     */
    private String business_tel = "";


    private void initListeners() {
        // Every tab passes its top-strip pair first and its middle-strip pair second, so both
        // strips always show the same selection. The mapping is: tab one to lv_Food_Info, tab two
        // to lv_Hotel_introduce, tab three to lv_Hotel_comment, tab four to gv_Near.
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
        // The middle strip repeats the exact same tab-to-section mapping as the top strip.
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
                setView(top_four, top_four_line, mid_four, mid_four_line);
                Location(gv_Near);
            }
        });
        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Toggles the first introduction list between 5 rows and all rows. For example, with 8
        // items and More_Food false, a tap sets the flag, passes 8 to InitData_Food_Introduce and
        // changes the label to the collapse text; a second tap restores 5.
        ly_Food_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // Same expand and collapse toggle as above, applied to the type-4 introduction list and
        // its own More_Introduce flag.
        ly_More_Introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // Same toggle for comments. Expanding uses the full comment count; collapsing goes back to
        // 5.
        ly_More_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        //添加滚动监听
        scrollView.setScrollViewListener(this);
    }

    /**
     * A true flag means that section is currently expanded. All three start false, matching the
     * limit of 5 the adapters are built with.
     */
    private boolean More_Introduce = false, More_Comment = false, More_Food = false;

    /**
     * The limit is set, then the adapter is notified, then LvHeightUtil is called. That order lets
     * the height step see the new row count.
     */
    private void InitData_Introduce(int max) {
        util_introduce_adapter2.SetMax(max);
        util_introduce_adapter2.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_introduce);
    }

    private void InitData_Food_Introduce(int max) {
        util_introduce_adapter.SetMax(max);
        util_introduce_adapter.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Food_Info);
    }

    private void InitCommentData(int max) {
        index_home_comment_adapter.SetMax(max);
        index_home_comment_adapter.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);
    }

    /**
     * TextView与LinearLayout点亮效果
     *
     * @param textView   被点击
     * @param lineLayout 被点击
     */
    private void setView(TextView textView, LinearLayout lineLayout, TextView text_top, LinearLayout lineLayout_top) {
        // Every tab in both strips is first reset to gray and every underline hidden, so only the
        // pairs passed in end up highlighted.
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

        // In practice the first pair comes from topPanel and the second from middlePanel, both
        // belonging to the same tab.
        textView.setTextColor(Color.parseColor("#1C960A"));
        lineLayout.setVisibility(View.VISIBLE);
        text_top.setTextColor(Color.parseColor("#1C960A"));
        lineLayout_top.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the inline strip's first tab position on screen after each scroll. For example, with
     * topHeight 63 the threshold is 108.5: a location of 100 shows topPanel, and 120 hides it
     * again.
     */
    @Override
    public void onScrollChanged(ObservableScrollView observableScrollView, int x, int y, int oldx, int oldy) {

        int[] location = new int[2];
        mid_tv_Hotel_Info.getLocationOnScreen(location);
        final int locationY = location[1];
        //观察locationY的值在滚动的过程中的变化,以及与之对应的topHeight的变化
        Log.e("locationY", locationY + "   topHeight的值是：" + topHeight);
        // The int location is compared with a double threshold. Reaching 45.5 px below topHeight
        // or higher counts as the inline strip having scrolled under the bar.
        if (locationY <= topHeight + 45.5) {//当mid_tv_Hotel_Info上滑到导航栏bar下45.5时,显示悬浮的TopPanel
            //如果TopPanel没有显示就显示
            if (topPanel.getVisibility() == View.GONE || topPanel.getVisibility() == View.INVISIBLE) {
                topPanel.setVisibility(View.VISIBLE);
            }
        }
        // The hide test uses the exact complement of the show test, so every scroll event leaves
        // the strip in one definite state.
        if (locationY > topHeight + 45.5 && topPanel.getVisibility() == View.VISIBLE) {//向下滑回时隐藏悬浮的TopPanel
            topPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every focus change, not only the first, so topHeight is re-measured whenever the
     * window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect rect = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect); //这样获取的Rect矩形的top就是状态栏的高度
        int statusBarHeight = rect.top;
        //获取根元素的顶部位置,其中包含了ActionBar的高度,状态栏的高度
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // For example, a status bar top of 63 and a content top of 0 give topHeight 63.
        topHeight = statusBarHeight + contentViewTop;
    }

    /**
     * 为组件请求焦点
     *
     * @param view 需要焦点的组件
     */
    private void Location(View view) {
        // requestFocus does nothing in touch mode for a view that is not focusable in touch mode,
        // so both flags are set before asking for focus.
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
    }



    /**
     * Fetches the item detail and rebuilds most of the page from one reply. A JSONException at any
     * step stops parsing there, and views already updated keep their new values.
     */
    private void packagesInfoall() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("packagesId", intent.getStringExtra("id"));
        // userId is sent only when a user id is present; otherwise the request carries just
        // packagesId.
        if (!MainApplication.getUserId_2().equals(""))
            map.put("userId", MainApplication.getUserId_2());
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/goods/detail"), map, this, true, true, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clearing before parsing means a repeated reply replaces the ticket
                            // rows instead of appending to them.
                            _scenery_info_bill_data.clear();
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject base_info = data.getJSONObject("baseInfo");
                            // Assigned before the subItems are parsed, so bookSecnic never sees
                            // rows from this reply without the matching packageId.
                            packageId = base_info.getString("id");
                            JSONArray jsonArray = data.getJSONArray("subItems");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Scenery_Info_Bill_Data _scenery_info_bill_data_ = new Scenery_Info_Bill_Data(object);
                                _scenery_info_bill_data.add(_scenery_info_bill_data_);
                            }
                            _scenery_info_bill_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Bill);

                            JSONObject base_Info = data.getJSONObject("baseInfo");
                            // The image is reset first so that a reply with a null cover_img does
                            // not leave a previous cover showing.
                            imgv_top.setImageURI("");
                            if (!base_Info.isNull("cover_img")) {
                                Uri uri = Uri.parse(base_Info.getString("cover_img"));
                                imgv_top.setImageURI(uri);
                            }
                            // The recommendation request runs only when both coordinates are
                            // present. Without them gv_Near stays empty and the address click
                            // shows the no-address toast.
                            if (!base_Info.isNull("lng") && !base_Info.isNull("lat")) {
                                lng = base_Info.getString("lng");
                                lat = base_Info.getString("lat");
                                packagerecommendationlist();
                            }
                            if (!base_Info.isNull("address")) {
                                tv_address.setText(base_Info.getString("address"));
                            }
                            if (!base_Info.isNull("name")) {
                                tv_name.setText(base_Info.getString("name"));
                            }
                            if (!base_Info.isNull("orig_price")) {
                                tv_orig_price.setText("￥" + base_Info.getString("orig_price"));
                                // Adds the strike-through flag to the original-price text so it
                                // reads as the price before discount.
                                tv_orig_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                            if (!base_Info.isNull("curr_price")) {
                                tv_curr_price.setText("￥" + base_Info.getString("curr_price") + "起");
                            }
                            if (!base_Info.isNull("sell_nums")) {
                                tv_sell_nums.setText("已售出" + base_Info.getString("sell_nums") + "张");
                            }
                            if (!base_Info.isNull("business_tel")) {
                                //商家电话business_tel
                                business_tel = base_Info.getString("business_tel");
                            }
                            // Both lists are cleared here, although comments are only refilled
                            // after the subContext loop. A missing subContext array throws first,
                            // which leaves the comment list empty.
                            util_introduce_data.clear();
                            index_home_comment_datas.clear();
                            JSONArray subContext = data.getJSONArray("subContext");
                            for (int i = 0; i < subContext.length(); i++) {
                                JSONObject context = subContext.getJSONObject(i);
                                //类型
                                if (!context.isNull("type")) {
                                    int type = context.getInt("type");
                                    // Only types 1, 4 and 5 are handled; any other type is
                                    // skipped. A later entry of the same type replaces the earlier
                                    // list because each case clears it first.
                                    switch (type) {
                                        case 1://套餐介绍
                                            tv_title1.setVisibility(View.GONE);
                                            util_introduce_data.clear();
                                            // The "context" field is a JSON array encoded as a
                                            // string, so it is parsed a second time here.
                                            JSONArray context1 = new JSONArray(context.getString("context"));
                                            // The toggle appears only when rows would be hidden.
                                            // For example, 6 items shows it and 5 hides it,
                                            // because the list starts limited to 5.
                                            if (context1.length() > 5) {
                                                ly_Food_Info.setVisibility(View.VISIBLE);
                                            } else {
                                                ly_Food_Info.setVisibility(View.GONE);
                                            }
                                            for (int j = 0; j < context1.length(); j++) {
                                                JSONObject object = context1.getJSONObject(j);
                                                Util_Introduce_Data util_Introduce_Data = new Util_Introduce_Data(object);

                                                util_introduce_data.add(util_Introduce_Data);
                                            }
                                            util_introduce_adapter.notifyDataSetChanged();
                                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Food_Info);
                                            break;
                                        // Type 4 both reveals the introduction section and
                                        // rebuilds its list, using the same more-than-5 rule for
                                        // its toggle.
                                        case 4://介绍
                                            ly_Hotel_introduce_parent.setVisibility(View.VISIBLE);
                                            tv_title2.setVisibility(View.GONE);
                                            util_introduce_datas2.clear();
                                            JSONArray context4 = new JSONArray(context.getString("context"));
                                            if (context4.length() > 5) {
                                                ly_More_Introduce.setVisibility(View.VISIBLE);
                                            } else {
                                                ly_More_Introduce.setVisibility(View.GONE);
                                            }
                                            for (int j = 0; j < context4.length(); j++) {
                                                JSONObject object = context4.getJSONObject(j);
                                                Util_Introduce_Data util_Introduce_Data = new Util_Introduce_Data(object);

                                                util_introduce_datas2.add(util_Introduce_Data);
                                            }
                                            util_introduce_adapter2.notifyDataSetChanged();
                                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_introduce);
                                            break;
                                        case 5://预定须知
                                            // Notes are parsed and pushed to the bill adapter, not
                                            // kept in a list of their own.
                                            JsonArray_NotesToBuy = new JSONArray(context.getString("context"));
                                            _scenery_info_bill_adapter.SetNote(JsonArray_NotesToBuy);
                                            break;
                                    }
                                }
                            }
                            // The comment section is visible only when comments is present and
                            // non-empty. A null or empty array hides it.
                            if (!data.isNull("comments")) {
                                if (data.getJSONArray("comments").length() > 0) {
                                    ly_Hotel_comment_parent.setVisibility(View.VISIBLE);
                                    JSONArray comments = data.getJSONArray("comments");
                                    for (int i = 0; i < comments.length(); i++) {
                                        JSONObject object = comments.getJSONObject(i);
                                        Index_Home_Comment_Data home_comment_data = new Index_Home_Comment_Data(object);

                                        index_home_comment_datas.add(home_comment_data);
                                    }
                                    // For example, 7 comments shows the toggle while the list
                                    // keeps its current limit, which starts at 5.
                                    if (index_home_comment_datas.size() > 5) {
                                        ly_More_comment.setVisibility(View.VISIBLE);
                                    } else {
                                        ly_More_comment.setVisibility(View.GONE);
                                    }
                                    index_home_comment_adapter.notifyDataSetChanged();
                                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);
                                } else {
                                    ly_Hotel_comment_parent.setVisibility(View.GONE);
                                }
                            } else {
                                ly_Hotel_comment_parent.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // Any parse error lands here. Only the stack trace is printed and no
                            // toast is shown.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Secnic_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks for the views registered with this activity as listener.
        switch (view.getId()) {
            case R.id.ly_Quan:
                //我的优惠券
                if (Activity_Util.Islogin(this)) {
                    ToActivity(My_Quan_Activity.class);
                }
                break;
            case R.id.tv_address:
                // Navigation needs the item's coordinates from the detail reply; both strings must
                // be non-empty.
                if (lat.length() > 0 && lng.length() > 0) {
                    // Below Android M, these permissions are granted at install time, so the
                    // position is fetched directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Requests all three permissions if any one is missing. The result
                            // comes back with MY_PERMISSIONS_LOCATION, where only the first grant
                            // result is checked.
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_LOCATION);
                        } else {
                            GetPoint();
                        }
                    } else {
                        GetPoint();
                    }
                } else {
                    Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
                }
                break;
            case R.id.imgv_Call:
                // Dialing is offered only when the detail reply supplied a business_tel.
                if(business_tel.length()>0) {
                    new Normal_Dialog(this, "是否拨打商家电话", business_tel, "取消", "拨打", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            // The call starts directly if CALL_PHONE is already granted. Otherwise
                            // a request is made, and onRequestPermissionsResult places the call
                            // after it is granted.
                            if (ContextCompat.checkSelfPermission(Secnic_Info_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                // 申请CALL_PHONE权限
                                ActivityCompat.requestPermissions(Secnic_Info_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                //url:统一资源定位符
                                //uri:统一资源标示符（更广）
                                intent.setData(Uri.parse("tel:" + business_tel));
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }else{
                    Util_Toast.ToastShowText(this,"该商家暂时没有联系方式，请稍后再拨打");
                }
                break;
            case R.id.ly_Action://分享
                // Opens Share_Dialog with fixed arguments that do not depend on the loaded item.
                new Share_Dialog(this, "www.baidu.com", "华安").show();

                break;
            case R.id.imgv_collect:
                collectionsupdate();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles collection on the server for this item with type 1, then re-reads the state instead
     * of flipping isCollect locally.
     */
    private void collectionsupdate() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("packageId", intent.getStringExtra("id"));

        map.put("type", "1");
        // The choice depends on the current state: -1 when collected, 1 when not. If isCollect is
        // stale, the request asks for the same change again.
        if (isCollect) {
            map.put("operType", "-1");
        } else {
            map.put("operType", "1");
        }
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/update"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the reply's arrival is used, not its content; the icon updates from
                        // the follow-up isCollect query.
                        collectionsisCollect();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Secnic_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * Queries whether the current user has collected this item and sets the icon to match.
     */
    private void collectionsisCollect() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("packageId", intent.getStringExtra("id"));
        map.put("type", "1");
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/isCollect"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reads a top-level boolean. If it is missing, getBoolean throws, and
                            // isCollect and the icon stay unchanged.
                            isCollect = jsonObject.getBoolean("isCollect");
                            if (isCollect) {
                                imgv_collect.setImageResource(R.mipmap.menu_collect);
                            } else {
                                imgv_collect.setImageResource(R.mipmap.my_collect);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Secnic_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * The two request codes are checked with separate if statements. In each case only
     * grantResults[0] decides success, and an empty result array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                //url:统一资源定位符
                //uri:统一资源标示符（更广）
                intent.setData(Uri.parse("tel:" + business_tel));
                startActivity(intent);
            } else {
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }
        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
        }
    }

    /**
     * Gets the device position from GaodeMapUtil, converts it with PositionUtil.gcj_To_Gps84 and
     * passes it to ToMap together with the item's coordinates.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation aMapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gps gps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        // These locals shadow the fields, which is why the item's coordinates are
                        // read through Secnic_Info_Activity.this.
                        String lat = gps.getWgLat() + "";
                        String lon = gps.getWgLon() + "";
                        // Argument order is device latitude, device longitude, then the item's
                        // latitude and longitude.
                        ToMap(lat, lon, Secnic_Info_Activity.this.lat, Secnic_Info_Activity.this.lng);
                    }
                });
            }

            // A failed location lookup is ignored, with no toast or retry.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Loads recommendations near the item's coordinates. It is only started from the detail reply,
     * after lng and lat are set.
     */
    private void packagerecommendationlist() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("packagesId", intent.getStringExtra("id"));
        map.put("lng", lng);
        map.put("lat", lat);
        // Asks the server for 6 items; the grid shows however many come back.
        map.put("num", "6");
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/package/recommendation/list"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Cleared before refilling, so a repeated reply replaces the grid
                            // contents rather than appending to them.
                            home_near_datas.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Home_Near_Data home_near_data = new Home_Near_Data(object);

                                home_near_datas.add(home_near_data);
                            }
                            _home_near_adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Secnic_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * These views are assigned in initViews and used by the expand toggle and share handlers.
     */
    private LinearLayout ly_Action, ly_Food_Info;
    private TextView tv_Food_Info;
    private ImageView imgv_Food_Info;
    private ListView lv_Food_Info;
    /**
     * Package id taken from baseInfo.id in the detail reply and forwarded to the order page. It
     * stays empty until that reply is parsed.
     */
    private String packageId="";
}
