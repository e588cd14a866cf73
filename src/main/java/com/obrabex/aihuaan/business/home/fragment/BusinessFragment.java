package com.obrabex.aihuaan.business.home.fragment;

import com.hf.retrofitlib.utils.ServerHost;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obrabex.aihuaan.FrameWork.Base.Base_Fragment;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Action.Activity.Action_Actions_Info_Back_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_Activity;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.Food_Info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.GoodsListActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Activity;
import com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Data.Index_Near_Data;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Search_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Action_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Other_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Adapter.Index_Home_Util_Adapter;
import com.obrabex.aihuaan.Module.Index_Home.Data.Home_Other_Data;
import com.obrabex.aihuaan.Module.Index_My.Activity.MySystemMsgActivity;
import com.obrabex.aihuaan.Module.Index_My.Activity.My_Message_Activity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Activity_Back;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Together_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.BusinessBannerImageHolderView;
import com.obrabex.aihuaan.Util.GridSpacingItemDecoration;
import com.obrabex.aihuaan.Util.LvHeightUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Widget.ClassicsHeader;
import com.obrabex.aihuaan.Widget.GridItemDecoration;
import com.obrabex.aihuaan.Widget.ListenerScrollView;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.business.home.MessageHotTwoNumEvent;
import com.obrabex.aihuaan.business.home.adapter.BusinessFoodBottomAdapter;
import com.obrabex.aihuaan.business.home.adapter.BusinessFoodTopAdapter;
import com.obrabex.aihuaan.business.home.adapter.BusinessHomeHotelAdapter;
import com.obrabex.aihuaan.business.home.adapter.BusinessHomeLikeAdapter;
import com.obrabex.aihuaan.business.home.adapter.BusinessHomeRecommendAdapter;
import com.obrabex.aihuaan.business.home.adapter.BusinessHomeRecreationAdapter;
import com.obrabex.aihuaan.business.home.adapter.BusinessHomeSpeciallyAdapter;
import com.obrabex.aihuaan.business.home.bean.LoginEvent;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.business.home.BusinessBannerBean;
import com.hf.retrofitlib.business.home.BusinessHomeLikeBean;
import com.hf.retrofitlib.business.home.BusinessHotSpeciallyBean;
import com.hf.retrofitlib.business.home.BusinessListBean;
import com.hf.retrofitlib.business.home.BusinessTodayRecommendBean;
import com.hf.retrofitlib.home.bean.ActivityBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.hf.retrofitlib.utils.RequestPresent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.autolayout.AutoLinearLayout;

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

/**
 * //商家首页
 */
public class BusinessFragment extends Base_Fragment implements View.OnClickListener, ListenerScrollView.OnScrollListener {
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.imgv_news)
    ImageView imgvNews;
    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.rvSpecialty)
    RecyclerView rvSpecialty;
    @BindView(R.id.rvFood)
    RecyclerView rvFood;
    @BindView(R.id.rvHotel)
    RecyclerView rvHotel;
    @BindView(R.id.rvRecreation)
    RecyclerView rvRecreation;
    @BindView(R.id.alRecreation)
    AutoLinearLayout alRecreation;
    @BindView(R.id.alYouLike)
    AutoLinearLayout alYouLike;
    @BindView(R.id.alTodayRecommend)
    AutoLinearLayout alTodayRecommend;
    @BindView(R.id.rvLike)
    RecyclerView rvLike;
    @BindView(R.id.rvTodayRecommend)
    RecyclerView rvTodayRecommend;
    @BindView(R.id.ivScrollTop)
    ImageView ivScrollTop;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ry_num)
    RelativeLayout ryNum;
    @BindView(R.id.ry_home_message)
    RelativeLayout ryHomeMessage;
    @BindView(R.id.lsvScrollView)
    ListenerScrollView lsvScrollView;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.ivReturn)
    ImageView ivReturn;
    @BindView(R.id.alRecreationLayout)
    AutoLinearLayout alRecreationLayout;
    @BindView(R.id.alSpecialty)
    AutoLinearLayout alSpecialty;
    @BindView(R.id.alSpecialtyLayout)
    AutoLinearLayout alSpecialtyLayout;
    @BindView(R.id.alHotel)
    AutoLinearLayout alHotel;
    @BindView(R.id.alHotelLayout)
    AutoLinearLayout alHotelLayout;
    @BindView(R.id.alFood)
    AutoLinearLayout alFood;
    @BindView(R.id.alFoodLayout)
    AutoLinearLayout alFoodLayout;
    private BusinessHomeSpeciallyAdapter speciallyAdapter;
    private BusinessHomeRecommendAdapter recommendAdapter;
    private MultiItemTypeAdapter foodAdapter;
    private BusinessHomeHotelAdapter hotelAdapter;
    private BusinessHomeRecreationAdapter recreationAdapter;
    private BusinessHomeLikeAdapter likeAdapter;
    private LinearLayout llTodayRecommend;
    private ListView lvTodayRecommend;
    private View convertView;
    private Unbinder unbinder;
    private ConvenientBanner convenientBanner;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private View view;
    private Index_Home_Action_Adapter activityAdapter;
    private ArrayList<ActivityBean> activityList = new ArrayList<ActivityBean>();
    private ArrayList<Home_Other_Data> home_other_datas = new ArrayList<Home_Other_Data>();
    private ArrayList<Index_Near_Data> index_near_datas3 = new ArrayList<Index_Near_Data>();
    private ArrayList<Index_Near_Data> index_near_datas5 = new ArrayList<Index_Near_Data>();
    private Index_Home_Other_Adapter index_home_other_adapter;
    private Index_Home_Util_Adapter index_home_util_adapter3, index_home_util_adapter5;
    private String newsid = "";
    private ListView lv_title_activity, lv_title_food, lv_title_specialty, lv_title_rank;
    private LinearLayout ly_action_parent, ly_title_food_parent, ly_title_specialty_parent;
    private FrameLayout ly_title_activity; // 活动
    private LinearLayout ly_title_rank;
    private TextView tvSpecially, tvFood, tvHotel, tvTicket, tvRecreation;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_CAMERA = 1;
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * True until the first successful banner load; it decides between setPages and
     * notifyDataSetChanged.
     */
    private boolean isFirst = true;
    private ArrayList<BusinessTodayRecommendBean> recommendList = new ArrayList<>();
    private ArrayList<BusinessBannerBean> bannerList = new ArrayList<>();
    private ArrayList<BusinessHotSpeciallyBean> businessSpeciallyList = new ArrayList<>();
    private ArrayList<BusinessListBean> footList = new ArrayList<>();
    private ArrayList<BusinessListBean> hotelList = new ArrayList<>();
    private ArrayList<BusinessListBean> recreationList = new ArrayList<>();
    private ArrayList<BusinessHomeLikeBean> likeList = new ArrayList<>();


    @BindView(R.id.clHotel)
    ConstraintLayout clHotel;
    @BindView(R.id.ivHotel)
    ImageView ivHotel;
    @BindView(R.id.tvHotelName)
    TextView tvHotelName;
    @BindView(R.id.tvHotelCount)
    TextView tvHotelCount;
    @BindView(R.id.tvHotelDesc)
    TextView tvHotelDesc;
    /**
     * Id of the hotel shown in the large card; it stays empty until a response with four or more
     * hotels arrives.
     */
    private String hotelId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_business_home, container, false);
        // Views must be bound before initView touches them.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // initView inflates the header and finds its text views, initData creates the adapters,
        // and initListener attaches handlers to both, so this order has to stay.
        initView();
        initData();
        initListener();
        return view;
    }

    private void initData() {
        nestedScrollView.setNestedScrollingEnabled(false);
        rvTodayRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvTodayRecommend.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 4, 10));
        recommendAdapter = new BusinessHomeRecommendAdapter(getActivity(), R.layout.item_business_recommend, recommendList);
        rvTodayRecommend.setAdapter(recommendAdapter);
        // With nested scrolling off, the surrounding scroll view handles flings on this list and
        // moves the page as a whole. The same applies to every list below.
        rvTodayRecommend.setNestedScrollingEnabled(false);
        rvSpecialty.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvSpecialty.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 2, 9));
        speciallyAdapter = new BusinessHomeSpeciallyAdapter(getActivity(), R.layout.item_business_home_specially, businessSpeciallyList);
        rvSpecialty.setAdapter(speciallyAdapter);
        rvSpecialty.setNestedScrollingEnabled(false);
        rvFood.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        foodAdapter = new MultiItemTypeAdapter(getActivity(), footList);
        foodAdapter.addItemViewDelegate(new BusinessFoodTopAdapter(getActivity()));
        foodAdapter.addItemViewDelegate(new BusinessFoodBottomAdapter(getActivity()));
        rvFood.addItemDecoration(new GridItemDecoration(20, 2));
        rvFood.setAdapter(foodAdapter);
        rvFood.setNestedScrollingEnabled(false);
        rvHotel.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvHotel.addItemDecoration(new GridSpacingItemDecoration(getActivity(), 3, 10));
        hotelAdapter = new BusinessHomeHotelAdapter(getActivity(), R.layout.item_business_home_hotel, hotelList);
        rvHotel.setAdapter(hotelAdapter);
        rvHotel.setNestedScrollingEnabled(false);
        rvRecreation.setLayoutManager(new LinearLayoutManager(getActivity()));
        recreationAdapter = new BusinessHomeRecreationAdapter(getActivity(), R.layout.item_business_home_recreation, recreationList);
        rvRecreation.setAdapter(recreationAdapter);
        rvRecreation.setNestedScrollingEnabled(false);
        rvLike.setLayoutManager(new LinearLayoutManager(getActivity()));
        likeAdapter = new BusinessHomeLikeAdapter(getActivity(), R.layout.item_business_home_like, likeList);
        rvLike.setAdapter(likeAdapter);
        rvLike.setNestedScrollingEnabled(false);
        getBannerList();
        getRecommendList();
        getHotSpeciallyList();
        getSpeciallyList("food");
        getSpeciallyList("homestay");
        getSpeciallyList("recreation");
        getLike();
        getMessageTypeList();
    }

    private void getHotSpeciallyList() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                // Each request started on load or pull-to-refresh ends the refresh indicator
                // itself, so the indicator closes with whichever request answers first.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0 && ((ArrayList<BusinessHotSpeciallyBean>) data.getData()).size() > 0) {
                    alSpecialty.setVisibility(View.VISIBLE);
                } else {
                    alSpecialty.setVisibility(View.GONE);
                }
                if (data.getRet() == 0) {
                    businessSpeciallyList.clear();
                    // At most two hot items are kept; for example, 5 returned gives 2.
                    int count = ((ArrayList<BusinessHotSpeciallyBean>) data.getData()).size() <= 2 ? ((ArrayList<BusinessHotSpeciallyBean>) data.getData()).size() : 2;
                    for (int i = 0; i < count; i++) {
                        businessSpeciallyList.add(((ArrayList<BusinessHotSpeciallyBean>) data.getData()).get(i));
                    }
                }
                speciallyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String Msg) {
                // On failure the section keeps its last loaded state: it stays visible only while
                // earlier items remain in the list.
                if (businessSpeciallyList.size() > 0) {
                    alSpecialty.setVisibility(View.VISIBLE);
                } else {
                    alSpecialty.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), Msg);
            }

            @Override
            public void onNetWorkError() {
                if (businessSpeciallyList.size() > 0) {
                    alSpecialty.setVisibility(View.VISIBLE);
                } else {
                    alSpecialty.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        // loginId is sent only when it is not empty.
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        // The map is passed in as filled so far, so a request-specific key put in after this call
        // is not part of what getCommomPararem receives.
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getResult(present.apiService.getBusinessHotList(requestParam));
    }

    private void getLike() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    likeList.clear();
                    for (int i = 0; i < ((ArrayList<BusinessHomeLikeBean>) data.getData()).size(); i++) {
                        likeList.add(((ArrayList<BusinessHomeLikeBean>) data.getData()).get(i));
                    }
                    if (((ArrayList<BusinessHomeLikeBean>) data.getData()).size() > 0) {
                        alYouLike.setVisibility(View.VISIBLE);
                    } else {
                        alYouLike.setVisibility(View.GONE);
                    }
                } else {
                    alYouLike.setVisibility(View.GONE);
                }
                likeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String Msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), Msg);
                if (likeList.size() > 0) {
                    alYouLike.setVisibility(View.VISIBLE);
                } else {
                    alYouLike.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetWorkError() {
                if (likeList.size() > 0) {
                    alYouLike.setVisibility(View.VISIBLE);
                } else {
                    alYouLike.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        // A non-empty getUserId_2 counts as logged in, so the id is sent and the title uses
        // mGuessyoulike. Otherwise no id is sent and the title uses mHotRecommendations.
        if (!(MainApplication.getUserId_2().equals(""))) {
            requestParam.put("id", MainApplication.getUserId_2());
            tvLike.setText(R.string.mGuessyoulike);
        } else {
            tvLike.setText(R.string.mHotRecommendations);
        }
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getResult(present.apiService.getBusinessHomeLike(requestParam));
    }

    private void getSpeciallyList(final String type) {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    if (type.equals("food")) {
                        footList.clear();
                        if (((ArrayList<BusinessListBean>) data.getData()).size() > 0) {
                            alFood.setVisibility(View.VISIBLE);
                        } else {
                            alFood.setVisibility(View.GONE);
                        }
                        Log.e("===", "----" + ((ArrayList<BusinessListBean>) data.getData()).size());
                        // Food keeps at most four items, which is two rows in the two-column grid;
                        // for example, 9 returned gives 4.
                        int count = ((ArrayList<BusinessListBean>) data.getData()).size() <= 4 ? ((ArrayList<BusinessListBean>) data.getData()).size() : 4;
                        for (int i = 0; i < count; i++) {
                            footList.add(((ArrayList<BusinessListBean>) data.getData()).get(i));
                        }
                        foodAdapter.notifyDataSetChanged();
                    } else if (type.equals("recreation")) {
                        recreationList.clear();
                        if (((ArrayList<BusinessListBean>) data.getData()).size() > 0) {
                            alRecreation.setVisibility(View.VISIBLE);
                        } else {
                            alRecreation.setVisibility(View.GONE);
                        }
                        Log.e("===", "----" + ((ArrayList<BusinessListBean>) data.getData()).size());
                        // Recreation keeps at most two items; for example, 5 returned gives 2.
                        int count = ((ArrayList<BusinessListBean>) data.getData()).size() <= 2 ? ((ArrayList<BusinessListBean>) data.getData()).size() : 2;
                        for (int i = 0; i < count; i++) {
                            recreationList.add(((ArrayList<BusinessListBean>) data.getData()).get(i));
                        }
                        recreationAdapter.notifyDataSetChanged();
                    } else if (type.equals("homestay")) {
                        hotelList.clear();
                        if (((ArrayList<BusinessListBean>) data.getData()).size() > 0) {
                            alHotel.setVisibility(View.VISIBLE);
                        } else {
                            alHotel.setVisibility(View.GONE);
                        }
                        // The hotel section keeps at most four items; exactly four means one large
                        // card plus three grid cells. For example, 6 results give count 4, while 3
                        // results give three grid cells and no card.
                        int count = ((ArrayList<BusinessListBean>) data.getData()).size() > 4 ? 4 : ((ArrayList<BusinessListBean>) data.getData()).size();
                        if (count == 4) {
                            // the first hotel is shown as a large card, the rest in the grid
                            clHotel.setVisibility(View.VISIBLE);
                            // getGoodsThumb is appended to a fixed base path to form the image
                            // address.
                            Glide.with(getActivity()).load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + ((ArrayList<BusinessListBean>) data.getData()).get(0).getGoodsThumb()).into(ivHotel);
                            tvHotelName.setText(((ArrayList<BusinessListBean>) data.getData()).get(0).getGoodsName());
                            tvHotelDesc.setText(((ArrayList<BusinessListBean>) data.getData()).get(0).getGoodsBrief());
                            hotelId = ((ArrayList<BusinessListBean>) data.getData()).get(0).getId();
                            // Starts at 1 because item 0 already fills the card, so the
                            // three-column grid gets exactly one full row.
                            for (int i = 1; i < count; i++) {
                                hotelList.add(((ArrayList<BusinessListBean>) data.getData()).get(i));
                            }
                        } else {
                            clHotel.setVisibility(View.GONE);
                            for (int i = 0; i < count; i++) {
                                hotelList.add(((ArrayList<BusinessListBean>) data.getData()).get(i));
                            }
                        }
                        hotelAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailResult(String Msg) {
                // The failure callbacks do not branch on type, so all three sections are checked
                // again against their current lists.
                if (footList.size() > 0) {
                    alFood.setVisibility(View.VISIBLE);
                } else {
                    alFood.setVisibility(View.GONE);
                }
                if (recreationList.size() > 0) {
                    alRecreation.setVisibility(View.VISIBLE);
                } else {
                    alRecreation.setVisibility(View.GONE);
                }
                if (hotelList.size() > 0) {
                    alHotel.setVisibility(View.VISIBLE);
                } else {
                    alHotel.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), Msg);
            }

            @Override
            public void onNetWorkError() {
                if (footList.size() > 0) {
                    alFood.setVisibility(View.VISIBLE);
                } else {
                    alFood.setVisibility(View.GONE);
                }
                if (recreationList.size() > 0) {
                    alRecreation.setVisibility(View.VISIBLE);
                } else {
                    alRecreation.setVisibility(View.GONE);
                }
                if (hotelList.size() > 0) {
                    alHotel.setVisibility(View.VISIBLE);
                } else {
                    alHotel.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("type", type);
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getResult(present.apiService.getBusinessList(requestParam));
    }

    private void initListener() {

        clHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                // hotelId is set only when four hotels arrive, which is also the only time this
                // card is made visible.
                mIntent.putExtra("id", hotelId);
                mIntent.putExtra("source", "near");
                startActivity(mIntent);
            }
        });
        hotelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                // While the card is shown, hotelList leaves out the first item of the response, so
                // grid position 0 is the second hotel the server returned.
                mIntent.putExtra("id", hotelList.get(position).getId());
                mIntent.putExtra("source", "near");
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        likeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent();
                // typeCode picks the detail screen; specialty, recreation, homestay and food each
                // map to their own activity; any other code does nothing.
                if (likeList.get(position).getTypeCode().equals("specialty")) {
                    mIntent.setClass(getActivity(), Goods_Goods_Info_Two_Activity.class);
                    mIntent.putExtra("id", likeList.get(position).getId());
                } else if (likeList.get(position).getTypeCode().equals("recreation")) {
                    mIntent.setClass(getActivity(), Amusement_info_Activity.class);
                    mIntent.putExtra("id", likeList.get(position).getId());
                } else if (likeList.get(position).getTypeCode().equals("homestay")) {
                    mIntent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                    mIntent.putExtra("id", likeList.get(position).getId());
                } else if (likeList.get(position).getTypeCode().equals("food")) {
                    mIntent.setClass(getActivity(), TestCollaspActivity.class);
                    mIntent.putExtra("id", likeList.get(position).getId());
                } else {
                    return;
                }
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recreationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Amusement_info_Activity.class);
                mIntent.putExtra("id", recreationList.get(position).getId());
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        alRecreationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "recreation");
                getActivity().startActivity(mIntent);
            }
        });
        alHotelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "homestay");
                getActivity().startActivity(mIntent);
            }
        });
        alFoodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "food");
                getActivity().startActivity(mIntent);
            }
        });
        alSpecialtyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "specialty");
                startActivity(mIntent);
            }
        });
        foodAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), TestCollaspActivity.class);
                mIntent.putExtra("id", footList.get(position).getId());
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        speciallyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Goods_Goods_Info_Two_Activity.class);
                mIntent.putExtra("id", businessSpeciallyList.get(position).getId());
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items without one of the four goods types do not navigate. The detail screen gets
                // getRecommendGoodsId, not the item's own id.
                String type = recommendList.get(position).getGoodsType();
                if (type == null || type.equals("")) {
                    return;
                }

                Intent mIntent = new Intent();
                if (type.equals("specialty")) {
                    mIntent.setClass(getActivity(), Goods_Goods_Info_Two_Activity.class);
                    mIntent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                } else if (type.equals("recreation")) {
                    mIntent.setClass(getActivity(), Amusement_info_Activity.class);
                    mIntent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                } else if (type.equals("homestay")) {
                    mIntent.setClass(getActivity(), Hotel_Hotel_Info_Two_Activity.class);
                    mIntent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                } else if (type.equals("food")) {
                    mIntent.setClass(getActivity(), TestCollaspActivity.class);
                    mIntent.putExtra("id", recommendList.get(position).getRecommendGoodsId());
                } else {
                    return;
                }
                startActivity(mIntent);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 休闲与娱乐中更多
        alRecreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivity(Amusement_Activity.class);
            }
        });
        tvRecreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "recreation");
                getActivity().startActivity(mIntent);
            }
        });
        tvTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), Scenic_Activity_Back.class);
                getActivity().startActivity(mIntent);
            }
        });
        tvHotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "homestay");
                getActivity().startActivity(mIntent);
            }
        });
        tvFood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "food");
                getActivity().startActivity(mIntent);
            }
        });
        tvSpecially.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), GoodsListActivity.class);
                mIntent.putExtra("type", "specialty");
                getActivity().startActivity(mIntent);
            }
        });
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top without animation.
                nestedScrollView.scrollTo(0, 0);
            }
        });
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    // The button's visibility is checked again only while a finger moves, not
                    // during a fling after release.
                    case MotionEvent.ACTION_MOVE:
                        int scrollY = v.getScrollY();//获取子View相对父View滑动的距离
                        Log.e("===", "滑动scrollY=" + v.getY() + "===" + scrollY);
                        // show the back-to-top button once scrolled far enough
                        if (scrollY > 500) {
                            ivScrollTop.setVisibility(View.VISIBLE);
                        } else {
                            ivScrollTop.setVisibility(View.GONE);
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so scrolling still works;
                // this listener only watches.
                return false;
            }
        });

        imgvNews.setOnClickListener(this);
        ryHomeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent();
                // An empty getUserId_2 means not logged in, so the message icon opens login
                // instead.
                if (MainApplication.getUserId_2().equals("")) {
                    mIntent.setClass(getActivity(), Login_Activity.class);
                } else {
                    mIntent.setClass(getActivity(), MySystemMsgActivity.class);
                }
                startActivity(mIntent);
            }
        });
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Home_Search_Activity.class);
                intent.putExtra("type", "");
                startActivity(intent);
            }
        });
    }

    private void initView() {

        // Inflated without a parent and then added to llBanner. The five category text views and
        // the banner live in this header, so they are looked up on convertView, not on view.
        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_business_home_view_header, null, false);
        // Giving focus to the banner container keeps the scroll view from jumping down to a list
        // that would otherwise take focus once its data arrives.
        llBanner.setFocusableInTouchMode(true);
        llBanner.requestFocus();
        llBanner.addView(convertView);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        tvSpecially = (TextView) convertView.findViewById(R.id.tvSpecially);
        tvFood = (TextView) convertView.findViewById(R.id.tvFood);
        tvHotel = (TextView) convertView.findViewById(R.id.tvHotel);
        tvTicket = (TextView) convertView.findViewById(R.id.tvTicket);
        tvRecreation = (TextView) convertView.findViewById(R.id.tvRecreation);
        llTodayRecommend = (LinearLayout) view.findViewById(R.id.llTodayRecommend);
        lvTodayRecommend = (ListView) view.findViewById(R.id.lvTodayRecommend);
        ly_action_parent = (LinearLayout) view.findViewById(R.id.ly_action_parent);
        // getActivityList makes ly_action_parent visible again when it returns items.
        ly_action_parent.setVisibility(View.GONE);
        ly_title_food_parent = (LinearLayout) view.findViewById(R.id.ly_title_food_parent);
        ly_title_food_parent.setVisibility(View.GONE);
        ly_title_specialty_parent = (LinearLayout) view.findViewById(R.id.ly_title_specialty_parent);
        ly_title_specialty_parent.setVisibility(View.GONE);

        convenientBanner = (ConvenientBanner) convertView.findViewById(R.id.convenientBanner);
        // 推荐活动菜单
        lv_title_activity = (ListView) view.findViewById(R.id.lv_title_activity);

        activityAdapter = new Index_Home_Action_Adapter(getActivity(), activityList);
        lv_title_activity.setAdapter(activityAdapter);
        lv_title_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Action_Actions_Info_Back_Activity.class);
                mIntent.putExtra("id", activityList.get(position).getId());
                getActivity().startActivity(mIntent);
            }
        });

        // 上部排行榜
        lv_title_rank = (ListView) view.findViewById(R.id.lv_title_rank);
        lv_title_rank.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Scenic_Together_Activity.class);
                mIntent.putExtra("id", home_other_datas.get(position).getId());
                getActivity().startActivity(mIntent);
            }
        });

        lv_title_food = (ListView) view.findViewById(R.id.lv_title_food);
        lv_title_specialty = (ListView) view.findViewById(R.id.lv_title_specialty);
        index_home_other_adapter = new Index_Home_Other_Adapter(getActivity(), home_other_datas);
        // 美食的
        index_home_util_adapter3 = new Index_Home_Util_Adapter(getActivity(), index_near_datas3);
        // 特产的
        index_home_util_adapter5 = new Index_Home_Util_Adapter(getActivity(), index_near_datas5);
        lv_title_rank.setAdapter(index_home_other_adapter);

        lv_title_food.setAdapter(index_home_util_adapter3);
        lv_title_food.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Food_Info_Activity.class);
                mIntent.putExtra("id", index_near_datas3.get(position).getId());
                getActivity().startActivity(mIntent);
            }
        });
        lv_title_specialty.setAdapter(index_home_util_adapter5);
        lv_title_specialty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), Goods_Goods_Info_Activity.class);
                mIntent.putExtra("id", index_near_datas5.get(position).getId());
                getActivity().startActivity(mIntent);
            }
        });

        ly_title_rank = (LinearLayout) view.findViewById(R.id.ly_title_rank);
        ly_title_rank.setVisibility(View.GONE);

        ly_title_activity = (FrameLayout) view.findViewById(R.id.ly_title_activity);
        ly_title_activity.setOnClickListener(this);
        // Activities load once here and are not part of pull-to-refresh.
        getActivityList();
        // Pull-to-refresh reruns the requests from initData, so a section added there also needs
        // its call here.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBannerList();
                getRecommendList();
                getHotSpeciallyList();
                getSpeciallyList("food");
                getSpeciallyList("homestay");
                getSpeciallyList("recreation");
                getLike();
                getMessageTypeList();
            }
        });
    }

    private void getRecommendList() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                BaseData data = (BaseData) response.body();
                if (data.getRet() != 0) {
                    return;
                }
                recommendList.clear();
                if (((ArrayList<BusinessTodayRecommendBean>) data.getData()).size() > 0) {
                    alTodayRecommend.setVisibility(View.VISIBLE);
                } else {
                    alTodayRecommend.setVisibility(View.GONE);
                }
                // Today's recommendations are capped at four, which is one row of the four-column
                // grid; for example, 7 returned gives 4.
                int count = ((ArrayList<BusinessTodayRecommendBean>) data.getData()).size() <= 4 ? ((ArrayList<BusinessTodayRecommendBean>) data.getData()).size() : 4;
                for (int i = 0; i < count; i++) {
                    recommendList.add(((ArrayList<BusinessTodayRecommendBean>) data.getData()).get(i));
                }
                recommendAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResult(String Msg) {
                if (recommendList.size() > 0) {
                    alTodayRecommend.setVisibility(View.VISIBLE);
                } else {
                    alTodayRecommend.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), Msg);
            }

            @Override
            public void onNetWorkError() {
                if (recommendList.size() > 0) {
                    alTodayRecommend.setVisibility(View.VISIBLE);
                } else {
                    alTodayRecommend.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getResult(present.apiService.getBusinessRecommendList(requestParam));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_news: // 消息
                ToActivity(My_Message_Activity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only MY_PERMISSIONS_CAMERA is handled here; any other request code goes to super.
        switch (requestCode) {
            case MY_PERMISSIONS_CAMERA:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    To_CaptureActivity();

                } else {
                    Util_Toast.ToastShowText(getActivity(), "打开相机失败");
                }
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void To_CaptureActivity() {
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), CaptureActivity.class);
        // Started from the host activity, so the scan result goes to the activity's
        // onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(mIntent, 100);
    }

    @Override
    public void onScroll(int scrollY) {
        TitleShow(scrollY);
    }

    private void TitleShow(int scrollY) {
    }

    // 景区网络请求
    private void scenictop() {
        smartRefreshLayout.finishRefresh();
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("topNum", "3");
        String url = HA_Config.GetUrl("/scenic/top");
        Http_Util.Http_Post(url, paramsMap, getActivity(), true, false,
                new HttpResult_InterFace() {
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

    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null) {
            convenientBanner.startTurning();//开始播放banner轮播图
        }
    }

    // 停止自动翻页
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    private void getBannerList() {
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    // Both lists are cleared and refilled together, so position i in imgList
                    // matches position i in bannerList.
                    imgList.clear();
                    bannerList.clear();
                    for (int i = 0; i < ((ArrayList<BusinessBannerBean>) data.getData()).size(); i++) {
                        bannerList.add(((ArrayList<BusinessBannerBean>) data.getData()).get(i));
                        imgList.add(((ArrayList<BusinessBannerBean>) data.getData()).get(i).getImgPath());
                    }
                    Log.e("imgList", new Gson().toJson(imgList));
                    // The pages, indicator and click listener are set once. Later loads refill
                    // imgList in place and only call notifyDataSetChanged.
                    if (isFirst) {
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                return new BusinessBannerImageHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.layout_banner_item;
                            }
                        }, imgList);
                        convenientBanner.setPageIndicator(new int[]{R.mipmap.business_home_banner_normal, R.mipmap.business_home_banner_selected});
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Banner taps are only logged.
                                Log.e("setOnItemClickListener", position + "");
                            }
                        });
                        // Pages advance every 3000 ms.
                        convenientBanner.startTurning(3000);//开始播放banner轮播图
                    } else {
                        convenientBanner.notifyDataSetChanged();
                    }
                    isFirst = false;
                }

            }

            @Override
            public void onFailResult(String Msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), Msg);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("type", "1");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getResult(present.apiService.getBusinessBannerList(requestParam));
    }

    private void getActivityList() {
        smartRefreshLayout.finishRefresh();
        RequestPresent present = new RequestPresent<>(getActivity(), new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                if (data.getRet() == 0) {
                    // activityList is cleared only when items arrive. An empty response hides the
                    // section and leaves the old items in the list.
                    if (((ArrayList<ActivityBean>) data.getData()).size() > 0) {
                        activityList.clear();
                        ly_action_parent.setVisibility(View.VISIBLE);
                        // At most two activities are kept; for example, 3 returned gives 2.
                        int count = ((ArrayList<ActivityBean>) data.getData()).size() <= 2 ? ((ArrayList<ActivityBean>) data.getData()).size() : 2;
                        for (int i = 0; i < count; i++) {
                            activityList.add(((ArrayList<ActivityBean>) data.getData()).get(i));
                        }
                        activityAdapter.notifyDataSetChanged();
                        // Runs after notifyDataSetChanged so the ListView's height is computed
                        // from the updated rows.
                        LvHeightUtil.setListViewHeightBasedOnChildren(lv_title_activity);
                    } else {
                        ly_action_parent.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailResult(String Msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), Msg);
            }

            @Override
            public void onNetWorkError() {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getResult(present.apiService.getActivityList(requestParam));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView.
        EventBus.getDefault().unregister(this);
        // ButterKnife clears the bound view fields here.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInfo(LoginEvent loginEvent) {
        // After login the like request runs again, so it now carries the user id and the title
        // switches.
        getLike();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(MessageHotTwoNumEvent messageHotTwoNumEvent) {
        getMessageTypeList();
    }

    private ArrayList<MessageListBean> dataList = new ArrayList<>();

    /**
     * 获取消息列表
     */
    private void getMessageTypeList() {
        String id = MainApplication.getUserId_2();
        // Without a user id nothing is requested and the badge keeps its current state.
        if (id == null || id.equals("")) {
            return;
        }
        MessagePresent present = new MessagePresent(getActivity(), new NetInterface() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccessResult(Response response) {
                dataList.clear();
                BaseData data = (BaseData) response.body();
                if (data == null || data.getData() == null) {
                    return;
                }
                for (int i = 0; i < ((ArrayList<MessageListBean>) data.getData()).size(); i++) {
                    dataList.add(((ArrayList<MessageListBean>) data.getData()).get(i));
                }
                // Only the first two message types count toward the badge; for example, 3 and 2
                // new messages show "5", and a total of 0 hides the badge.
                int count = 0;
                for (int i = 0; i < dataList.size() && i < 2; i++) {
                    count += dataList.get(i).getNewNum();
                }
                tvNum.setText(count + "");
                if (count > 0) {
                    ryNum.setVisibility(View.VISIBLE);
                } else {
                    ryNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResult(String Msg) {
                Util_Toast.ToastShowText(getActivity(), Msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(getActivity(), "网络错误");
            }
        });
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("userId", MainApplication.getUserId_2());
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            requestParam.put("loginId", MainApplication.getLoginId());
        }
        // As with the other requests, userId and loginId go in before the common parameters are
        // merged.
        requestParam.putAll(SignatureUtil.getCommomPararem(requestParam));
        present.getMsgType(requestParam);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("test---", hidden + "**************************************");
        // onHiddenChanged fires on show and hide transactions, not on first creation, so the
        // unread count is reloaded each time this page is shown again.
        if (!hidden) {
            getMessageTypeList();
            Log.e("test---", hidden + "+++++++++++++++++++++++++++++++++++");
        }
    }
}
