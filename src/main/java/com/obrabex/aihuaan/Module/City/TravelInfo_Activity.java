/*
 * Shows a long-distance trip page made of a driving route on a map and an article loaded from the
 * server. Creating the screen starts two independent flows. One flow fetches a single-item article
 * list and then the article detail, which fills the name, address and HTML content views. The
 * other flow asks for the device location, turns it into the start point and sends an asynchronous
 * drive route query to a fixed end point. The route answer arrives in onDriveRouteSearched, which
 * draws the route and closes the progress dialog opened for the query.
 */
package com.obrabex.aihuaan.Module.City;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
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
import com.obrabex.aihuaan.Util.SignatureUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.obrabex.aihuaan.Widget.Util_Toast;
import com.obrabex.aihuaan.overviews.MImageGetter;
import com.hf.retrofitlib.bean.BaseData;
import com.hf.retrofitlib.home.bean.CityCulture;
import com.hf.retrofitlib.home.bean.PolicyDetailBean;
import com.hf.retrofitlib.interfaces.NetInterface;
import com.hf.retrofitlib.utils.RequestPresent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

//长途详情
public class TravelInfo_Activity extends BaseActivity implements View.OnClickListener,
        AMap.OnMapClickListener,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener {
    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    @BindView(R.id.imgv_ChangeShow)
    ImageView mImgvChangeShow;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.ly_Action)
    LinearLayout mLyAction;
    @BindView(R.id.mv_travelinfo)
    MapView mMvTravelinfo;
    @BindView(R.id.tv_travelinfo_name)
    TextView mTvTravelinfoName;
    @BindView(R.id.tv_travelinfo_address)
    TextView mTvTravelinfoAddress;
    @BindView(R.id.tv_travelinfo_content)
    TextView mTvTravelinfoContent;

    /**
     * Set once in initView from the MapView. It is later used for listener registration, markers
     * and route drawing.
     */
    private AMap aMap;
    /**
     * Created in initView. searchRouteResult sends queries through it and this activity receives
     * the answers.
     */
    private RouteSearch mRouteSearch;
    private DriveRouteResult mDriveRouteResult;
    /**
     * Compared against routeType in searchRouteResult. It is the only route type that sends a
     * query.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * The fixed route destination as latitude and longitude, here 25.00322 and 117.52562. GetPoint
     * builds mEndPoint from these values on each location result.
     */
    private double mLatEnd = 25.00322;
    private double mLngEnd = 117.52562;
    private DrivePath mDrivePath;
    private String mLngStart;
    private String mLatStart;
    private LatLonPoint mEndPoint;//长途终点坐标
    private LatLonPoint mStartPoint;//长途起点坐标
    @BindView(R.id.sv_map)
    ScrollView svMap;
    @BindView(R.id.map_container)
    MapContainer mapContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_travelinfo);
        ButterKnife.bind(this);
        // The MapView gets the saved state before initView calls getMap on it.
        mMvTravelinfo.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTvTitle.setText(R.string.mLongDistanceTrip);
        mLyBack.setOnClickListener(this);
        mapContainer.setScrollView(svMap);
        // This request chain does not depend on the map or the location, so it runs before the map
        // is set up.
        getCityCulture();
        GetPoint();
        if (aMap == null) {
            aMap = mMvTravelinfo.getMap();
        }
        // aMap must be set before this call, because registerListener dereferences it.
        registerListener();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        // Adds markers only when both points are already set; otherwise it does nothing. Any
        // markers it adds are removed by aMap.clear() when a drive route result arrives.
        setfromandtoMarker();
    }

    private void GetPoint() {
        GaodeMapUtil.Get_Point(TravelInfo_Activity.this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation aMapLocation) {
                // The location result is handled on the UI thread, because it writes the point
                // fields and opens the progress dialog.
                TravelInfo_Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        double lonStart = aMapLocation.getLongitude();
                        double latStart = aMapLocation.getLatitude();
                        // The location's latitude and longitude are passed to
                        // PositionUtil.gcj_To_Gps84. The returned Gps's getWgLat and getWgLon
                        // become the route start point.
                        Gps gps = PositionUtil.gcj_To_Gps84(latStart, lonStart);
                        mStartPoint = new LatLonPoint(gps.getWgLat(), gps.getWgLon());
                        mEndPoint = new LatLonPoint(mLatEnd, mLngEnd);
                        //确定起始点的路线
                        searchRouteResult(ROUTE_TYPE_DRIVE, RouteSearch.DrivingDefault);
                    }
                });
            }

            @Override
            public void onFailure() {
                showDialogLocation();
            }
        });
    }

    private void registerListener() {
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    private void searchRouteResult(int routeType, int mode) {
        // Without a start point no query can be built, so the user gets a wait message and no
        // dialog is shown.
        if (mStartPoint == null) {
            Util_Toast.ToastShowText(TravelInfo_Activity.this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            Util_Toast.ToastShowText(TravelInfo_Activity.this, "终点未设置");
        }
        // The dialog opened here is closed by dissmissProgressDialog at the end of
        // onDriveRouteSearched.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    private void showProgressDialog() {
        // One dialog instance is created lazily and reused by later searches, so its settings are
        // applied again on each show.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        // The user can dismiss the spinner with back; the route query itself keeps running.
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    private void setfromandtoMarker() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_Back:
                finish();
                break;
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Clears every marker and overlay, including any from setfromandtoMarker, before the new
        // result is drawn.
        aMap.clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // A success code can still carry a null result or no paths; both cases show the same
            // no-data toast.
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    mDriveRouteResult = driveRouteResult;
                    // Only the first path the service returns is drawn.
                    mDrivePath = mDriveRouteResult.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, mDrivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//是否显示节点图标
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    // Line width 8 for the route; node icons are hidden and congestion is shown by
                    // colour.
                    drivingRouteOverlay.setRouteWidth(8);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole route is in view after it has been added.
                    drivingRouteOverlay.zoomToSpan();
                    float distance = mDrivePath.getDistance();
                    float duration = mDrivePath.getDuration();
                } else {
                    Util_Toast.ToastShowText(TravelInfo_Activity.this, "对不起，没有搜索到相关数据！");
                }

            } else {
                Util_Toast.ToastShowText(TravelInfo_Activity.this, "对不起，没有搜索到相关数据！");
            }
        } else {
            // On a failure code the toast shows only the numeric AMapException code.
            Util_Toast.ToastShowText(getApplicationContext(), errorCode + "");
        }
        // The dialog is closed on every branch, whether the search succeeded, returned no paths or
        // failed.
        dissmissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive each activity lifecycle call; these overrides pass on resume,
        // pause, state saving and destroy.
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
    }

    private void getCityCulture() {
        RequestPresent<BaseData<List<CityCulture>>> present = new RequestPresent(dialog, TravelInfo_Activity.this, new NetInterface<BaseData<List<CityCulture>>>() {
            @Override
            public void onSuccessResult(Response<BaseData<List<CityCulture>>> response) {
                Log.e("DataCityCulture", "" + response.body().toString());
                BaseData<List<CityCulture>> body = response.body();
                // Only ret == 0 is handled. For any other ret the response is ignored without a
                // message.
                if (body.getRet() == 0) {
                    ArrayList<CityCulture> data = (ArrayList<CityCulture>) body.getData();
                    // Only the first item's id is used, which matches the pageSize of 1 requested
                    // below. An empty list shows a no-data toast, and a null id stops the chain
                    // quietly.
                    if (data.size() > 0) {
                        String id = data.get(0).getId();
                        if (id != null) {
                            getMessageDetail(id);
                        }
                    } else {
                        ToastUtils.showToast(activity, "暂无数据");
                    }
                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });
        HashMap<String, String> param = new HashMap<>();
        // Requests page 1 with one item from the article list of column LONG_TRIP on site
        // SITE_PORTAL.
        param.put("siteCode", "SITE_PORTAL");//网站编码
        param.put("columnCode", "LONG_TRIP");//栏目编码
        param.put("currPage", "1");
        param.put("pageSize", "1");
        // getCommomPararem runs after the four request parameters are in the map, so it receives
        // them; its result is merged into the same map.
        param.putAll(SignatureUtil.getCommomPararem(param));
        present.getResult(present.apiService.getArticleListByCode(param));
    }


    private void getMessageDetail(String id) {
        RequestPresent<BaseData<PolicyDetailBean>> present = new RequestPresent(dialog, activity, new NetInterface<BaseData<PolicyDetailBean>>() {

            @Override
            public void onSuccessResult(Response<BaseData<PolicyDetailBean>> response) {
                BaseData<PolicyDetailBean> body = response.body();
                // With ret == 0, each non-null field fills its view. A null field leaves that view
                // with its layout text.
                if (body.getRet() == 0) {
                    String title = body.getData().getTitle();
                    // The tag field of the detail is what fills the address view.
                    String address = body.getData().getTag();
                    String content = body.getData().getContent();

                    if (title != null) {
                        mTvTravelinfoName.setText(title);
                    }
                    if (address != null) {
                        mTvTravelinfoAddress.setText(address);
                    }
                    if (content != null) {
                        // The content is rendered as HTML. MImageGetter gets the target TextView
                        // and this activity to resolve the images in it.
                        mTvTravelinfoContent.setText(Html.fromHtml(content, new MImageGetter(mTvTravelinfoContent, TravelInfo_Activity.this), null));
                    }

                }
            }

            @Override
            public void onFailResult(String error) {
                Util_Toast.ToastShowText(activity, error);
            }

            @Override
            public void onNetWorkError() {
                Util_Toast.ToastShowText(activity, "网络错误");
            }
        });

        HashMap<String, String> param = new HashMap<>();
        // The detail is fetched by the id taken from the first list item; the common parameters
        // are merged the same way as in the list request.
        param.put("id", id);
        param.putAll(SignatureUtil.getCommomPararem(param));
        present.getResult(present.apiService.getPolicyDetail(param));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks every marker click as handled, so the map's default marker-click
        // handling does not run.
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter methods return null, so this adapter supplies no custom info-window view.
        return null;//展示信息窗口
    }

}
