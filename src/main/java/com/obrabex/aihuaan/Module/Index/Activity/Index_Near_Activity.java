/*
 * Shows places near the user in five categories, as a pull-to-refresh list and, on demand, as
 * markers on a map. Once location permission is granted, GaodeMapUtil supplies a position, which
 * is converted with PositionUtil.gcj_To_Gps84 and stored in lat and lng. packageslistScenery then
 * fetches the items for the current type and replaces index_scenic_datas, which the list adapter,
 * the click handlers and the marker code all read. Tab taps, pull gestures and returns from detail
 * screens all reload through packageslistScenery. markerGeneration lets late image callbacks from
 * an older marker drawing discard themselves.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import com.hf.retrofitlib.utils.ServerHost;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.FrameWork.Http.HA_Config;
import com.obrabex.aihuaan.FrameWork.Http.HttpResult_InterFace;
import com.obrabex.aihuaan.FrameWork.Http.Http_Util;
import com.obrabex.aihuaan.Module.Amusement.Activity.Amusement_info_Activity;
import com.obrabex.aihuaan.Module.Foods.Activity.TestCollaspActivity;
import com.obrabex.aihuaan.Module.Goods.Activity.Home_Store_Back_Activity;
import com.obrabex.aihuaan.Module.Hotel.Activity.Hotel_Hotel_Info_Two_Activity;
import com.obrabex.aihuaan.Module.Index.Adapter.NearFragmentAdapter;
import com.obrabex.aihuaan.Module.Index.Data.IndexNearData;
import com.obrabex.aihuaan.Module.Scenery.Activity.Scenic_Info_Back_Activity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.GlideCircleTransform;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * description：周边
 */

public class Index_Near_Activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ly_Back;//返回键
    private TextView tv_Title, tv_scenery, tv_hotel, tv_food, tv_goods, tv_amusement;//头部标题//景区
    private LinearLayout ly_scenery_line, ly_food_line, ly_hotel_line, ly_goods_line, ly_amusement_line;//景区下面画出的红线
    private PullToRefreshListView lv_Secnic;//景区列表
    private int page = 1;
    /**
     * type is the category key sent as the request's "type" parameter and tested by the click,
     * marker and detail branches. It starts empty and stays empty when the "state" extra is
     * neither "food" nor "scenic", until the user taps a tab. mState holds that extra.
     */
    private String type = "", mState;
    private Gson mGson;
    private View view;
    /**
     * Rows of the current category, shared by the adapter, the row click handler and both marker
     * loops; every matching response clears and refills it.
     */
    private List<IndexNearData.DataBean> index_scenic_datas = new ArrayList<>();
    private NearFragmentAdapter mNearFragmentAdapter;
    /**
     * Latest converted coordinates from a location fix. Both stay 0 until the first fix, and
     * packageslistScenery sends nothing while either is 0.
     */
    private double lat, lng;
    private MapView mv_Map;//地图
    private AMap aMap;//Map对象
    /**
     * Options for the user's own position marker, which carries no object, so the marker click
     * listener ignores it.
     */
    private MarkerOptions markerOption;//地图上的点
    /**
     * Position of the most recently added marker; each image callback overwrites it.
     */
    private LatLng latlng;
    private ImageView imgv_ChangeShow;//更改列表页与地图页面
    /**
     * True while the map is visible; a list response redraws the markers only when this is set.
     */
    private boolean ShowMap = false;//判断打开页面是否与展示地图
    /**
     * Request code for the startup permission check, whose grant leads to GetPoint;
     * MY_PERMISSIONS_LOCATION_map comes from Apply, and its grant opens the map.
     */
    private static final int MY_PERMISSIONS_LOCATION = 2;//传值判断是否回调
    private static final int MY_PERMISSIONS_LOCATION_map = 3;//传值判断是否回调
    /**
     * Codes for detail screens opened from list rows; onActivityResult maps each code back to its
     * tab and reloads that category.
     */
    private static final int REQUESTCODE_HOMESTAY = 301;//周边列表跳转详情时的请求码
    private static final int REQUESTCODE_FOOD = 302;//周边列表跳转详情时的请求码
    private static final int REQUESTCODE_RECREATION = 303;//周边列表跳转详情时的请求码
    private static final int REQUESTCODE_SPECIALTY = 304;//周边列表跳转详情时的请求码
    private static final int REQUESTCODE_SCENIC = 305;//周边列表跳转详情时的请求码
    /**
     * Set only by GetPoint and handed to the adapter on each response; Getaddress updates lat and
     * lng but not this.
     */
    private LatLng startLatlng;
    /**
     * Counter bumped whenever the map is cleared for a new marker set or the rows are replaced.
     * Image callbacks capture its value and add a marker only if it has not moved since.
     */
    private int markerGeneration;


    /**
     * The layout is set, and mv_Map.onCreate receives the saved state, before initView runs,
     * because initView calls mv_Map.getMap() and wires every view found in this layout. Fresco is
     * initialized before the adapter is built in initView.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_index_near);
        mv_Map = (MapView) findViewById(R.id.mv_Map);
        mv_Map.onCreate(savedInstanceState);
        Fresco.initialize(this);
        mGson = new Gson();
        initView();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mState = getIntent().getStringExtra("state");
        aMap = mv_Map.getMap();
        tv_Title = (TextView) findViewById(R.id.tv_Title);//头部标题
        tv_Title.setText(R.string.near_name);
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);//返回控制
        ly_Back.setOnClickListener(this);
        ly_Back.setVisibility(View.VISIBLE);
        tv_scenery = (TextView) findViewById(R.id.tv_scenery);//景点
        tv_scenery.setOnClickListener(this);
        tv_hotel = (TextView) findViewById(R.id.tv_hotel);//民宿
                tv_hotel.setOnClickListener(this);
        tv_food = (TextView) findViewById(R.id.tv_food);//美食
        tv_food.setOnClickListener(this);
        tv_goods = (TextView) findViewById(R.id.tv_goods);//特产
        tv_goods.setOnClickListener(this);
        tv_amusement = (TextView) findViewById(R.id.tv_amusement);//娱乐
        tv_amusement.setOnClickListener(this);
        ly_scenery_line = (LinearLayout) findViewById(R.id.ly_scenery_line);//景点
        ly_hotel_line = (LinearLayout) findViewById(R.id.ly_hotel_line);//民宿
        ly_food_line = (LinearLayout) findViewById(R.id.ly_food_line);//美食
        ly_goods_line = (LinearLayout) findViewById(R.id.ly_goods_line);//特产
        ly_amusement_line = (LinearLayout) findViewById(R.id.ly_amusement_line);//娱乐
        imgv_ChangeShow = (ImageView) findViewById(R.id.imgv_ChangeShow);
        imgv_ChangeShow.setOnClickListener(this);
        imgv_ChangeShow.setVisibility(View.VISIBLE);
        lv_Secnic = (PullToRefreshListView) findViewById(R.id.lv_Secnic);//景点列表
        // mState must be non-null here, or equals throws. Only "food" and "scenic" preselect a tab
        // and set type; any other value leaves type empty and no tab highlighted.
        if (mState.equals("food")) {
            type = "food";
            tv_food.setTextColor(Color.parseColor("#1C960A"));
            ly_food_line.setVisibility(View.VISIBLE);
        } else if (mState.equals("scenic")) {
            type = "scenic";
            tv_scenery.setTextColor(Color.parseColor("#1C960A"));
            ly_scenery_line.setVisibility(View.VISIBLE);
        }
        // The adapter is built with the initial type; each response later calls setType and
        // setStartLatlng on it.
        mNearFragmentAdapter = new NearFragmentAdapter(this, index_scenic_datas, type);
        lv_Secnic.setAdapter(mNearFragmentAdapter);
        lv_Secnic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down empties the visible rows at once and reloads. ShowBar is set false
                // for pull requests and true for tab taps before it is passed to the request call.
                ShowBar = false;
                index_scenic_datas.clear();
                mNearFragmentAdapter.notifyDataSetChanged();
                packageslistScenery();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up sends the same request as pulling down, and the response replaces the
                // whole list rather than adding to it.
                ShowBar = false;
                packageslistScenery();
            }
        });
        // BOTH enables the pull-down and pull-up gestures handled above.
        lv_Secnic.setMode(PullToRefreshBase.Mode.BOTH);
        lv_Secnic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position counts one row ahead of the first data item, so position - 1
                // indexes index_scenic_datas. Homestay, food and recreation rows open by goodsId;
                // specialty and scenic rows open by the row id.
                String goodsId = index_scenic_datas.get(position - 1).getGoodsId();
                String id2 = index_scenic_datas.get(position - 1).getId();
                if (type.equals("homestay")) {//民宿

                    System.out.println(index_scenic_datas.size() + "----------" + position + "=========");
                    if (goodsId != null) {
                        Intent intent = new Intent();
                        intent.setClass(Index_Near_Activity.this, Hotel_Hotel_Info_Two_Activity.class);
                        intent.putExtra("id", goodsId);
                        intent.putExtra("source", "near");
                        // Returning from this screen delivers REQUESTCODE_HOMESTAY to
                        // onActivityResult, which reselects the homestay tab and reloads it.
                        startActivityForResult(intent, REQUESTCODE_HOMESTAY);
                    } else {
                        ToastUtils.showToast(Index_Near_Activity.this, "店铺暂无商品");
                    }
                } else if (type.equals("food")) {//美食
                    if (goodsId != null) {
                        Intent intent = new Intent();
                        intent.setClass(Index_Near_Activity.this, TestCollaspActivity.class);
                        intent.putExtra("id", goodsId);
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_FOOD);
                    } else {
                        ToastUtils.showToast(Index_Near_Activity.this, "店铺暂无商品");
                    }
                } else if (type.equals("recreation")) {//娱乐
                    if (goodsId != null) {
                        Intent intent = new Intent();
                        intent.setClass(Index_Near_Activity.this, Amusement_info_Activity.class);
                        intent.putExtra("id", goodsId);
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_RECREATION);
                    } else {
                        ToastUtils.showToast(Index_Near_Activity.this, "店铺暂无商品");
                    }
                } else if (type.equals("specialty")) {//特产
                    // Specialty rows pass the row id as "businessid" and use startActivity, so no
                    // result comes back and the list is not reloaded on return.
                    if (id2 != null) {
                        Intent intent = new Intent();
                        intent.setClass(Index_Near_Activity.this, Home_Store_Back_Activity.class);
                        intent.putExtra("businessid", id2);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(Index_Near_Activity.this, "店铺暂无商品");
                    }
                } else if (type.equals("scenic")) {//景区
                    // Scenic rows pass "type" "1" along with the id; a row without an id shows a
                    // toast instead.
                    if (id2!= null) {
                        Intent intent = new Intent();
                        intent.setClass(Index_Near_Activity.this, Scenic_Info_Back_Activity.class);
                        intent.putExtra("id", id2);
                        intent.putExtra("type", "1");
                        intent.putExtra("source", "near");
                        startActivityForResult(intent, REQUESTCODE_SCENIC);
                    } else {
                        ToastUtils.showToast(Index_Near_Activity.this, "暂无景区");
                    }
                }

            }
        });


        // The screen always opens in list mode; the map appears only through the toggle.
        ShowMap(false);
        //地图中心点坐标
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {//判断地图信息是否允许
            // If any of the three permissions is missing, all three are requested together, and
            // GetPoint then runs only from onRequestPermissionsResult.
            ActivityCompat.requestPermissions(Index_Near_Activity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_LOCATION);//没有获得授权，申请授权
        }else{
            GetPoint();
        }

    }
    /**
     * 获取经纬度
     */
    private void GetPoint() {
        // The callback moves to the UI thread because it writes the shared coordinates and starts
        // the list request, which touches views.
        GaodeMapUtil.Get_Point(Index_Near_Activity.this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fix is converted before it is stored, so lat, lng and startLatlng
                        // hold the converted values that the request and the adapter receive.
                        Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(),
                                amapLocation.getLongitude());//地理位置封装为gps84模式
                        lat = gps.getWgLat();//地理纬度信息
                        lng = gps.getWgLon();//地理经度信息
                        startLatlng = new LatLng(lat,lng);
                        // On a normal start this is where lat and lng first become nonzero, so the
                        // first list load happens here.
                        packageslistScenery();
                    }
                });
            }

            @Override
            public void onFailure() {
                // A failed fix leaves lat and lng at 0, so later tab taps and pulls send no
                // request.
                showDialogLocation();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] decides the outcome. That is the ACCESS_FINE_LOCATION result, since
        // it is listed first in both requests; the other results are not checked.
        switch (requestCode) {
            case MY_PERMISSIONS_LOCATION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请权限获取授权
                    GetPoint();
                } else {//拒绝授权操作
                    // A denial at startup goes to showDialogLocation, and no fix is requested.
                    showDialogLocation();
                }

                break;
            case MY_PERMISSIONS_LOCATION_map:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请权限获取授权
                    // For the map toggle, a grant opens the map; a denial leaves the list showing
                    // with no message.
                    ShowMap(true);
                }
                break;

        }
    }

    /**
     * 更换显示地图与列表
     *
     * @param show
     */
    private void ShowMap(boolean show) {
        // Keeps the flag, the toggle icon and the map visibility together. Opening the map always
        // fetches a new fix through Getaddress, which redraws markers from the rows already
        // loaded. Closing only hides the view and leaves its markers in place.
        ShowMap = show;//展示开关，默认为打开为false

        //展示景区分类
        if (show) {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_check);//打开展示列表更改图片
            mv_Map.setVisibility(View.VISIBLE);
            //搜索地图
            Getaddress();
        } else {
            imgv_ChangeShow.setImageResource(R.mipmap.icon_map_green);
            mv_Map.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back://返回键
                finish();
                break;
            case R.id.tv_scenery://景点
                // Each tab tap resets page, empties the rows and requests the new category. The
                // response handler drops replies whose type no longer matches, so a slow reply for
                // the previous tab cannot fill the new one.
                ShowBar = true;
                setView(tv_scenery, ly_scenery_line);
                type = "scenic";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_food://美食
                ShowBar = true;
                setView(tv_food, ly_food_line);
                type = "food";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_amusement://娱乐
                ShowBar = true;
                setView(tv_amusement, ly_amusement_line);
                type = "recreation";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_hotel://民宿
                ShowBar = true;
                setView(tv_hotel, ly_hotel_line);
                type = "homestay";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case R.id.tv_goods://特产
                ShowBar = true;
                setView(tv_goods, ly_goods_line);
                type = "specialty";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;

            case R.id.imgv_ChangeShow://更改列表页与地图页面
                // ShowMap true means the map is showing, so a tap returns to the list; otherwise
                // Apply checks permission before opening the map.
                if (ShowMap)//判断将要打开的页面是地图还是列表，默认打开列表，在列表界面将要打开地图为true
                    ShowMap(false);
                else
                    Apply();
                break;
        }
    }

    /**
     * 判断地图信息是否允许(禁止->打开，允许->打开)
     */
    private void Apply() {
        // Opening the map needs only the two location permissions, not storage. If one is missing,
        // a request goes out with MY_PERMISSIONS_LOCATION_map, and its grant calls ShowMap(true).
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(Index_Near_Activity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_LOCATION_map);//没有获得授权，申请授权
        } else {
            ShowMap(true);
        }
    }

    /**
     * 地图信息
     */
    private void Getaddress() {
        // Fetches a new fix, refreshes lat and lng, and rebuilds every marker from the current
        // index_scenic_datas without requesting the list again.
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                Gps gps = PositionUtil.gcj_To_Gps84(amapLocation.getLatitude(),
                        amapLocation.getLongitude());
                lat = gps.getWgLat();//地理纬度信息
                lng = gps.getWgLon();//地理经度信息
                //显示地图定位结果
                aMap.clear();
                // The clear above removes every marker, and bumping markerGeneration right after
                // makes callbacks from any earlier drawing drop out. Example: callbacks that
                // captured 4 see 5 after this line, so their check 4 != 5 returns early.
                final int generation = ++markerGeneration;
                latlng = new LatLng(lat, lng);
                // The user's own marker gets the default azure icon and no object, which the click
                // listener below uses to ignore it.
                markerOption = new MarkerOptions()
                        .icon(
                                BitmapDescriptorFactory
                                        .defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).position(latlng).draggable(true);
                aMap.addMarker(markerOption);
                for (int i = 0; i < index_scenic_datas.size(); i++) {
                    // Each item's marker icon is a view inflated without a parent and turned into
                    // a bitmap once its image arrives; an item with no image name gets no marker
                    // at all.
                    final View view = LayoutInflater.from(Index_Near_Activity.this).inflate(R.layout.view_gaodemap_market, null, false);
                    final ImageView sv_map = (ImageView) view.findViewById(R.id.sv_map);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    String market_name = index_scenic_datas.get(i).getName();
                    String cover_img = "";
                    // Scenic rows use getMapImg and other categories use getShopLogo; both this
                    // loop and the later callback read type at the moment they run.
                    if(type.equals("scenic")){
                         cover_img = index_scenic_datas.get(i).getMapImg();
                    }else {
                         cover_img = ""+index_scenic_datas.get(i).getShopLogo();
                    }
                   Log.e("cover_img",""+cover_img);
                    tv_title.setText(market_name);
                    // Only a non-empty image name leads to a load, and the name is appended to the
                    // base URL returned by ServerHost.of.
                    if (cover_img != null && !cover_img.equals("")) {
                        // position is captured so the callback can still find its row after the
                        // loop has finished.
                        final int position = i;
                        Glide.with(Index_Near_Activity.this)
                                .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + cover_img)
                                .placeholder(R.color.A999999)
                                .transform(new BitmapTransformation[]{new GlideCircleTransform(Index_Near_Activity.this, 6, getResources().getColor(R.color.AFFFFFF))})
                                .into(new SimpleTarget<GlideDrawable>() {

                                    @Override
                                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        // The loaded image becomes the icon view's background, and
                                        // the whole view is drawn to a bitmap before the staleness
                                        // check below.
                                        sv_map.setBackground(glideDrawable);
                                        Bitmap map = convertViewToBitmap(view);
                                        // The image loads asynchronously, and the list may have
                                        // been cleared or refilled by a tab switch or refresh
                                        // before it arrives. The callback is dropped if the map was
                                        // cleared or the list replaced since it started, or if the
                                        // captured position is past the current size.
                                        if (generation != markerGeneration || position >= index_scenic_datas.size())
                                            return;
                                        // The marker sits at the row's own coordinates. Its object
                                        // is the id that a click passes to intoDetail: the row id
                                        // for scenic and goodsId otherwise. A null id leaves the
                                        // object null, so that marker ignores clicks.
                                        latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());
                                        MarkerOptions markerOption = new MarkerOptions()
                                                .icon(
                                                        BitmapDescriptorFactory.fromBitmap(map)).position(latlng).draggable(true);
                                        String markerId="";
                                        if(type.equals("scenic")) {
                                           markerId = index_scenic_datas.get(position).getId();//景区
                                        }else{
                                            markerId = index_scenic_datas.get(position).getGoodsId();//服务
                                        }
                                        aMap.addMarker(markerOption).setObject(markerId);
                                        // The camera follows each marker as it is added, so it
                                        // ends centred on whichever image loaded last, at zoom
                                        // level 12.
                                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                    }
                                });
                    }
                }
                //为点击地图标记设置监听器。
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    // Returning false leaves the click unconsumed, so the map still applies its
                    // default handling. A marker with an object opens its detail screen through
                    // intoDetail, which reads type at click time.
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        //自身定位点没有关联的id
                        if (marker.getObject() == null) {
                            return false;
                        }
                        Log.d("请求marker",marker.getObject().toString());
                        intoDetail(marker.getObject().toString());
                        return false;
                    }
                });
            }

            // A failed fix here leaves the map visible with its earlier markers and the old
            // coordinates.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 设置头部
     *
     * @param tv_Select 字体颜色那个改变就传改变的颜色
     * @param View_Flag 传下面的红线
     */
    private void setView(TextView tv_Select, LinearLayout View_Flag) {
        // Resets all five tabs to grey with hidden underlines, then highlights the chosen one, so
        // exactly one tab stays marked. INVISIBLE keeps each underline's layout space.
        tv_scenery.setTextColor(Color.parseColor("#666666"));
        tv_hotel.setTextColor(Color.parseColor("#666666"));
        tv_food.setTextColor(Color.parseColor("#666666"));
        tv_goods.setTextColor(Color.parseColor("#666666"));
        tv_amusement.setTextColor(Color.parseColor("#666666"));
        ly_scenery_line.setVisibility(View.INVISIBLE);
        ly_hotel_line.setVisibility(View.INVISIBLE);
        ly_food_line.setVisibility(View.INVISIBLE);
        ly_goods_line.setVisibility(View.INVISIBLE);
        ly_amusement_line.setVisibility(View.INVISIBLE);
        tv_Select.setTextColor(Color.parseColor("#1C960A"));
        View_Flag.setVisibility(View.VISIBLE);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // MapView needs the activity's lifecycle calls; onResume, onPause, onSaveInstanceState and
        // onDestroy each forward to mv_Map after the superclass call.
        super.onResume();
        mv_Map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mv_Map.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_Map.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mv_Map.onDestroy();
    }

    /**
     * 请求网路地图服务
     */
    private void packageslistScenery() {
        // No request is made until a location fix has set both coordinates. A coordinate that is
        // exactly 0 also blocks the request. Pull gestures made before the first fix only end the
        // refresh indicator, and tab taps do nothing.
        if(lat==0||lng==0){
            lv_Secnic.onRefreshComplete();
            return;
        }
        // The request carries only type and the converted coordinates.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        params.put("lat", "" + lat);
        params.put("lng", "" + lng);
        // requestType records which category this request was for. The UI-thread handler compares
        // it with type to drop replies for a tab the user has since left.
        final String requestType = type;
        // Both onResponse and onFailure move to the UI thread because they update the list, the
        // refresh indicator and the map.
        Http_Util.Http_Get_Map_Two(HA_Config.GetUrlHfTwo("/homenearby/recommend"), params, this, true, ShowBar, new HttpResult_InterFace() {
            @Override
            public void onResponse(Call call, final JSONObject jsonObject) {
                Index_Near_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!requestType.equals(type)) {
                            return;
                        }
                        // A matching reply replaces the rows completely. markerGeneration is
                        // bumped even when the map is hidden, so image callbacks from the old rows
                        // add nothing.
                        index_scenic_datas.clear();
                        markerGeneration++;
                        IndexNearData indexNearData = mGson.fromJson(jsonObject.toString(), IndexNearData.class);
                        // A body without data leaves the list empty, notifies the adapter and ends
                        // the refresh.
                        if (indexNearData == null || indexNearData.data == null) {
                            mNearFragmentAdapter.notifyDataSetChanged();
                            lv_Secnic.onRefreshComplete();
                            return;
                        }
                        index_scenic_datas.addAll(indexNearData.data);
                        // Responses for a tab other than the selected one are dropped above, so
                        // the adapter's type matches these rows.
                        mNearFragmentAdapter.setType(type);
                        // startLatlng is still null when the coordinates came only from
                        // Getaddress, and in that case the adapter is not given a start point.
                        if(startLatlng!=null) {
                            mNearFragmentAdapter.setStartLatlng(startLatlng);
                        }
                            lv_Secnic.onRefreshComplete();
                        // With the map showing, markers are rebuilt from the new rows the same way
                        // Getaddress builds them, except that the user's own marker is not added
                        // back after the clear.
                        if (ShowMap) {
                            //显示地图定位结果
                            aMap.clear();
                            // This second bump gives the new drawing its own generation, one above
                            // the value set a few lines earlier.
                            final int generation = ++markerGeneration;
                            for (int i = 0; i < index_scenic_datas.size(); i++) {
                                final View view = LayoutInflater.from(Index_Near_Activity.this).inflate(R.layout.view_gaodemap_market, null, false);
                                final ImageView sv_map = (ImageView) view.findViewById(R.id.sv_map);
                                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                String market_name = index_scenic_datas.get(i).getName();
                                String cover_img = "";
                                if(type.equals("scenic")) {
                                    cover_img = index_scenic_datas.get(i).getMapImg();
                                }else {
                                    cover_img = "" + index_scenic_datas.get(i).getShopLogo();
                                }

                                tv_title.setText(market_name);
                                Log.e("cover_img_pack",""+cover_img);
                                if (cover_img != null && !cover_img.equals("")) {
                                    final int position = i;
                                    Glide.with(Index_Near_Activity.this)
                                            .load(ServerHost.of("http://203.0.113.10:8880/hfBeam-tims-api/ViewUpFile/") + cover_img)
                                            .placeholder(R.color.A999999)
                                            .transform(new BitmapTransformation[]{new GlideCircleTransform(Index_Near_Activity.this, 6, getResources().getColor(R.color.AFFFFFF))})
                                            .into(new SimpleTarget<GlideDrawable>() {

                                                @Override
                                                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                    sv_map.setBackground(glideDrawable);
                                                    Bitmap map = convertViewToBitmap(view);
                                                    // The callback is stale when the map was cleared or
                                                    // the rows were replaced since this drawing began,
                                                    // or when the rows shrank below position. For
                                                    // example, a tab tap clears the rows to size 0
                                                    // without changing the generation.
                                                    if (generation != markerGeneration || position >= index_scenic_datas.size())
                                                        return;
                                                    latlng = new LatLng(index_scenic_datas.get(position).getLat(), index_scenic_datas.get(position).getLng());
                                                    MarkerOptions markerOption = new MarkerOptions()
                                                            .icon(
                                                                    BitmapDescriptorFactory.fromBitmap(map)).position(latlng).draggable(true);
                                                    String markerId="";
                                                    if(type.equals("scenic")) {
                                                        markerId = index_scenic_datas.get(position).getId();//景区
                                                    }else{
                                                        markerId = index_scenic_datas.get(position).getGoodsId();//服务
                                                    }
                                                    // Same id rule as in Getaddress: the row id for
                                                    // scenic and goodsId for the other categories.
                                                    aMap.addMarker(markerOption).setObject(markerId);
                                                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
                                                    aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
                                                }
                                            });
                                }
                            }
                            //为点击地图标记设置监听器。
                            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                // Replaces any listener set by Getaddress with one that behaves
                                // the same way.
                                @Override
                                public boolean onMarkerClick(Marker marker) {
                                    //没有关联id的标记不跳转
                                    if (marker.getObject() == null) {
                                        return false;
                                    }
                                    Log.d("请求marker",marker.getObject().toString());
                                    intoDetail(marker.getObject().toString());
                                  return false;
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Index_Near_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure the list keeps its current contents, a toast is
                        // shown and the refresh indicator is reset.
                        Util_Toast.ToastShowText(Index_Near_Activity.this, "网络错误");
                        lv_Secnic.onRefreshComplete();
                    }
                });
            }
        });

    }
    /**
     * Opens the detail screen for a map marker's id, chosen by the current type. Unlike list rows,
     * none of these starts passes "source" or asks for a result, so returning does not reload the
     * list. An empty or unmatched type opens nothing.
     */
    private void intoDetail(String id){
        if (type.equals("scenic")) {
           Intent intent = new Intent();
            intent.setClass(Index_Near_Activity.this, Scenic_Info_Back_Activity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "1");
        startActivity(intent);
        } else if (type.equals("homestay")) {
          Intent intent = new Intent();
            intent.setClass(Index_Near_Activity.this, Hotel_Hotel_Info_Two_Activity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    } else if (type.equals("food")) {
            Intent intent = new Intent();
            intent.setClass(Index_Near_Activity.this, TestCollaspActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        } else if (type.equals("specialty")) {
            Intent intent = new Intent();
            intent.setClass(Index_Near_Activity.this, Home_Store_Back_Activity.class);
            intent.putExtra("businessid", id);
            startActivity(intent);
        } else if (type.equals("recreation")) {
            Intent intent = new Intent();
                intent.setClass(Index_Near_Activity.this, Amusement_info_Activity.class);
                intent.putExtra("id", id);
                startActivity(intent);
        }
    }

    /**
     * Reads the view's drawing cache without measuring or laying the view out first, so it depends
     * on the view already having a size.
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * Renders a view that was never attached to a window. Measuring with UNSPECIFIED lets it take
     * its content size, and laying it out at (0,0) gives it bounds so a drawing cache can be
     * built. The old cache is destroyed first, so a cache made before the background changed is
     * not reused.
     */
    public static Bitmap convertViewToBitmap(View view) {
        //清除绘图缓存
        view.destroyDrawingCache();
        // Size 0 with UNSPECIFIED sets no limit, so the view measures to the width and height its
        // content asks for.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);//do this before getDrawingCache()
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        //获取缓存图片
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }

    /**
     * Uses the view's current width and height, so the view must already be laid out with a
     * nonzero size; a zero width or height makes Bitmap.createBitmap throw.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        v.draw(c);

        return bmp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every listed request code reselects its tab and reloads that category, whatever
        // resultCode the detail screen returned, including a cancel from the back key.
        switch (requestCode) {
            case REQUESTCODE_HOMESTAY:
                ShowBar = true;
                setView(tv_hotel, ly_hotel_line);
                type = "homestay";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_FOOD:
                ShowBar = true;
                setView(tv_food, ly_food_line);
                type = "food";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_RECREATION:
                ShowBar = true;
                setView(tv_amusement, ly_amusement_line);
                type = "recreation";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_SPECIALTY:
                ShowBar = true;
                setView(tv_goods, ly_goods_line);
                type = "specialty";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
            case REQUESTCODE_SCENIC:
                ShowBar = true;
                setView(tv_scenery, ly_scenery_line);
                type = "scenic";
                page = 1;
                index_scenic_datas.clear();
                packageslistScenery();
                break;
        }
    }
}
