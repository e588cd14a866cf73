/*
 * Shows the detail page for one bus line: the "route" extra chooses the title text, the route
 * image and the timetable image, and an AMap 2D map shows the user's own position. onCreate binds
 * the views and passes the saved state to the MapView before initView obtains the map, styles the
 * location dot and registers the listeners. Enabling the location layer makes the map call
 * activate, which starts a one-shot location client, and each fix reaches the map's listener
 * through onLocationChanged. Tapping the map moves one draggable marker. A driving-route search
 * needs mStartPoint and mEndPoint; its result arrives in onDriveRouteSearched, which draws the
 * first path and hides the progress dialog.
 */
package com.obrabex.aihuaan.Module.City;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.Alipay.Route.DrivingRouteOverLay;
import com.obrabex.aihuaan.Util.GaodeMap.GaodeMapUtil;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.GaodeMap.Route.AMapUtil;
import com.obrabex.aihuaan.Util.Gps;
import com.obrabex.aihuaan.Util.PositionUtil;
import com.obrabex.aihuaan.Widget.Util_Toast;

import java.util.ArrayList;
import java.util.List;

public class BusInfo_Two_Activity extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener, LocationSource, AMapLocationListener,
        GeoFenceListener{

    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.mv_travelinfo)
    MapView mMvTravelinfo;
    @BindView(R.id.tv_bus_name)
    TextView tvBusName;
    @BindView(R.id.iv_businfo)
    ImageView ivBusinfo;
    @BindView(R.id.iv_businfo_time)
    ImageView ivBusinfoTime;
    @BindView(R.id.tv_businfo_time_title)
    TextView tvBusinfoTimeTitle;
    private AMap aMap;
    private DrivePath mDrivePath;
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;

    /**
     * The only routeType value for which searchRouteResult builds and sends a query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;

    private LatLonPoint mStartPoint; // 起点

    /**
     * End point of the route; searchRouteResult and setfromandtoMarker both act only once it is
     * set, together with mStartPoint.
     */
    private LatLonPoint mEndPoint;

    private ProgressDialog progDialog = null;

    /**
     * Start coordinates written on the UI thread by GetPoint, after the fix has passed through
     * PositionUtil.gcj_To_Gps84.
     */
    private double mLatStart;
    private double mLngStart;

    /**
     * Supplied by the map in activate and cleared in deactivate; onLocationChanged forwards fixes
     * only while it is set.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and destroyed either in deactivate or in onDestroy, whichever
     * runs first.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Last point the user tapped on the map.
     */
    private LatLng centerLatLng = null;//中心点坐标
    private BitmapDescriptor ICON_YELLOW = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW);
    private BitmapDescriptor ICON_RED = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
    /**
     * One marker is reused for every tap; only its position changes.
     */
    private Marker centerMarker;//中心点marker
    private MarkerOptions markerOption = null;
    /**
     * Each tap appends the same centerMarker again, so the list holds repeated references to one
     * object.
     */
    private List<Marker> markerList = new ArrayList<>();

    /**
     * Replaced wholesale by the list passed to onGeoFenceCreateFinished when fence creation
     * succeeds.
     */
    List<GeoFence> fenceList = new ArrayList<GeoFence>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_businfo_two);
        // Views must be bound before the MapView's onCreate below and before initView reads any
        // field.
        ButterKnife.bind(this);
        //创建地图
        mMvTravelinfo.onCreate(savedInstanceState);
        // Position is left unset here; addCenterMarker sets it for each tap.
        markerOption = new MarkerOptions()
                .draggable(true);
        initView();
    }

    private void initView() {
        mTvTitle.setText("公交路线详情");

        // The extra must be present, since equals is called on it and a null value throws; any
        // value other than the four listed leaves the views as the layout defines them.
        String route = getIntent().getStringExtra("route");
        if (route.equals("one")){
            tvBusName.setText("华安公交1路车路线");
            tvBusinfoTimeTitle.setText("汽车站发车时间");
            ivBusinfo.setImageResource(R.mipmap.img_bus_one);
            ivBusinfoTime.setImageResource(R.mipmap.img_bus_one_time);

        }else if (route.equals("two")){
            tvBusName.setText("华安公交2路车路线");
            tvBusinfoTimeTitle.setText("县医院发车时间");
            ivBusinfo.setImageResource(R.mipmap.img_bus_two);
            ivBusinfoTime.setImageResource(R.mipmap.img_bus_two_time);

        }else if (route.equals("three")){
            tvBusName.setText("华安公交3路车路线（上行）");
            tvBusinfoTimeTitle.setText("汽车站发车时间");
            ivBusinfo.setImageResource(R.mipmap.img_bus_three);
            ivBusinfoTime.setImageResource(R.mipmap.img_bus_three_time);

        }else if (route.equals("four")){
            tvBusName.setText("华安公交3路车路线（下行）");
            tvBusinfoTimeTitle.setText("新岭发车时间");
            ivBusinfo.setImageResource(R.mipmap.img_bus_four);
            ivBusinfoTime.setImageResource(R.mipmap.img_bus_four_time);

        }

        mLyBack.setOnClickListener(this);

        // Asynchronous: mLatStart and mLngStart are only written later, when the callback fires.
        GetPoint();
        // The null check keeps map setup to a single run; getMap needs the MapView's onCreate to
        // have run already.
        if (aMap == null) {
            aMap = mMvTravelinfo.getMap();
            // zoomBy is relative, so the map ends up six levels closer than its starting zoom.
            aMap.moveCamera(CameraUpdateFactory.zoomBy(6));
            setUpMap();
        }
        // Needs aMap, so it must follow the block above; it also sets the same map click listener
        // again.
        registerListener();

    }
    /**
     * 初始化AMap对象
     */
    private void setUpMap() {
        aMap.setOnMapClickListener(this);
        // Registering this activity as the location source makes the map call activate and
        // deactivate.
        aMap.setLocationSource(this);//设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮
        //动态修改自定义定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.shape_btn_green_bg));// 设置小蓝点的图标
        // A fully transparent stroke and fill, with zero width, hide the accuracy circle, so only
        // the dot icon shows.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Turning the layer on is what triggers activate and with it the location request.
        aMap.setMyLocationEnabled(true);//定位蓝点显示
    }
    /**
     * 获取经纬度
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(BusInfo_Two_Activity.this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation amapLocation) {
                // The callback may arrive off the UI thread, so the field writes are posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double mLon;
                        double mLat;
                        mLon = amapLocation.getLongitude();
                        mLat = amapLocation.getLatitude();
                        Gps mGps = PositionUtil.gcj_To_Gps84(mLat, mLon);
                        mLatStart = mGps.getWgLat();
                        mLngStart = mGps.getWgLon();
                    }
                });
            }

            @Override
            public void onFailure() {
                    // Without a fix the start coordinates stay at 0.0 and the location dialog is
                    // shown instead.
                    showDialogLocation();
            }
        });
    }

    /**
     * 注册监听
     */
    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 发起驾车路径规划
     */
    private void searchRouteResult(int routeType, int mode) {
        // The start point is checked first, so when both are missing the user only sees the
        // "locating" message.
        if (mStartPoint == null) {
            Util_Toast.ToastShowText(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            Util_Toast.ToastShowText(this, "终点未设置");
            return;
        }
        // Shown before the query is sent; onDriveRouteSearched dismisses it on every outcome.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // No waypoints and no avoid areas are passed, and the empty string means no roads to
            // avoid.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // Returns at once; the result is delivered to onDriveRouteSearched on this listener.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * 显示进度框
     */
    private void showProgressDialog() {
        // One dialog is created and reused for later searches; only its settings are reapplied.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    /**
     * 隐藏进度框
     */
    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 显示起点终点图标
     */

    private void setfromandtoMarker() {
        // Draws nothing unless both points are known, which keeps AMapUtil.convertToLatLng from
        // receiving null.
        if (mStartPoint != null && mEndPoint != null) {
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mStartPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            aMap.addMarker(new MarkerOptions()
                    .position(AMapUtil.convertToLatLng(mEndPoint))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back area is registered with this listener, and it closes the screen.
        switch (view.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods leaves AMap to show its default info window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map carry on with its default marker-click handling.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        centerLatLng = latLng;
        addCenterMarker(centerLatLng);
    }

    /**
     * 增加中心点marker
     */
    private void addCenterMarker(LatLng centerPoint) {
        // The marker is added to the map only once; later taps move it.
        if (centerMarker == null) {
            centerMarker = aMap.addMarker(markerOption);
        }
        centerMarker.setPosition(centerPoint);
        markerList.add(centerMarker);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * 驾车结果回调
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Clearing first removes every overlay, including earlier markers and routes, even when
        // the search failed.
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn; any alternative paths are ignored.
                    mDrivePath = mDriveRouteResult.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, mDrivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.setRouteWidth(8f);
                    // Removing before adding keeps a repeat call from drawing the same route
                    // twice.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so that the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                    // The casts drop fractions, so a distance of 1234.9 becomes 1234.
                    int dis = (int) mDrivePath.getDistance();
                    int dur = (int) mDrivePath.getDuration();
                } else if (result != null && result.getPaths() == null) {
                    Util_Toast.ToastShowText(this, "对不起，没有搜索到相关数据！");
                }
            } else {
                Util_Toast.ToastShowText(this, "对不起，没有搜索到相关数据！");
            }
        } else {
            // Any non-success code is shown as its bare number, for example "1802".
            Util_Toast.ToastShowText(getApplicationContext(), errorCode+"");
        }
        // Reached on every branch, so the spinner never stays up after a result arrives.
        dissmissProgressDialog();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * 生命周期实现
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding each lifecycle step to the MapView keeps its rendering paused and resumed
        // along with the activity.
        mMvTravelinfo.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMvTravelinfo.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMvTravelinfo.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMvTravelinfo.onDestroy();
        // Covers the case where the activity is destroyed while the location client is still alive
        // and deactivate has not run.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only successful fixes reach the map's dot; failures are logged with their error code and
        // text.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 定位函数
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is updated on every call, but the client is created only if none exists
        // yet.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();

            mlocationClient.setLocationListener(this);//绑定定位回调函数
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
            // One fix and then the client stops; a new fix needs deactivate followed by activate.
            mLocationOption.setOnceLocation(true);//只定位一次
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    //撤销定位
    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customId) {
        Message msg = Message.obtain();
        // On success the fence list and customId are kept with what set to 0; on failure the error
        // code goes into arg1 with what set to 1.
        if(errorCode==GeoFence.ADDGEOFENCE_SUCCESS){
            fenceList = list;
            msg.obj = customId;
            msg.what = 0;
        }else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
    }
}
