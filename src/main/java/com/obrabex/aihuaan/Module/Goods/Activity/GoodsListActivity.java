package com.obrabex.aihuaan.Module.Goods.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.MainApplication;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Data.MessageHotNumEvent;
import com.obrabex.aihuaan.Module.Goods.Data.TypeFiltrate;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Activity.Login_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Goods_Adapter;
import com.obrabex.aihuaan.Module.Index.Adapter.Index_Near_Adapter;
import com.obrabex.aihuaan.Module.Index.Adapter.NearFragmentAdapter;
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.Module.Index_Home.Activity.Home_Search_Activity;
import com.obrabex.aihuaan.Module.Index_Home.Data.Http_CallData;
import com.obrabex.aihuaan.Module.Index_My.Activity.MySystemMsgActivity;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.BusinessBannerImageHolderView;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.PopupWindowUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.business.home.BusinessBannerBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.mine.MessagePresent;
import com.hf.retrofitlib.mine.bean.MessageListBean;
import com.hf.retrofitlib.utils.RequestPresent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Lists goods of one category, with a banner, a category filter, a sort order and a message badge.
 * Rows load one page at a time and are appended to goods_goods_data.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener {
    private Index_Goods_Adapter good_goods_adapter;
    private List<Http_CallData.Index_Near_Data_Two> goods_goods_data = new ArrayList<>();

    private Gson mGson;
    private PullToRefreshListView lv_Record;
    private Index_Near_Adapter goodsListAdapter;
    private NearFragmentAdapter mNearFragmentAdapter;
    private View view;
    private double lng;
    private double lat;
    private String mSpotId;

    private static final int MY_PERMISSIONS_LOCATION = 2;
    private static final int MY_PERMISSIONS_LOCATION_map = 3;

    private ImageView imgv_back;
    private TextView edt_search;
    private ImageView imgv_Search;
    private TextView tv_Title;
    private LinearLayout ly_Search;
    private ConvenientBanner convenientBanner;
    private LinearLayout ly_All, ly_Near, ly_smart_sort, ly_filtrate;
    private List<String> stringList;
    private List<String> smartSort;
    private TextView tv_all, tv_near, tv_smart_sort, tv_filtrate, tv_num;
    private ImageView imgv_news;
    private RelativeLayout ry_num, ry_home_message;
    // 0 全部
    public static int allSelect = 1;
    //  0 附近
    public static int nearSelect = 0;
    //    0 筛选
    public static int filtrateSelect = 0;
    //    0 智能排序
    public static int smartSortSelect = 0;
    private String type = "food";
    private String smartSorttype = "";
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<>();
    private int page = 1;
    private static final int REQUESTCODE_HOMESTAY = 301;
    private static final int REQUESTCODE_FOOD = 302;
    private static final int REQUESTCODE_RECREATION = 303;
    private static final int REQUESTCODE_SPECIALTY = 304;
    private static final int REQUESTCODE_SCENIC = 305;


    private ArrayList<BusinessBannerBean> bannerList = new ArrayList<>();
    private ArrayList<String> imgList = new ArrayList<>();
    private boolean isFirst = true;
    private ArrayList<MessageListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs.
        setContentView(R.layout.activity_goods_list);
        // This registration is undone in onDestroy. It must stay paired with that unregister.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        InitView();
        super.onCreate(savedInstanceState);
    }

    private void InitView() {
        Intent intent = getIntent();
        mSpotId = intent.getStringExtra("spotId");

        type = intent.getStringExtra("type");
        imgv_back = (ImageView) findViewById(R.id.imgv_back);
        imgv_back.setOnClickListener(this);
        imgv_Search = (ImageView) findViewById(R.id.imgv_Search);
        imgv_Search.setOnClickListener(this);
        convenientBanner = (ConvenientBanner) findViewById(R.id.convenientBanner);

        ly_Search = (LinearLayout) findViewById(R.id.ly_Search);

        tv_Title = (TextView) findViewById(R.id.tv_Title);
        edt_search = (TextView) findViewById(R.id.edt_search);
        edt_search.setHint("请输入特产");
        edt_search.setOnClickListener(this);

        ly_All = (LinearLayout) findViewById(R.id.ly_All);
        ly_All.setOnClickListener(this);

        ly_Near = (LinearLayout) findViewById(R.id.ly_Near);
        ly_Near.setOnClickListener(this);

        ly_filtrate = (LinearLayout) findViewById(R.id.ly_filtrate);
        ly_filtrate.setOnClickListener(this);

        ly_smart_sort = (LinearLayout) findViewById(R.id.ly_smart_sort);
        ly_smart_sort.setOnClickListener(this);

        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_near = (TextView) findViewById(R.id.tv_near);
        tv_smart_sort = (TextView) findViewById(R.id.tv_smart_sort);
        tv_filtrate = (TextView) findViewById(R.id.tv_filtrate);

        ry_home_message = (RelativeLayout) findViewById(R.id.ry_home_message);
        ry_home_message.setOnClickListener(this);
        imgv_news = (ImageView) findViewById(R.id.imgv_news);
        ry_num = (RelativeLayout) findViewById(R.id.ry_num);
        tv_num = (TextView) findViewById(R.id.tv_num);
        showAllStr();

        lv_Record = (PullToRefreshListView) findViewById(R.id.lv_Record);


        // With BOTH modes, pulling down reloads page 1 and pulling up requests the next page.
        lv_Record.setMode(PullToRefreshBase.Mode.BOTH);
        good_goods_adapter = new Index_Goods_Adapter(this, goods_goods_data);
        goodsListAdapter = new Index_Near_Adapter(this, goods_goods_data, type);
        mNearFragmentAdapter = new NearFragmentAdapter(this, index_scenic_datas, type);

        lv_Record.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // ShowBar is false for pull gestures and true for filter changes in loadData. Its
                // value is passed to the request.
                ShowBar = false;
                page = 1;
                // Pull-down clears the rows before page 1 is fetched, because the response handler
                // always appends.
                goods_goods_data.clear();
                goodsListAdapter.notifyDataSetChanged();
                packageslist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ShowBar = false;
                // Pull-up keeps the existing rows, and the response for the next page is appended
                // after them.
                page++;
                packageslist();

            }
        });

        lv_Record.setAdapter(goodsListAdapter);


        lv_Record.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's first row is the refresh header, so position 1 maps to index 0 of
                // goods_goods_data.
                String catCode = goods_goods_data.get(position - 1).getCatCode();
                String id1 = goods_goods_data.get(position - 1).getId();
                // catCode picks the detail screen. An unknown catCode does nothing, and a null id
                // only shows a toast.
                if (catCode.equals("homestay")) {
                    System.out.println(index_scenic_datas.size() + "----------" + position + "=========");

                    if (id1 != null) {
                        Intent intent = new Intent();
                        intent.setClass(GoodsListActivity.this, Hotel_Hotel_Info_Two_Activity.class);
                        intent.putExtra("id", id1);
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_HOMESTAY);
                    } else {
                        ToastUtils.showToast(GoodsListActivity.this, "店铺暂无商品");
                    }

                } else if (catCode.equals("food")) {
                    if (id1 != null) {
                        Intent intent = new Intent();
                        intent.setClass(GoodsListActivity.this, TestCollaspActivity.class);
                        intent.putExtra("id", id1);
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_FOOD);
                    } else {
                        ToastUtils.showToast(GoodsListActivity.this, "店铺暂无商品");
                    }

                } else if (catCode.equals("recreation")) {
                    if (id1 != null) {
                        Intent intent = new Intent();
                        intent.setClass(GoodsListActivity.this, Amusement_info_Activity.class);
                        intent.putExtra("id", id1);
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_RECREATION);
                    } else {
                        ToastUtils.showToast(GoodsListActivity.this, "店铺暂无商品");
                    }

                } else if (catCode.equals("specialty")) {
                    if (id1 != null) {
                        Intent intent = new Intent();
                        intent.setClass(GoodsListActivity.this, com.obrabex.aihuaan.Module.Goods.Activity.Goods_Goods_Info_Two_Activity.class);
                        intent.putExtra("id", id1);
                        startActivityForResult(intent, REQUESTCODE_SPECIALTY);
                    } else {
                        ToastUtils.showToast(GoodsListActivity.this, "店铺暂无商品");
                    }

                } else if (catCode.equals("scenic")) {
                    if (id1 != null) {
                        Intent intent = new Intent();
                        intent.setClass(GoodsListActivity.this, Scenic_Info_Back_Activity.class);
                        intent.putExtra("id", id1);
                        // Only the scenic detail screen also receives type "1".
                        intent.putExtra("type", "1");
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_SCENIC);
                    } else {
                        ToastUtils.showToast(GoodsListActivity.this, "暂无景区");
                    }

                }

            }
        });
        // Page 1 is requested only from GetPoint, after a location arrives. Nothing is fetched
        // here directly.
        page = 1;
        goods_goods_data.clear();
        //获取轮播
        getBannerList();
        getMessageTypeList();
        // All three permissions must already be granted to go straight to locating. Otherwise they
        // are requested together under MY_PERMISSIONS_LOCATION.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            GetPoint();

        } else {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_LOCATION);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgv_back:
                finish();
                break;
            case R.id.edt_search:
                Intent intent = new Intent();
                intent.setClass(this, Home_Search_Activity.class);
                intent.putExtra("type", "");
                this.startActivity(intent);

                break;
            case R.id.ry_home_message:
                Intent intent1 = new Intent();
                // An empty user id sends the user to login instead of the message screen.
                if (MainApplication.getUserId_2().equals("")) {
                    intent1.setClass(this, Login_Activity.class);
                } else {
                    intent1.setClass(this, MySystemMsgActivity.class);
                }
                startActivity(intent1);
                break;

            case R.id.ly_All:
                // Both lists are rebuilt whichever popup opens, so the shared handler can read
                // either of them by position.
                stringList = new ArrayList<>();
                stringList.add("全部");
                stringList.add("美食");
                stringList.add("特产");
                stringList.add("住宿");
                stringList.add("娱乐");
                smartSort = new ArrayList<>();
                smartSort.add("距离优先");
                smartSort.add("价低优先");
                smartSort.add("价高优先");
                final PopupWindowUtil popupWindow = new PopupWindowUtil(GoodsListActivity.this, stringList, TypeFiltrate.ALL);
                popupWindow.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The branch comes from PopupWindowUtil's static typeFiltrate, not from
                        // which popup was opened here.
                        switch (PopupWindowUtil.typeFiltrate) {
                            // 全部
                            case ALL:
                                allSelect = position;
                                tv_all.setText(stringList.get(position));


                                break;
                            // 智能排序
                            case SMARTSORT:
                                smartSortSelect = position;
                                tv_smart_sort.setText(smartSort.get(position));
                                break;
                            default:
                                break;
                        }
                        popupWindow.dismiss();
                        // Every selection reloads from page 1 with the new category and sort.
                        loadData();
                    }
                });
                popupWindow.showAsDropDown(convenientBanner, 1000);
                break;
            case R.id.ly_smart_sort:

                // The order of these entries fixes the indices that loadData maps to request
                // values. Reordering them changes what is sent.
                stringList = new ArrayList<>();
                stringList.add("全部");
                stringList.add("美食");
                stringList.add("特产");
                stringList.add("住宿");
                stringList.add("娱乐");
                smartSort = new ArrayList<>();
                smartSort.add("距离优先");
                smartSort.add("价低优先");
                smartSort.add("价高优先");


                final PopupWindowUtil popupWindow1 = new PopupWindowUtil(GoodsListActivity.this, smartSort, TypeFiltrate.SMARTSORT);
                popupWindow1.setItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (PopupWindowUtil.typeFiltrate) {
                            // 全部
                            case ALL:
                                allSelect = position;
                                tv_all.setText(stringList.get(position));

                                break;
                            // 智能排序
                            case SMARTSORT:

                                smartSortSelect = position;
                                tv_smart_sort.setText(smartSort.get(position));

                                break;
                            default:
                                break;
                        }
                        popupWindow1.dismiss();
                        loadData();
                    }
                });
                popupWindow1.showAsDropDown(convenientBanner, 1000);
                break;
        }
    }

    private void loadData() {
        // These indices follow the smartSort order: 0 means distance-first, sent as an empty sort;
        // 1 is "low" and 2 is "high".
        switch (smartSortSelect) {
            case 0:
                smartSorttype = "";
                break;
            case 1:
                smartSorttype = "low";
                break;
            case 2:
                smartSorttype = "high";
                break;
        }

        // These indices follow the stringList order: 0 all, 1 food, 2 specialty, 3 homestay, 4
        // recreation. Any other value leaves the list unchanged.
        switch (allSelect) {
            case 0:
                ShowBar = true;
                type = "all";
                page = 1;
                goods_goods_data.clear();
                packageslist();
                break;
            case 1:

                ShowBar = true;
                type = "food";
                page = 1;
                goods_goods_data.clear();
                packageslist();
                break;

            case 2:
                ShowBar = true;
                type = "specialty";
                page = 1;
                goods_goods_data.clear();
                packageslist();
                break;

            case 3:
                ShowBar = true;
                type = "homestay";
                page = 1;
                goods_goods_data.clear();
                packageslist();
                break;

            case 4:
                ShowBar = true;
                type = "recreation";
                page = 1;
                goods_goods_data.clear();
                packageslist();
                break;
        }


    }


    /**
     * Requests one page of goods for the current type, page, sort and location.
     */
    private void packageslist() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "" + type);
        // Distance-first sends coordinates and no sort. Any other sort sends sort and no
        // coordinates. Before a location arrives, lat and lng are 0.0 and are sent as "0.0".
        if (TextUtils.isEmpty(smartSorttype)) {
            params.put("lat", "" + lat);
            params.put("lng", "" + lng);
        } else {
            params.put("sort", "" + smartSorttype);
        }
        // For scenic, the spot id is taken from MainApplication, not from the spotId intent extra.
        if (type.equals("scenic")) {
            params.put("spotId", "" + MainApplication.getSceneryId());
        }
        params.put("page", page + "");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        // Every request parameter must be in the map before this line, since the common parameters
        // are computed from the map as it stands here.
        params.putAll(SignatureUtil.getCommomPararem(params));
        Http_Util.Http_Post_Two(HA_Config.GetUrlHfTwo("/goods/list"), params, GoodsListActivity.this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Http_CallData mNearData = mGson.fromJson(jsonObject.toString(), Http_CallData.class);
                        // The rows are appended, never replaced. The callers decide between a
                        // fresh list and the next page by clearing it or not.
                        goods_goods_data.addAll(mNearData.data);
                        goodsListAdapter.setType(type);
                        // This also ends the pull gesture that started the request.
                        lv_Record.onRefreshComplete();


                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (page > 1) {
                            page--;
                        }
                        lv_Record.onRefreshComplete();
                        Util_Toast.ToastShowText(GoodsListActivity.this, "网络错误");
                    }
                });
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_LOCATION && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            GetPoint();
        }
    }

    /**
     * 获取經緯度
     */
    private void GetPoint() {
        // Fetches the device location, then triggers the first page load.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double longitude = amapLocation.getLongitude();//获取经度
                        // Converts the location's GCJ-02 coordinates to WGS-84 before they are
                        // used. For example, the converted gps.getWgLat() becomes lat.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(), longitude);
                        lat = gps.getWgLat();
                        lng = gps.getWgLon();
                        // The adapter is rebuilt with the type known at this point and shares
                        // goods_goods_data.
                        goodsListAdapter = new Index_Near_Adapter(GoodsListActivity.this, goods_goods_data, type);
                        lv_Record.setAdapter(goodsListAdapter);
                        // This is the first load of the list. It runs only after coordinates are
                        // set, so distance sorting has a real position.
                        packageslist();
                    }
                });
            }

            @Override
            public void onFailure() {
                // If locating fails, no page is requested from here.
                ToastUtils.showToast(GoodsListActivity.this, "获取经纬度失败");
            }
        });
    }

    /**
     * Always sends coordinates together with a popularity sort, as a GET request. It replaces
     * index_scenic_datas rather than appending to it.
     */
    private void packageslistScenery() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        params.put("sort", "popularity");

        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/goods/list"), params, GoodsListActivity.this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        index_scenic_datas.clear();
                        IndexNearData mIndexNearData = mGson.fromJson(jsonObject.toString(), IndexNearData.class);
                        index_scenic_datas.addAll(mIndexNearData.data);
                        mNearFragmentAdapter.setType(type);
                        lv_Record.onRefreshComplete();

                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util_Toast.ToastShowText(GoodsListActivity.this, "网络错误");
                    }
                });
            }
        });
    }

    /**
     * 根据不同 type 显示不同界面字符串
     */
    private void showAllStr() {
        // Aligns tv_all and allSelect with the incoming type, so the filter popup and loadData
        // start from it. Scenic shares index 1 with food. An unmatched type leaves allSelect as it
        // was.
        if (type.equals("homestay")) {
            tv_all.setText(R.string.near_hotel);
            allSelect = 3;
        } else if (type.equals("food")) {
            tv_all.setText(R.string.near_food);
            allSelect = 1;
        } else if (type.equals("recreation")) {
            tv_all.setText(R.string.near_amusement);
            allSelect = 4;
        } else if (type.equals("specialty")) {
            tv_all.setText(R.string.near_good);
            allSelect = 2;
        } else if (type.equals("scenic")) {
            tv_all.setText(R.string.near_scenery);
            allSelect = 1;
        } else if (type.equals("all")) {
            tv_all.setText(R.string.report_all);
            allSelect = 0;
        }
    }

    private void getBannerList() {
        RequestPresent mPresent = new RequestPresent(GoodsListActivity.this, new NetInterface() {
            @Override
            public void onSuccessResult(Response response) {
                BaseData data = (BaseData) response.body();
                // Only a ret of 0 updates the banner. Any other value leaves it as it was.
                if (data.getRet() == 0) {
                    // imgList is cleared and refilled in place, so the banner, which was given
                    // this same list, sees the new images.
                    imgList.clear();
                    bannerList.clear();
                    for (int i = 0; i < ((ArrayList<?>) data.getData()).size(); i++) {
                        bannerList.add((BusinessBannerBean) ((ArrayList<?>) data.getData()).get(i));
                        imgList.add(((BusinessBannerBean) ((ArrayList<?>) data.getData()).get(i)).getImgPath());
                    }
                    Log.e("imgList", new Gson().toJson(imgList));
                    // Pages, the indicator and the click listener are set up only once. Later
                    // loads only notify the banner of changed data.
                    if (isFirst) {
                        convenientBanner.setPages(
                                new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new BusinessBannerImageHolderView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.layout_banner_item;
                                    }
                                }, imgList)
                                .setPageIndicator(new int[]{R.mipmap.business_home_banner_normal, R.mipmap.business_home_banner_selected});
                        convenientBanner.setOnItemClickListener(new OnItemClickListener() {

                            @Override
                            public void onItemClick(int position) {
                                Log.e("setOnItemClickListener", position + "");
                            }
                        });
                        // The banner turns every 3000 ms.
                        convenientBanner.startTurning(3000);
                        //自动切换的时间间隔
                    } else {
                        convenientBanner.notifyDataSetChanged();
                    }
                    isFirst = false;
                }
            }

            @Override
            public void onFailResult(String msg) {
                Util_Toast.ToastShowText(GoodsListActivity.this, msg);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(GoodsListActivity.this, "网络错误");
            }

        });
        HashMap<String, String> params = new HashMap<>();
        // The banner list is requested with type "2".
        params.put("type", "2");
        if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
            params.put("loginId", MainApplication.getLoginId());
        }
        params.putAll(SignatureUtil.getCommomPararem(params));
        mPresent.getResult(mPresent.apiService.getBusinessBannerList(params));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUESTCODE_SPECIALTY reloads here. The list is cleared and page 1 is requested
        // again.
        if (requestCode == REQUESTCODE_SPECIALTY) {
            page = 1;
            goods_goods_data.clear();
            goodsListAdapter.notifyDataSetChanged();
            packageslist();
        }
    }

    private void getMessageTypeList() {
        String userId = MainApplication.getUserId_2();
        // Skips the badge request when no user id is stored.
        if (userId != null && !userId.equals("")) {
            MessagePresent mPresent = new MessagePresent(GoodsListActivity.this, new NetInterface() {

                @SuppressLint("SetTextI18n")
                @Override
                public void onSuccessResult(Response response) {
                    BaseData data = (BaseData) response.body();
                    dataList.clear();
                    for (int i = 0; i < ((ArrayList<?>) data.getData()).size(); i++) {
                        dataList.add((MessageListBean) ((ArrayList<?>) data.getData()).get(i));
                    }

                    // The badge shows the sum of the new counts of the first two message types
                    // (of fewer, if the response holds fewer).
                    int number = 0;
                    for (int i = 0; i < dataList.size() && i < 2; i++) {
                        number += dataList.get(i).getNewNum();
                    }
                    tv_num.setText(number + "");
                    Log.e("number++", number + "");
                    // A total of 0 hides the badge, and any positive total shows it.
                    if (number > 0) {
                        ry_num.setVisibility(View.VISIBLE);
                    } else {
                        ry_num.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailResult(String msg) {
                    Util_Toast.ToastShowText(GoodsListActivity.this, msg);
                }

                @Override
                public void onNetWorkError() {
                    Util_Toast.ToastShowText(GoodsListActivity.this, "网络错误");
                }

            });

            HashMap<String, String> params = new HashMap<>();
            params.put("userId", MainApplication.getUserId_2());
            if (!TextUtils.isEmpty(MainApplication.getLoginId())) {
                params.put("loginId", MainApplication.getLoginId());
            }
            params.putAll(SignatureUtil.getCommomPararem(params));
            mPresent.getMsgType(params);
        }

    }

    /**
     * Runs on the main thread, so the badge views can be updated directly. Each event triggers a
     * fresh count request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(MessageHotNumEvent event) {
        getMessageTypeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's auto-turning when the screen is destroyed.
        convenientBanner.stopTurning();
        // smartSortSelect returns to distance-first for the next instance. The other static
        // selections keep their values.
        smartSortSelect = 0;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null) {
            convenientBanner.startTurning();
        }
    }
}
