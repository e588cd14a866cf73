/*
 * Builds the app's home screen. It inflates the main layout, appends a separately inflated header
 * (banner, category grid, announcement ticker, scan icon), wires click handlers, and then sends
 * one network request per section. Each callback clears and refills a list field that an adapter
 * or ticker already holds, notifies it, and shows or hides that section's container. Several
 * sections therefore start hidden and appear only once data arrives. Pull-to-refresh reruns the
 * same loaders. The scroll offset restyles the title bar, and activity results handle the QR scan,
 * the questionnaire badge and travel-note view counts.
 */
package com.obrabex.aihuaan.Module.Index.Fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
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
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.telephony.TelephonyManager;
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
import com.obrabex.aihuaan.Module.Question.Question_Info_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_PlayList_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Together_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.DateUtils;
import com.obrabex.aihuaan.Util.GPS_Interface;
import com.obrabex.aihuaan.Util.GPS_Presenter;
import com.obrabex.aihuaan.Util.LocalImageHolderView;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.Qcode.AnalysisQcodeUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 *
 * 首页
 * */

public class Index_Home_Fragment extends Base_Fragment implements View.OnClickListener,
        ListenerScrollView.OnScrollListener,GPS_Interface{
    /**图片地址前缀*/
    private static final String PICTURE_URL = ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/");
    /**
     * Root view inflated in onCreateView. Every lookup in InitView that is not on the header goes
     * through it, so InitView can only run after it is assigned.
     */
    private View view;
    /**
     * Header view inflated on its own in InitView and appended to ly_parent. The banner, category
     * grid, announcement ticker, scan icon and category entries are found on it rather than on
     * view, and Get_articletop sets it visible when announcements arrive.
     */
    private View convertView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Section containers that the loaders switch between VISIBLE and GONE. ly_Title and ly_Search
     * are the exception: TitleShow restyles them from the scroll offset.
     */
    private LinearLayout ly_Title,ly_Search,ly_parent,ly_HeaderNews_parent
            ,ly_Scenic,ly_Hotel,ly_Food,ly_Strategy,ly_Goods,ly_title_rank,ly_new_travels;
    private LinearLayout ly_title_food_parent,ly_title_specialty_parent,ly_Banner,ly_action_parent,ly_home_message;
    private FrameLayout ly_title_activity;
    private LinearLayout ly_HeaderNews;
    private LinearLayout ly_action_more,ll_chengshiwenhua;
    private LinearLayout ll_city_culture_more,ly_home_weather;
    private LinearLayout ly_policy_parent;
    private LinearLayout ll_city_culture_part;
    private LinearLayout ll_travels_more;
    /**
     * Scroll container whose offset is reported to onScroll and then to TitleShow.
     */
    private ListenerScrollView lsv_view;
    private RelativeLayout rl_index_home_item_zc;
    private ImageView imgv_weather,imgv_news,imgv_Sccn,iv_headernews;
    private ListView lv_title_rank,lv_title_activity,lv_title_travels;
    private ConvenientBanner convenientBanner; // 轮播图
    private ListView lv_title_food,lv_title_specialty,lvTodayRecommend;
    private Index_Home_Other_Adapter index_home_other_adapter;
    private Index_Home_Action_Adapter activityAdapter;
    private HomeTodayRecommendAdapter homeTodayRecommendAdapter;
    /**
     * Shared with activityAdapter. getActivityList clears and refills this same instance and never
     * reassigns it, so notifyDataSetChanged is enough for the adapter to show new rows.
     */
    private ArrayList<ActivityBean> activityList = new ArrayList<>();
    /**
     * Rows for the ranking list, filled only by scenictop. The ranking click handler reads each
     * row's id from here by position, so the list must match what the adapter shows.
     */
    private ArrayList<Home_Other_Data> home_other_datas = new ArrayList<>();
    /**
     * edt_search is a TextView here; a tap on it opens the search screen instead of taking input
     * on this screen.
     */
    private TextView edt_search,tvPolicyMore,tvPolicyContent;
    private SimpleDraweeView imgv_Top;
    private RecyclerView recyclerHomepage;
    TextView tv_img_num,tv_img_all;
    private LinearLayout llTodayRecommend;
    /**
     * Two vertical tickers: verticalTextview shows announcements from Get_articletop and vtPolicy
     * shows policy titles from getPolicyList. onPause stops both and onResume restarts them.
     */
    VerticalTextview verticalTextview,vtPolicy; //垂直滚动
    private String newsid = "";//最新的实时编号
    private String newsUrl = "";//最新要跳转的url
    private IndexHomeMenuAdapter mIndexHomeMenuAdapter;
    /**
     * Holds at most the first two recommendations of the last successful response. It is the same
     * instance handed to homeTodayRecommendAdapter.
     */
    private ArrayList<TodayRecommendBean.DataBean> recommendList = new ArrayList<>();
    /**
     * bannerList and imgList are filled in one loop and stay index-aligned. imgList feeds the
     * banner pages, and bannerList gives the link URL for the page at the clicked position.
     */
    private ArrayList<BannerBean> bannerList = new ArrayList<>();
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * True until the first banner response with non-null data. That response configures pages,
     * indicator, click listener and auto-turn, and later responses only notify the banner. It is
     * cleared even when that first response has a non-zero ret, in which case the banner is set up
     * with the still-empty imgList.
     */
    private boolean isFirst = true;
    private Index_Home_Util_Adapter index_home_util_adapter3,index_home_util_adapter5;
    private HomeNearTravelsAdapter_Back mHomeNearTravelsAdapter;
    private ArrayList<Index_Near_Data> index_near_datas3 = new ArrayList<Index_Near_Data>();
    private ArrayList<Index_Near_Data> index_near_datas5 = new ArrayList<Index_Near_Data>();
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Travel notes shown in lv_title_travels and shared with mHomeNearTravelsAdapter.
     * getStrategyList tags the first entry list type "0" and the rest "1", and onActivityResult
     * raises an entry's view count by position.
     */
    private ArrayList<StrategyBean> index_near_travels = new ArrayList<StrategyBean>();
    /**
     * Used only as the request code for opening a travel-note detail, so the value 99 is not a
     * count. onActivityResult compares requestCode with it to decide whether to bump a note's view
     * count.
     */
    private int viewCount = 99;
    /**
     * This is the request code for the questionnaire screen. onActivityResult compares it against
     * the result code.
     */
    private static final int QUESTION = 801;
    private ImageView iv_question;
    private ImageView iv_city_culture_img;
    private TextView iv_city_culture_title;
    private TextView iv_city_culture_content;
    /**
     * newsStringList holds the ticker's display lines and newsList the items behind them. Both are
     * filled in the same loop, so a ticker click position picks the matching NewsListBean.
     */
    private ArrayList<String> newsStringList = new ArrayList<String>();
    private ArrayList<NewsListBean> newsList = new ArrayList<NewsListBean>();
    /**
     * page and pageSize are sent only by getPolicyList, as currPage and pageSize. This screen
     * never changes them, so it always asks for the first page of five policies.
     */
    private int page = 1; //页码
    private int pageSize = 5; //每页显示的个数
    /**
     * policyId and policyUrl are read by the policy click handlers. An empty policyUrl routes to
     * PolicyDetailActivity and a non-empty one routes to the web screen.
     */
    private String policyId = "";//最新的id
    private String policyUrl = "";//最新要跳转的url
    private GPS_Presenter gps_presenter;
    /**
     * Weather code from the first item of the last weather response. It forms both weather icon
     * file names and is also stored in MainApplication.
     */
    private String mCurWeatherStr;
    /**
     * Weather icon for the transparent title bar. It stays null until its Glide load in
     * getWeatherInfo completes, and TitleShow passes it to the icon as it stands.
     */
    private Bitmap bitmapDefault;
    /**
     * Green weather icon for the white title bar. It is loaded alongside bitmapDefault but only
     * shown once TitleShow sees an offset above 190.
     */
    private Bitmap bitmapGreen;


    /**
     * Read once in InitView and handed to IndexHomeMenuAdapter. gpsSwitchState does nothing, so a
     * later GPS change does not update it.
     */
    private boolean gpsState = false; //gps是否开启

    /**
     * policyList and policyStringList are index-aligned like the news lists: one holds the policy
     * items and the other the ticker lines built from them.
     */
    private ArrayList<PolicyBackBean> policyList = new ArrayList<PolicyBackBean>();
    private ArrayList<String> policyStringList = new ArrayList<String>();

    /**
     * Inflates the layout without attaching it to container, because the fragment framework adds
     * the returned view itself. It then runs InitView, which also starts every initial data
     * request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index_home, container, false);
        InitView();
        return view;
    }
    /**
     * Binds every view and listener and then starts the loaders. The order matters: adapters are
     * attached to their list fields before any request is sent so callbacks can notify them, and
     * the header is added to ly_parent before its sections are filled. Sections with no data yet
     * are set GONE here and revealed by their loaders.
     */
    private void InitView() {
        gps_presenter = new GPS_Presenter(getActivity(),this);
        vtPolicy = view.findViewById(R.id.vtPolicy);
        ly_policy_parent = view.findViewById(R.id.ly_Policy_parent);
        GPS_Presenter gps_presenter = new GPS_Presenter(getActivity(),this);
        gpsState = gps_presenter.gpsIsOpen(getActivity());
        iv_question = view.findViewById(R.id.iv_question);
        iv_question.setOnClickListener(this);
        tvPolicyMore = view.findViewById(R.id.tvPolicyMore);
        tvPolicyMore.setOnClickListener(this);
        rl_index_home_item_zc = view.findViewById(R.id.rl_index_home_item_zc);
        rl_index_home_item_zc.setOnClickListener(this);
        ly_home_message = view.findViewById(R.id.ly_home_message);
        ly_home_message.setOnClickListener(this);
        ly_home_weather = view.findViewById(R.id.ly_home_weather);
        ly_home_weather.setOnClickListener(this);
        tvPolicyContent = view.findViewById(R.id.tvPolicyContent);

        llTodayRecommend = view.findViewById(R.id.llTodayRecommend);
        lvTodayRecommend = view.findViewById(R.id.lvTodayRecommend);

        // Only pull-to-refresh is used. Load-more is disabled and no load-more listener is
        // registered.
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setEnableLoadMore(false);
        // The activity, food, specialty and travel sections start hidden. getActivityList and
        // getStrategyList set their own sections visible once rows arrive.
        ly_action_parent =  view.findViewById(R.id.ly_action_parent);
        ly_action_parent.setVisibility(View.GONE);
        ly_title_food_parent =  view.findViewById(R.id.ly_title_food_parent);
        ly_title_food_parent.setVisibility(View.GONE);
        ly_title_specialty_parent =  view.findViewById(R.id.ly_title_specialty_parent);
        ly_title_specialty_parent.setVisibility(View.GONE);
        ly_action_more = view.findViewById(R.id.ly_action_more);
        ly_action_more.setOnClickListener(this);
        ly_new_travels = view.findViewById(R.id.ly_new_travels);
        ly_new_travels.setVisibility(View.GONE);
        ll_travels_more = view.findViewById(R.id.ll_travels_more);
        ll_travels_more.setOnClickListener(this);
        lv_title_travels = view.findViewById(R.id.lv_title_travels);
        mHomeNearTravelsAdapter = new HomeNearTravelsAdapter_Back(getActivity(),index_near_travels);
        lv_title_travels.setAdapter(mHomeNearTravelsAdapter);
        lv_title_travels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens the note's detail screen for a result, using request code viewCount. It passes
            // the row position so that onActivityResult can read a "position" extra back from the
            // returned data and update that row. The author name and photo travel along with the
            // id and type.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //行程详情里面增加行程ID和类型
                Intent intent = new Intent(getActivity(), OverViewDetailActivity.class);
                intent.putExtra("id",index_near_travels.get(position).getId());
                intent.putExtra("type",index_near_travels.get(position).getType());
                intent.putExtra("position",position);
                intent.putExtra("authorname",index_near_travels.get(position).getAuthorname());/*作者姓名*/
                intent.putExtra("authorPhoto",index_near_travels.get(position).getAuthorPhoto());/*作者头像*/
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
        ly_Title = view.findViewById(R.id.ly_Title);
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
        // Inflated with no parent so it can be appended to ly_parent further down. With a null
        // root, the layout_ attributes on the header's root element are not applied when it is
        // inflated.
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_home_view_header,null,false);

        tv_img_num = convertView.findViewById(R.id.tv_img_num);
        tv_img_all = convertView.findViewById(R.id.tv_img_all);
        verticalTextview = convertView.findViewById(R.id.verticalTextview);

        recyclerHomepage = convertView.findViewById(R.id.recycler_homepage);
        mIndexHomeMenuAdapter = new IndexHomeMenuAdapter(getActivity(),gpsState);
        // Category menu laid out as a vertical staggered grid of four columns. The adapter
        // receives the GPS state read above.
        recyclerHomepage.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerHomepage.setAdapter(mIndexHomeMenuAdapter);

        imgv_Top= convertView.findViewById(R.id.imgv_Top_News);
        imgv_Top.setOnClickListener(this);
        convenientBanner = (ConvenientBanner) convertView.findViewById(R.id.convenientBanner);
        iv_headernews = convertView.findViewById(R.id.iv_headernews);
        iv_headernews.setOnClickListener(this);
        ly_Banner = convertView.findViewById(R.id.ly_Banner);
        ly_parent = view.findViewById(R.id.ly_parent);
        ly_parent.setFocusableInTouchMode(true);
        ly_parent.requestFocus();
        // Appends the header to ly_parent. From here on, the header's views are live on screen and
        // can be shown or hidden by the loaders.
        ly_parent.addView(convertView);
        lv_title_activity = view.findViewById(R.id.lv_title_activity);
        activityAdapter = new Index_Home_Action_Adapter(getActivity(),activityList);
        lv_title_activity.setAdapter(activityAdapter);
        lv_title_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens the activity detail screen with the id of the tapped row from activityList,
            // which only ever holds the rows the adapter shows.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Action_Actions_Info_Back_Activity.class);
                intent.putExtra("id",activityList.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        lv_title_rank = (ListView)view.findViewById(R.id.lv_title_rank);
        lv_title_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens the scenic detail screen with the id at the tapped position in
            // home_other_datas, the list scenictop fills.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Scenic_Together_Activity.class);
                intent.putExtra("id",home_other_datas.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        lv_title_food = view.findViewById(R.id.lv_title_food);
        lv_title_specialty = view.findViewById(R.id.lv_title_specialty);
        index_home_other_adapter = new Index_Home_Other_Adapter(getActivity(),home_other_datas);
        index_home_util_adapter3 = new Index_Home_Util_Adapter(getActivity(),index_near_datas3);
        index_home_util_adapter5 = new Index_Home_Util_Adapter(getActivity(),index_near_datas5);
        lv_title_rank.setAdapter(index_home_other_adapter);
        lv_title_food.setAdapter(index_home_util_adapter3);
        lv_title_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Food_Info_Activity.class);
                intent.putExtra("id",index_near_datas3.get(position).getId());
                getActivity().startActivity(intent);
            }
        });
        lv_title_specialty.setAdapter(index_home_util_adapter5);
        lv_title_specialty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), Goods_Goods_Info_Activity.class);
                intent.putExtra("id",index_near_datas5.get(position).getId());
                getActivity().startActivity(intent);
            }
        });

        homeTodayRecommendAdapter = new HomeTodayRecommendAdapter(getActivity(),recommendList);
        lvTodayRecommend.setAdapter(homeTodayRecommendAdapter);
        lvTodayRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Maps the recommendation's goodsType to a detail screen: "specialty" to
            // Goods_Goods_Info_Two_Activity, "recreation" to Amusement_info_Activity, "homestay"
            // to Hotel_Hotel_Info_Two_Activity, and "food" to TestCollaspActivity. In each case
            // recommendGoodsId is passed as "id".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if(recommendList.get(position).getGoodsType().equals("specialty")){
                    intent.setClass(getActivity(), Goods_Goods_Info_Two_Activity.class);
                    intent.putExtra("id",recommendList.get(position).getRecommendGoodsId());
                }else if(recommendList.get(position).getGoodsType().equals("recreation")){
                    intent.setClass(getActivity(), Amusement_info_Activity.class);
                    intent.putExtra("id",recommendList.get(position).getRecommendGoodsId());
                }else if(recommendList.get(position).getGoodsType().equals("homestay")){
                    intent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                    intent.putExtra("id",recommendList.get(position).getRecommendGoodsId());
                }else if(recommendList.get(position).getGoodsType().equals("food")){ //food
                    intent.setClass(getActivity(), TestCollaspActivity.class);
                    intent.putExtra("id",recommendList.get(position).getRecommendGoodsId());
                }
                // Any other goodsType leaves the intent with no component and no action. Such an
                // intent cannot be resolved, so the tap is ignored instead of starting it.
                if (intent.getComponent() != null) {
                    getActivity().startActivity(intent);
                }
            }
        });
        ly_title_rank = (LinearLayout)view.findViewById(R.id.ly_title_rank);
        ly_title_rank.setVisibility(View.GONE);

        ly_Scenic = convertView.findViewById(R.id.ly_Scenic);
        ly_Scenic.setOnClickListener(this);
        ly_Hotel= convertView.findViewById(R.id.ly_Hotel);
        ly_Hotel.setOnClickListener(this);
        ly_Strategy= convertView.findViewById(R.id.ly_Strategy);
        ly_Strategy.setOnClickListener(this);
        ly_Food= convertView.findViewById(R.id.ly_Food);
        ly_Food.setOnClickListener(this);
        ly_Goods= convertView.findViewById(R.id.ly_Goods);
        ly_Goods.setOnClickListener(this);
        ly_HeaderNews= convertView.findViewById(R.id.ly_HeaderNews);
        ly_HeaderNews.setOnClickListener(this);
        ly_HeaderNews_parent = convertView.findViewById(R.id.ly_HeaderNews_parent);
        // The announcement area stays hidden until Get_articletop receives at least one item.
        ly_HeaderNews_parent.setVisibility(View.GONE);

        ly_title_activity = view.findViewById(R.id.ly_title_activity);
        ly_title_activity.setOnClickListener(this);

        // Each loader sends its own asynchronous request. Responses can arrive in any order, and
        // each callback touches only its own section's views and lists, so the order of these
        // calls does not matter.
        Get_articletop(); //公告
        getRecommendList();//今日推荐
        getBannerList();
        getActivityList();
        getCityCulture();
        getStrategyList();
        getWeatherInfo();
        getPolicyList();
        // A refresh repeats the initial loaders and also questionCheck. Get_articletop,
        // getActivityList and getCityCulture close the refresh header as soon as they are called.
        // getPolicyList closes it only when its response or failure arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Get_articletop();
                questionCheck();
                getRecommendList();//今日推荐
                getBannerList();
                getActivityList();
                getCityCulture();
                getStrategyList();
                getWeatherInfo();
                getPolicyList();
            }
        });

        verticalTextview.setText(14, 0, com.obrabex.aihuaan.R.color.A4D4D4D);
        verticalTextview.setAnimTime(300);
        verticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            // position indexes newsList, which is rebuilt together with the ticker lines in
            // Get_articletop, so the tapped line and the chosen item match.
            @Override
            public void onItemClick(int position) {
                // An empty URL opens the in-app detail screen by id. Any other URL opens the web
                // screen with that URL as "href".
                if(!TextUtils.isEmpty(newsList.get(position).getUrl())){
                    Intent intent = new Intent(getActivity(),Index_Message_Web_Activity.class);
                    intent.putExtra("href",newsList.get(position).getUrl());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(),HuaAnDetailActivity.class);
                    intent.putExtra("id",newsList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        vtPolicy.setText(14, 0, com.obrabex.aihuaan.R.color.A4D4D4D);
        vtPolicy.setAnimTime(300);
        vtPolicy.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            // The route is chosen from the policyUrl field, not from the tapped item. When
            // policyUrl is empty, the tapped policy's id from policyList goes to
            // PolicyDetailActivity.
            @Override
            public void onItemClick(int position) {
                if(!policyUrl.equals("")){
                    Intent intent = new Intent(getActivity(),Index_Message_Web_Activity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(),PolicyDetailActivity.class);
                    intent.putExtra("id",policyList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

        // Makes the same choice as the policy ticker. The detail route sends the policyId field
        // rather than a tapped item's id, and the web route passes policyUrl as "href".
        tvPolicyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!policyUrl.equals("")){
                Intent intent = new Intent(getActivity(),Index_Message_Web_Activity.class);
                intent.putExtra("href",policyUrl);
                startActivity(intent);
            }else {
                    Intent intent = new Intent(getActivity(),PolicyDetailActivity.class);
                    intent.putExtra("id",policyId);
                    startActivity(intent);
                }
            }
        });

        // Runs last on first load. It sends a request only if the device id can be read; see
        // questionCheck for the permission rule.
        questionCheck();
    }

    /**
     * 今日推荐
     */
    private void getRecommendList() {
        // Fetches today's recommendations and shows at most two of them. Like the other loaders,
        // it builds a presenter with success, failure and network-error callbacks and then sends a
        // signed parameter map.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                TodayRecommendBean recommendBean = (TodayRecommendBean) response.body();
                if(recommendBean != null && recommendBean.getData() != null){
                    // ret 0 marks success. With any other ret, recommendList keeps its old rows,
                    // but the adapter is still notified below.
                    if (recommendBean.getRet() == 0){
                        // The list is cleared before the size check, so an empty response empties
                        // it and hides the section. Otherwise only the first two items are kept: 5
                        // items give 2 rows, and 1 item gives 1 row.
                        recommendList.clear();
                        if(recommendBean.getData().size() > 0){
                            llTodayRecommend.setVisibility(View.VISIBLE);
                            if(recommendBean.getData().size()<2){
                                recommendList.add(recommendBean.getData().get(0));
                            }else{
                                recommendList.add(recommendBean.getData().get(0));
                                recommendList.add(recommendBean.getData().get(1));
                            }
                        }else {
                            llTodayRecommend.setVisibility(View.GONE);
                        }
                    }
                    //通知adapter改变
                    homeTodayRecommendAdapter.notifyDataSetChanged();
                    // Runs right after the adapter is notified, so it works on the rows just
                    // added.
                    LvHeightUtil.setListViewHeightBasedOnChildren(lvTodayRecommend);
                }
            }


            // Server-side failure: the message from the presenter is shown as a toast, and the
            // list is left as it was.
            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        // loginId is added only when MainApplication reports a non-empty one, so guests send the
        // request without it.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())){
            params.put("loginId", MainApplication.getLoginId());
        }
        // Merged last: the map returned by SignatureUtil.getCommomPararem, which is given the
        // request's own keys, is added on top of them.
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getRecommendList(params));
    }

    /**
     * Dispatches on the clicked view's id. Each branch opens a screen, either directly or through
     * ToActivity, or starts the QR scanner. Ids not listed fall through without action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.edt_search://搜索
                Intent intent_search = new Intent();
                intent_search.setClass(getActivity(),Home_Search_Activity.class);
                intent_search.putExtra("type","");
                getActivity().startActivity(intent_search);
                break;
            case R.id.iv_headernews://头条
                Intent intent_headlines = new Intent(getActivity(),Home_Headlines_Activity.class);
                intent_headlines.putExtra("messagetype","home");
                getActivity().startActivity(intent_headlines);
                break;
            case R.id.imgv_news://消息
                ToActivity(MySystemMsgActivity.class);
                break;
            case R.id.ly_Scenic://Scenic
                ToActivity(AllViewActivity.class);
                break;
            case R.id.ly_Food://food
                ToActivity(Food_Activity.class);
                break;
            case R.id.ly_Hotel://hotel
                ToActivity(Hotel_Hotels_Activity.class);
                break;
            case R.id.ly_Goods://goods
                ToActivity(Goods_Goods_Activity.class);
                break;
            case R.id.ly_Strategy:// 娱乐
                ToActivity(Amusement_Activity.class);
                break;
            // The top news image and the scan icon share one branch; both lead to the QR scanner.
            case R.id.imgv_Top_News:
            case R.id.imgv_Sccn:// 扫一扫
                // On JELLY_BEAN and later, the scanner opens only if the camera permission and
                // both storage permissions are granted. If any one is missing, all three are
                // requested under MY_PERMISSIONS_CAMERA and this click ends there. On older
                // versions the scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int permission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA);
                    int permissionWriteExternalStorage = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permissionReadExternalStorage = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED||permissionWriteExternalStorage !=
                            PackageManager.PERMISSION_GRANTED||permissionReadExternalStorage !=
                            PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[]{Manifest.permission.CAMERA,Manifest
                                        .permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE},MY_PERMISSIONS_CAMERA);
                        return;
                    }
                }
                To_CaptureActivity();
                break;
            case R.id.ly_action_more://活动列表
                ToActivity(Scenic_PlayList_Activity.class);
                break;
            case R.id.ll_travels_more://觅景情
                Intent intent_Travels = new Intent();
                intent_Travels.setClass(getActivity(), StrategyViewActivity.class);
                getActivity().startActivity(intent_Travels);
                break;
            case R.id.tvPolicyMore://政策解读
                ToActivity(PolicyReadListActivity.class);
                break;
            // Casts the host to Index_Activity, so this tap requires the fragment to sit in that
            // activity; any other host throws ClassCastException here.
            case R.id.ll_city_culture_more://城市文化
                ((Index_Activity)getActivity()).goCulture();
                break;
            case R.id.ly_home_weather://天气信息
                ToActivity(Home_Weather_Activity.class);
                break;
            case R.id.iv_question://问卷调查
                // Opened for a result under QUESTION. onActivityResult hides the badge when the
                // questionnaire screen returns that value as its result code.
                Intent intent = new Intent(getActivity(),Question_Info_Activity.class);
                startActivityForResult(intent,QUESTION);
                break;
        }
    }

    /**
     * Request code that links the scan permission request in onClick to its answer in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_CAMERA = 1;

    /**
     * Only grantResults[0] decides the outcome; it is the camera entry because CAMERA comes first
     * in the requested array. An empty array, which Android delivers when the request is
     * interrupted, is treated as a denial and a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == MY_PERMISSIONS_CAMERA) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 权限被用户同意
                        To_CaptureActivity();
                    } else {
                        // 权限被用户拒绝
                        Util_Toast.ToastShowText(getActivity(), "打开相机失败");
                    }
            }else{
                // Other request codes go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }


    }

    /**
     * Starts the scanner for a result with request code 100. Its answer reaches onActivityResult,
     * where the RESULT_OK branch reads the "result" extra.
     */
    private void To_CaptureActivity(){
        Intent i_capture = new Intent();
        i_capture.setClass(getActivity(),CaptureActivity.class);
        startActivityForResult(i_capture,100);
    }

    /**
     * Called by lsv_view with the current scroll offset on each scroll, and passed straight to
     * TitleShow.
     */
    @Override
    public void onScroll(int scrollValue) {
        TitleShow(scrollValue);
    }
    /**
     * 滑动顶部
     * */
    private void TitleShow(int scrollValue) {
        // An offset of 190 or less, such as 0 or 190, gives a transparent bar, the default weather
        // icon and a white message icon. An offset of 191 or more, such as 250, gives a white bar
        // with the green icons. Both weather bitmaps come from getWeatherInfo and are null until
        // it loads them.
        if (scrollValue <= 190) {
            ly_Title.setBackgroundResource(R.color.A00000000);
            imgv_weather.setImageBitmap(bitmapDefault);
            imgv_news.setImageResource(R.mipmap.icon_white_message);
            ly_Search.setBackgroundResource(R.drawable.util_shape_white_full);
        } else {
            imgv_weather.setImageBitmap(bitmapGreen);
            ly_Title.setBackgroundResource(com.obrabex.aihuaan.R.color.AFFFFFF);
            imgv_news.setImageResource(R.mipmap.icon_green_message);
            ly_Search.setBackgroundResource(R.drawable.util_shape_bolck_white_full);
        }
    }
    /**
     * 景点排行
     * */
    private void scenictop() {
        // Fetches the top three scenic spots with a POST through Http_Util and fills the ranking
        // list. The refresh header is closed as soon as the call is made, and both callbacks hand
        // their work to runOnUiThread before touching views or adapters.
        smartRefreshLayout.finishRefresh();
        final Map<String, String> map = new HashMap<>();
        map.put("topNum", "3");
        Http_Util.Http_Post(HA_Config.GetUrl("/scenic/top"), map, getActivity(), true, false,
                new HttpResult_InterFace() {
                    @Override
                    public void onResponse(Call call, final JSONObject jsonObject) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // home_other_datas is cleared only when the response has rows.
                                    // An empty array therefore appends nothing and keeps the
                                    // earlier rows.
                                    if(jsonArray.length() > 0){
                                        ly_title_rank.setVisibility(View.GONE);
                                        home_other_datas.clear();
                                    }else{
                                        ly_title_rank.setVisibility(View.GONE);
                                    }
                                    // Each JSON object becomes one Home_Other_Data row, in
                                    // response order.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Home_Other_Data hotTopic_title_data = new Home_Other_Data(jsonObject);
                                        home_other_datas.add(hotTopic_title_data);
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
     * 今日滚动公告
     * */
    private void Get_articletop() {
        // Loads announcements into the header ticker. Both refresh and load-more indicators are
        // closed immediately, before the response arrives.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        NewsPresent present = new NewsPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData newsBean = (BaseData) response.body();
                if (newsBean != null && newsBean.getData() != null) {
                    if (newsBean.getRet() == 0) {
                        // Only a non-empty list shows the header and the announcement area. An
                        // empty list hides the area but leaves the previous lines in newsList and
                        // newsStringList, so onResume can still restart the ticker.
                        if (((ArrayList<NewsListBean>) (newsBean.getData())).size() > 0) {
                            convertView.setVisibility(View.VISIBLE);
                            ly_HeaderNews_parent.setVisibility(View.VISIBLE);
                            newsList.clear();
                            newsStringList.clear();
                            for (int i = 0; i < ((ArrayList<NewsListBean>) (newsBean.getData())).size(); i++) {
                                newsList.add(((ArrayList<NewsListBean>) (newsBean.getData())).get(i));
                                // Each line is the item's addTime formatted with "MM月dd日 "
                                // followed by the article title. The timestamp is turned into a
                                // string with +"" before DateUtils formats it.
                                String newsTitle = DateUtils.timeStampToDateString(((ArrayList<NewsListBean>) (newsBean.getData())).get(i).getAddTime()+"","MM月dd日 ")+((ArrayList<NewsListBean>) (newsBean.getData())).get(i).getArticleTitle();
                                newsStringList.add(newsTitle);
                            }
                            // The ticker receives the whole rebuilt list. It is stopped and
                            // restarted around the 3000 still-time setting each time new lines
                            // arrive.
                            verticalTextview.setTextList(newsStringList);
                            verticalTextview.stopAutoScroll();
                            verticalTextview.setTextStillTime(3000);
                            verticalTextview.startAutoScroll();
                        }else {
                            ly_HeaderNews_parent.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getNewsList(params); //最新公告
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tickers restart only when they have lines, so a ticker that never received data is
        // not started. The banner restarts turning whenever it exists, and its previous turning
        // state is logged first.
        if (newsStringList.size()>0){
            verticalTextview.startAutoScroll();
        }
        if (policyStringList.size()>0){
            vtPolicy.startAutoScroll();
        }
        if (convenientBanner != null){
            Log.e("convenientBanner",""+convenientBanner.isTurning());
            convenientBanner.startTurning();
        }

    }

    /**
     * Stops the banner and both tickers while the fragment is not in the foreground; onResume
     * restarts them.
     */
    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
        verticalTextview.stopAutoScroll();
        vtPolicy.stopAutoScroll();

    }

    /**
     * 轮播图
     */
    private void getBannerList() {
        // Loads the home-page banner. The first response with data builds the ConvenientBanner
        // pages and click handling, and later responses only refresh the pages from the same
        // imgList instance.
        BannerPresent present = new BannerPresent(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData bannerBackBean = (BaseData) response.body();
                if(bannerBackBean != null && bannerBackBean.getData() != null){
                    if (bannerBackBean.getRet() == 0){
                        // Both lists are cleared and refilled in place rather than replaced. For
                        // each item, its bannerImage goes to imgList and the item itself to
                        // bannerList at the same index.
                        imgList.clear();
                        bannerList.clear();
                        for(int i = 0; i < ((ArrayList<BannerBean>) bannerBackBean.getData()).size(); ++i) {
                            bannerList.add(((ArrayList<BannerBean>) bannerBackBean.getData()).get(i));
                            imgList.add(((ArrayList<BannerBean>) bannerBackBean.getData()).get(i).getBannerImage());
                        }
                    }
                    // The total-page label shows imgList's size, so with ret other than 0 it shows
                    // the old count.
                    tv_img_all.setText(imgList.size()+"");
                    // setPages receives imgList itself. Because that list is refilled in place,
                    // later responses can call notifyDataSetChanged instead of setting the pages
                    // again.
                    if(isFirst) {
                        convenientBanner.setPages(
                                new CBViewHolderCreator() {
                                    @Override
                                    public LocalImageHolderView createHolder(View itemView) {
                                        return new LocalImageHolderView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.layout_banner_item;
                                    }
                                }, imgList)
                                //设置指示器图标
                                .setPageIndicator(new int[]{R.mipmap.banner_normal, R.mipmap.banner_active});
                        // A tap opens the banner's URL with ACTION_VIEW. A null or empty URL opens
                        // nothing, and the position and URL are logged either way.
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                String url = bannerList.get(position).getBannerUrl();
                                if (url != null && !url.equals("")) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    startActivity(intent);
                                }
                                Log.e("setOnItemClickListener", position + "-----" + url);
                            }
                        });
                        // Auto-turn starts with a 3000 interval once, at first setup; onPause and
                        // onResume stop and restart it afterwards.
                        convenientBanner.startTurning(3000);
                    }
                    else{
                        convenientBanner.notifyDataSetChanged();
                    }
                    // Set after any response with non-null data, so only one response ever runs
                    // the setup branch.
                    isFirst = false;
                }
            }
            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        //展示类型 1=首页
        params.put("showType", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        //获取公用参数
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getBannerList(params);
    }

    /**
     * 今日活动列表
     * */
    private void getActivityList() {
        // Loads activities and shows at most two of them. The refresh header is closed as soon as
        // the request is sent.
        smartRefreshLayout.finishRefresh();
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData activityBackBean = (BaseData) response.body();
                // A missing or empty list leaves activityList and the section's visibility as they
                // were, so the section only appears once at least one activity has arrived.
                if(activityBackBean != null && activityBackBean.getData() != null && ((ArrayList<ActivityBean>) activityBackBean.getData()).size() > 0){
                    if (activityBackBean.getRet() == 0){
                        if(((ArrayList<ActivityBean>) activityBackBean.getData()).size() > 0){
                            activityList.clear();
                            ly_action_parent.setVisibility(View.VISIBLE);
                            int size = ((ArrayList<ActivityBean>) activityBackBean.getData()).size();
                            // The row count is capped at two: 7 activities give 2 rows, and 1
                            // gives 1 row.
                            if(size > 2){
                                size = 2;
                            }
                            for(int i = 0; i < size ; ++i) {
                                activityList.add(((ArrayList<ActivityBean>) activityBackBean.getData()).get(i));
                            }
                            activityAdapter.notifyDataSetChanged();
                            LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_activity);
                        }else {
                            ly_action_parent.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getActivityList(params));
    }

    /**
     * 城市文化
     * */
    private void getCityCulture() {
        // Requests articles of column CITY_CULTURE in site SITE_PORTAL and shows only the first
        // one as the city culture card. The refresh header is closed when the request is sent.
        smartRefreshLayout.finishRefresh();
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Logs the raw response body before it is cast and checked.
                Log.e("DataCityCulture", "" + response.body().toString());
                BaseData baseBack = (BaseData) response.body();
                if(baseBack != null && baseBack.getData() != null ){
                    if (baseBack.getRet() == 0 && ((ArrayList<CityCulture>) baseBack.getData()).size() >0){
                        ll_chengshiwenhua.setVisibility(View.VISIBLE);
                        // Glide.with needs a live activity, so the image load is skipped when the
                        // fragment is detached. The title and abstract below are still set.
                        if(getActivity() != null) {
                            Glide.with(getActivity())
                                    .load(PICTURE_URL + ((ArrayList<CityCulture>) baseBack.getData()).get(0).getFrontImg())
                                    .into(iv_city_culture_img);
                        }
                        iv_city_culture_title.setText(((ArrayList<CityCulture>) baseBack.getData()).get(0).getArticleTitle());
                        iv_city_culture_content.setText(((ArrayList<CityCulture>) baseBack.getData()).get(0).getConAbstract());
                        iv_city_culture_content.setLineSpacing(0,1.3f); //设置行间距
                        //添加点击事件，链接到二级界面
                        ll_city_culture_part.setOnClickListener(new View.OnClickListener() {
                            // A new listener replaces the previous one on each successful response
                            // and captures that response. A tap therefore opens the most recently
                            // loaded article in PolicyDetailActivity, with a fixed screen title.
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(),
                                        PolicyDetailActivity.class);
                                intent.putExtra("id", ((ArrayList<CityCulture>) baseBack.getData()).get(0).getId());
                                intent.putExtra("title", "文化详情");
                                getActivity().startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("siteCode", "SITE_PORTAL");
        params.put("columnCode", "CITY_CULTURE");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getArticleListByCode(params));
    }

    /**
     * 游记攻略
     * */
    private void getStrategyList() {
        // Loads the first page of travel notes, two per page, into lv_title_travels. It does not
        // close the refresh header.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseBack = (BaseData) response.body();
                // Missing or empty data leaves the section and index_near_travels unchanged. The
                // first item is logged before ret is checked.
                if(baseBack != null && baseBack.getData() != null && ((ArrayList<StrategyBean>) baseBack.getData()).size() > 0 ){
                    ArrayList<StrategyBean> backBean = (ArrayList<StrategyBean>)((BaseData) response.body()).getData();
                    Log.e("DataStrategyBean", "" + (backBean.get(0).toString()));
                    if (baseBack.getRet() == 0 && ((ArrayList<StrategyBean>) baseBack.getData()).size() >0){
                        index_near_travels.clear();
                        ly_new_travels.setVisibility(View.VISIBLE);
                        for(int i=0 ;i<((ArrayList<StrategyBean>) baseBack.getData()).size();i++){
                            StrategyBean strategyBean = ((ArrayList<StrategyBean>) baseBack.getData()).get(i);
                            // Because the list is cleared before the loop, the first note added is
                            // tagged "0" and every later one "1". A two-item response gives "0"
                            // then "1".
                            if(index_near_travels.size() == 0){
                                strategyBean.setListType("0");
                            }else{
                                strategyBean.setListType("1");
                            }
                            index_near_travels.add(strategyBean);
                        }
                        mHomeNearTravelsAdapter.notifyDataSetChanged();
                        LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_travels);
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", "2"); //每页条数
        params.put("page", "1"); //当前页
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getStrategyList(params));
    }

    /**
     * 获取天气信息
     * */
    private void getWeatherInfo() {
        // Loads the current weather, stores its code in MainApplication, and fetches two icons
        // named after it for the title bar. Failures show a toast, and a non-zero ret or an empty
        // list changes nothing.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseBack = (BaseData) response.body();
                Log.e("DataWeatherInfoBean", "" + (response.body().toString()));
                if(baseBack != null && baseBack.getData() != null){
                    if (baseBack.getRet() == 0){
                        // Only the first element is used. An empty or missing weather code skips
                        // storage and both icon loads.
                        if(baseBack != null && baseBack.getData() != null && ((ArrayList<WeatherInfoBean>) baseBack.getData()).size() > 0 ){
                            mCurWeatherStr = ((ArrayList<WeatherInfoBean>) baseBack.getData()).get(0).getCurWeather();
                            if (!TextUtils.isEmpty(mCurWeatherStr)) {
                                MainApplication.setWeather(mCurWeatherStr);
                                //异常捕获
                                try {
                                    // Two icons are loaded from PICTURE_URL: the code plus ".png"
                                    // and the code plus "_green.png". A code of "x" loads "x.png"
                                    // into bitmapDefault and "x_green.png" into bitmapGreen.
                                    // Exceptions thrown while starting these loads, such as Glide
                                    // rejecting a missing activity, are caught and dropped, and
                                    // the bar keeps its previous icons.
                                    Glide.with(getActivity())
                                            .load(PICTURE_URL + mCurWeatherStr + ".png")
                                            .asBitmap()//强制Glide返回一个Bitmap对象
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                                    // The default icon is applied as soon as it loads,
                                                    // whatever the current scroll offset is.
                                                    bitmapDefault = resource;
                                                    imgv_weather.setImageBitmap(bitmapDefault);
                                                }
                                            });

                                    Glide.with(getActivity())
                                            .load(PICTURE_URL + mCurWeatherStr+"_green"+ ".png")
                                            .asBitmap()//强制Glide返回一个Bitmap对象
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                                    // The green icon is only cached here; TitleShow
                                                    // applies it once the offset passes 190.
                                                    bitmapGreen = resource;
                                                }
                                            });
                                }catch (Exception e){

                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getWeatherInfoList(params));
    }

    /**
     * Three checks run independently on every result. Any request that returns RESULT_OK is
     * treated as a scan, and its "result" extra is passed to AnalysisQcodeUtil. A result code
     * equal to QUESTION hides the badge. Request code viewCount updates a travel note.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("===","onActivityResult="+resultCode);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            AnalysisQcodeUtil.AnalysisQcode(getActivity(),scanResult);
        }
        if(resultCode == QUESTION){
            //已经填写问卷，隐藏标示
            iv_question.setVisibility(View.GONE);
        }
        // Reads the "position" extra from the returned data and adds one to that note's view count
        // locally. A count of 12 becomes 13, and the adapter redraws without a new request.
        if(requestCode == viewCount){
            int position = data.getExtras().getInt("position");
            index_near_travels.get(position).setViewCount(index_near_travels.get(position).getViewCount() +1);
            mHomeNearTravelsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 政策解读
     * */
    private void getPolicyList() {
        // Loads the first page of policy interpretations (column POLICY_READ, site SITE_PORTAL)
        // into the vtPolicy ticker.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // The refresh and load-more indicators are closed in all three callbacks, so this
                // loader's answer, or its failure, ends a pull-to-refresh.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                BaseData baseBack = (BaseData) response.body();
                if(baseBack != null && baseBack.getData() != null ){
                    if (baseBack.getRet() == 0){
                        // A non-empty list rebuilds both aligned lists and shows the section. An
                        // empty one hides the section and keeps the old lines.
                        if (
                            ((ArrayList<PolicyBackBean>) (baseBack.getData())).size() > 0) {
                            policyList.clear();
                            policyStringList.clear();
                            ly_policy_parent.setVisibility(View.VISIBLE);
                            for (int i = 0; i < ((ArrayList<PolicyBackBean>) (baseBack.getData())).size(); i++) {
                                policyList.add(((ArrayList<PolicyBackBean>) (baseBack.getData())).get(i));
                                // Each line is the publishTime formatted with "MM月dd日 " followed
                                // by the policy title, the same format the announcement ticker
                                // uses.
                                policyStringList.add(DateUtils.timeStampToDateString(((ArrayList<PolicyBackBean>) (baseBack.getData())).get(i).getPublishTime()+"","MM月dd日 ")+((ArrayList<PolicyBackBean>) (baseBack.getData())).get(i).getTitle());
                            }
                            vtPolicy.setTextList(policyStringList);
                            vtPolicy.stopAutoScroll();
                            vtPolicy.setTextStillTime(3000);
                            vtPolicy.startAutoScroll();
                        }else {
                            ly_policy_parent.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                // Failures only close the indicators here; unlike the other loaders, no toast is
                // shown.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("siteCode", "SITE_PORTAL");
        params.put("columnCode", "POLICY_READ");
        // currPage takes the page field and pageSize the pageSize field, which this screen keeps
        // at 1 and 5.
        params.put("currPage", "" + page);
        params.put("pageSize", "" + pageSize);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        present.getResult(present.apiService.getPolicyList(params));
    }

    /**
     * 问卷调查
     * */
    private void questionCheck() {
        // Asks the server whether a questionnaire exists for this device or user, and shows or
        // hides the iv_question badge to match.
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData baseBack = (BaseData) response.body();
                if(baseBack != null && baseBack.getData() != null ){
                    if (baseBack.getRet() == 0){
                        // data is cast to Boolean: true shows the badge and false hides it.
                        boolean isExist = (Boolean) baseBack.getData();
                        Log.e("questionCheck", isExist+"questionCheck==");
                        if(isExist){ //问卷调查是否存在
                            iv_question.setVisibility(View.VISIBLE);
                        }else{
                            iv_question.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(getActivity(), msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        // From Android M on, the request is sent only if READ_PHONE_STATE is granted. Otherwise
        // nothing is sent and the badge keeps whatever visibility it had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_PHONE_STATE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
                // The device id from TelephonyManager is sent as "deviceId".
                String deviceId = tm.getDeviceId();
                HashMap<String, String> params = new HashMap<>();
                params.put("deviceId", deviceId);
                // userId is added only when MainApplication.getUserId_2 returns a non-empty value,
                // and loginId only when one is present.
                if (!MainApplication.getUserId_2().equals("")){
                    params.put("userId", MainApplication.getUserId_2());
                }
                if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                    params.put("loginId", MainApplication.getLoginId());
                }
                params.putAll(SignatureUtil.getCommomPararem(params));
                present.getResult(present.apiService.postQuestionCheck(params));
            }
        } else {
            // Before Android M, permissions are granted at install time, so the device id is read
            // without a runtime check. The parameter map is built the same way as above.
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(getActivity().TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            HashMap<String, String> params = new HashMap<>();
            params.put("deviceId", deviceId);
            if (!MainApplication.getUserId_2().equals("")){
                params.put("userId", MainApplication.getUserId_2());
            }
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                params.put("loginId", MainApplication.getLoginId());
            }
            params.putAll(SignatureUtil.getCommomPararem(params));
            present.getResult(present.apiService.postQuestionCheck(params));
        }
    }

    /**
     * Releases the GPS_Presenter held in the gps_presenter field, after the base class has run its
     * own onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(gps_presenter != null){
            gps_presenter.onDestroy();
        }
    }


    /**
     * Required by GPS_Interface. It takes no action, so a GPS state change after startup does not
     * reach gpsState or the menu adapter.
     */
    @Override
    public void gpsSwitchState(boolean gpsIsOpen){

    }
}
