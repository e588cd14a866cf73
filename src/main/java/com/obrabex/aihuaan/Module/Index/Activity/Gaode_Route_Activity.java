/*
 * Shows a driving route on an AMap 2D MapView. The end point is parsed and marked first. The start
 * comes from the extras or, when that fails, from a device fix converted the same way. The search
 * runs asynchronously and answers in onDriveRouteSearched, which replaces the map contents with
 * the route and shows distance and time. The MapView gets its lifecycle calls forwarded.
 */
package com.obrabex.aihuaan.Module.Index.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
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
import com.obrabex.aihuaan.Widget.Util_Toast;

/**
 * 路线导航
 * Draws the driving route from the start point to the end point on the map. The starters
 * (BaseActivity.ToMap, Base_Fragment.ToMap and the list adapters) pass the four coordinates as
 * String extras latStart, lngStart, latEnd and lngEnd, the start already converted to WGS-84. An
 * empty start is located here first.
 */
public class Gaode_Route_Activity extends BaseActivity implements View.OnClickListener,
        RouteSearch.OnRouteSearchListener {

    private LinearLayout ly_Back;
    private TextView tv_route_info;
    private MapView mv_route;
    private AMap aMap;
    private RouteSearch mRouteSearch;
    /**
     * Created on the first search and reused after that; each search shows it again.
     */
    private ProgressDialog progDialog = null;

    /**
     * Both points stay null until parsed or located, and searchRoute needs both of them set.
     */
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaode_route);
        mv_route = (MapView) findViewById(R.id.mv_route);
        // The MapView needs onCreate with the saved state before getMap.
        mv_route.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        ly_Back = (LinearLayout) findViewById(R.id.ly_Back);
        ly_Back.setOnClickListener(this);
        tv_route_info = (TextView) findViewById(R.id.tv_route_info);
        aMap = mv_route.getMap();
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        mEndPoint = toPoint(getIntent().getStringExtra("latEnd"), getIntent().getStringExtra("lngEnd"));
        // Without an end there is nothing to draw, so the map stays empty and no start is looked
        // for.
        if (mEndPoint == null) {
            Util_Toast.ToastShowText(this, "该商家还未提供地址信息");
            return;
        }
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        // Zoom level 14 centred on the end while the route loads.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(mEndPoint), 14));

        // An empty or missing start fails to parse and gives null, so that case also leads to
        // GetPoint.
        mStartPoint = toPoint(getIntent().getStringExtra("latStart"), getIntent().getStringExtra("lngStart"));
        if (mStartPoint != null) {
            searchRoute();
        } else {
            GetPoint();
        }
    }

    /**
     * Null when either value is missing or not a number.
     */
    private LatLonPoint toPoint(String lat, String lng) {
        if (lat == null || lng == null) {
            return null;
        }
        try {
            // For example, "12.5" and "34.25" give that point; "" throws NumberFormatException and
            // gives null.
            return new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Takes one fix of the device. If that fails, it calls showDialogLocation instead of
     * searching, so no route is drawn.
     */
    private void GetPoint() {
        GaodeMapUtil.Get_Point(this, new GaodeMap_Get_Point_Interface() {
            @Override
            public void onResponse(final AMapLocation aMapLocation) {
                // Posted to the UI thread so that the search and its progress dialog start there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same conversion the starters apply to the start point.
                        Gps gps = PositionUtil.gcj_To_Gps84(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        mStartPoint = new LatLonPoint(gps.getWgLat(), gps.getWgLon());
                        searchRoute();
                    }
                });
            }

            @Override
            public void onFailure() {
                showDialogLocation();
            }
        });
    }

    /**
     * Uses driving mode with the default strategy and no waypoints or areas to avoid.
     * onDriveRouteSearched dismisses the dialog when the answer arrives.
     */
    private void searchRoute() {
        showProgressDialog();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                RouteSearch.DrivingDefault, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * The dialog can be cancelled by the user, but the search keeps running and its answer is
     * still drawn.
     */
    private void showProgressDialog() {
        if (progDialog == null) {
            progDialog = new ProgressDialog(this);
        }
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        dissmissProgressDialog();
        // Only the first path is drawn. aMap.clear removes the end marker added in initView, and
        // the overlay gets the result's own start and target positions.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS && driveRouteResult != null
                && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
            aMap.clear();
            DrivePath drivePath = driveRouteResult.getPaths().get(0);
            DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(this, aMap, drivePath,
                    driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.setIsColorfulline(true);
            drivingRouteOverlay.setRouteWidth(8);
            drivingRouteOverlay.removeFromMap();
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.zoomToSpan();
            // Distance in metres and duration in seconds, shown as km and minutes.
            tv_route_info.setText(String.format("全程%.1f公里，约%d分钟",
                    drivePath.getDistance() / 1000f, drivePath.getDuration() / 60));
        } else if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            Util_Toast.ToastShowText(this, "对不起，没有搜索到相关数据！");
        } else {
            Util_Toast.ToastShowText(this, errorCode + "");
        }
    }

    /**
     * Only driving searches are made, so the other route callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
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
    protected void onResume() {
        super.onResume();
        // Each lifecycle step is forwarded to the MapView, which keeps its rendering and saved
        // state in step with the activity.
        mv_route.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_route.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_route.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv_route.onDestroy();
    }
}
