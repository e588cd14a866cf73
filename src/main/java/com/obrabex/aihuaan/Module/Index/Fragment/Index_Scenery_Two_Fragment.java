/*
 * Builds the app's home page as a fragment: it inflates the page, appends a separately inflated
 * header, hides the optional sections, wires the adapters and click targets, and then sends a
 * batch of asynchronous requests for headlines, banner images, activities, scenic picks, a tour
 * ranking, food, specialty goods, theme routes, a panorama URL and unread-message counts. Each
 * request's success callback refills its own field list in place, notifies the adapter bound to
 * that list and shows or hides its section. Pull-to-refresh sends the same batch again, except the
 * weather lookup. The unread badge is also refreshed when the fragment is shown again or when an
 * EventBus MessageNumEvent arrives. The scan button checks camera and storage permissions, then
 * opens a QR capture screen whose result is handed to AnalysisQcodeUtil.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Back_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_Activity;
import com.obrabex.aihuaan.Module.Flow.Flow_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotels_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Message_Web_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Index_Near_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Scenery_AreaMust_Adapter;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Scenery_Goods_Adapter;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Scenery_Goods_Adapter_Two;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Scenery_Rank_Adapter;
import com.obrabex.aihuaan.Module.Index.Data.MessageNumEvent;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Headlines_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Search_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Weather_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Activity.HuaAnDetailActivity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.HomeTodayRecommendAdapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Action_Adapter;
import com.obrabex.aihuaan.Module.Index_My.Activity.MySystemMsgActivity;
import com.obrabex.aihuaan.Module.Investment.InvestmentActivity;
import com.obrabex.aihuaan.Module.Route.Route_One_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Activity_Back;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_PlayList_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Activity_Util;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.LocalImageHolderView;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.Qcode.AnalysisQcodeUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.ClassicsHeader;
import com.obrabex.aihuaan.Widget.ListenerScrollView;
import com.obrabex.aihuaan.Widget.MyGridView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.Widget.VerticalTextview;
import com.obrabex.aihuaan.overviews.activity.StrategyViewActivity;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.BannerPresent;
import com.hf.retrofitlib.home.NewsPresent;
import com.hf.retrofitlib.home.TravelPresent;
import com.hf.retrofitlib.home.bean.ActivityBean;
import com.hf.retrofitlib.home.bean.AllScenicBean;
import com.hf.retrofitlib.home.bean.BannerBean;
import com.hf.retrofitlib.home.bean.Index_Goods_Data;
import com.hf.retrofitlib.home.bean.Index_Scenery_AreaMust_Data;
import com.hf.retrofitlib.home.bean.Index_Scenery_Tour_Data;
import com.hf.retrofitlib.home.bean.Index_Scenery_travel_Data;
import com.hf.retrofitlib.home.bean.NewsListBean;
import com.hf.retrofitlib.home.bean.TodayRecommendBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 用途:首页
 */

public class Index_Scenery_Two_Fragment extends Base_Fragment implements View.OnClickListener, ListenerScrollView.OnScrollListener {

    /**
     * Root of the inflated page layout; inItView finds most widgets through it, while the header
     * widgets are found through convertView.
     */
    private View view;

    /**
     * Auto-turning image banner in the header; it is first started in the banner callback,
     * restarted in onResume and stopped in onPause.
     */
    private ConvenientBanner convenientBanner;
    private LinearLayout ly_Banner;
    private LinearLayout ly_parent;
    /**
     * Scrolling headline strip fed with newsStringList; its click positions are used to index
     * newsList, so the two lists must stay the same length and order.
     */
    private VerticalTextview verticalTextview;
    private ListenerScrollView lsv_view;
    /**
     * Header layout inflated on its own and appended to ly_parent; the headline strip, banner and
     * category shortcuts all live in it.
     */
    private View convertView;

    private SimpleDraweeView imgv_Top_News;
    private LinearLayout ly_HeaderNews_parent;
    private ListView lv_title_activity;
    private ListView lv_title_rank;
    private LinearLayout ly_action_parent;
    private LinearLayout ly_title_food_parent;
    private LinearLayout ly_title_specialty_parent;
    private ListView lv_title_specialty;
    private ListView lv_title_food;
    private FrameLayout fy_title_activity;

    private Index_Home_Action_Adapter activityAdapter;
    /**
     * Backing list handed to activityAdapter at construction; callbacks clear and refill this same
     * object so the adapter sees the change, and it never holds more than two items.
     */
    private ArrayList<ActivityBean> activityList = new ArrayList<>();
    private String newsid = "";
    private String newsUrl = "";

    private LinearLayout ly_Title;
    private ImageView imgv_weather;
    private ImageView imgv_news;
    private ImageView imgv_Sccn;
    private LinearLayout ly_Search;
    private TextView edt_search;

    private MyGridView gv_Near;
    private Index_Scenery_Rank_Adapter mIndexSceneryRankAdapter;

    /**
     * Request code passed to requestPermissions for the scan button and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_CAMERA = 1;

    private LinearLayout ly_scenery_you, ly_scenery_zhu, ly_scenery_xing, ly_scenery_chi,
            ly_scenery_gou, ly_scenery_yu, ly_scenery_quanjing, ly_scenery_gonglv, ly_scenery_keliu,
            ly_scenery_fujin;
    private ImageView iv_headernews;
    private LinearLayout ly_HeaderNews;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private LinearLayout llTodayRecommend;
    private RecyclerView ry_specialty, ry_food;
    private HomeTodayRecommendAdapter homeTodayRecommendAdapter;
    private ArrayList<TodayRecommendBean.DataBean> recommendList = new ArrayList<>();
    /**
     * bannerList and imgList are filled together, so index i in imgList is the prefixed image name
     * of bannerList entry i; banner clicks use the page position to read bannerList.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * True until the first banner response; that response calls setPages, and every later one only
     * calls notifyDataSetChanged on the pages already set.
     */
    private boolean isFirst = true;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Weather code read from MainApplication; an empty value means no icon is loaded and the
     * weather row is made unclickable.
     */
    private String mCurWeatherStr;
    /**
     * Panorama URL taken from the first entry of the panorama response; it keeps its old value
     * when a response is empty.
     */
    private String mScenicUrl;
    private LinearLayout ly_title_rank, ly_title_areamust;
    /**
     * The goods, foods, tour, area-must and travel lists are each owned by one request callback
     * and bound to one adapter or to showTravelView; each callback clears its own list before
     * refilling it.
     */
    private ArrayList<Index_Goods_Data> goods_data = new ArrayList<>();
    private ArrayList<Index_Goods_Data> foods_data = new ArrayList<>();
    private ArrayList<Index_Scenery_Tour_Data> tour_data = new ArrayList<>();
    private ArrayList<Index_Scenery_AreaMust_Data> areaMust_data = new ArrayList<>();
    private ArrayList<Index_Scenery_travel_Data> travel_data = new ArrayList<>();
    private ArrayList<String> newsStringList = new ArrayList<>();
    private ArrayList<NewsListBean> newsList = new ArrayList<>();

    private Index_Scenery_AreaMust_Adapter mIndexSceneryAreaMustAdapter;
    private Index_Scenery_Goods_Adapter mIndexSceneryGoodsAdapter;
    private Index_Scenery_Goods_Adapter mIndexSceneryFoodsAdapter;
    private Index_Scenery_Goods_Adapter_Two mIndex_adapter_good;
    private Index_Scenery_Goods_Adapter_Two mIndex_adapter_food;
    /**
     * Weather icon bitmap delivered by the Glide load in getWeatherInfo.
     */
    private Bitmap bitmapDefault;
    private Bitmap bitmapGreen;

    private SimpleDraweeView sv_travel_one;
    private TextView tv_travel_one;
    private LinearLayout ly_travel_one;
    private SimpleDraweeView sv_travel_two_one, sv_travel_two_two;
    private LinearLayout ly_travel_two;
    private TextView tv_travel_two_one, tv_travel_two_two;
    private SimpleDraweeView sv_travel_three_one, sv_travel_three_two, sv_travel_three_three;
    private TextView tv_travel_three_one, tv_travel_three_two, tv_travel_three_three;
    private LinearLayout ly_travel_three;

    private LinearLayout ly_home_weather;
    private TextView tv_num;
    private RelativeLayout ry_num;
    /**
     * Message-type entries from the last unread-count response; only the first two entries count
     * toward the badge.
     */
    private ArrayList<MessageListBean> dataList = new ArrayList<>();
    private LinearLayout ly_home_message;
    private RelativeLayout ry_home_message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        view = inflater.inflate(R.layout.fragment_index_scenery_two, container, false);
        // inItView must run after inflation because it looks up widgets on view and immediately
        // starts network requests whose callbacks write into those widgets.
        inItView();
        // Registered here and unregistered in onDestroyView. The subscriber refreshes the unread
        // message badge.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Looks up every widget, hides the optional sections until data arrives, binds each list
     * widget to its adapter and list, starts the initial requests and registers the refresh
     * listener. It must run once per created view, because the callbacks it starts hold on to the
     * widgets found here.
     */
    private void inItView() {

        ry_num = view.findViewById(R.id.ry_num);
        tv_num = view.findViewById(R.id.tv_num);
        ry_home_message = view.findViewById(R.id.ry_home_message);
        ry_home_message.setOnClickListener(this);
        ly_home_message = view.findViewById(R.id.ly_home_message);
        ly_home_message.setOnClickListener(this);
        ly_home_weather = view.findViewById(R.id.ly_home_weather);
        ly_home_weather.setOnClickListener(this);

        ly_travel_one = view.findViewById(R.id.ly_travel_one);
        sv_travel_one = view.findViewById(R.id.sv_travel_one);
        sv_travel_one.setOnClickListener(this);
        tv_travel_one = view.findViewById(R.id.tv_travel_one);

        ly_travel_two = view.findViewById(R.id.ly_travel_two);
        sv_travel_two_one = view.findViewById(R.id.sv_travel_two_one);
        sv_travel_two_one.setOnClickListener(this);
        tv_travel_two_one = view.findViewById(R.id.tv_travel_two_one);
        sv_travel_two_two = view.findViewById(R.id.sv_travel_two_two);
        sv_travel_two_two.setOnClickListener(this);
        tv_travel_two_two = view.findViewById(R.id.tv_travel_two_two);

        ly_travel_three = view.findViewById(R.id.ly_travel_three);
        sv_travel_three_one = view.findViewById(R.id.sv_travel_three_one);
        sv_travel_three_one.setOnClickListener(this);
        tv_travel_three_one = view.findViewById(R.id.tv_travel_three_one);
        sv_travel_three_two = view.findViewById(R.id.sv_travel_three_two);
        sv_travel_three_two.setOnClickListener(this);
        tv_travel_three_two = view.findViewById(R.id.tv_travel_three_two);
        sv_travel_three_three = view.findViewById(R.id.sv_travel_three_three);
        sv_travel_three_three.setOnClickListener(this);
        tv_travel_three_three = view.findViewById(R.id.tv_travel_three_three);

        llTodayRecommend = view.findViewById(R.id.llTodayRecommend);
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
        // Sets ClassicsHeader as the pull-down header that SmartRefreshLayout shows while a
        // refresh is running.
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        // Only pull-down refresh is used; the page never loads more items at the bottom.
        smartRefreshLayout.setEnableLoadMore(false);
        ly_action_parent = view.findViewById(R.id.ly_action_parent);

        // The activity, food, specialty, area-must and rank sections start hidden and are only
        // made visible by a success callback that has at least one item.
        ly_action_parent.setVisibility(View.GONE);
        ly_title_food_parent = view.findViewById(R.id.ly_title_food_parent);
        ly_title_food_parent.setVisibility(View.GONE);
        ly_title_specialty_parent = view.findViewById(R.id.ly_title_specialty_parent);
        ly_title_specialty_parent.setVisibility(View.GONE);
        ly_title_areamust = view.findViewById(R.id.ly_title_areamust);
        ly_title_areamust.setVisibility(View.GONE);
        ly_title_rank = view.findViewById(R.id.ly_title_rank);
        ly_title_rank.setVisibility(View.GONE);

        ly_Title = (LinearLayout) view.findViewById(R.id.ly_Title);
        imgv_weather = (ImageView) view.findViewById(R.id.imgv_weather);
        imgv_news = (ImageView) view.findViewById(R.id.imgv_news);
        imgv_news.setOnClickListener(this);
        imgv_Sccn = (ImageView) view.findViewById(R.id.imgv_Sccn);
        imgv_Sccn.setOnClickListener(this);
        ly_Search = (LinearLayout) view.findViewById(R.id.ly_Search);
        edt_search = (TextView) view.findViewById(R.id.edt_search);
        edt_search.setOnClickListener(this);
        lsv_view = (ListenerScrollView) view.findViewById(R.id.lsv_view);
        lsv_view.setOnScrollListener(this);

        // Inflated with no parent, so it has no layout params until addView below places it inside
        // ly_parent.
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_scenery_view_header, null, false);

        verticalTextview = (VerticalTextview) convertView.findViewById(R.id.verticalTextview);
        imgv_Top_News = (SimpleDraweeView) convertView.findViewById(R.id.imgv_Top_News);
        imgv_Top_News.setOnClickListener(this);
        convenientBanner = (ConvenientBanner) convertView.findViewById(R.id.convenientBanner);
        iv_headernews = (ImageView) convertView.findViewById(R.id.iv_headernews);
        iv_headernews.setOnClickListener(this);
        ly_Banner = (LinearLayout) convertView.findViewById(R.id.ly_Banner);

        ly_parent = (LinearLayout) view.findViewById(R.id.ly_parent);
        // Gives ly_parent the initial focus, so that no child view inside the page takes it when
        // the page first shows.
        ly_parent.setFocusableInTouchMode(true);
        ly_parent.requestFocus();
        // Appends the header as the last child of ly_parent, after whatever the page layout
        // already holds there.
        ly_parent.addView(convertView);

        lv_title_activity = (ListView) view.findViewById(R.id.lv_title_activity);
        activityAdapter = new Index_Home_Action_Adapter(getActivity(), activityList);
        lv_title_activity.setAdapter(activityAdapter);
        // The tapped position indexes activityList, which is the adapter's own list, so positions
        // match the rows shown; the activity's id goes to the detail screen as extra "id".
        lv_title_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Action_Actions_Info_Back_Activity.class);
                intent.putExtra("id", activityList.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        gv_Near = (MyGridView) view.findViewById(R.id.gv_Near);

        mIndexSceneryAreaMustAdapter = new Index_Scenery_AreaMust_Adapter(getActivity(), areaMust_data);
        gv_Near.setAdapter(mIndexSceneryAreaMustAdapter);
        // Grid of scenic picks backed by areaMust_data, which holds at most three items; a tap
        // sends that item's id to Scenic_Info_Back_Activity.
        gv_Near.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Scenic_Info_Back_Activity.class);
                intent.putExtra("id", areaMust_data.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        lv_title_rank = (ListView) view.findViewById(R.id.lv_title_rank);
        mIndexSceneryRankAdapter = new Index_Scenery_Rank_Adapter(getActivity(), tour_data);
        lv_title_rank.setAdapter(mIndexSceneryRankAdapter);
        // Ranking rows come from tour_data, which holds at most two items; a tap opens the same
        // scenic detail screen as the grid, keyed by the ranked item's id.
        lv_title_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Scenic_Info_Back_Activity.class);
                intent.putExtra("id", tour_data.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        lv_title_food = (ListView) view.findViewById(R.id.lv_title_food);
        mIndexSceneryFoodsAdapter = new Index_Scenery_Goods_Adapter(getActivity(), foods_data);
        lv_title_food.setAdapter(mIndexSceneryFoodsAdapter);
        // Food rows open TestCollaspActivity with the food's id, while specialty rows below open
        // the goods detail screen; both lists use the same adapter class over Index_Goods_Data.
        lv_title_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TestCollaspActivity.class);
                intent.putExtra("id", foods_data.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        lv_title_specialty = (ListView) view.findViewById(R.id.lv_title_specialty);
        mIndexSceneryGoodsAdapter = new Index_Scenery_Goods_Adapter(getActivity(), goods_data);
        lv_title_specialty.setAdapter(mIndexSceneryGoodsAdapter);
        // Specialty rows read goods_data, which is filled by specialtyList with at most two items.
        lv_title_specialty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Goods_Goods_Info_Two_Activity.class);
                intent.putExtra("id", goods_data.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        // The ten category shortcuts in the header all route to onClick, which tells them apart by
        // view id.
        ly_scenery_you = (LinearLayout) convertView.findViewById(R.id.ly_scenery_you);
        ly_scenery_you.setOnClickListener(this);
        ly_scenery_zhu = (LinearLayout) convertView.findViewById(R.id.ly_scenery_zhu);
        ly_scenery_zhu.setOnClickListener(this);
        ly_scenery_xing = (LinearLayout) convertView.findViewById(R.id.ly_scenery_xing);
        ly_scenery_xing.setOnClickListener(this);
        ly_scenery_chi = (LinearLayout) convertView.findViewById(R.id.ly_scenery_chi);
        ly_scenery_chi.setOnClickListener(this);
        ly_scenery_gou = (LinearLayout) convertView.findViewById(R.id.ly_scenery_gou);
        ly_scenery_gou.setOnClickListener(this);
        ly_scenery_yu = (LinearLayout) convertView.findViewById(R.id.ly_scenery_yu);
        ly_scenery_yu.setOnClickListener(this);
        ly_scenery_quanjing = (LinearLayout) convertView.findViewById(R.id.ly_scenery_quanjing);
        ly_scenery_quanjing.setOnClickListener(this);
        ly_scenery_gonglv = (LinearLayout) convertView.findViewById(R.id.ly_scenery_gonglv);
        ly_scenery_gonglv.setOnClickListener(this);
        ly_scenery_keliu = (LinearLayout) convertView.findViewById(R.id.ly_scenery_keliu);
        ly_scenery_keliu.setOnClickListener(this);
        ly_scenery_fujin = (LinearLayout) convertView.findViewById(R.id.ly_scenery_fujin);
        ly_scenery_fujin.setOnClickListener(this);
        ly_HeaderNews = (LinearLayout) convertView.findViewById(R.id.ly_HeaderNews);
        ly_HeaderNews.setOnClickListener(this);
        ly_HeaderNews_parent = (LinearLayout) convertView.findViewById(R.id.ly_HeaderNews_parent);
        // The headline strip stays hidden until Get_articletop receives at least one headline.
        ly_HeaderNews_parent.setVisibility(View.GONE);

        fy_title_activity = view.findViewById(R.id.fy_title_activity);
        // Tapping the activity section's frame opens the full play list rather than one activity.
        fy_title_activity.setOnClickListener(this);

        // Each call sends an independent asynchronous request, so responses can arrive in any
        // order; each callback touches only its own list and views, which keeps the order of these
        // calls unimportant.
        Get_articletop();//获取头条文章
        getBannerList();//获取轮播图
        getActivityList();//获取精彩文化活动
        scenicAreaMustList();//获取景点优选活动
        tourList();//获取旅游排行榜
        foodsList();//获取美食
        specialtyList();//获取特色旅游商品
        travelList();//获取路线

        // Weather comes from a value already cached in MainApplication, not from a request, and it
        // is read only here, never on refresh.
        getWeatherInfo();//获取天气信息

        getAllScenicList();//获取全景花URL

        getMessageTypeList();//获取未读消息条数


        //刷新加载
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Get_articletop();//获取头条文章
                getBannerList();//获取轮播图
                getActivityList();//获取精彩文化活动
                scenicAreaMustList();//获取景点优选活动
                tourList();//获取旅游排行榜
                foodsList();//获取美食
                specialtyList();//获取特色旅游商品
                travelList();//获取路线

                getAllScenicList();//获取全景花URL

                getMessageTypeList();//获取未读消息条数
            }
        });
        verticalTextview.setText(14, 0, R.color.A4D4D4D);
        verticalTextview.setAnimTime(300);
        // A headline with a non-empty URL opens the web view with that URL as "href"; one without
        // a URL opens the detail screen by id. The position indexes newsList, which Get_articletop
        // fills in the same order as the displayed strings.
        verticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!TextUtils.isEmpty(newsList.get(position).getUrl())) {
                    Intent intent = new Intent(getActivity(), Index_Message_Web_Activity.class);
                    intent.putExtra(("href"), newsList.get(position).getUrl());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), HuaAnDetailActivity.class);
                    intent.putExtra("id", newsList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

    }

    //主题路线数量展示
    private void showTravelView() {
        // Picks one of three fixed layouts by how many routes travel_data holds: 0 hides all
        // three, 1 shows the single-slot layout, 2 the two-slot layout, and 3 or more the
        // three-slot layout, filled from the first three routes. For example, 5 routes show
        // ly_travel_three with routes 0, 1 and 2, and routes 3 and 4 are not shown.
        int travelNum = travel_data.size();
        if (travelNum == 0) {
            ly_travel_one.setVisibility(View.GONE);
            ly_travel_two.setVisibility(View.GONE);
            ly_travel_three.setVisibility(View.GONE);
        } else if (travelNum == 1) {
            ly_travel_one.setVisibility(View.VISIBLE);
            ly_travel_two.setVisibility(View.GONE);
            ly_travel_three.setVisibility(View.GONE);
            String imageUrlOne = travel_data.get(0).getImage();
            if (imageUrlOne != null) {
                // The image URL is the file host from ServerHost.of, then "m", then the route's
                // image name, the same "m" prefix used for banner images; a null image name leaves
                // the view's previous image in place.
                Uri uri1 = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + imageUrlOne);
                sv_travel_one.setImageURI(uri1);
            }
            tv_travel_one.setText(travel_data.get(0).getRouteName());
        } else if (travelNum == 2) {
            ly_travel_one.setVisibility(View.GONE);
            ly_travel_two.setVisibility(View.VISIBLE);
            ly_travel_three.setVisibility(View.GONE);
            String imageUrlOne = travel_data.get(0).getImage();
            String imageUrlTwo = travel_data.get(1).getImage();
            if (imageUrlOne != null) {
                Uri uri1 = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + imageUrlOne);
                sv_travel_two_one.setImageURI(uri1);
            }
            if (imageUrlTwo != null) {
                Uri uri2 = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + imageUrlTwo);
                sv_travel_two_two.setImageURI(uri2);
            }
            tv_travel_two_one.setText(travel_data.get(0).getRouteName());
            tv_travel_two_two.setText(travel_data.get(1).getRouteName());
        } else if (travelNum > 2) {
            ly_travel_one.setVisibility(View.GONE);
            ly_travel_two.setVisibility(View.GONE);
            ly_travel_three.setVisibility(View.VISIBLE);
            String imageUrlOne = travel_data.get(0).getImage();
            String imageUrlTwo = travel_data.get(1).getImage();
            String imageUrlThree = travel_data.get(2).getImage();
            if (imageUrlOne != null) {
                Uri uri1 = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + imageUrlOne);
                sv_travel_three_one.setImageURI(uri1);
            }
            if (imageUrlTwo != null) {
                Uri uri2 = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + imageUrlTwo);
                sv_travel_three_two.setImageURI(uri2);
            }
            if (imageUrlThree != null) {
                Uri uri3 = Uri.parse(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + "m" + imageUrlThree);
                sv_travel_three_three.setImageURI(uri3);
            }
            tv_travel_three_one.setText(travel_data.get(0).getRouteName());
            tv_travel_three_two.setText(travel_data.get(1).getRouteName());
            tv_travel_three_three.setText(travel_data.get(2).getRouteName());
        }


    }

    /**
     * Dispatches every click registered with this fragment by view id; ids without a case do
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ly_scenery_you:
                ToActivity(Scenic_Activity_Back.class);

                break;
            case R.id.ly_scenery_zhu:
                ToActivity(Hotel_Hotels_Activity.class);
                break;
            case R.id.ly_scenery_xing:
                // The route screen is opened with empty strings for both extras, whereas the
                // theme-route tiles below pass a specific route's id and type.
                intent = new Intent(getActivity(), Route_One_Activity.class);
                intent.putExtra("seneryId", "");
                intent.putExtra("routeType", "");
                getActivity().startActivity(intent);
                break;
            case R.id.ly_scenery_chi:
                ToActivity(Food_Activity.class);
                break;
            case R.id.ly_scenery_gou:
                ToActivity(Goods_Goods_Activity.class);
                break;
            case R.id.ly_scenery_yu:
                ToActivity(Amusement_Activity.class);
                break;
            case R.id.ly_scenery_quanjing://招商
                ToActivity(InvestmentActivity.class);
                break;
            case R.id.ly_scenery_gonglv:
                ToActivity(StrategyViewActivity.class);
                break;
            case R.id.ly_scenery_keliu:
                ToActivity(Flow_Activity.class);
                break;
            case R.id.ly_scenery_fujin:
                intent = new Intent(getActivity(), Index_Near_Two_Activity.class);
                // The nearby screen is told which kind of place to list through the "state" extra,
                // here "scenic".
                intent.putExtra("state", "scenic");
                getActivity().startActivity(intent);
                break;
            case R.id.imgv_Sccn:      //扫一扫
                // On Jelly Bean and later, all three permissions must already be granted to scan;
                // if any one is missing, all three are requested and the method returns, and the
                // scanner is then opened from onRequestPermissionsResult instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            ) {
                        requestPermissions(new String[]{
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE
                        }, MY_PERMISSIONS_CAMERA);
                        return;
                    }
                }

                // Reached only when the permissions are already granted or the check above is
                // skipped on older releases.
                To_CaptureActivity();

                break;
            case R.id.edt_search://搜索
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), Home_Search_Activity.class);
                // An empty "type" is passed to the search screen.
                intent1.putExtra("type", "");
                getActivity().startActivity(intent1);
                break;
            case R.id.ry_home_message://消息
                // Messages open only when Activity_Util.Islogin returns true for this activity.
                if (Activity_Util.Islogin(getActivity())) {
                    ToActivity(MySystemMsgActivity.class);
                }
                break;
            case R.id.ly_home_weather://天气
                ToActivity(Home_Weather_Activity.class);
                break;
            case R.id.iv_headernews://头条
                Intent intent11 = new Intent(getActivity(), Home_Headlines_Activity.class);
                // "scenery" tells the headlines screen which message type to list.
                intent11.putExtra("messagetype", "scenery");
                getActivity().startActivity(intent11);
                break;
            case R.id.sv_travel_one://主题路线
                Intent intent2 = new Intent(getActivity(), Route_One_Activity.class);
                // Each tile passes the id and route type of the route in its slot: index 0 for the
                // first tile, 1 for the second, 2 for the third, matching the order showTravelView
                // used to fill them.
                intent2.putExtra("seneryId", travel_data.get(0).getId());
                intent2.putExtra("routeType", travel_data.get(0).getRouteType());
                getActivity().startActivity(intent2);
                break;
            case R.id.sv_travel_two_one:
                Intent intent3 = new Intent(getActivity(), Route_One_Activity.class);
                intent3.putExtra("seneryId", travel_data.get(0).getId());
                intent3.putExtra("routeType", travel_data.get(0).getRouteType());
                getActivity().startActivity(intent3);
                break;
            case R.id.sv_travel_two_two:
                Intent intent4 = new Intent(getActivity(), Route_One_Activity.class);
                intent4.putExtra("seneryId", travel_data.get(1).getId());
                intent4.putExtra("routeType", travel_data.get(1).getRouteType());
                getActivity().startActivity(intent4);
                break;
            case R.id.sv_travel_three_one:
                Intent intent5 = new Intent(getActivity(), Route_One_Activity.class);
                intent5.putExtra("seneryId", travel_data.get(0).getId());
                intent5.putExtra("routeType", travel_data.get(0).getRouteType());
                getActivity().startActivity(intent5);
                break;
            case R.id.sv_travel_three_two:
                Intent intent6 = new Intent(getActivity(), Route_One_Activity.class);
                intent6.putExtra("seneryId", travel_data.get(1).getId());
                intent6.putExtra("routeType", travel_data.get(1).getRouteType());
                getActivity().startActivity(intent6);
                break;
            case R.id.sv_travel_three_three:
                Intent intent7 = new Intent(getActivity(), Route_One_Activity.class);
                intent7.putExtra("seneryId", travel_data.get(2).getId());
                intent7.putExtra("routeType", travel_data.get(2).getRouteType());
                getActivity().startActivity(intent7);
                break;
            case R.id.fy_title_activity:
                // Opens the full activity play list, the same target as the section frame tap.
                ToActivity(Scenic_PlayList_Activity.class);
                break;
        }
    }


    /**
     * 重写onRequestPermissionsResult
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only the scan request code; any other code is passed to the superclass.
        switch (requestCode) {
            case MY_PERMISSIONS_CAMERA:
                // Only the first result decides, which is the CAMERA entry because CAMERA is first
                // in the requested array; for example, camera granted but storage denied still
                // opens the scanner.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    To_CaptureActivity();
                } else {
                    // Shown when the request is cancelled, which gives an empty array, or when
                    // camera access is denied.
                    Util_Toast.ToastShowText(getActivity(), "打开相机失败");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 跳转到二维码扫描页面
     */
    private void To_CaptureActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CaptureActivity.class);
        // Starts the scanner with request code 100; onActivityResult does not check the code, so
        // it handles this result by its RESULT_OK and "result" extra alone.
        startActivityForResult(intent, 100);
    }

    /**
     * @param RecyclerViewScrollY
     * 刷新顶部有可滚动
     */
    private void TitleShow(int RecyclerViewScrollY) {
        if (RecyclerViewScrollY <= 190) {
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

    /*文化头条*/
    private void Get_articletop() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // On success, fills newsList and newsStringList from the response and restarts the strip;
        // a failure or network error changes nothing and shows no message.
        NewsPresent newsPresent = new NewsPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();
                // The payload is treated as a raw ArrayList of NewsListBean; a non-empty list
                // shows both the header and the headline strip.
                if (((ArrayList) baseData.getData()).size() > 0) {
                    convertView.setVisibility(View.VISIBLE);
                    ly_HeaderNews_parent.setVisibility(View.VISIBLE);
                    // Both lists are cleared together before the refill so the display strings and
                    // beans keep the same indexes.
                    newsList.clear();
                    newsStringList.clear();
                    for (int i = 0; i < ((ArrayList) baseData.getData()).size(); i++) {
                        newsList.add(((NewsListBean) ((ArrayList) baseData.getData()).get(i)));
                        NewsListBean newsListBean = ((NewsListBean) ((ArrayList) baseData.getData()).get(i));
                        // Each line is the headline's add time, converted to a string and
                        // formatted by DateUtils, then a space, then the title; for example a
                        // formatted time "03-08" and title "Lantern Fair" give "03-08 Lantern
                        // Fair".
                        String time = DateUtils.timeStampToDateStringMothen("" + newsListBean.getAddTime());
                        newsStringList.add(time + " " + newsListBean.getArticleTitle());
                    }
                    verticalTextview.setTextList(newsStringList);
                    // Stops the strip before applying the new list and the 3000 still time, then
                    // starts it again so it scrolls the new strings.
                    verticalTextview.stopAutoScroll();
                    verticalTextview.setTextStillTime(3000);
                    verticalTextview.startAutoScroll();
                } else {
                    // An empty response hides the strip; newsList keeps its earlier contents.
                    ly_HeaderNews_parent.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailResult(String failMsg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        // The request map gets "loginId" only when a login id exists; getCommomPararem is called
        // with the map as built so far, so any key meant to take part must be put in before that
        // call, and its result is merged back in.
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        newsPresent.getNewsList(hashMap);
    }

    /**
     * The strip is restarted only when there are headlines to scroll; the banner restarts when it
     * has been found, which inItView always does.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (newsStringList.size() > 0) {
            verticalTextview.startAutoScroll();
        }
        if (convenientBanner != null) {
            Log.e("convenientBanner", convenientBanner.isTurning() + "");
            convenientBanner.startTurning();
        }

    }

    /**
     * Stops both auto-scrolling widgets while the fragment is not in the foreground; onResume
     * starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();

        convenientBanner.stopTurning();
        verticalTextview.stopAutoScroll();
    }

    /*轮播图*/
    private void getBannerList() {
        // On success, rebuilds the banner image list and either sets up the banner the first time
        // or only refreshes it afterwards; failures are ignored silently.
        BannerPresent bannerPresent = new BannerPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData) response.body();

                // Both parallel lists are cleared before refilling so a smaller response does not
                // leave stale pages or stale click targets.
                imgList.clear();
                bannerList.clear();
                for (int i = 0; i < ((ArrayList) baseData.getData()).size(); i++) {
                    bannerList.add(((BannerBean) ((ArrayList) baseData.getData()).get(i)));
                    // Each page's image name is prefixed with "m" before it goes to the holder
                    // view.
                    imgList.add("m" + ((BannerBean) ((ArrayList) baseData.getData()).get(i)).getBannerImage());
                }

                Log.e("imgList", new Gson().toJson(imgList));
                // On the first response the page holder creator, indicator, click listener and
                // 3000 ms auto-turn are set up once; later responses refill the same imgList
                // object that was handed to setPages and only call notifyDataSetChanged.
                if (isFirst) {
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new LocalImageHolderView(itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.layout_banner_item;
                        }
                    }, imgList);
                    // Indicator drawables: the first for inactive pages, the second for the
                    // current page.
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.banner_normal, R.mipmap.banner_active});
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only a banner whose urlType is "2" leads anywhere, to
                            // InvestmentActivity; any other or null urlType just logs the
                            // position.
                            if (bannerList.get(position).getUrlType() != null) {
                                if (bannerList.get(position).getUrlType().equals("2")) {
                                    Intent intent = new Intent(getActivity(), InvestmentActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }
                            Log.e("setOnItemClickListener", position + "");
                        }
                    });
                    convenientBanner.startTurning(3000);
                } else {
                    convenientBanner.notifyDataSetChanged();
                }
                // Cleared after any successful response, even an empty one, so later responses
                // always take the refresh-only path.
                isFirst = false;
            }

            @Override
            public void onFailResult(String failMsg) {
            }

            @Override
            public void onNetWorkError() {
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        // Asks the banner endpoint for showType "1".
        hashMap.put("showType", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        bannerPresent.getBannerList(hashMap);
    }

    /*获取全景花全景接口*/
    private void getAllScenicList() {
        // Fetches the panorama list and keeps only the first entry's URL; failures and network
        // errors are shown as toasts.
        RequestPresent<List<AllScenicBean>> requestPresent = new RequestPresent<List<AllScenicBean>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData<List<AllScenicBean>>) response.body();
                // A null body, null data or empty list returns without touching mScenicUrl, so the
                // last known URL is kept.
                if (baseData == null || baseData.getData() == null || ((List<AllScenicBean>) baseData.getData()).isEmpty()) {
                    return;
                }
                mScenicUrl = ((List<AllScenicBean>) baseData.getData()).get(0).getAllScenicUrl();
            }

            @Override
            public void onFailResult(String failMsg) {
                Util_Toast.ToastShowText(getActivity(), failMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        // apiService builds the panorama call from the map, and getResult runs it and reports back
        // through the NetInterface above.
        requestPresent.getResult(requestPresent.apiService.getAllScenicList(hashMap));
    }

    /*精彩文化活动*/
    private void getActivityList() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        // Fetches the activity list, keeps at most two entries, and shows the activity section;
        // failures are ignored.
        RequestPresent<List<ActivityBean>> requestPresent = new RequestPresent<List<ActivityBean>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData<List<ActivityBean>>) response.body();
                // A missing body, missing data or empty list returns right away, leaving the
                // section and list as they were.
                if (baseData == null || baseData.getData() == null || ((ArrayList) baseData.getData()).size() <= 0) {
                    return;
                }
                // A ret of 0 is treated as success; any other value leaves the section unchanged.
                if (baseData.getRet() == 0) {
                    if (((ArrayList) baseData.getData()).size() > 0) {
                        activityList.clear();
                        ly_action_parent.setVisibility(View.VISIBLE);
                        int count;
                        // Caps the shown activities at two: for example, 5 returned gives 2, and 1
                        // returned gives 1.
                        if (((ArrayList) baseData.getData()).size() > 2) count = 2;
                        else count = ((ArrayList) baseData.getData()).size();
                        for (int i = 0; i < count; i++) {
                            activityList.add(((ActivityBean) ((ArrayList) baseData.getData()).get(i)));
                        }
                        activityAdapter.notifyDataSetChanged();
                        // The ListView is resized through LvHeightUtil after the adapter has been
                        // notified, the same pattern the rank, food and specialty lists follow.
                        LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_activity);
                    } else {
                        ly_action_parent.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailResult(String failMsg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        // Requests the first page of activities.
        hashMap.put("page", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        requestPresent.getResult(requestPresent.apiService.getActivityList(hashMap));
    }

    /*景点优选活动 */
    private void scenicAreaMustList() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        // Fetches the scenic picks, asking the server for three and keeping at most three in
        // areaMust_data for the grid.
        RequestPresent<List<Index_Scenery_AreaMust_Data>> requestPresent = new RequestPresent<List<Index_Scenery_AreaMust_Data>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData<List<Index_Scenery_AreaMust_Data>>) response.body();
                if (baseData == null || baseData.getData() == null) {
                    return;
                }
                // Only ret 0 updates the grid; an empty list on success hides the section.
                if (baseData.getRet() == 0) {
                    if (((ArrayList) baseData.getData()).size() > 0) {
                        areaMust_data.clear();
                        ly_title_areamust.setVisibility(View.VISIBLE);
                        int count;
                        // Caps the grid at three items: 4 returned gives 3, and 2 returned gives
                        // 2.
                        if (((ArrayList) baseData.getData()).size() > 3) count = 3;
                        else count = ((ArrayList) baseData.getData()).size();
                        for (int i = 0; i < count; i++) {
                            areaMust_data.add(((Index_Scenery_AreaMust_Data) ((ArrayList) baseData.getData()).get(i)));
                        }
                        mIndexSceneryAreaMustAdapter.notifyDataSetChanged();
                    } else {
                        ly_title_areamust.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailResult(String failMsg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        // callbackCount tells the endpoint how many picks to return.
        hashMap.put("callbackCount", "3");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        requestPresent.getResult(requestPresent.apiService.getScenicAreaMustList(hashMap));
    }

    /*旅游排行榜*/
    private void tourList() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        // Fetches the tour ranking; the request asks for three entries but at most two are kept.
        RequestPresent<List<Index_Scenery_Tour_Data>> requestPresent = new RequestPresent<List<Index_Scenery_Tour_Data>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData<List<Index_Scenery_Tour_Data>>) response.body();
                if (baseData == null || baseData.getData() == null) {
                    return;
                }
                if (baseData.getRet() == 0) {
                    if (((ArrayList) baseData.getData()).size() > 0) {
                        tour_data.clear();
                        ly_title_rank.setVisibility(View.VISIBLE);
                        int count;
                        // Caps the ranking at two: 3 returned gives 2, and 1 gives 1.
                        if (((ArrayList) baseData.getData()).size() > 2) count = 2;
                        else count = ((ArrayList) baseData.getData()).size();
                        for (int i = 0; i < count; i++) {
                            tour_data.add(((Index_Scenery_Tour_Data) ((ArrayList) baseData.getData()).get(i)));
                        }
                        // The adapter is notified before the list is resized so the resize sees
                        // the new rows.
                        mIndexSceneryRankAdapter.notifyDataSetChanged();
                        LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_rank);
                    } else {
                        ly_title_rank.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailResult(String failMsg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("callbackCount", "3");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        requestPresent.getResult(requestPresent.apiService.getTourList(hashMap));
    }

    /*美食*/
    private void foodsList() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        // Fetches the first page of food items and keeps at most two for lv_title_food.
        RequestPresent<List<Index_Goods_Data>> requestPresent = new RequestPresent<List<Index_Goods_Data>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData<List<Index_Goods_Data>>) response.body();
                if (baseData == null || baseData.getData() == null) {
                    return;
                }
                if (baseData.getRet() == 0) {
                    if (((ArrayList) baseData.getData()).size() > 0) {
                        foods_data.clear();
                        ly_title_food_parent.setVisibility(View.VISIBLE);
                        int count;
                        // Caps the food rows at two, for example 6 returned gives 2.
                        if (((ArrayList) baseData.getData()).size() > 2) count = 2;
                        else count = ((ArrayList) baseData.getData()).size();
                        for (int i = 0; i < count; i++) {
                            foods_data.add(((Index_Goods_Data) ((ArrayList) baseData.getData()).get(i)));
                        }
                        mIndexSceneryFoodsAdapter.notifyDataSetChanged();
                        LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_food);
                    } else {
                        ly_title_food_parent.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailResult(String failMsg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        // Food and specialty items come from the same goods endpoint, told apart only by this
        // "type" value.
        hashMap.put("type", "food");
        hashMap.put("page", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        requestPresent.getResult(requestPresent.apiService.getGoods(hashMap));
    }

    /*特色旅游商品*/
    private void specialtyList() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        // Fetches the first page of specialty goods and keeps at most two for lv_title_specialty.
        RequestPresent<List<Index_Goods_Data>> requestPresent = new RequestPresent<List<Index_Goods_Data>>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseData = (BaseData<List<Index_Goods_Data>>) response.body();
                if (baseData == null || baseData.getData() == null) {
                    return;
                }
                if (baseData.getRet() == 0) {
                    if (((ArrayList) baseData.getData()).size() > 0) {
                        goods_data.clear();
                        ly_title_specialty_parent.setVisibility(View.VISIBLE);
                        int count;
                        // Caps the specialty rows at two, the same rule as the food rows.
                        if (((ArrayList) baseData.getData()).size() > 2) count = 2;
                        else count = ((ArrayList) baseData.getData()).size();
                        for (int i = 0; i < count; i++) {
                            goods_data.add(((Index_Goods_Data) ((ArrayList) baseData.getData()).get(i)));
                        }
                        mIndexSceneryGoodsAdapter.notifyDataSetChanged();
                        LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_specialty);
                    } else {
                        ly_title_specialty_parent.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailResult(String failMsg) {

            }

            @Override
            public void onNetWorkError() {

            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        // "specialty" selects specialty goods from the shared goods endpoint.
        hashMap.put("type", "specialty");
        hashMap.put("page", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        requestPresent.getResult(requestPresent.apiService.getGoods(hashMap));
    }

    /*主题路线*/
    private void travelList() {
        // 加载停止
        smartRefreshLayout.finishRefresh();
        // Fetches every theme route and lets showTravelView choose the layout; failures and
        // network errors are shown as toasts.
        TravelPresent travelPresent = new TravelPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Cleared before the null check, so a response without data leaves the list empty
                // and showTravelView hides all three route layouts.
                travel_data.clear();
                BaseData baseData = (BaseData) response.body();
                if (baseData == null || baseData.getData() == null) {
                    showTravelView();
                    return;
                }


                // Every route is kept; the cap to three tiles happens only in showTravelView.
                for (int i = 0; i < ((ArrayList) baseData.getData()).size(); i++) {
                    Index_Scenery_travel_Data travelData = ((Index_Scenery_travel_Data) ((ArrayList) baseData.getData()).get(i));
                    travel_data.add(travelData);
                }

                showTravelView();
            }

            @Override
            public void onFailResult(String failMsg) {
                Util_Toast.ToastShowText(getActivity(), failMsg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> hashMap = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            hashMap.put("loginId", MainApplication.getLoginId());
        }
        hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
        // The route list is sent through TravelPresent's post method, unlike the other lists,
        // which use RequestPresent or their own presenters.
        travelPresent.postTravelList(hashMap);
    }


    //获取天气信息
    private void getWeatherInfo() {
        //天气信息
        mCurWeatherStr = MainApplication.getWeather();
        // A non-empty code loads an icon named after the code with "_black.png" from the file host
        // and makes the weather row clickable; an empty code leaves the icon unchanged and the row
        // unclickable.
        if (!mCurWeatherStr.equals("")) {      //有天气图标
            // Glide decodes the image as a Bitmap and hands it to the SimpleTarget, whose callback
            // stores it in bitmapDefault and shows it.
            Glide.with(getActivity())
                    .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + mCurWeatherStr + "_black.png")
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitmapDefault = resource;
                            imgv_weather.setImageBitmap(bitmapDefault);
                        }
                    });
            ly_home_weather.setClickable(true);
        } else {
            ly_home_weather.setClickable(false);
        }


    }


    /**
     * Handles the scanner's result: on RESULT_OK, the "result" string from the returned extras is
     * passed to AnalysisQcodeUtil with the hosting activity; any other result code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("===", "onActivityResult=" + requestCode);

        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            AnalysisQcodeUtil.AnalysisQcode(getActivity(), scanResult);
        }
    }

    @Override
    public void onScroll(int scrollY) {
    }

    /*获取未读消息条数*/
    private void getMessageTypeList() {
        String userId= MainApplication.getUserId_2();
        if (userId!=null&& !userId.equals("")){
            MessagePresent messagePresent = new MessagePresent(getActivity(), new NetInterface() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccessResult(Response response) {
                    // dataList is cleared before the null check, so a response without data leaves
                    // it empty while the badge keeps its last value.
                    dataList.clear();
                    BaseData baseData = (BaseData) response.body();
                    if (baseData == null || baseData.getData() == null) {
                        return;
                    }
                    for (int i = 0; i < ((ArrayList) baseData.getData()).size(); i++) {
                        dataList.add(((MessageListBean) ((ArrayList) baseData.getData()).get(i)));
                    }
                    int number = 0;
                    // Adds up newNum from at most the first two message types: counts 3, 0 and 5
                    // give a badge of 3, and a single entry of 4 gives 4.
                    for (int i = 0; i < dataList.size() && i < 2; i++) {
                        number += dataList.get(i).getNewNum();
                    }
                    // The number is always written, but the badge container is shown only when it
                    // is above zero.
                    tv_num.setText(number+"");
                    Log.e("number++",number+"");
                    if (number>0){
                        ry_num.setVisibility(View.VISIBLE);
                    }else {
                        ry_num.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailResult(String failMsg) {
                    Util_Toast.ToastShowText(getActivity(), failMsg);
                }

                @Override
                public void onNetWorkError() {
                    Util_Toast.ToastShowText(getActivity(), "网络错误");
                }
            });
            HashMap<String, String> hashMap = new HashMap<>();
            // The user id sent is read again from MainApplication, the same source as the check
            // above.
            hashMap.put("userId",MainApplication.getUserId_2());
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                hashMap.put("loginId", MainApplication.getLoginId());
            }
            hashMap.putAll(SignatureUtil.getCommomPararem(hashMap));
            messagePresent.getMsgType(hashMap);
        }



    }

    /**
     * When the fragment is shown again after being hidden, the unread badge is fetched again;
     * hiding it triggers only the log line.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("test---",hidden+"**************************************");
        if (!hidden){
            getMessageTypeList();
            Log.e("test---",hidden+"+++++++++++++++++++++++++++++++++++");
        }
    }
//监听消息刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(MessageNumEvent event) {
        getMessageTypeList();
    }

    /**
     * Pairs with the register call in onCreateView; a later onCreateView registers again, which
     * EventBus rejects if this instance were still registered, and it stops events reaching a
     * fragment without a view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
