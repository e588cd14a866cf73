/*
 * Shows the detail page for one product whose id arrives in the "id" intent extra, and lets the
 * user collect it, buy it, add it to the cart, share it, open its store or call its seller.
 * initViews binds the views and starts two requests: packagesInfoall for the detail and
 * collectionsisCollect for the collect state. The detail response fills the header, the comments
 * and the typed subContext sections, then calls packagerecommendationlist for the grid when
 * coordinates are present. Two copies of a four-tab bar exist, a floating top panel and a middle
 * one inside the scroll content. setView keeps their highlights in step, and onScrollChanged shows
 * the top panel once the middle bar scrolls up to topHeight.
 */
package com.obrabex.aihuaan.Module.Goods.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Goods.Data.ProductParamsItem;
import com.obrabex.aihuaan.Module.Goods.Dialog.Home_Store_Choose_Shop_Dialog;
import com.obrabex.aihuaan.Module.Goods.Dialog.Home_Store_Shop_Info_Dialog;
import com.obrabex.aihuaan.Module.Index.Adapter.Util_Introduce_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.Util_Introduce_Data;
import com.obrabex.aihuaan.Module.Index.Dialog.Share_Dialog;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Has_Origins_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Home_Near_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Comment_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Has_Orinins_Data;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Near_Data;
import com.obrabex.aihuaan.Module.Index_Home.Data.Index_Home_Comment_Data;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Quan_Activity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_ShopCar_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods_Goods_Info_Activity extends BaseActivity implements ObservableScrollView.ScrollViewListener, View.OnClickListener {

    private SimpleDraweeView imgv_top;
    private ListView lv_Hotel_introduce, lv_Hotel_comment, lv_Service;
    private LinearLayout ly_Back, ly_More_Introduce, ly_More_Service, ly_isCollect, ly_Action, ly_More_Service_parent, ly_More_comment_parent, ly_More_comment, ly_Choose, ly_Shop_Info, ly_Quan;
    private TextView tv_Title, tv_More_Introduce, tv_More_Service, tv_More_comment, tv_Buy, tv_ShopCar, tv_name, tv_curr_price, tv_isCollect, tv_title2;
    private TextView top_tv_Hotel_Info, top_tv_Discuss, top_tv_Near, top_four;
    private LinearLayout top_ly_Hotel_Info_line, top_ly_Discuss_line, top_ly_Near_line, top_four_line;
    private TextView mid_tv_Hotel_Info, mid_tv_Discuss, mid_tv_Near, mid_four;
    private LinearLayout mid_ly_Hotel_Info_line, mid_ly_Discuss_line, mid_ly_Near_line, mid_four_line;
    private ObservableScrollView scrollView;
    private ImageView imgv_More_Introduce, imgv_isCollect, imgv_More_comment, imgv_More_Service;
    /**
     * Screen y of the content area's top edge: status bar height plus the content view's top. It
     * is set in onWindowFocusChanged and stays 0 until the first focus change, and it is the base
     * of the threshold in onScrollChanged.
     */
    private int topHeight;
    private View topPanel, middlePanel;
    /**
     * Coordinates copied from the detail response's baseInfo and sent with the recommendation
     * request; they stay empty if the response lacks either one.
     */
    private String lng = "", lat = "";
    private Util_Introduce_Adapter util_introduce_adapter, util_introduce_adapter2;
    private ArrayList<Util_Introduce_Data> util_introduce_data = new ArrayList<>();
    private ArrayList<Util_Introduce_Data> util_introduce_datas2 = new ArrayList<>();
    private ArrayList<Index_Home_Comment_Data> index_home_comment_datas = new ArrayList<>();
    private ArrayList<Home_Near_Data> home_near_datas = new ArrayList<>();
    private Index_Home_Comment_Adapter index_home_comment_adapter;
    private Home_Near_Adapter home_near_adapter;
    /**
     * Expanded flags for the three collapsible lists: true means the list currently shows all its
     * rows, false means it is capped at 5.
     */
    private boolean More_Introduce = false, More_Comment = false, More_Service = false;
    private Intent intent;
    /**
     * Id is read from the intent in initViews; business_id and business_tel stay null until the
     * detail response supplies them.
     */
    private String Id = "", business_id, business_tel;
    private ArrayList<Home_Has_Orinins_Data> home_has_orinins_datas = new ArrayList<>();
    private Home_Has_Origins_Adapter home_has_origins_adapter;
    private MyGridView gv_has_origins, gv_Near;
    /**
     * Last collect state reported by the server; collectionsupdate reads it to choose between
     * adding and removing the collection.
     */
    private boolean isCollect = false;
    private LinearLayout ly_has_origins, ly_Store, ly_Show_ShopCar;
    private ImageView iv_phone;
    /**
     * Request code passed to requestPermissions when CALL_PHONE is missing.
     */
    private static final int MY_PERMISSIONS_Call_Phone = 2;
    /**
     * Product parameters parsed from subContext entries of type 9; the ly_Shop_Info click shows
     * them in a dialog, or a toast when the list is empty.
     */
    private List<ProductParamsItem> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_goods_info);
        // initViews must run first, because initListeners attaches handlers to the views it finds.
        initViews();
        initListeners();

    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        // The intent is kept in a field because the request methods read the "id" extra from it
        // again.
        intent = getIntent();
        Id = intent.getStringExtra("id");
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Action = (LinearLayout) findViewById(R.id.ly_Action);
        ly_Action.setOnClickListener(this);
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        //点击卷之后
        ly_Quan = (LinearLayout) findViewById(R.id.ly_Quan);
        ly_Quan.setOnClickListener(this);

        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        iv_phone.setOnClickListener(this);
        // Any non-null "play" extra selects the first title; without it the second title is used.
        if (intent.getStringExtra("play") != null) {
            tv_Title.setText("娱乐详情");
        } else {
            tv_Title.setText("特产详情");
        }


        imgv_top = (SimpleDraweeView) findViewById(R.id.imgv_top);
        // Giving the top image focus at start keeps the scroll view at its head, since a focused
        // child inside a ScrollView is scrolled into view.
        Location(imgv_top);
        scrollView = (ObservableScrollView) findViewById(R.id.scrollView);
        topPanel = findViewById(R.id.topPanel);
        // Both panels contain the same tab layout, so tv_One to tv_Four and the line views are
        // looked up inside each panel separately to get two independent sets.
        top_tv_Hotel_Info = (TextView) topPanel.findViewById(R.id.tv_One);
        top_tv_Discuss = (TextView) topPanel.findViewById(R.id.tv_Two);
        top_tv_Near = (TextView) topPanel.findViewById(R.id.tv_Three);
        top_four = (TextView) topPanel.findViewById(R.id.tv_Four);
        top_tv_Hotel_Info.setText(R.string.mIntroduction);
        top_tv_Discuss.setText(R.string.mFeaturedService);
        top_tv_Near.setText(R.string.mReviews);
        top_four.setText("更多推荐");
        top_ly_Hotel_Info_line = (LinearLayout) topPanel.findViewById(R.id.ly_One_line);
        top_ly_Discuss_line = (LinearLayout) topPanel.findViewById(R.id.ly_Two_line);
        top_ly_Near_line = (LinearLayout) topPanel.findViewById(R.id.ly_Three_line);
        top_four_line = (LinearLayout) topPanel.findViewById(R.id.ly_Four_line);
        middlePanel = findViewById(R.id.middlePanel);
        mid_tv_Hotel_Info = (TextView) middlePanel.findViewById(R.id.tv_One);
        mid_tv_Discuss = (TextView) middlePanel.findViewById(R.id.tv_Two);
        mid_tv_Near = (TextView) middlePanel.findViewById(R.id.tv_Three);
        mid_four = (TextView) middlePanel.findViewById(R.id.tv_Four);
        mid_tv_Hotel_Info.setText("商品简介");
        mid_tv_Discuss.setText("特色服务");
        mid_tv_Near.setText("评价");
        mid_four.setText("更多推荐");
        mid_ly_Hotel_Info_line = (LinearLayout) middlePanel.findViewById(R.id.ly_One_line);
        mid_ly_Discuss_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Two_line);
        mid_ly_Near_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Three_line);
        mid_four_line = (LinearLayout) middlePanel.findViewById(R.id.ly_Four_line);

        lv_Hotel_introduce = (ListView) findViewById(R.id.lv_Hotel_introduce);
        // The third argument, 5, is the initial row cap; the More toggles later restore it with
        // SetMax(5) or lift it to the full list size.
        util_introduce_adapter = new Util_Introduce_Adapter(this, util_introduce_data, 5);
        lv_Hotel_introduce.setAdapter(util_introduce_adapter);
        ly_More_Introduce = (LinearLayout) findViewById(R.id.ly_More_Introduce);
        // Stays hidden unless the detail response holds more than 5 introduction rows.
        ly_More_Introduce.setVisibility(View.GONE);
        tv_More_Introduce = (TextView) findViewById(R.id.tv_More_Introduce);
        imgv_More_Introduce = (ImageView) findViewById(R.id.imgv_More_Introduce);

        tv_title2 = (TextView) findViewById(R.id.tv_title2);
        ly_More_Service_parent = (LinearLayout) findViewById(R.id.ly_More_Service_parent);
        // The service section stays hidden until a subContext entry of type 4 arrives.
        ly_More_Service_parent.setVisibility(View.GONE);
        ly_More_Service = (LinearLayout) findViewById(R.id.ly_More_Service);
        tv_More_Service = (TextView) findViewById(R.id.tv_More_Service);
        imgv_More_Service = (ImageView) findViewById(R.id.imgv_More_Service);
        lv_Service = (ListView) findViewById(R.id.lv_Service);
        util_introduce_adapter2 = new Util_Introduce_Adapter(this, util_introduce_datas2, 5);
        lv_Service.setAdapter(util_introduce_adapter2);
        ly_More_comment_parent = (LinearLayout) findViewById(R.id.ly_More_comment_parent);
        ly_More_comment = (LinearLayout) findViewById(R.id.ly_More_comment);
        tv_More_comment = (TextView) findViewById(R.id.tv_More_comment);
        imgv_More_comment = (ImageView) findViewById(R.id.imgv_More_comment);

        lv_Hotel_comment = (ListView) findViewById(R.id.lv_Hotel_comment);
        index_home_comment_adapter = new Index_Home_Comment_Adapter(this, index_home_comment_datas, 5);
        lv_Hotel_comment.setAdapter(index_home_comment_adapter);

        gv_Near = (MyGridView) findViewById(R.id.gv_Near);

        home_near_adapter = new Home_Near_Adapter(this, home_near_datas);
        gv_Near.setAdapter(home_near_adapter);

        // Tapping a recommendation opens another instance of this same activity for the tapped
        // item's id, stacked on top of the current one.
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(Goods_Goods_Info_Activity.this, Goods_Goods_Info_Activity.class);
                intent.putExtra("id", home_near_datas.get(position).getId());
                startActivity(intent);

            }
        });


        ly_Store = (LinearLayout) findViewById(R.id.ly_Store);
        ly_Store.setOnClickListener(this);


        tv_ShopCar = (TextView) findViewById(R.id.tv_ShopCar);
        tv_ShopCar.setOnClickListener(this);
        tv_Buy = (TextView) findViewById(R.id.tv_Buy);
        tv_Buy.setOnClickListener(this);
        ly_Choose = (LinearLayout) findViewById(R.id.ly_Choose);
        ly_Choose.setOnClickListener(this);
        ly_Shop_Info = (LinearLayout) findViewById(R.id.ly_Shop_Info);
        ly_Shop_Info.setOnClickListener(this);

        ly_Show_ShopCar = (LinearLayout) findViewById(R.id.ly_Show_ShopCar);
        ly_Show_ShopCar.setOnClickListener(this);


        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_curr_price = (TextView) findViewById(R.id.tv_curr_price);


        ly_has_origins = (LinearLayout) findViewById(R.id.ly_has_origins);
        // Hidden by default; the detail response shows it only when has_origins is 1.
        ly_has_origins.setVisibility(View.GONE);
        gv_has_origins = (MyGridView) findViewById(R.id.gv_has_origins);

        home_has_origins_adapter = new Home_Has_Origins_Adapter(this, home_has_orinins_datas);
        gv_has_origins.setAdapter(home_has_origins_adapter);

        imgv_isCollect = (ImageView) findViewById(R.id.imgv_isCollect);
        // Shows the not-collected look until collectionsisCollect reports the real state.
        imgv_isCollect.setImageResource(R.mipmap.star_grey);
        tv_isCollect = (TextView) findViewById(R.id.tv_isCollect);
        tv_isCollect.setText("未收藏");
        ly_isCollect = (LinearLayout) findViewById(R.id.ly_isCollect);
        ly_isCollect.setOnClickListener(this);


        // Both requests start together and their callbacks may finish in either order; each one
        // updates only its own views on the UI thread.
        packagesInfoall();
        collectionsisCollect();

    }

    private void initListeners() {


        // Every tab click, in the top or the middle bar, passes the same four views to setView so
        // both bars highlight the same tab. It then focuses that tab's section so the scroll view
        // moves to it.
        top_tv_Hotel_Info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setView(top_tv_Hotel_Info, top_ly_Hotel_Info_line, mid_tv_Hotel_Info, mid_ly_Hotel_Info_line);

                Location(lv_Hotel_introduce);

            }
        });

        top_tv_Discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Discuss, top_ly_Discuss_line, mid_tv_Discuss, mid_ly_Discuss_line);

                Location(lv_Service);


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

                Location(lv_Hotel_introduce);

            }
        });

        mid_tv_Discuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(top_tv_Discuss, top_ly_Discuss_line, mid_tv_Discuss, mid_ly_Discuss_line);

                Location(lv_Service);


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
            public void onClick(View v) {
                finish();
            }
        });
        //更多服务
        ly_More_Service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between collapsed and expanded. Collapsing sets the cap back to 5;
                // expanding sets it to the current list size. With 8 service rows, expanding calls
                // InitData_Service(8) and collapsing calls InitData_Service(5). The button's
                // colors, text and arrow icon flip to match.
                if (More_Service) {
                    More_Service = false;
                    InitData_Service(5);
                    ly_More_Service.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_More_Service.setText("查看更多");
                    tv_More_Service.setTextColor(Color.parseColor("#35B450"));
                    imgv_More_Service.setImageResource(R.mipmap.icon_down);
                } else {
                    More_Service = true;
                    InitData_Service(util_introduce_datas2.size());
                    ly_More_Service.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_More_Service.setText("收起");
                    tv_More_Service.setTextColor(Color.parseColor("#666666"));
                    imgv_More_Service.setImageResource(R.mipmap.icon_up);
                }
            }
        });
        //商品简介更多
        ly_More_Introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the service list, applied to the introduction list and its own
                // button.
                if (More_Introduce) {
                    More_Introduce = false;
                    InitData_Introduce(5);
                    ly_More_Introduce.setBackgroundResource(R.drawable.util_shape_green_white_hotel_full);
                    tv_More_Introduce.setText("查看更多");
                    tv_More_Introduce.setTextColor(Color.parseColor("#35B450"));
                    imgv_More_Introduce.setImageResource(R.mipmap.icon_down);
                } else {
                    More_Introduce = true;
                    InitData_Introduce(util_introduce_data.size());
                    ly_More_Introduce.setBackgroundResource(R.drawable.util_shape_gray_white_full);
                    tv_More_Introduce.setText("收起");
                    tv_More_Introduce.setTextColor(Color.parseColor("#666666"));
                    imgv_More_Introduce.setImageResource(R.mipmap.icon_up);
                }
            }
        });
        //评价更多
        ly_More_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle, applied to the comment list. Expanding uses
                // index_home_comment_datas.size(), so every comment loaded so far is shown.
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

        //设置监听
        scrollView.setScrollViewListener(this);

    }

    /**
     * The three InitData methods share one sequence: set the adapter's row cap, notify it, then
     * re-measure the ListView. The height is computed from the updated adapter, so the re-measure
     * must come after the notify or the list keeps its old height inside the scroll view.
     */
    private void InitData_Service(int max) {
        util_introduce_adapter2.SetMax(max);
        util_introduce_adapter2.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Service);
    }


    private void InitData_Introduce(int max) {
        util_introduce_adapter.SetMax(max);
        util_introduce_adapter.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_introduce);

    }

    private void InitCommentData(int max) {
        index_home_comment_adapter.SetMax(max);
        index_home_comment_adapter.notifyDataSetChanged();
        LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);

    }

    /**
     * Resets all four tabs in both bars to grey with their underline INVISIBLE, then highlights
     * the chosen top and middle pair in green. INVISIBLE keeps each underline's space, so the bars
     * do not shift when the selection changes.
     */
    private void setView(TextView top_tv, LinearLayout top_ly, TextView mid_tv, LinearLayout mid_ly) {
        top_tv_Hotel_Info.setTextColor(Color.parseColor("#666666"));
        top_tv_Discuss.setTextColor(Color.parseColor("#666666"));
        top_tv_Near.setTextColor(Color.parseColor("#666666"));
        top_four.setTextColor(Color.parseColor("#666666"));

        mid_tv_Hotel_Info.setTextColor(Color.parseColor("#666666"));
        mid_tv_Discuss.setTextColor(Color.parseColor("#666666"));
        mid_tv_Near.setTextColor(Color.parseColor("#666666"));
        mid_four.setTextColor(Color.parseColor("#666666"));

        top_ly_Hotel_Info_line.setVisibility(View.INVISIBLE);
        top_ly_Discuss_line.setVisibility(View.INVISIBLE);
        top_ly_Near_line.setVisibility(View.INVISIBLE);
        top_four_line.setVisibility(View.INVISIBLE);

        mid_ly_Hotel_Info_line.setVisibility(View.INVISIBLE);
        mid_ly_Discuss_line.setVisibility(View.INVISIBLE);
        mid_ly_Near_line.setVisibility(View.INVISIBLE);
        mid_four_line.setVisibility(View.INVISIBLE);

        top_tv.setTextColor(Color.parseColor("#1C960A"));
        top_ly.setVisibility(View.VISIBLE);

        mid_tv.setTextColor(Color.parseColor("#1C960A"));
        mid_ly.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the middle tab's y position on the screen after each scroll. At or above topHeight +
     * 45.5 the top panel is shown; below that it is hidden. For example, with topHeight 75 the
     * threshold is 120.5: y = 120 shows the panel and y = 121 hides it. The visibility checks
     * avoid repeating a change that is already in effect.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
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

    /**
     * getWindowVisibleDisplayFrame gives a top equal to the status bar height, and the content
     * view's top is added to it. For example, 72 + 0 gives topHeight 72. This reruns on every
     * focus change, so the value follows later layout changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        int statusBarHeight = outRect1.top;
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        topHeight = statusBarHeight + contentViewTop;
    }

    //LisetView的焦点处理
    private void Location(View view) {
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered with this listener by view id. The collect, cart, buy,
        // show-cart and coupon actions run only when Activity_Util.Islogin returns true.
        switch (v.getId()) {
            case R.id.ly_isCollect:// 点击收藏
                if (Activity_Util.Islogin(Goods_Goods_Info_Activity.this)) {
                    collectionsupdate();
                }
                break;
            case R.id.ly_Choose:// 点击选择商品详情
                // Choose, add-to-cart and buy open the same dialog for this Id, passing 1, 2 and 3
                // respectively as the third argument.
                Home_Store_Choose_Shop_Dialog home_store_choose_shop_dialog = new Home_Store_Choose_Shop_Dialog(Goods_Goods_Info_Activity.this, Id, 1);
                home_store_choose_shop_dialog.show();
                break;
            case R.id.ly_Shop_Info:
                // Params are filled only by subContext type 9, so before the detail response
                // arrives, or when the response has no such entry, a toast is shown instead of the
                // dialog.
                if (list.size() > 0) {
                    Home_Store_Shop_Info_Dialog home_store_shop_info_dialog = new Home_Store_Shop_Info_Dialog(Goods_Goods_Info_Activity.this, list);
                    home_store_shop_info_dialog.show();
                } else {
                    ToastUtils.showToast(Goods_Goods_Info_Activity.this, "该产品没有产品参数");
                }

                break;
            case R.id.tv_ShopCar:// 点击加入购物车
                if (Activity_Util.Islogin(Goods_Goods_Info_Activity.this)) {
                    Home_Store_Choose_Shop_Dialog home_store_add_shopcar_dialog = new Home_Store_Choose_Shop_Dialog(Goods_Goods_Info_Activity.this, Id, 2);
                    home_store_add_shopcar_dialog.show();
                }
                break;
            case R.id.tv_Buy:// 点击立即购买
                if (Activity_Util.Islogin(Goods_Goods_Info_Activity.this)) {
                    Home_Store_Choose_Shop_Dialog home_store_buy_shop_dialog = new Home_Store_Choose_Shop_Dialog(Goods_Goods_Info_Activity.this, Id, 3);
                    home_store_buy_shop_dialog.show();
                }
                break;
            case R.id.ly_Show_ShopCar:// 点击显示购物车
                if (Activity_Util.Islogin(Goods_Goods_Info_Activity.this)) {
                    ToActivity(My_ShopCar_Activity.class);
                }
                break;
            case R.id.ly_Quan:
                if (Activity_Util.Islogin(Goods_Goods_Info_Activity.this)) {
                    ToActivity(My_Quan_Activity.class);
                }
                break;
            case R.id.ly_Action:// 点击分享
                // The share dialog is built from a fixed link and title, not from this product's
                // data.
                Share_Dialog shareDialog = new Share_Dialog(this, "www.baidu.com", "华安");
                shareDialog.show();
                break;
            case R.id.ly_Store:// 点击商城
                // business_id is still null if the detail response has not set it yet, and the
                // store page receives that null as the "businessid" extra.
                Intent intent = new Intent();
                intent.setClass(this, Home_Store_Activity.class);
                Log.d("请求", "business_id  " + business_id);
                intent.putExtra("businessid", business_id);
                startActivity(intent);
                break;
            case R.id.iv_phone://拨打商家电话
                // A confirm dialog comes first. On confirm, a missing CALL_PHONE grant only
                // triggers the permission request and no call is placed; a later confirm, once
                // permission is granted, starts ACTION_CALL with a "tel:" URI. An empty or null
                // number shows a toast instead.
                if (business_tel != null && business_tel.length() > 0) {
                    Normal_Dialog normal_dialog = new Normal_Dialog(this, "是否拨打商家电话", business_tel, "取消", "拨打", false, new NormalDialog_InterFace() {
                        @Override
                        public void onSure() {
                            if (ContextCompat.checkSelfPermission(Goods_Goods_Info_Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(Goods_Goods_Info_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_Call_Phone);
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
                    normal_dialog.show();

                } else {
                    Util_Toast.ToastShowText(this, "该商家暂时没有联系方式，请稍后再拨打");
                }

                break;
        }
    }

    /**
     * 得到娱乐或者特产信息
     */
    private void packagesInfoall() {
        // userId is sent only for a non-empty user id, so anonymous viewers can still load the
        // detail.
        Map<String, String> map = new HashMap<>();
        map.put("packagesId", intent.getStringExtra("id"));
        if (!MainApplication.getUserId_2().equals(""))
            map.put("userId", MainApplication.getUserId_2());
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/goods/detail"), map, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                // The response is handled inside runOnUiThread because this handler updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // data and baseInfo are required. If either is missing, a
                            // JSONException skips the rest and leaves the page as initialized.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            JSONObject info = jsonObject1.getJSONObject("baseInfo");
                            // The image is cleared first, so a null cover_img leaves no earlier
                            // image on screen.
                            imgv_top.setImageURI("");
                            if (!info.isNull("cover_img")) {
                                Uri image = Uri.parse(info.getString("cover_img"));
                                imgv_top.setImageURI(image);
                            }
                            if (!info.isNull("business_id")) {
                                business_id = info.getString("business_id");
                            }
                            // The recommendation request runs only when both coordinates are
                            // present. It must follow the assignment, because
                            // packagerecommendationlist sends the lng and lat fields.
                            if (!info.isNull("lng") && !info.isNull("lat")) {
                                lng = info.getString("lng");
                                lat = info.getString("lat");
                                packagerecommendationlist();
                            }
                            if (!info.isNull("name")) {
                                tv_name.setText(info.getString("name"));
                            }
                            if (!info.isNull("curr_price")) {
                                tv_curr_price.setText("￥" + info.getString("curr_price"));
                            }
                            if (!info.isNull("business_tel")) {
                                business_tel = info.getString("business_tel");
                            }
                            // 0 hides the origins block and 1 shows it; any other value leaves it
                            // unchanged, which is GONE from initViews.
                            if (!info.isNull("has_origins")) {
                                switch (info.getInt("has_origins")) {
                                    case 0:
                                        ly_has_origins.setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        ly_has_origins.setVisibility(View.VISIBLE);
                                        break;
                                }
                            } else {
                                ly_has_origins.setVisibility(View.GONE);
                            }
                            // Comments are appended to the adapter's list. More than 5 shows the
                            // More button; for example, 7 comments show 5 rows plus the button. A
                            // missing or empty array hides the whole comment section.
                            if (!jsonObject1.isNull("comments")) {
                                if (jsonObject1.getJSONArray("comments").length() > 0) {
                                    ly_More_comment_parent.setVisibility(View.VISIBLE);
                                    JSONArray jsonArray = jsonObject1.getJSONArray("comments");
                                    for (int k = 0; k < jsonArray.length(); k++) {
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                                        Index_Home_Comment_Data index_home_comment_data = new Index_Home_Comment_Data(jsonObject2);
                                        index_home_comment_datas.add(index_home_comment_data);
                                    }
                                    if (index_home_comment_datas.size() > 5) {
                                        ly_More_comment.setVisibility(View.VISIBLE);
                                    } else {
                                        ly_More_comment.setVisibility(View.GONE);
                                    }
                                    index_home_comment_adapter.notifyDataSetChanged();
                                    LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_comment);
                                } else {
                                    ly_More_comment_parent.setVisibility(View.GONE);
                                }
                            } else {
                                ly_More_comment_parent.setVisibility(View.GONE);
                            }

                            // subContext is required. A missing array throws after the header and
                            // comments are already filled, and the typed sections then stay empty.
                            JSONArray subContext = jsonObject1.getJSONArray("subContext");
                            for (int i = 0; i < subContext.length(); i++) {
                                JSONObject jsonObject2 = subContext.getJSONObject(i);
                                // Each entry's type picks the section it fills: 1 the introduction
                                // list, 3 the origins grid, 9 the params list, 4 the service list
                                // and its title. Other types and entries without a type are
                                // skipped.
                                if (!jsonObject2.isNull("type")) {
                                    switch (jsonObject2.getInt("type")) {
                                        case 1:
                                            util_introduce_data.clear();
                                            // context holds JSON array text, so it is parsed into
                                            // a new JSONArray. The More button appears only for
                                            // more than 5 rows; for example, 6 rows show the
                                            // button and 5 rows hide it.
                                            JSONArray jsonArray = new JSONArray(jsonObject2.getString("context"));
                                            Log.d("请求商品简介数量", "" + jsonArray.length());
                                            if (jsonArray.length() > 5) {
                                                ly_More_Introduce.setVisibility(View.VISIBLE);
                                            } else {
                                                ly_More_Introduce.setVisibility(View.GONE);
                                            }
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                JSONObject jsonObject3 = jsonArray.getJSONObject(j);
                                                Util_Introduce_Data info_data = new Util_Introduce_Data(jsonObject3);
                                                util_introduce_data.add(info_data);
                                            }
                                            util_introduce_adapter.notifyDataSetChanged();
                                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Hotel_introduce);
                                            break;
                                        case 3:
                                            // The origins grid is cleared and refilled, then its
                                            // adapter is notified. Its visibility is governed
                                            // separately by has_origins.
                                            home_has_orinins_datas.clear();
                                            JSONArray jsonArray2 = new JSONArray(jsonObject2.getString("context"));
                                            for (int a = 0; a < jsonArray2.length(); a++) {
                                                JSONObject jsonObject3 = jsonArray2.getJSONObject(a);
                                                Home_Has_Orinins_Data data = new Home_Has_Orinins_Data(jsonObject3);
                                                home_has_orinins_datas.add(data);
                                            }
                                            home_has_origins_adapter.notifyDataSetChanged();
                                            break;
                                        case 9:
                                            // Each param must carry both name and prop; getString
                                            // throws if either is missing, and that ends the whole
                                            // handler.
                                            JSONArray shuju = new JSONArray(jsonObject2.getString("context"));
                                            for (int a = 0; a < shuju.length(); a++) {
                                                JSONObject param = shuju.getJSONObject(a);
                                                ProductParamsItem products = new ProductParamsItem();
                                                products.setName(param.getString("name"));
                                                products.setProp(param.getString("prop"));
                                                list.add(products);
                                            }
                                            break;
                                        case 4:
                                            // The service section is shown for a type 4 entry even
                                            // when its context array turns out to be empty. Its
                                            // header text comes from title when that is present.
                                            ly_More_Service_parent.setVisibility(View.VISIBLE);
                                            if (!jsonObject2.isNull("title")) {
                                                tv_title2.setText(jsonObject2.getString("title"));
                                            }
                                            util_introduce_datas2.clear();
                                            // Same rule as the introduction list: more than 5 rows
                                            // reveal the More button, and the list is re-measured
                                            // after the notify.
                                            JSONArray array = new JSONArray(jsonObject2.getString("context"));
                                            if (array.length() > 5) {
                                                ly_More_Service.setVisibility(View.VISIBLE);
                                            } else {
                                                ly_More_Service.setVisibility(View.GONE);
                                            }
                                            for (int j = 0; j < array.length(); j++) {
                                                JSONObject jsonObject3 = array.getJSONObject(j);
                                                Util_Introduce_Data information_data = new Util_Introduce_Data(jsonObject3);
                                                util_introduce_datas2.add(information_data);
                                            }
                                            util_introduce_adapter2.notifyDataSetChanged();
                                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_Service);
                                            break;
                                    }
                                }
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
                        Util_Toast.ToastShowText(Goods_Goods_Info_Activity.this, "网络错误");
                    }
                });
            }
        });

    }

    /**
     * 更新收藏
     */
    private void collectionsupdate() {
        // Sends the user, this item's id, a fixed type of "5" and the app's sign to the collection
        // update endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("packageId", intent.getStringExtra("id"));
        map.put("type", "5");
        // operType is -1 when the item is currently collected and 1 otherwise, so each tap
        // reverses the last state the server reported.
        if (isCollect) {
            map.put("operType", "-1");
        } else {
            map.put("operType", "1");
        }
        map.put("sign", MainApplication.getSign());
        Http_Util.Http_Post(HA_Config.GetUrl("/collections/update"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, JSONObject jsonObject) {
                // The response body is not read; the collect state is queried again, so the icon
                // and text always come from the server's reply.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        collectionsisCollect();
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(Goods_Goods_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 判断是否收藏
     */
    private void collectionsisCollect() {
        // Uses the same user, id, type and sign fields as collectionsupdate, minus operType.
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApplication.getUserId_2());
        map.put("packageId", intent.getStringExtra("id"));
        map.put("type", "5");
        map.put("sign", MainApplication.getSign());

        Http_Util.Http_Post(HA_Config.GetUrl("/collections/isCollect"), map, this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // isCollect is read as a top-level boolean. A missing key throws
                            // before the field changes, so the previous state and icon remain.
                            isCollect = jsonObject.getBoolean("isCollect");
                            if (isCollect) {
                                imgv_isCollect.setImageResource(R.mipmap.menu_collect);
                                tv_isCollect.setText("已收藏");
                            } else {
                                imgv_isCollect.setImageResource(R.mipmap.star_grey);
                                tv_isCollect.setText("未收藏");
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
                        Util_Toast.ToastShowText(Goods_Goods_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 猜你喜欢
     */
    private void packagerecommendationlist() {
        // num "6" is sent as the number of recommendations to request. The coordinates come from
        // the detail response.
        Map<String, String> map = new HashMap<>();
        map.put("packagesId", intent.getStringExtra("id"));
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("num", "6");
        Http_Util.Http_Get_Map(HA_Config.GetUrl("/package/recommendation/list"), map, Goods_Goods_Info_Activity.this, true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(final Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Clears the list before refilling it, so repeated calls do not stack
                            // items; an exception partway through leaves only the rows added so
                            // far.
                            home_near_datas.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                Home_Near_Data data = new Home_Near_Data(jsonObject1);
                                home_near_datas.add(data);
                            }
                            home_near_adapter.notifyDataSetChanged();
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
                        Util_Toast.ToastShowText(Goods_Goods_Info_Activity.this, "网络错误");
                    }
                });
            }
        });
    }

}
