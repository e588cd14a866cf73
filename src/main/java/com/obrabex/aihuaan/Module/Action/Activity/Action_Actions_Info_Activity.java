/*
 * Renders the detail page of one activity package, identified by the "id" intent extra. onCreate
 * builds the views, then two requests fill them: one for the package detail (header, ticket list,
 * content sections, comments) and one for the favourite state. The four section tabs exist twice,
 * inline in the scrolling content (middlePanel) and as a bar pinned on top (topPanel), which
 * onScrollChanged shows once the inline tabs pass under the title area; setView highlights both
 * copies alike. The address opens a route via ToMap after permission and location checks, and the
 * phone icon dials business_tel after confirmation.
 */
package com.obrabex.aihuaan.Module.Action.Activity;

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
import com.obrabex.aihuaan.Module.Action.Adapter.Action_Ticket_Adapter;
import com.obrabex.aihuaan.Module.Action.Adapter.Action_Trip_Adapter;
import com.obrabex.aihuaan.Module.Action.Data.Action_Trip_Data;
import com.obrabex.aihuaan.Module.Hotel.Data.Hotel_Hotel_Buy_Data;
import com.obrabex.aihuaan.Module.Index.Adapter.Util_Introduce_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Comment_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Index_Home_Comment_Data;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.NormalDialog_InterFace;
import com.obrabex.aihuaan.Widget.Normal_Dialog.Interface.Normal_Dialog;
import com.obrabex.aihuaan.Widget.ObservableScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//活动详情
public class Action_Actions_Info_Activity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {

    //底部电话
    private ImageView imgv_Call;
    //宾馆图片
    private SimpleDraweeView imgv_top;
    //宾馆名称，原价，现价，销售数，地址
    private TextView tv_name, tv_orig_price, tv_curr_price, tv_sell_nums, tv_address;
    /**
     * Section titles for the programme/meal list, the itinerary and the refund rules. Each is
     * overwritten by the matching subContext entry's "title" when the server supplies one, and
     * otherwise keeps its layout text.
     */
    private TextView tv_text6, tv_text7, tv_text8;
    //返回，info
    private LinearLayout ly_Back, ly_Action;
    //标题
    private TextView tv_Title;
    //滚动布局
    private ObservableScrollView scrollView;
    //位置标题布局
    private View topPanel, middlePanel;
    //位置标题布局——上部分
    private TextView top_tv_Hotel_Info, top_tv_Discuss, top_tv_Near, top_four;
    /**
     * Underline bars of the pinned tab copy; after each setView call only the chosen one is
     * visible.
     */
    private LinearLayout top_ly_Hotel_Info_line, top_ly_Discuss_line, top_ly_Near_line, top_four_line;
    //位置标题布局——下部分
    private TextView mid_tv_Hotel_Info, mid_tv_Discuss, mid_tv_Near, mid_four;
    /**
     * Underline bars of the inline tab copy, switched by setView in step with the pinned copy.
     */
    private LinearLayout mid_ly_Hotel_Info_line, mid_ly_Discuss_line, mid_ly_Near_line, mid_four_line;
    //商品蓝图列表
    private ListView lv_Bill;
    /**
     * Ticket list adapter over hotel_hotel_buy_datas, which detail parsing clears and refills from
     * subItems.
     */
    private Action_Ticket_Adapter action_ticket_adapter;
    //餐点信息列表
    private ListView lv_Food_Info;
    //酒店介绍列表
    private LinearLayout ly_6, ly_7, ly_8;
    /**
     * Itinerary list (subContext type 7), whatever its name says; the second tab focuses it.
     */
    private ListView lv_Hotel_introduce;
    //酒店评论列表
    private ListView lv_Hotel_comment;
    //活动评论
    private ListView lv_Action_comment;
    //进行更多评论（查看  收起）点击切换，更换文字，图片
    private LinearLayout ly_More_comment;
    /**
     * Arrow and label of the refund-rule expand button, swapped between down/"查看更多" and up/"收起" by
     * its click listener.
     */
    private ImageView imgv_More_comment;
    private TextView tv_More_comment;
    //进行更多评论（查看  收起）点击切换，更换文字，图片
    private LinearLayout ly_Action_More_comment_parent;
    /**
     * Button that expands the activity comment list; detail parsing shows it only when more than
     * five comments arrived, and shows the parent row only when at least one did.
     */
    private LinearLayout ly_Action_More_comment;
    private ImageView imgv_Action_More_comment;
    private TextView tv_Action_More_comment;

    //已结束
    private TextView tv_Action_End;
    //收藏
    private ImageView imgv_collect;
    /**
     * Coupon entry; a tap opens My_Quan_Activity, behind a login check.
     */
    private LinearLayout ly_Quan;

    //位置跟定位使用
    private String lng = "", lat = "";
    //期望能存放商品数据
    private ArrayList<Hotel_Hotel_Buy_Data> hotel_hotel_buy_datas = new ArrayList<>();

    //餐点介绍，数据
    private ArrayList<Util_Introduce_Data> util_introduce_datas6 = new ArrayList<>();
    /**
     * Created anew in the type-8 branch of each detail response, with its row limit set to the
     * list size.
     */
    private Util_Introduce_Adapter util_introduce_adapter6;
    //商店简介，图片，数据
    private ArrayList<Action_Trip_Data> action_trip_datas = new ArrayList<>();
    /**
     * Built only when type-7 itinerary data arrives; null until then.
     */
    private Action_Trip_Adapter action_trip_adapter;
    //重要条款，数据
    private ArrayList<Util_Introduce_Data> util_introduce_datas8 = new ArrayList<>();
    /**
     * Refund-rule adapter that shares util_introduce_datas8. It is created once in initViews with
     * a limit of 5 rows, which InitCommentData later raises to the full size or resets to 5.
     */
    private Util_Introduce_Adapter util_introduce_adapter8;

    //购物评论列表
    private ArrayList<Index_Home_Comment_Data> index_home_comment_datas = new ArrayList<>();
    /**
     * Activity comment adapter over index_home_comment_datas, created with a limit of 5 rows.
     */
    private Index_Home_Comment_Adapter index_home_comment_adapter;

    //列表展开状态
    private boolean More_Introduce = false, More_Comment = false, More_Food = false, Action_More_Comment = false;
    /**
     * Screen y of the content area's top (status bar plus title bar), set in onWindowFocusChanged.
     * Until then it is 0, so the pinned-bar threshold in onScrollChanged starts at 45.5.
     */
    private int topHeight;

    //底部电话，点检拨号需要
    private String business_tel = "";
    //拨打电话权限申请
    private final static int MY_PERMISSIONS_Call_Phone = 2;
    /**
     * Request code for the combined location and storage permission request;
     * onRequestPermissionsResult tells it apart from the phone code 2.
     */
    private final static int MY_PERMISSIONS_LOCATION = 1;

    //传递
    private Intent intent;

    /**
     * Purchase notes from subContext type 5. They are still null when the ticket adapter is built,
     * and are passed in later via initNote.
     */
    private JSONArray JsonArray_NotesToBuy;

    /**
     * Defaults to in-progress. Detail parsing sets "1" when begin_time is after now and "3" when
     * end_time is before now; the end check runs last.
     */
    private String State = "2";//1 未开始      2进行中      3已结束
    /**
     * Month-day labels built from begin_time and end_time; each stays empty when the server omits
     * that time.
     */
    private String BeginTime = "";
    private String EndTime = "";
    /**
     * Joined date range handed to the ticket adapter; when both times are missing it becomes just
     * " - ".
     */
    private String Timne = "";

    /**
     * initViews must run before initListeners, because the listeners attach to views looked up
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_action_info);
        initViews();
        initListeners();
    }


    //初始化控件
    private void initViews() {
        // Kept in a field because each request method (packagesInfoall, collectionsisCollect,
        // collectionsupdate) reads the "id" extra from it again.
        intent = getIntent();
        imgv_collect = (ImageView) findViewById(R.id.imgv_collect);
        imgv_collect.setOnClickListener(this);
        ly_Quan = (LinearLayout) findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);
        tv_Action_End = (TextView) findViewById(R.id.tv_Action_End);
        // Status badge, hidden until detail parsing finds the activity not yet started or already
        // ended.
        tv_Action_End.setVisibility(View.GONE);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_orig_price = (TextView) findViewById(R.id.tv_orig_price);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);
        tv_sell_nums = (TextView) findViewById(R.id.tv_sell_nums);

        imgv_Call = (ImageView) findViewById(R.id.imgv_Call);
        imgv_Call.setOnClickListener(this);

        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        tv_Title.setText("活动详情");
        imgv_top = (SimpleDraweeView) findViewById(R.id.imgv_top);
        // Focus starts on the cover image, ahead of any section view the tabs later focus.
        Location(imgv_top);

        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        topPanel = findViewById(R.id.topPanel);
        // Both tab bars contain the same child ids, so each child is looked up inside its own
        // panel; a lookup on the whole activity would reach only one of the two copies.
        top_tv_Hotel_Info = (TextView) topPanel.findViewById(R.id.tv_One);
        top_tv_Discuss = (TextView) topPanel.findViewById(R.id.tv_Two);
        top_tv_Near = (TextView) topPanel.findViewById(R.id.tv_Three);
        top_four = (TextView) topPanel.findViewById(R.id.tv_Four);

        top_tv_Hotel_Info.setText(R.string.active_detail_light);
        top_tv_Discuss.setText(R.string.activity_trip);
        top_tv_Near.setText(R.string.active_detail_intro);
        top_four.setText("活动评价");

        top_ly_Hotel_Info_line = (LinearLayout) topPanel.findViewById(R.id.ly_One_line);
        top_ly_Discuss_line = (LinearLayout) topPanel.findViewById(R.id.ly_Two_line);
        top_ly_Near_line = (LinearLayout) topPanel.findViewById(R.id.ly_Three_line);
        top_four_line = (LinearLayout) topPanel.findViewById(R.id.ly_Four_line);

        middlePanel = findViewById(R.id.middlePanel);
        mid_tv_Hotel_Info = (TextView) middlePanel.findViewById(R.id.tv_One);
        mid_tv_Discuss = (TextView) middlePanel.findViewById(R.id.tv_Two);
        mid_tv_Near = (TextView) middlePanel.findViewById(R.id.tv_Three);
        mid_four = (TextView) middlePanel.findViewById(R.id.tv_Four);

        mid_tv_Hotel_Info.setText(R.string.active_detail_light);
        mid_tv_Discuss.setText(R.string.activity_trip);
        mid_tv_Near.setText(R.string.active_detail_intro);
        mid_four.setText("活动评价");

        mid_ly_Hotel_Info_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        mid_ly_Discuss_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        mid_ly_Near_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);
        mid_four_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Four_line);

        lv_Bill = (ListView) findViewById(R.id.lv_Bill);
        // At this point State and Timne hold their defaults and JsonArray_NotesToBuy is still
        // null. Detail parsing later pushes the real values through InitStata and initNote.
        action_ticket_adapter = new Action_Ticket_Adapter(this, State, hotel_hotel_buy_datas, Timne, JsonArray_NotesToBuy);
        lv_Bill.setAdapter(action_ticket_adapter);


        ly_6 = (LinearLayout) findViewById(R.id.ly_6);
        // The three content sections (types 8, 7 and 6) start hidden and are shown only when the
        // detail response contains that type.
        ly_6.setVisibility(View.GONE);
        lv_Food_Info = (ListView) findViewById(R.id.lv_Food_Info);

        ly_7 = (LinearLayout) findViewById(R.id.ly_7);
        ly_7.setVisibility(View.GONE);
        lv_Hotel_introduce = (ListView) findViewById(R.id.lv_Hotel_introduce);
        tv_text7 = (TextView) findViewById(R.id.tv_text7);

        ly_8 = (LinearLayout) findViewById(R.id.ly_8);
        ly_8.setVisibility(View.GONE);
        tv_text8 = (TextView) findViewById(R.id.tv_text8);

        ly_More_comment = (LinearLayout) findViewById(R.id.ly_More_comment);
        tv_More_comment = (TextView) findViewById(R.id.tv_More_comment);
        imgv_More_comment = (ImageView) findViewById(R.id.imgv_More_comment);
        lv_Hotel_comment = (ListView) findViewById(R.id.lv_Hotel_comment);
        // Refund rules use the list named for comments; the limit 5 here is the collapsed size the
        // expand button returns to.
        util_introduce_adapter8 = new Util_Introduce_Adapter(this, util_introduce_datas8, 5);
        lv_Hotel_comment.setAdapter(util_introduce_adapter8);

        ly_Action_More_comment_parent = (LinearLayout) findViewById(R.id.ly_Action_More_comment_parent);
        // Activity comments stay hidden unless the detail response holds a non-empty comments
        // array.
        ly_Action_More_comment_parent.setVisibility(View.GONE);
        ly_Action_More_comment = (LinearLayout) findViewById(R.id.ly_Action_More_comment);
        tv_Action_More_comment = (TextView) findViewById(R.id.tv_Action_More_comment);
        imgv_Action_More_comment = (ImageView) findViewById(R.id.imgv_Action_More_comment);
        lv_Action_comment = (ListView) findViewById(R.id.lv_Action_comment);
        index_home_comment_adapter = new Index_Home_Comment_Adapter(this, index_home_comment_datas, 5);
        lv_Action_comment.setAdapter(index_home_comment_adapter);

        tv_text6 = (TextView) findViewById(R.id.tv_text6);

        InitActionCommentData(1);
        // Both requests start only after every view and adapter above exists, since their
        // UI-thread callbacks write into them directly.
        packagesInfoall();
        collectionsisCollect();
    }


    private void initListeners() {
        // Each tab, in either panel, highlights its pair in both panels and focuses its section:
        // first tab the programme/meal list, second the itinerary, third the refund rules, fourth
        // the activity comments.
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
                Location(lv_Action_comment);
            }
        });

        // The inline copies repeat the pinned copies' actions, so either bar behaves the same.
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
                Location(lv_Action_comment);
            }
        });

        ly_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action_Actions_Info_Activity.this.finish();
            }
        });


        ly_More_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More_Comment records whether the refund list is expanded. Collapsing resets the
                // row limit to 5 and expanding raises it to the list size, and the button's
                // background, label, colour and arrow follow. Example: with 8 rules, 5 rows show
                // collapsed and 8 expanded; the button itself only appears when there are more
                // than 5.
                if (More_Comment) {
                    More_Comment = false;
                    InitCommentData(5);
                    ly_More_comment.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_More_comment.setText("查看更多");
                    tv_More_comment.setTextColor(Color.parseColor("#35B450"));
                    imgv_More_comment.setImageResource(R.mipmap.icon_down);
                } else {
                    More_Comment = true;
                    InitCommentData(util_introduce_datas8.size());
                    ly_More_comment.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_More_comment.setText("收起");
                    tv_More_comment.setTextColor(Color.parseColor("#666666"));
                    imgv_More_comment.setImageResource(R.mipmap.icon_up);
                }
            }
        });


        ly_Action_More_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same expand/collapse pattern for activity comments, with InitActionCommentData
                // passed 1 when collapsing and 6 when expanding.
                if (Action_More_Comment) {
                    Action_More_Comment = false;
                    InitActionCommentData(1);
                    ly_Action_More_comment.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_Action_More_comment.setText("查看更多");
                    tv_Action_More_comment.setTextColor(Color.parseColor("#35B450"));
                    imgv_Action_More_comment.setImageResource(R.mipmap.icon_down);
                } else {
                    Action_More_Comment = true;
                    InitActionCommentData(6);
                    ly_Action_More_comment.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_Action_More_comment.setText("收起");
                    tv_Action_More_comment.setTextColor(Color.parseColor("#666666"));
                    imgv_Action_More_comment.setImageResource(R.mipmap.icon_up);

                }
            }
        });
        // Registering here lets onScrollChanged drive the pinned tab bar.
        scrollView.setScrollViewListener(this);
    }

    /**
     * Changes how many refund-rule rows the adapter shows and refreshes it, then has LvHeightUtil
     * re-measure lv_Hotel_comment for the new row count.
     */
    private void InitCommentData(int count) {
        util_introduce_adapter8.SetMax(count);
        util_introduce_adapter8.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);
    }

    private void InitActionCommentData(int count) {
    }

    /**
     * Resets every tab in both bars to grey text with a hidden underline, then marks the chosen
     * pair in green with a visible underline. Callers pass both copies, so the pinned and inline
     * bars agree. INVISIBLE rather than GONE keeps each underline's space, so the tabs do not
     * shift.
     */
    private void setView(TextView top_text, LinearLayout top_line, TextView mid_text, LinearLayout mid_line) {
        //将所有控件复原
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


        //设置点击的log
        top_text.setTextColor(Color.parseColor("#1C960A"));
        top_line.setVisibility(View.VISIBLE);

        mid_text.setTextColor(Color.parseColor("#1C960A"));
        mid_line.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // On each scroll, reads where the inline tabs are on screen. Once their top is at or above
        // topHeight + 45.5 pixels the pinned bar is shown, and below that it is hidden. Each
        // branch also checks the current visibility, so setVisibility runs only on a change.
        // Example: topHeight 100 gives a threshold of 145.5; inline tabs at y 140 show the bar, at
        // y 150 hide it.
        int[] location = new int[2];
        mid_tv_Hotel_Info.getLocationOnScreen(location);
        int locationY = location[1];
        Log.e("locationY", locationY + "   topHeight的值是：" + topHeight);
        if (locationY <= (topHeight + 45.5) && (topPanel.getVisibility() == View.GONE || topPanel.getVisibility() == View.INVISIBLE)) {
            topPanel.setVisibility(View.VISIBLE);
        }
        if (locationY > (topHeight + 45.5) && topPanel.getVisibility() == View.VISIBLE) {
            topPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Recomputes topHeight on every focus change: the visible display frame's top gives the
        // status bar height, and the content view's top adds whatever sits between it and the
        // activity layout.
        super.onWindowFocusChanged(hasFocus);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        //获取标题栏高度
        int contentTop = getWindow().findViewById(android.R.id.content).getTop();
        //状态栏高度+标题栏（Action Bar）高度
        topHeight = contentTop + statusBarHeight;
    }

    /**
     * Tabs call this with a section list to move to it by focus; it also makes the view focusable,
     * including in touch mode.
     */
    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Quan:
                // Opens the coupon screen only when Activity_Util.Islogin approves; ToActivity
                // comes from BaseActivity.
                if (Activity_Util.Islogin(this)) {
                    ToActivity(My_Quan_Activity.class);
                }
                break;
            case R.id.tv_address:
                // Navigation needs the venue's coordinates, which are set only when the detail
                // response carried both lng and lat; otherwise a toast says the merchant has no
                // address.
                if (lat.length() > 0 && lng.length() > 0) {
                    // From Android 6.0 permissions are granted at runtime. If any of fine
                    // location, coarse location or storage is missing, all three are requested
                    // under code 1, and GetPoint then runs from onRequestPermissionsResult instead
                    // of here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                        PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(this,  Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            //申请定位及存储权限
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_LOCATION);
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
                // The dialog asks before dialing. If the user confirms without CALL_PHONE, the
                // permission is requested under code 2 and the call is placed from
                // onRequestPermissionsResult once granted. ACTION_CALL dials directly, which is
                // why the permission is needed. With no business_tel from the server, the URI is
                // just "tel:".
                Normal_Dialog dialog = new Normal_Dialog(this, "是否拨打商家电话", "", "取消", "拨打", false, new NormalDialog_InterFace() {
                    @Override
                    public void onSure() {
                        if (ContextCompat.checkSelfPermission(Action_Actions_Info_Activity.this, Manifest.permission.CALL_PHONE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            //申请拨打电话权限
                            ActivityCompat.requestPermissions(Action_Actions_Info_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:" + business_tel));//需要拨打的号码
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();

                break;
            case R.id.ly_Action:
                Share_Dialog share = new Share_Dialog(this, "www.baidu.com", "悦途");
                share.show();
                break;
            case R.id.imgv_collect:
                // Toggles the favourite state on the server; the icon changes only after the
                // follow-up query in collectionsisCollect.
                collectionsupdate();
                break;
        }
    }

    /**
     * Last favourite state read from the server; collectionsupdate uses it to choose between
     * adding and removing.
     */
    private boolean isCollect = false;

    /**
     * Sends operType -1 when the package is currently a favourite and 1 otherwise, along with the
     * user id, package id, type "6" and the app sign. The success body is not inspected; the state
     * is re-read with collectionsisCollect, so the icon follows whatever the server now holds.
     * Example: isCollect true, so operType "-1"; the reply sets isCollect false and the icon
     * my_collect. Failures only toast a network error.
     */
    private void collectionsupdate() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("packageId", intent.getStringExtra("id"));
        map.put("type", "6");
        if (isCollect) {
            map.put("operType", "-1");
        } else {
            map.put("operType", "1");
        }
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/update"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        collectionsisCollect();
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Actions_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    //获取收藏状态
    private void collectionsisCollect() {
        // Asks the server whether this user has the package (type "6") as a favourite, then sets
        // isCollect and the icon from the boolean "isCollect" field. If that field is missing or
        // cannot be read as a boolean, the JSONException is printed and both keep their previous
        // values. It runs at startup and after each update.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("packageId", intent.getStringExtra("id"));
        map.put("type", "6");
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/isCollect"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            isCollect = response.getBoolean("isCollect");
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
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Actions_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    //获取定位
    private void GetPoint() {
        // Gets one location fix through GaodeMapUtil and converts it from the GCJ-02 coordinates
        // AMap reports to WGS-84. It then passes the user's converted latitude and longitude,
        // followed by the venue's lat and lng as received, to ToMap. On failure nothing happens
        // and no toast is shown.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        double longitude = amapLocation.getLongitude();
                        double latitude = amapLocation.getLatitude();
                        Gps gps84 = PositionUtil.gcj_To_Gps84(latitude, longitude);
                        String wgLat = gps84.getWgLat() + "";
                        String wgLon = gps84.getWgLon() + "";
                        //作相关的处理操作
                        ToMap(wgLat, wgLon, lat, lng);

                    }
                });
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request code is decided by grantResults[0] only, which for code 1 is
        // ACCESS_FINE_LOCATION, the first of the three requested.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted phone permission places here the call that onSure stopped short of, using the
        // same tel: URI.
        if (requestCode == MY_PERMISSIONS_Call_Phone) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + business_tel));//需要拨打的号码
                startActivity(intent);
            } else {
                Util_Toast.ToastShowText(this, "获取通话权限失败");
            }
        }

        if (requestCode == MY_PERMISSIONS_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GetPoint();
            } else {
                // A refusal only shows a toast; the user retries by tapping the address again.
                Util_Toast.ToastShowText(this, "定位失败，点击重试");
            }
            return;
        }
    }

    /**
     * GETs /goods/detail for the package id, adding userId only when the app has one. The
     * UI-thread handler fills the header, computes State and the date range, refills the ticket
     * list from subItems, then walks subContext to fill the optional sections and finally the
     * comments. A JSONException stops parsing where it occurs, and views filled before it keep
     * their content.
     */
    private void packagesInfoall() {
        Map<String, String> map = new HashMap<>();
        map.put("packagesId", intent.getStringExtra("id"));
        if (!MainApplication.getUserId_2().equals("")) {
            map.put("userId", MainApplication.getUserId_2());
        }
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject response) {
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject detail = response.getJSONObject("data");
                            JSONObject baseInfoObject = detail.getJSONObject("baseInfo");

                            // The cover is cleared before the null check, so without cover_img the
                            // view shows no image.
                            imgv_top.setImageURI("");
                            if (!baseInfoObject.isNull("cover_img")) {
                                Uri uri = Uri.parse(baseInfoObject.getString("cover_img"));
                                imgv_top.setImageURI(uri);
                            }

                            //address  地址
                            //curr_price 现价
                            //orig_price  原价
                            //sell_nums 已出售  张
                            if (!baseInfoObject.isNull("lng") && !baseInfoObject.isNull("lat")) {
                                lng = baseInfoObject.getString("lng");
                                lat = baseInfoObject.getString("lat");
                            }
                            if (!baseInfoObject.isNull("address")) {
                                tv_address.setText(baseInfoObject.getString("address"));
                            }
                            if (!baseInfoObject.isNull("name")) {
                                tv_name.setText(baseInfoObject.getString("name"));
                            }
                            if (!baseInfoObject.isNull("curr_price")) {
                                tv_curr_price.setText("¥" + baseInfoObject.getString("curr_price"));
                            }
                            if (!baseInfoObject.isNull("orig_price")) {
                                // orig_price is read as a double and concatenated, so a server
                                // value of 100 shows as "¥100.0", while curr_price keeps the
                                // server's text as given.
                                tv_orig_price.setText("¥" + baseInfoObject.getDouble("orig_price"));
                            }

                            if (!baseInfoObject.isNull("business_tel")) {
                                business_tel = baseInfoObject.getString("business_tel");
                            }

                            // sell_nums has no null check: if the key is absent, getString throws
                            // JSONException, which ends parsing here and leaves State, tickets and
                            // sections unfilled.
                            tv_sell_nums.setText("已售出" + baseInfoObject.getString("sell_nums") + "张");


                            /**
                             * 时间转换
                             * 开始时间，结束时间
                             */
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String now = format.format(new Date(System.currentTimeMillis()));

                            if (!baseInfoObject.isNull("begin_time")) {
                                String Begin_time = baseInfoObject.getString("begin_time");
                                // Expects "yyyy-MM-dd HH:mm:ss". Splitting on "-" gives year,
                                // month and "dd HH:mm:ss", whose first two characters are the day,
                                // so the label reads MM月dd日. A value with fewer than three parts
                                // throws ArrayIndexOutOfBoundsException, which is not a
                                // JSONException and is not caught here.
                                String[] strs = Begin_time.split("-");
                                BeginTime = strs[1] + "月" + strs[2].substring(0, 2) + "日";
                                Date bDate = null;
                                Date nDate = null;
                                try {
                                    bDate = format.parse(Begin_time);
                                    nDate = format.parse(now);
                                    // A start after now marks the activity not started (State "1")
                                    // and shows the badge. An unparseable time is printed and
                                    // leaves State as it was.
                                    if (bDate.getTime() > nDate.getTime()) {
                                        tv_Action_End.setVisibility(View.VISIBLE);
                                        tv_Action_End.setText("活动未开始");
                                        State = "1";
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!baseInfoObject.isNull("end_time")) {
                                String endTime = baseInfoObject.getString("end_time");
                                String[] strs = endTime.split("-");
                                EndTime = strs[1] + "月" + strs[2].substring(0, 2) + "日";
                                Date bDate = null;
                                Date nDate = null;
                                try {
                                    bDate = format.parse(endTime);
                                    nDate = format.parse(now);

                                    // An end before now marks the activity ended (State "3"); this
                                    // check runs after the start check, so it wins if both hold.
                                    if (bDate.getTime() < nDate.getTime()) {
                                        tv_Action_End.setVisibility(View.VISIBLE);
                                        tv_Action_End.setText("活动已结束");
                                        State = "3";
                                    }

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // With both labels set this reads "MM月dd日 - MM月dd日"; the ticket
                            // adapter receives it together with State.
                            Timne = BeginTime + " - " + EndTime;

                            action_ticket_adapter.InitStata(State, Timne);

                            // subItems is required: without it getJSONArray throws, and the
                            // content sections and comments are skipped. The list is cleared
                            // before refilling, so it holds only this response's items.
                            JSONArray subItemsarray = detail.getJSONArray("subItems");
                            hotel_hotel_buy_datas.clear();
                            for (int i = 0; i < subItemsarray.length(); i++) {
                                JSONObject jsonObject = subItemsarray.getJSONObject(i);
                                Hotel_Hotel_Buy_Data data = new Hotel_Hotel_Buy_Data(jsonObject);
                                hotel_hotel_buy_datas.add(data);
                            }
                            action_ticket_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Bill);

                            /*类型：0基本信息；
                                1图文简介；
                                2图片；
                                3文字；
                                4章节标题；
                                5购票须知；
                                6退订规则；
                                7详细行程；
                                8节目单/餐点表；
                                9常见问题
                              */
                            if (!detail.isNull("subContext") && detail.getJSONArray("subContext").length() > 0) {
                                JSONArray jsonArray = detail.getJSONArray("subContext");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsubContext = jsonArray.getJSONObject(i);
                                    if (!jsubContext.isNull("type")) {
                                        switch (jsubContext.getInt("type")) {
                                            case 8://节目单/餐点表
                                                ly_6.setVisibility(View.VISIBLE);
                                                if (!jsubContext.isNull("title")) {
                                                    tv_text6.setText(jsubContext.getString("title"));
                                                }
                                                util_introduce_datas6.clear();
                                                JSONArray array = new JSONArray(jsubContext.getString("context"));
                                                for (int j = 0; j < array.length(); j++) {
                                                    JSONObject jsonObject = array.getJSONObject(j);
                                                    Util_Introduce_Data data = new Util_Introduce_Data(jsonObject);
                                                    util_introduce_datas6.add(data);
                                                }
                                                // Rebuilt per response with the limit equal to the
                                                // row count, so the programme list always shows
                                                // every row, unlike the refund rules.
                                                util_introduce_adapter6 = new Util_Introduce_Adapter(Action_Actions_Info_Activity.this, util_introduce_datas6, util_introduce_datas6.size());
                                                lv_Food_Info.setAdapter(util_introduce_adapter6);

                                                LvHeightUtil.setListViewHeightBasedOnChildren(lv_Food_Info);
                                                break;
                                            case 7://详细行程
                                                ly_7.setVisibility(View.VISIBLE);
                                                if (!jsubContext.isNull("title")) {
                                                    tv_text7.setText(jsubContext.getString("title"));
                                                }
                                                action_trip_datas.clear();
                                                JSONArray array7 = new JSONArray(jsubContext.getString("context"));
                                                for (int j = 0; j < array7.length(); j++) {
                                                    JSONObject jsonObject = array7.getJSONObject(j);
                                                    Action_Trip_Data data = new Action_Trip_Data(jsonObject);
                                                    action_trip_datas.add(data);
                                                }
                                                action_trip_adapter = new Action_Trip_Adapter(Action_Actions_Info_Activity.this, action_trip_datas);
                                                lv_Hotel_introduce.setAdapter(action_trip_adapter);

                                                LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_introduce);
                                                break;
                                            case 6://退订规则
                                                ly_8.setVisibility(View.VISIBLE);
                                                if (!jsubContext.isNull("title")) {
                                                    tv_text8.setText(jsubContext.getString("title"));
                                                }
                                                util_introduce_datas8.clear();
                                                JSONArray array8 = new JSONArray(jsubContext.getString("context"));
                                                // The expand button appears only beyond five rules,
                                                // matching the collapsed limit of 5. The rows go
                                                // into the list util_introduce_adapter8 already
                                                // holds, so notifying it is enough.
                                                if (array8.length() > 5) {
                                                    ly_More_comment.setVisibility(View.VISIBLE);
                                                } else {
                                                    ly_More_comment.setVisibility(View.GONE);
                                                }
                                                for (int j = 0; j < array8.length(); j++) {
                                                    JSONObject jsonObject = array8.getJSONObject(j);
                                                    Util_Introduce_Data data = new Util_Introduce_Data(jsonObject);
                                                    util_introduce_datas8.add(data);
                                                }

                                                util_introduce_adapter8.notifyDataSetChanged();
                                                LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);
                                                break;
                                            case 5://购票须知
                                                // Purchase notes get no section of their own; they
                                                // are handed to the ticket adapter.
                                                JsonArray_NotesToBuy = new JSONArray(jsubContext.getString("context"));
                                                action_ticket_adapter.initNote(JsonArray_NotesToBuy);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                                // Comments are read only inside the subContext branch, so a
                                // response without subContext entries leaves the comment section
                                // hidden as initViews set it. New comments are appended to the
                                // existing list.
                                if (!detail.isNull("comments") && detail.getJSONArray("comments").length() > 0) {
                                    ly_Action_More_comment_parent.setVisibility(View.VISIBLE);
                                    JSONArray jsonArray_comments = detail.getJSONArray("comments");
                                    for (int i = 0; i < jsonArray_comments.length(); i++) {
                                        JSONObject jsubContext = jsonArray_comments.getJSONObject(i);
                                        Index_Home_Comment_Data data = new Index_Home_Comment_Data(jsubContext);
                                        index_home_comment_datas.add(data);
                                    }
                                    // More than five comments show the expand button; five or
                                    // fewer hide it.
                                    if (index_home_comment_datas.size() > 5) {
                                        ly_Action_More_comment.setVisibility(View.VISIBLE);
                                    } else {
                                        ly_Action_More_comment.setVisibility(View.GONE);
                                    }
                                    index_home_comment_adapter.notifyDataSetChanged();
                                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_Action_comment);
                                } else {
                                    ly_Action_More_comment_parent.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A transport failure only shows a toast, and the page keeps the defaults set in
            // initViews.
            @Override
            public void onFailure(Call call, IOException e) {
                Action_Actions_Info_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Action_Actions_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }


}
