/*
 * Builds and runs the home screen. InitView binds the page layout and a separately inflated
 * header, hides most content sections, and then starts one request for each block: headlines,
 * recommendations, banners, events, city culture, strategies, weather, policies and the message
 * badge, plus a questionnaire check. Each response arrives in a NetInterface callback, which
 * clears and refills a list held in a field, notifies that list's adapter and shows or hides its
 * section. Pull-to-refresh repeats the same calls, and item clicks read those lists by position,
 * so the lists are refilled in place and never replaced. The banner and the two text scrollers
 * start in onResume and stop in onPause. The message badge is also reloaded by an EventBus event
 * and whenever the fragment becomes visible again.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Back_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotels_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Message_Web_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.IndexHomeMenuAdapter;
import com.obrabex.aihuaan.Module.Index.Data.Index_Near_Data;
import com.obrabex.aihuaan.Module.Index.Data.MessageHomeNumEvent;
import com.obrabex.aihuaan.Module.Index_Home.Activity.AllViewActivity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Headlines_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Search_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Weather_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.HuaAnDetailActivity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.PolicyDetailActivity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.PolicyReadListActivity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.HomeNearTravelsAdapter_Back;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.HomeTodayRecommendAdapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Action_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Other_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Util_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Other_Data;
import com.obrabex.aihuaan.Module.Index_My.Activity.MySystemMsgActivity;
import com.obrabex.aihuaan.Module.Investment.InvestmentActivity;
import com.obrabex.aihuaan.Module.Question.Question_Info_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_PlayList_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Together_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.DeviceIDUtil;
import com.obrabex.aihuaan.Util.GPS_Interface;
import com.obrabex.aihuaan.Util.GPS_Presenter;
import com.obrabex.aihuaan.Util.LocalImageHolderView;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.Qcode.AnalysisQcodeUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ui.Alert;
import com.obrabex.aihuaan.Widget.ClassicsHeader;
import com.obrabex.aihuaan.Widget.ListenerScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.Widget.VerticalTextview;
import com.obrabex.aihuaan.overviews.activity.OverViewDetailActivity;
import com.obrabex.aihuaan.overviews.activity.StrategyViewActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.BannerPresent;
import com.hf.retrofitlib.home.NewsPresent;
import com.hf.retrofitlib.home.bean.ActivityBean;
import com.hf.retrofitlib.home.bean.BannerBean;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.home.bean.NewsListBean;
import com.hf.retrofitlib.home.bean.PolicyBackBean;
import com.hf.retrofitlib.home.bean.TodayRecommendBean;
import com.hf.retrofitlib.home.bean.WeatherInfoBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.hf.retrofitlib.overview.bean.StrategyBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class Index_Home_Back_Fragment extends Base_Fragment implements View.OnClickListener, ListenerScrollView.OnScrollListener, GPS_Interface {

    /**
     * Request code for the questionnaire screen. onActivityResult also compares the returned
     * result code with this value and hides the questionnaire icon when they match.
     */
    private static final int QUESTION =  801 ;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;


    SmartRefreshLayout smartRefreshLayout;
    private LinearLayout ly_Title;
    private ImageView imgv_weather;
    private ImageView imgv_news;
    private ImageView imgv_Sccn;
    private LinearLayout ly_Search;
    private TextView edt_search;
    private ListenerScrollView lsv_view;
    /**
     * Header layout inflated on its own in InitView and appended to ly_parent. The banner,
     * headline scroller, menu grid and category shortcuts are looked up in it, not in view.
     */
    private View convertView;
    private RecyclerView recyclerHomepage;
    private VerticalTextview verticalTextview;
    private TextView tv_img_num;
    private TextView tv_img_all;
    private LinearLayout ly_parent;
    private LinearLayout ly_Scenic;
    private LinearLayout ly_Hotel;
    private LinearLayout ly_Strategy;
    private LinearLayout ly_Food;
    private LinearLayout ly_Goods;
    private ListView lv_title_activity;
    private LinearLayout ly_action_parent;

    private LinearLayout ly_action_more;
    private LinearLayout ly_new_travels;

    private LinearLayout ll_travels_more;
    private ListView lv_title_travels;
    private HomeNearTravelsAdapter_Back mHomeNearTravelsAdapter;
    private LinearLayout ly_home_message;
    private View view;

    /**
     * Holds at most two events (see getActivityList). The row click takes the entry at the clicked
     * position from this list.
     */
    private ArrayList<ActivityBean> activityList = new ArrayList<>();
    private Index_Home_Action_Adapter activityAdapter;

    private LinearLayout ly_title_rank;
    private ListView lv_title_rank;
    private ArrayList<Home_Other_Data> home_other_datas = new ArrayList<>();
    private Index_Home_Other_Adapter index_home_other_adapter;

    private LinearLayout ly_title_food_parent;
    private ListView lv_title_food;
    /**
     * Backing lists for the food and specialty ListViews. Each row click opens a detail screen
     * with the id found at the clicked position.
     */
    private ArrayList<Index_Near_Data> index_near_datas3 = new ArrayList<>();
    private Index_Home_Util_Adapter index_home_util_adapter3;

    private LinearLayout ly_title_specialty_parent;
    private ListView lv_title_specialty;
    private ArrayList<Index_Near_Data> index_near_datas5 = new ArrayList<>();
    private Index_Home_Util_Adapter index_home_util_adapter5;

    private FrameLayout ly_title_activity;
    private LinearLayout ly_Banner;

    //专题数据
    private ArrayList<StrategyBean> index_near_travels = new ArrayList<>();
    private Bitmap bitmapGreen;
    /**
     * Set by the asynchronous weather icon load in getWeatherInfo, and null until that load
     * completes.
     */
    private Bitmap bitmapDefault;

    private TextView iv_city_culture_title;
    private TextView iv_city_culture_content;
    private LinearLayout ll_city_culture_part;

    private LinearLayout ll_chengshiwenhua;
    private LinearLayout ll_city_culture_more;//文化专题更多
    private ImageView iv_city_culture_img;
    /**
     * Used as the request code when a strategy detail is opened. When a result comes back with
     * this request code, the view count of the entry at the returned position is raised by one
     * locally.
     */
    private int viewCount = 99;


    private RelativeLayout ry_home_message;
    private RelativeLayout ry_num;
    private LinearLayout ly_HeaderNews_parent;//滚动消息

    private SimpleDraweeView imgv_Top_News;
    private ConvenientBanner convenientBanner;//顶部轮播图控件
    private ImageView iv_headernews;//滚动消息轮播标题
    private LinearLayout ly_HeaderNews;
    private VerticalTextview vtPolicy;//政策轮播
    private TextView tvPolicyContent;//中间更多政策栏
    private TextView tvPolicyMore;
    private LinearLayout llTodayRecommend;//最新推荐：
    private ListView lvTodayRecommend;
    private ArrayList<TodayRecommendBean.DataBean> recommendList = new ArrayList<>();
    private LinearLayout ly_policy_parent;//政策部分
    private ImageView iv_Policy;
    private ImageView iv_question;//问卷

    private TextView tv_num;

    private String newsid = "";
    private String newsUrl = "";

    /**
     * Filled together in Get_articletop, so line i of the scroller text is built from entry i of
     * newsList. A click on scroller position i therefore reads newsList.get(i).
     */
    private ArrayList<String> newsStringList = new ArrayList();
    private ArrayList<NewsListBean> newsList = new ArrayList();//历史头条数据

    /**
     * Sent as currPage and pageSize by getPolicyList. Nothing in this class changes them, so each
     * policy request asks for the first page of five entries.
     */
    private int page = 1;
    private int pageSize = 5;
    private LinearLayout ly_home_weather;//天气
    private RelativeLayout rl_index_home_item_zc;//政策

    /**
     * Read by the middle policy bar's click. A non-empty policyUrl opens as a web page, and
     * otherwise policyId opens the policy detail screen.
     */
    private String policyId = "";
    private String policyUrl = "";



    /**
     * Created in InitView with this fragment as its GPS_Interface, and released in onDestroy.
     */
    private GPS_Presenter gps_presenter;
    /**
     * Read once in InitView and passed to the menu adapter when that adapter is created.
     */
    private boolean gpsState = false;
    //恢复轮播
    @Override
    public void onResume() {
        // Restarts a scroller only if its list has text. Both lists start empty and are filled by
        // Get_articletop and getPolicyList, so a scroller with no response yet stays still. The
        // banner restarts whenever it exists.
        super.onResume();
        //重新开始循环
        if(null != newsStringList && 0 < newsStringList.size()){
            verticalTextview.startAutoScroll();
        }
        if(null != policyStringList && 0 < policyStringList.size()){
            vtPolicy.startAutoScroll();
        }
        if (null != convenientBanner) {
            Log.e("convenientBanner", convenientBanner.isTurning() + "");
            convenientBanner.startTurning();
        }
    }

    //暂停广告轮播
    @Override
    public void onPause() {
        // Stops the banner and both scrollers while the fragment is paused; onResume starts them
        // again.
        super.onPause();
        convenientBanner.stopTurning();
        //停止循环
        verticalTextview.stopAutoScroll();
        vtPolicy.stopAutoScroll();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_home_b, container, false);
        // InitView must run before the view fields are used, because it stores every findViewById
        // result and starts the requests whose callbacks write into those views.
        InitView();
        // Registered when the view is created and unregistered in onDestroyView. The
        // MessageHomeNumEvent subscriber only works between those two calls.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Binds every view, connects adapters and click listeners, and hides the sections that only
     * their own response can fill. It then starts all home requests once and installs the
     * pull-to-refresh listener that repeats them. The questionnaire check runs at the end of this
     * method and again on each refresh.
     */
    private void InitView() {
        gps_presenter  = new GPS_Presenter(getActivity(),Index_Home_Back_Fragment.this);
        iv_Policy = view.findViewById(R.id.iv_Policy);
        iv_Policy.setOnClickListener(this);
        vtPolicy = view.findViewById(R.id.vtPolicy);

        ly_policy_parent = view.findViewById(R.id.ly_Policy_parent);
        // A second presenter is built here only to read whether GPS is on. That flag goes to the
        // menu adapter created further down.
        gpsState = new GPS_Presenter(getActivity(),this).gpsIsOpen(getActivity());

        iv_question = view.findViewById(R.id.iv_question);
        iv_question.setOnClickListener(this);
        tvPolicyMore = view.findViewById(R.id.tvPolicyMore);
        tvPolicyMore.setOnClickListener(this);

        rl_index_home_item_zc = view.findViewById(R.id.rl_index_home_item_zc);
        rl_index_home_item_zc.setOnClickListener(this);

        ly_home_message = view.findViewById(R.id.ly_home_message);
        ly_home_message.setOnClickListener(this);
        ry_num = view.findViewById(R.id.ry_num);
        ry_home_message = view.findViewById(R.id.ry_home_message);
        ry_home_message.setOnClickListener(this);
        ly_home_weather = view.findViewById(R.id.ly_home_weather);
        ly_home_weather.setOnClickListener(this);

        tv_num = view.findViewById(R.id.tv_num);
        tvPolicyContent = view.findViewById(R.id.tvPolicyContent);
        llTodayRecommend = view.findViewById(R.id.llTodayRecommend);
        lvTodayRecommend = view.findViewById(R.id.lvTodayRecommend);

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        smartRefreshLayout.setRefreshHeader(classicsHeader);
        // Refresh is pull-down only, with load-more turned off. Several loaders close the refresh
        // animation as soon as they send their request, and getPolicyList closes it again in each
        // of its callbacks.
        smartRefreshLayout.setEnableLoadMore(false);

        // The sections hidden from here on are made visible only by their own response, and only
        // when it carries data.
        ly_action_parent = view.findViewById(R.id.ly_action_parent);
        ly_action_parent.setVisibility(View.GONE);

        ly_title_food_parent = view.findViewById(R.id.ly_title_food_parent);
        ly_title_food_parent.setVisibility(View.GONE);

        ly_title_specialty_parent = view.findViewById(R.id.ly_title_specialty_parent);
        ly_title_specialty_parent.setVisibility(View.GONE);

        ly_action_more = view.findViewById(R.id.ly_action_more);
        ly_action_more.setOnClickListener(this);

        ly_new_travels = view.findViewById(R.id.ly_new_travels);
        ly_new_travels.setVisibility(View.GONE);

        ll_travels_more = view.findViewById(R.id.ll_travels_more);
        ll_travels_more.setOnClickListener(this);
        ///专题
        lv_title_travels = view.findViewById(R.id.lv_title_travels);
        mHomeNearTravelsAdapter = new HomeNearTravelsAdapter_Back(getActivity(),index_near_travels);
        lv_title_travels.setAdapter(mHomeNearTravelsAdapter);
        // A strategy row passes the entry's id, type, author name, author photo and its position.
        // It uses viewCount as the request code so that onActivityResult can find the same row
        // again by that position.
        lv_title_travels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), OverViewDetailActivity.class);
                intent.putExtra("id",index_near_travels.get(i).getId());
                intent.putExtra("type",index_near_travels.get(i).getType());
                intent.putExtra("position",i);
                intent.putExtra("authorname",index_near_travels.get(i).getAuthorname());
                intent.putExtra("authorPhoto",index_near_travels.get(i).getAuthorPhoto());
                intent.putExtra("from","strategy");
                startActivityForResult(intent,viewCount);
            }
        });

        ll_chengshiwenhua = view.findViewById(R.id.ll_chengshiwenhua);
        ll_chengshiwenhua.setVisibility(View.GONE);

        ll_city_culture_part = view.findViewById(R.id.ll_city_culture_part);
        ll_city_culture_more = view.findViewById(R.id.ll_city_culture_more);
        ll_city_culture_more.setOnClickListener(this);

        iv_city_culture_img = view.findViewById(R.id.iv_city_culture_img);
        iv_city_culture_title = view.findViewById(R.id.iv_city_culture_title);
        iv_city_culture_content = view.findViewById(R.id.iv_city_culture_content);

        ly_Title = (LinearLayout) view.findViewById(R.id.ly_Title);

        imgv_weather = view.findViewById(R.id.imgv_weather);
        imgv_weather.setOnClickListener(this);

        imgv_news = view.findViewById(R.id.imgv_news);
        imgv_news.setOnClickListener(this);

        imgv_Sccn = view.findViewById(R.id.imgv_Sccn);
        imgv_Sccn.setOnClickListener(this);
        ly_Search = view.findViewById(R.id.ly_Search);
        edt_search = view.findViewById(R.id.edt_search);
        edt_search.setOnClickListener(this);
        lsv_view = view.findViewById(R.id.lsv_view);
        lsv_view.setOnScrollListener(this);
        // The header is inflated with a null root, so the layout_ attributes on its root element
        // are not applied. ly_parent's addView further down gives it that layout's default layout
        // params.
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_home_b_view_header, null, false);
        tv_img_num = convertView.findViewById(R.id.tv_img_num);
        tv_img_all = convertView.findViewById(R.id.tv_img_all);
        verticalTextview = convertView.findViewById(R.id.verticalTextview);
        recyclerHomepage = convertView.findViewById(R.id.recycler_homepage);
        mIndexHomeMenuAdapter = new IndexHomeMenuAdapter(getActivity(),gpsState);
        // 4 spans, vertical.
        recyclerHomepage.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerHomepage.setAdapter(mIndexHomeMenuAdapter);

        imgv_Top_News = convertView.findViewById(R.id.imgv_Top_News);
        imgv_Top_News.setOnClickListener(this);
        convenientBanner = convertView.findViewById(R.id.convenientBanner);
        iv_headernews = convertView.findViewById(R.id.iv_headernews);
        iv_headernews.setOnClickListener(this);

        ly_Banner = convertView.findViewById(R.id.ly_Banner);
        ly_parent = (LinearLayout) view.findViewById(R.id.ly_parent);
        // ly_parent becomes focusable in touch mode and requests focus, so it, rather than one of
        // its children, holds the initial focus.
        ly_parent.setFocusableInTouchMode(true);
        ly_parent.requestFocus();
        ly_parent.addView(convertView);

        ///活动
        lv_title_activity = (ListView) view.findViewById(R.id.lv_title_activity);
        activityAdapter = new Index_Home_Action_Adapter(getActivity(),activityList);
        lv_title_activity.setAdapter(activityAdapter);
        lv_title_activity.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Action_Actions_Info_Back_Activity.class);
                // position indexes activityList directly, because no header rows are added to this
                // ListView.
                intent.putExtra("id", activityList.get(position).getId());
                getActivity().startActivity(intent);

            }
        });

        ///热门景区
        lv_title_rank = (ListView) view.findViewById(R.id.lv_title_rank);
        lv_title_rank.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Scenic_Together_Activity.class);
                // Rank rows open the scenic detail with the id at the clicked row of
                // home_other_datas. This section stays hidden from InitView onward.
                intent.putExtra("id", home_other_datas.get(position).getId());
                getActivity().startActivity(intent);

            }
        });

        lv_title_food = (ListView) view.findViewById(R.id.lv_title_food);
        lv_title_specialty = (ListView) view.findViewById(R.id.lv_title_specialty);
        index_home_other_adapter = new Index_Home_Other_Adapter(getActivity(), home_other_datas);
        index_home_util_adapter3 = new Index_Home_Util_Adapter(getActivity(), index_near_datas3);
        index_home_util_adapter5 = new Index_Home_Util_Adapter(getActivity(), index_near_datas5);
        lv_title_rank.setAdapter(index_home_other_adapter);
        lv_title_food.setAdapter(index_home_util_adapter3);
        lv_title_food.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Food_Info_Activity.class);
                // Food rows open Food_Info_Activity with the id at the clicked row. Specialty rows
                // below do the same with Goods_Goods_Info_Activity.
                intent.putExtra("id", index_near_datas3.get(position).getId());
                getActivity().startActivity(intent);

            }
        });
        lv_title_specialty.setAdapter(index_home_util_adapter5);
        lv_title_specialty.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Goods_Goods_Info_Activity.class);
                intent.putExtra("id", index_near_datas5.get(position).getId());
                getActivity().startActivity(intent);

            }
        });

        //最新推荐
        homeTodayRecommendAdapter = new HomeTodayRecommendAdapter(getActivity(), recommendList);
        lvTodayRecommend.setAdapter(homeTodayRecommendAdapter);
        lvTodayRecommend.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only items with a non-empty goodsType open anything. The type picks the detail
                // screen, and recommendGoodsId is passed as "id".
                if(recommendList.get(position).getGoodsType() != null && !recommendList.get(position).getGoodsType().equals("")){
                    Intent intent = new Intent();
                    if(recommendList.get(position).getGoodsType().equals("specialty")){
                        intent.setClass(getActivity(), Goods_Goods_Info_Two_Activity.class);
                        intent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                    }else if(recommendList.get(position).getGoodsType().equals("recreation")){
                        intent.setClass(getActivity(), Amusement_info_Activity.class);
                        intent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                    }else if(recommendList.get(position).getGoodsType().equals("homestay")){
                        intent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                        intent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                    }else if(recommendList.get(position).getGoodsType().equals("food")){
                        intent.setClass(getActivity(), TestCollaspActivity.class);
                        intent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                    }
                    // An unmatched type, say "ticket", leaves the intent without a component, and
                    // this check skips starting it.
                    if (intent.getComponent() != null) {
                        getActivity().startActivity(intent);
                    }
                }
            }
        });

        ly_title_rank = (LinearLayout) view.findViewById(R.id.ly_title_rank);
        ly_title_rank.setVisibility(View.GONE);
        ly_Scenic = convertView.findViewById(R.id.ly_Scenic);
        ly_Scenic.setOnClickListener(this);
        ly_Hotel = convertView.findViewById(R.id.ly_Hotel);
        ly_Hotel.setOnClickListener(this);
        ly_Strategy = convertView.findViewById(R.id.ly_Strategy);
        ly_Strategy.setOnClickListener(this);
        ly_Food = convertView.findViewById(R.id.ly_Food);
        ly_Food.setOnClickListener(this);
        ly_Goods = convertView.findViewById(R.id.ly_Goods);
        ly_Goods.setOnClickListener(this);
        ly_HeaderNews = convertView.findViewById(R.id.ly_HeaderNews);
        ly_HeaderNews.setOnClickListener(this);
        ly_HeaderNews_parent = convertView.findViewById(R.id.ly_HeaderNews_parent);
        ly_HeaderNews_parent.setVisibility(View.GONE);

        ly_title_activity = (FrameLayout) view.findViewById(R.id.ly_title_activity);
        ly_title_activity.setOnClickListener(this);
        // Initial load with one call per section. Each call fills only its own fields, so the
        // calls do not depend on one another's order.
        Get_articletop();//滚动消息
        getRecommendList();
        getBannerList();
        getActivityList();
        getCityCulture();
        getStrategyList();
        getWeatherInfo();
        getPolicyList();
        getMessageTypeList();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh repeats the initial loads and also reruns questionCheck, which
                // InitView otherwise calls once at its end.
                Get_articletop();//滚动消息
                questionCheck();
                getRecommendList();
                getBannerList();
                getActivityList();
                getCityCulture();
                getStrategyList();
                getWeatherInfo();
                getPolicyList();
                getMessageTypeList();

            }
        });

        //滚动消息
        verticalTextview.setText(14, 0, R.color.A4D4D4D);
        verticalTextview.setAnimTime(300);
        verticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An article with a non-empty URL opens as a web page. Otherwise the article
                // detail is opened by id.
                if(!TextUtils.isEmpty(newsList.get(position).getUrl())){
                    Intent intent = new Intent(getActivity(), Index_Message_Web_Activity.class);
                    intent.putExtra("href",newsList.get(position).getUrl());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), HuaAnDetailActivity.class);
                    intent.putExtra("id",newsList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        //政策阅读滚动消息
        vtPolicy.setText(14, 0, R.color.A4D4D4D);
        vtPolicy.setAnimTime(300);
        vtPolicy.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every policy line opens by id in PolicyDetailActivity. The id comes from
                // policyList, which getPolicyList fills in step with policyStringList.
                Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                intent.putExtra("id",policyList.get(position).getId());
                startActivity(intent);
            }
        });

        //中间更多政策栏
        tvPolicyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!policyUrl.equals("")){
                    Intent intent = new Intent(getActivity(), Index_Message_Web_Activity.class);
                    intent.putExtra("href",policyUrl);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                    intent.putExtra("id",policyId);
                    startActivity(intent);
                }
            }
        });

        questionCheck();

    }



    /**
     * Fetches today's recommendations and keeps only the first two. Five returned items show two
     * rows, one item shows one row, and an empty list hides the section. The list is cleared only
     * when ret is 0, but the adapter is notified and the list height recomputed for any body that
     * has data.
     */
    private void getRecommendList() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                TodayRecommendBean bean = (TodayRecommendBean) response.body();
                if (null != bean && null != bean.getData()) {
                    if (bean.getRet() == 0) {
                        recommendList.clear();
                        if(bean.getData().size() > 0){
                            llTodayRecommend.setVisibility(View.VISIBLE);
                            if(bean.getData().size() < 2){
                                recommendList.add(bean.getData().get(0));//只有一条时 加第一条
                            }else {
                                recommendList.add(bean.getData().get(0));//第一条
                                recommendList.add(bean.getData().get(1));//第二条
                            }

                        }else {
                            llTodayRecommend.setVisibility(View.GONE);
                        }

                    }
                    homeTodayRecommendAdapter.notifyDataSetChanged();
                    LvHeightUtil.setListViewHeightBasedOnChildren(lvTodayRecommend);
                }
            }

            // A failure shows the server's message and a network error shows a fixed toast.
            // Neither changes the list.
            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");

            }
        });
        HashMap<String, String> map = new HashMap<>();
        // loginId is sent only when MainApplication reports a non-empty login id.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        // getCommomPararem receives the map after the business parameters are in it. putAll then
        // merges its entries, replacing any key of the same name. Most requests in this class
        // build their maps in this same order.
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.getRecommendList(map));
    }

    /**
     * Routes clicks by view id from every view that set this fragment as its listener. Ids without
     * a case fall to default and do nothing. The message entry opens only after
     * Activity_Util.Islogin returns true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edt_search:
                Intent intent = new Intent();
                intent.setClass(getActivity(), Home_Search_Activity.class);
                intent.putExtra("type", "");
                getActivity().startActivity(intent);
                break;

            case R.id.ry_home_message://消息
                if(Activity_Util.Islogin(getActivity())){
                    ToActivity(MySystemMsgActivity.class);
                }
                break;

            case R.id.ly_Strategy:
                ToActivity(Amusement_Activity.class);
                break;
            case R.id.imgv_Top_News:
            case R.id.imgv_Sccn:

                // Both scan entry points share this path. On API 16 and later, if the camera or
                // either storage permission is missing, all three are requested; otherwise the
                // scanner opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Requested by the fragment, so the result comes to its own
                        // onRequestPermissionsResult, which opens the scanner.
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_CAMERA);
                    } else {
                        To_CaptureActivity();
                    }
                } else {
                    To_CaptureActivity();
                }
                break;
            case R.id.ly_action_more://更多活动
                ToActivity(Scenic_PlayList_Activity.class);
                break;

            case R.id.ll_travels_more://更多专题
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), StrategyViewActivity.class);
                getActivity().startActivity(intent1);
                break;

            case R.id.tvPolicyMore://更多政策阅读
                ToActivity(PolicyReadListActivity.class);
                break;
            case R.id.iv_Policy:
                ToActivity(PolicyReadListActivity.class);
                break;
            // Casts the host activity to Index_Activity, so this case assumes the fragment is
            // hosted by that activity.
            case R.id.ll_city_culture_more:
                ((Index_Activity) getActivity()).goCulture();
                break;

            case R.id.ly_home_weather:
                ToActivity(Home_Weather_Activity.class);
                break;

            case R.id.iv_question://问卷调查
                // Opened for result with QUESTION, so the questionnaire's result code comes back
                // through onActivityResult.
                startActivityForResult(new Intent(getActivity(), Question_Info_Activity.class),QUESTION);
                break;
            case R.id.ly_Scenic:
                ToActivity(AllViewActivity.class);
                break;
            case R.id.ly_Food:
                ToActivity(Food_Activity.class);
                break;
            case R.id.ly_Hotel:
                ToActivity(Hotel_Hotels_Activity.class);
                break;
            case R.id.ly_Goods:
                ToActivity(Goods_Goods_Activity.class);
                break;

            case R.id.iv_headernews: //滚动消息详情
                Intent intent4 = new Intent(getActivity(),Home_Headlines_Activity.class);
                intent4.putExtra("messagetype","home");
                getActivity().startActivity(intent4);
                break;
            // Registered views without a case, such as the weather icon or the header news row,
            // end here.
            default:
                break;
        }
    }

    private void showDialogToListScene(Context context, final String summary) {
        Alert.showAlert(context, View.inflate(context, R.layout.dialog_scenery, null), R.style.mStyleBase, new Alert.OnAlertView() {
            @Override
            public void onSubView(final Dialog dialog, View contentView) {
                TextView tv_dialog_title = (TextView) contentView.findViewById(R.id.tv_dialog_title);
                Button btn_dialog_no = (Button) contentView.findViewById(R.id.btn_dialog_no);
                Button btn_dialog_yes = (Button) contentView.findViewById(R.id.btn_dialog_yes);
                tv_dialog_title.setText(summary);

                btn_dialog_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btn_dialog_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Request code for the scanner's permission request, which onRequestPermissionsResult matches.
     */
    private static final int MY_PERMISSIONS_CAMERA = 1;
    private static final int MY_PERMISSIONS_LOCATION = 2;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is checked, and that is CAMERA because it comes first in the request
        // array. A granted camera opens the scanner whatever was decided for storage.
        if (requestCode == MY_PERMISSIONS_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                To_CaptureActivity();
            } else {
                Util_Toast.ToastShowText(getActivity(), "打开相机失败");
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the scanner with request code 100. onActivityResult does not check that code: any
     * RESULT_OK result is read as a scan, and its "result" string goes to AnalysisQcode.
     */
    private void To_CaptureActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onScroll(int scrollY) {
    }

    private void TitleShow(int scrollY) {
        if (scrollY <= 190) {
            ly_Title.setBackgroundResource(R.color.A00000000);
            imgv_weather.setImageBitmap(bitmapDefault);
            imgv_news.setImageResource(R.mipmap.icon_white_message);
            ly_Search.setBackgroundResource(R.drawable.util_shape_white_full);
        } else {
            imgv_weather.setImageBitmap(bitmapGreen);
            ly_Title.setBackgroundResource(R.color.AFFFFFF);
            imgv_news.setImageResource(R.mipmap.icon_green_message);
            ly_Search.setBackgroundResource(R.drawable.util_shape_bolck_white_full);
        }

    }

    private void scenictop() {
        smartRefreshLayout.finishRefresh();
        Map<String, String> map = new HashMap<>();
        map.put("topNum", "3");
        Http_Util.Http_Post(HA_Config.GetUrl("/scenic/top"), map, getActivity(), true, false, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                ly_title_rank.setVisibility(View.GONE);
                                home_other_datas.clear();
                            } else {
                                ly_title_rank.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Home_Other_Data data = new Home_Other_Data(obj);
                                home_other_datas.add(data);
                            }
                            index_home_other_adapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_rank);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(getActivity(), "网络错误");
                    }
                });
            }
        });

    }

    /**
     * Loads the headline list. The refresh and load-more indicators are closed when the request is
     * sent, not when it returns. With ret 0 and items, newsList and newsStringList are rebuilt
     * together. Each line is the add time in the MM月dd日 pattern, then a space, then the article
     * title.
     */
    private void Get_articletop() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        NewsPresent present = new NewsPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (null != data && null != data.getData()) {
                    if (data.getRet() == 0) {

                        // An empty list hides the headline bar, and the two lists keep their
                        // previous contents.
                        if(((ArrayList)data.getData()).size() > 0){
                            convertView.setVisibility(View.VISIBLE);
                            ly_HeaderNews_parent.setVisibility(View.VISIBLE);
                            newsList.clear();
                            newsStringList.clear();
                            for (int i = 0; i < ((ArrayList<NewsListBean>)data.getData()).size(); i++) {
                                newsList.add(((ArrayList<NewsListBean>)data.getData()).get(i));
                                newsStringList.add(DateUtils.timeStampToDateString(((ArrayList<NewsListBean>) data.getData()).get(i).getAddTime()+"","MM月dd日 ") + ((ArrayList<NewsListBean>) data.getData()).get(i).getArticleTitle());
                            }
                            verticalTextview.setTextList(newsStringList);
                            // The scroller is stopped before the new interval is set and then
                            // started again, so it restarts on the rebuilt list.
                            verticalTextview.stopAutoScroll();
                            //设置停留时长间隔
                            verticalTextview.setTextStillTime(3000);
                            verticalTextview.startAutoScroll();
                        }else {
                            ly_HeaderNews_parent.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");

            }
        });
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getNewsList(map);
    }

    //获取轮播图
    private boolean isFirst = true;
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    /**
     * Loads banner images with showType 1. bannerList and imgList are cleared and refilled in the
     * same order, so banner position i maps to bannerList.get(i). The first response hands imgList
     * to the banner through setPages and starts turning every 3000 ms. Later responses only call
     * notifyDataSetChanged. isFirst becomes false after the first body with data, even when ret is
     * not 0.
     */
    private void getBannerList() {
        BannerPresent present = new BannerPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (null != data && null != data.getData()) {

                    if (data.getRet() == 0) {
                        imgList.clear();
                        bannerList.clear();

                        for (int i = 0; i < ((ArrayList<BannerBean>) data.getData()).size(); i++) {
                            bannerList.add(((ArrayList<BannerBean>) data.getData()).get(i));
                            imgList.add("m"+((ArrayList<BannerBean>)data.getData()).get(i).getBannerImage());
                        }


                    }
                    // tv_img_all shows the number of images, for example 4 after a response with
                    // four banners. It is updated even when ret is not 0, and then counts the
                    // unchanged list.
                    tv_img_all.setText(String.valueOf(imgList.size()));
                    if(isFirst) {
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                return new LocalImageHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.layout_banner_item;
                            }
                        }, imgList)
                                .setPageIndicator(new int[]{R.mipmap.banner_normal,R.mipmap.banner_active});
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {

                                // A banner with a non-empty URL starts InvestmentActivity with
                                // "bannerUrl". A banner with urlType "2" and no URL starts it
                                // without that extra.
                                String urlString = bannerList.get(position).getBannerUrl();
                                if(null != bannerList.get(position).getUrlType() && bannerList.get(position).getUrlType().equals("2")
                                        && (null == urlString || urlString.equals(""))){
                                    Intent intent4 = new Intent(getActivity(),InvestmentActivity.class);
                                    getActivity().startActivity(intent4);
                                }
                                if(null != urlString && !urlString.equals("")){
                                    //有链接跳转到网页（查看详情）
                                    Intent intent4 = new Intent(getActivity(),InvestmentActivity.class);
                                    intent4.putExtra("bannerUrl",urlString);
                                    getActivity().startActivity(intent4);
                                }
                                Log.e("setOnItemClickListener",position+"");
                            }
                        });
                        convenientBanner.startTurning(3000);
                    }else {
                        convenientBanner.notifyDataSetChanged();
                    }
                    isFirst = false;

                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("showType","1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getBannerList(map);
    }

    /**
     * The banner received this list once through setPages, so later loads refill it in place and
     * do not assign a new list.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    //获取最新活动
    private void getActivityList() {
        // Loads the latest events and closes the refresh indicator when the request is sent. An
        // empty or missing list, or ret other than 0, leaves the section as it was, which is
        // hidden until a first non-empty load.
        smartRefreshLayout.finishRefresh();
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                BaseData data = (BaseData) response.body();
                if (null != data && null != data.getData() && ((ArrayList) data.getData()).size() > 0) {
                    if (data.getRet() == 0) {
                        if (((ArrayList)data.getData()).size() > 0) {
                            activityList.clear();
                            ly_action_parent.setVisibility(View.VISIBLE);
                            // num is the list size capped at 2. Five events give two rows, and one
                            // event gives one row.
                            int num = ((ArrayList) data.getData()).size();
                            if (num > 2) {
                                num = 2;
                            } else {
                                num = ((ArrayList) data.getData()).size();
                            }

                            for (int i = 0; i < num; i++) {
                                activityList.add(((ArrayList<ActivityBean>) data.getData()).get(i));
                            }

                            activityAdapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_activity);
                        } else {
                            ly_action_parent.setVisibility(View.GONE);
                        }

                    }
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");

            }
        });
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.getActivityList(map));
    }

    //获取城市文化
    private void getCityCulture() {
        // Loads the articles of column CITY_CULTURE on site SITE_PORTAL and shows only the first
        // one: its front image, title and abstract. An empty list leaves the block as it was,
        // which is hidden at start.
        smartRefreshLayout.finishRefresh();
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                Log.e("DataCityCulture", response.body().toString() + "");
                BaseData<ArrayList<CityCulture>> baseData = (BaseData<ArrayList<CityCulture>>) response.body();
                if (null != baseData && null != baseData.getData()) {
                    if (baseData.getRet() == 0) {
                        if (baseData.getData().size() > 0) {
                            ll_chengshiwenhua.setVisibility(View.VISIBLE);
                            if(null != getActivity()){
                                // The image is loaded only while the fragment has an activity. Its
                                // path is the frontImg value appended to the string returned by
                                // ServerHost.of.
                                Glide.with(getActivity()).load(ServerHost.of("http://203.0.113.10:8880/tims-api/ViewUpFile/") + baseData.getData().get(0).getFrontImg()).into(iv_city_culture_img);
                            }

                            iv_city_culture_title.setText(baseData.getData().get(0).getArticleTitle());
                            iv_city_culture_content.setText(baseData.getData().get(0).getConAbstract());
                            // Adds no extra pixels between lines and scales line height by 1.3.
                            iv_city_culture_content.setLineSpacing(0, 1.3f);
                            // The listener is set again on every load and captures that response,
                            // so a tap opens the id of the first article from the most recent
                            // load.
                            ll_city_culture_part.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent intent = new Intent(getActivity(), PolicyDetailActivity.class);
                                    intent.putExtra("id",baseData.getData().get(0).getId());
                                    intent.putExtra("title","文化详情");
                                    getActivity().startActivity(intent);
                                }
                            });

                        }
                    }
                }

            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });

        HashMap<String, String> map = new HashMap<>();
        map.put("siteCode", "SITE_PORTAL");
        map.put("columnCode", "CITY_CULTURE");

        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.getArticleListByCode(map));

    }

    //获取攻略列表
    private void getStrategyList() {
        // Requests page 1 with pageSize 2 and rebuilds index_near_travels. An empty list returns
        // early and keeps the old rows. The first bean gets listType "0" and each later bean gets
        // "1", so three beans are tagged 0, 1, 1.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                BaseData data = (BaseData) response.body();

                if (null != data && null != data.getData()) {
                    if (((ArrayList) data.getData()).size() <= 0) {
                        return;
                    }
                    ArrayList<StrategyBean> strategy_list = (ArrayList<StrategyBean>) ((BaseData) response.body()).getData();
                    Log.e("DataStrategyBean", strategy_list.get(0).toString() + "");
                    if (data.getRet() == 0) {
                        if (((ArrayList) data.getData()).size() > 0) {
                            index_near_travels.clear();
                            ly_new_travels.setVisibility(View.VISIBLE);
                            for (int i = 0; i < ((ArrayList) data.getData()).size(); i++) {
                                StrategyBean bean = strategy_list.get(i);
                                // This check depends on the clear above: the list is empty only
                                // until the first bean has been added.
                                if(index_near_travels.size() == 0){
                                    bean.setListType("0");
                                }else {
                                    bean.setListType("1");
                                }
                                index_near_travels.add(bean);
                            }
                            mHomeNearTravelsAdapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_travels);
                        }

                    }
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", "2");
        map.put("page", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.getStrategyList(map));
    }


    //获取当前天气
    private String mCurWeatherStr;
    /**
     * Reads the first weather entry's picture code and stores it in MainApplication. It then loads
     * the code plus "_black.png", appended to the ServerHost.of string, as a bitmap that fills
     * both bitmapDefault and imgv_weather.
     */
    private void getWeatherInfo() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                BaseData data = (BaseData) response.body();
                Log.e("DataWeatherInfoBean", response.body().toString() + "");
                if (null != data && null != data.getData()) {
                    if (data.getRet() == 0) {
                        if (null == data || null == data.getData() || ((ArrayList) data.getData()).size() <= 0) {
                            return;
                        }
                        mCurWeatherStr = ((ArrayList<WeatherInfoBean>) data.getData()).get(0).getCurPicCode();
                        if(!TextUtils.isEmpty(mCurWeatherStr)){
                            MainApplication.setWeather(mCurWeatherStr);
                            try{
                                Glide.with(getActivity())
                                        .load(ServerHost.of("http://203.0.113.10:8880/tims-api/ViewUpFile/")+mCurWeatherStr+ "_black.png")
                                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        bitmapDefault = resource;
                                        imgv_weather.setImageBitmap(bitmapDefault);
                                    }
                                });
                                // Clickability is decided when the Glide load starts, before the
                                // bitmap arrives. The entry is clickable only if the code is
                                // non-empty and starting the load did not throw.
                                ly_home_weather.setClickable(true);
                            }catch (Exception e){
                                ly_home_weather.setClickable(false);
                            }
                        } else {
                            ly_home_weather.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.getWeatherInfoList(map));
    }


    /**
     * Three independent checks, so more than one of them can apply to the same return. RESULT_OK
     * is treated as a scanner result. A result code equal to QUESTION hides the questionnaire
     * icon. A request code equal to viewCount updates the strategy row at the returned position.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("===", "onActivityResult=" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            String s = data.getExtras().getString("result");
            AnalysisQcodeUtil.AnalysisQcode(getActivity(), s);
        }
        if(resultCode == QUESTION){
            iv_question.setVisibility(View.GONE);
        }
        if(requestCode == viewCount){
            int position = data.getExtras().getInt("position");
            // For example, a returned position of 1 whose count is 7 becomes 8, and the list
            // redraws. The position must lie inside index_near_travels.
            index_near_travels.get( position ).setViewCount(index_near_travels.get( position ).getViewCount()+1);
            mHomeNearTravelsAdapter.notifyDataSetChanged();
        }

    }


    private IndexHomeMenuAdapter mIndexHomeMenuAdapter;
    private HomeTodayRecommendAdapter homeTodayRecommendAdapter;



    //获取政策专栏
    private  ArrayList<PolicyBackBean> policyList = new ArrayList<>();
    /**
     * Display lines for vtPolicy, kept in the same order as policyList (the field above), so a
     * click at position i reads policyList.get(i).
     */
    private ArrayList<String> policyStringList = new ArrayList<>();

    /**
     * Loads column POLICY_READ on site SITE_PORTAL using the page fields. Unlike the other
     * loaders, it closes the refresh and load-more indicators in every callback and shows no toast
     * on failure. With ret 0 and items, each line is the publish time in the MM月dd日 pattern, then
     * a space, then the title. An empty list hides the policy section.
     */
    private void getPolicyList() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                BaseData data = (BaseData) response.body();
                if (null != data && null != data.getData()) {
                    if (data.getRet() == 0) {

                        if(((ArrayList)data.getData()).size() > 0){
                            policyList.clear();
                            policyStringList.clear();
                            ly_policy_parent.setVisibility(View.VISIBLE);
                            for(int i = 0 ;i < ((ArrayList)data.getData()).size();i++){
                                policyList.add(((ArrayList<PolicyBackBean>)data.getData()).get(i));
                                policyStringList.add(DateUtils.timeStampToDateString( ((ArrayList<PolicyBackBean>)data.getData()).get(i).getPublishTime()+"","MM月dd日 ") + ((ArrayList<PolicyBackBean>)data.getData()).get(i).getTitle());
                            }

                            vtPolicy.setTextList(policyStringList);
                            // Stopped before the interval is set and started again, so the
                            // scroller begins on the rebuilt list.
                            vtPolicy.stopAutoScroll();
                            //设置停留时长间隔
                            vtPolicy.setTextStillTime(3000);
                            vtPolicy.startAutoScroll();
                        }else {
                            ly_policy_parent.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            public void onFailResult(String message) {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();

            }
        });
        // currPage and pageSize come from the page and pageSize fields, so every call sends "1"
        // and "5".
        HashMap<String,String> map = new HashMap<>();

        map.put("siteCode","SITE_PORTAL");
        map.put("columnCode","POLICY_READ");
        map.put("currPage",page+"");
        map.put("pageSize",pageSize+"");
        if(!TextUtils.isEmpty(MainApplication.getLoginId())){
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.getPolicyList(map));
    }

    //问卷check
    private void questionCheck() {
        // Asks the server whether to show the questionnaire entry and sets iv_question visible or
        // gone from the answer. It sends a device id, the user id when MainApplication has a
        // non-empty one, and loginId when logged in.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {

                BaseData data = (BaseData) response.body();

                if (null != data && null != data.getData()) {
                    if (data.getRet() == 0) {
                        // data must hold a Boolean here; the cast unboxes it.
                        boolean questionCheck = (boolean) data.getData();
                        Log.e("questionCheck", questionCheck + "questionCheck==");
                        if(questionCheck){
                            iv_question.setVisibility(View.VISIBLE);
                        }else {
                            iv_question.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String message) {
                Util_Toast.ToastShowText(getActivity(), message);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> map = new HashMap<>();

        // On Android 10 (Q) and later, the Android ID from DeviceIDUtil is sent, and only when it
        // is not null. Below Q, both remaining branches read TelephonyManager.getDeviceId, which
        // requires the READ_PHONE_STATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String andoridId = DeviceIDUtil.getAndroidId(getContext());
                if (andoridId != null) {
                    map.put("deviceId", andoridId);
                }
            }else {
                map.put("deviceId", ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId()); //DeviceId   设备识别码
            }
        } else {
            map.put("deviceId", ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());//DeviceId   设备识别码
        }


        // getUserId_2 is compared with equals directly, so it has to return a non-null string.
        if (!MainApplication.getUserId_2().equals("")) {
            map.put("userId", MainApplication.getUserId_2());
        }
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            map.put("loginId", MainApplication.getLoginId());
        }
        Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
        map.putAll(commonMap);
        present.getResult(present.apiService.postQuestionCheck(map));
    }

    /**
     * Delivered on the main thread, so getMessageTypeList can update the badge views directly. The
     * event's contents are not read; the event only triggers a badge reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(MessageHomeNumEvent messageNumEvent) {
           getMessageTypeList();

    }
    /**
     * Releases the GPS presenter created in InitView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != gps_presenter){
            gps_presenter.onDestroy();
        }
    }

    /**
     * Removes the EventBus registration made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void gpsSwitchState(boolean gpsIsOpen) {
    }

    /**
     * Message types from the most recent badge response. Only the first two entries count toward
     * the badge.
     */
    private ArrayList<MessageListBean> dataList = new ArrayList<>();
    //消息红点接口
    private  void getMessageTypeList(){

        // Only a non-empty user id triggers a request; otherwise nothing happens and the badge
        // keeps its current state. dataList is cleared before the null check, so a body without
        // data leaves it empty and the badge unchanged.
        String userId = MainApplication.getUserId_2();
        if(null == userId || userId.equals("")){

        }else {
            MessagePresent present = new MessagePresent(getActivity(), new NetInterface() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccessResult(Response response){
                    BaseData data = (BaseData) response.body();

                    dataList.clear();
                    if (data == null || data.getData() == null) {
                        return;
                    }
                    for (int i = 0; i < ((ArrayList<MessageListBean>)data.getData()).size(); i++) {
                        dataList.add(((ArrayList<MessageListBean>)data.getData()).get(i));
                    }
                    int number = 0;
                    // Sums getNewNum over at most the first two entries. Counts of 3, 0 and 5 give
                    // 3 and show the badge, while 0 and 0 give 0 and hide it.
                    for (int i = 0; i < dataList.size() && i < 2; i++) {
                        number += dataList.get(i).getNewNum();
                    }
                    tv_num.setText(number+"");
                    Log.e("number++",number+"");
                    if(number > 0){
                        ry_num.setVisibility(View.VISIBLE);
                    }else {
                        ry_num.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailResult(String message) {
                    Util_Toast.ToastShowText(getActivity(),message);
                }

                @Override
                public void onNetWorkError() {
                    Util_Toast.ToastShowText(getActivity(),"网络错误");

                }
            });
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", MainApplication.getUserId_2());
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                map.put("loginId", MainApplication.getLoginId());
            }
            Map<String, String> commonMap = SignatureUtil.getCommomPararem(map);
            map.putAll(commonMap);
            present.getMsgType(map);
        }

    }

    /**
     * Called when the host shows or hides this fragment. Each time it becomes visible again
     * (hidden is false), the badge is reloaded from the server's counts.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("test---",hidden+"**************************************");
        if (!hidden) {
            getMessageTypeList();
            Log.e("test---",hidden+"+++++++++++++++++++++++++++++++++++");
        }
    }
}
