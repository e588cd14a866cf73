/*
 * Shows a map, places one marker and sends the chosen location back to the caller. On start it
 * geocodes the "address" extra; if that address returns no match it falls back to a one-shot
 * locate of the device. Each located point, map tap or device fix, is reverse-geocoded within 200
 * m. On success it calls setResult(2) with the region, formatted address, latitude and longitude.
 * onCreate must run map setup, extra reading and listener setup before showMap(), because
 * showMap() needs the map, the address and the search object. Map lifecycle calls are forwarded to
 * the MapView.
 */
package com.obrabex.aihuaan.seller;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.obrabex.aihuaan.FrameWork.Base.BaseActivity;
import com.obrabex.aihuaan.R;
import com.obrabex.aihuaan.Util.GaodeMap.Route.AMapUtil;
import com.obrabex.aihuaan.Util.ToastUtils;
import com.hpw.mvpframe.utils.DialogUtils;

/**
 * 根据地址获取地图标注点 默认进入定位当前位置
 */

public class GetAddressMapActivity extends BaseActivity {

    @BindView(R.id.ly_Back)
    LinearLayout mLyBack;
    /**
     * The map controller from the MapView; every marker, camera move and listener in this screen
     * goes through it.
     */
    private AMap mBaiduMap;
    private MapView mMapView = null;

    //定位
    private LatLng currentPt;
    /**
     * The address passed in by the caller; it stays "" when no extra is given, and showMap() then
     * locates the device instead.
     */
    private String address = "";
    /**
     * The geocoder created in geoSearchLocation(); showMap() and the locate paths use it, so it
     * must exist before they run.
     */
    private GeocodeSearch mSearch;
    //地图位置A
    private LatLonPoint latLonPoint;

    /**
     * Holds province, city and district joined together with no separator, filled only by a
     * successful reverse geocode.
     */
    private String province = "";

    private String addrDetail = "";


    //生成自定义的标记
    private BitmapDescriptor bdIcon = BitmapDescriptorFactory.fromResource(R.mipmap.amap_car);
    /**
     * One shared options object that getMark() updates and returns each time, so every marker
     * takes the current currentPt.
     */
    private MarkerOptions markerOptions = new MarkerOptions();

    @BindView(R.id.tv_Title)
    TextView mTvTitle;
    private Unbinder mUnbinder;


    //显示提示未获取到地址信息dialog
    private Handler mHandler = new Handler() {
        // Runs on the main thread; message 1 comes from onGeocodeSearched when the address gives
        // no match.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    final String notice = "无法定位到会员详细地址位置，已定位到当前位置";
                    DialogUtils.showConfirmDialog(GetAddressMapActivity.this, notice, null);
                    // Shows the notice, then starts the one-shot device locate; that fix then goes
                    // through the reverse-geocode path and can set the result.
                    initLocationMap(); //获取当前位置地点
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_address_map);
        mUnbinder = ButterKnife.bind(this);
        // Order matters: the map must exist before setListener() registers the tap listener, and
        // the search must exist before showMap() runs.
        initAMap(savedInstanceState);
        initData();
        setListener();
        showMap();
    }

    private void initAMap(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.address_map);
        // The MapView must receive onCreate with the saved state before getMap() is used.
        mMapView.onCreate(savedInstanceState);
        // The check keeps an existing map controller, so the setup below runs only when none is
        // held yet.
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
            mBaiduMap.getUiSettings().setMyLocationButtonEnabled(true);
            mBaiduMap.setMyLocationEnabled(true);
        }
    }

    protected void initData() {
        mTvTitle.setText("获取地址");
        // The extra is read twice; it is stored only when present, so address never becomes null.
        if (getIntent().getStringExtra("address") != null) {
            address = getIntent().getStringExtra("address");
            Log.d(TAG, address);
        }
    }

    protected void setListener() {
        // Creates the geocoder first; showMap() in onCreate relies on mSearch being set by this
        // call.
        geoSearchLocation();
        mapControl();

        mLyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetAddressMapActivity.this.finish();
            }
        });
    }

        /**
         * 进入界面地图加载地址
         */
    private void showMap() {
        //若地址为空，则定位当前位置
        if (address.equals("")) {
            //判断当前位置
            initLocationMap();
        } else {
            //代表有地址详情
            GeocodeQuery mQuery = new GeocodeQuery(address, "");// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
            // Asynchronous; the answer arrives in onGeocodeSearched, which moves the map to the
            // first match or falls back through the handler.
            mSearch.getFromLocationNameAsyn(mQuery);// 异步地理编码请求
        }
    }

    // 地图控件控制
    private void mapControl() {
        //地图点击回调
        mBaiduMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Stores the tapped point so getMark() places the marker there once the reverse
                // geocode succeeds.
                currentPt = new LatLng(latLng.latitude, latLng.longitude);
                //根据地图经纬度值获取地图address
                updateMapState(currentPt);
            }
        });
    }

    /**
     * 根据点击地图获取地址信息
     *
     * @param currentPt 点击位置
     */
    private void updateMapState(LatLng currentPt) {
        // The point from a tap is never null here, so in practice only the else branch does any
        // work.
        if (currentPt == null) {
            Log.e(TAG, "state:" + "" + "点击、长按、双击地图以获取经纬度和地图状态");
        } else {
            String state = String.format(
                    "当前经度： %f 当前纬度：%f",
                    currentPt.latitude, currentPt.longitude);
            Log.e(TAG, "state:" + state);
            latLonPoint = new LatLonPoint(currentPt.latitude, currentPt.longitude);
            // Asks for the address within 200 m of the point in the map's own coordinate system;
            // the answer comes in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            mSearch.getFromLocationAsyn(query);
        }
    }

    //获取当前地点
    private void initLocationMap() {
        //设置自己的Listener
        mBaiduMap.setOnMyLocationChangeListener(myLocationChangeListener);
        //定位类型
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //不显示系统小蓝点
        myLocationStyle.showMyLocation(false);
        //定位一次，且将视角移动到地图中心点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        //设置定位图标，可以是任意图片（设置自定义图标）
        myLocationStyle.myLocationIcon(bdIcon);
        //设置定位蓝点精度圆圈的边框宽度的方法
        myLocationStyle.strokeWidth(1);
        // The location type set above locates once and moves the view, so one fix comes in through
        // the listener rather than a stream.
        mBaiduMap.setMyLocationStyle(myLocationStyle);
        // Hides the built-in locate button that initAMap turned on, leaving the fallback locate as
        // the only trigger.
        mBaiduMap.getUiSettings().setMyLocationButtonEnabled(false);
        mBaiduMap.setMyLocationEnabled(true);
    }

    //定位变化回调
    private AMap.OnMyLocationChangeListener myLocationChangeListener = new AMap.OnMyLocationChangeListener() {
        @Override
        public void onMyLocationChange(Location location) {
            // Skips fixes that arrive with no location or once the map view is gone.
            if (location == null || mMapView == null) {
                return;
            }

            if (location != null) {
                Log.e(TAG, "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
                Log.e(TAG, "onMyLocationChange 定位成功， lat: " + location);
                //获取到定位的中心点
                currentPt = new LatLng(location.getLatitude(), location.getLongitude());
                //添加自定义样式图标
                mBaiduMap.addMarker(getMark());
                //更新地图的定位点
                mBaiduMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentPt, 17));
                latLonPoint = new LatLonPoint(currentPt.latitude, currentPt.longitude);
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                // The device fix follows the same reverse-geocode path as a map tap, so it can
                // also set the result.
                mSearch.getFromLocationAsyn(query);
            } else {
                Log.e(TAG, "定位失败");
            }
        }
    };

    private void geoSearchLocation() {
        mSearch = new GeocodeSearch(this);
        mSearch.setOnGeocodeSearchListener(geocodeSearchlistener);
    }

    GeocodeSearch.OnGeocodeSearchListener geocodeSearchlistener = new GeocodeSearch.OnGeocodeSearchListener() {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            // Only the success code with a non-null formatted address gives a result; any other
            // code shows the raw code in a toast.
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    Log.d("address", result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity()
                            + result.getRegeocodeAddress().getDistrict());
                    province = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity()
                            + result.getRegeocodeAddress().getDistrict();
                    addrDetail = result.getRegeocodeAddress().getFormatAddress() + "";

                    //根据经纬度获取
                    mBaiduMap.addMarker(getMark());
                    mBaiduMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 17));
                    ToastUtils.showToast(GetAddressMapActivity.this, addrDetail);

                    Intent intent = new Intent();
                    intent.putExtra("province", province);
                    intent.putExtra("addressInfo", addrDetail);
                    intent.putExtra("Latitude", latLonPoint.getLatitude());
                    intent.putExtra("Longitude", latLonPoint.getLongitude());
                    Log.d("setResult", addrDetail);
                    // Result code 2 with four extras; a later success overwrites it, so the caller
                    // gets the last point found before the screen closes.
                    setResult(2, intent);
                } else {
                    ToastUtils.showToast(GetAddressMapActivity.this, "抱歉，未能找到结果");
                }
            } else {
                ToastUtils.showToast(GetAddressMapActivity.this, "错误码：" + rCode);
            }
        }

        @Override
        public void onGeocodeSearched(GeocodeResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                if (result != null && result.getGeocodeAddressList() != null
                        && result.getGeocodeAddressList().size() > 0) {
                    // Only the first geocode match is used; any further matches are ignored.
                    GeocodeAddress address = result.getGeocodeAddressList().get(0);
                    currentPt = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                    Log.e(TAG, "currentPt:" + currentPt);
                    mBaiduMap.addMarker(getMark());
                    mBaiduMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(address.getLatLonPoint()), 17));
                } else {
                    // An empty or null match list hands off to the handler fallback; a failure
                    // code only shows a toast and places no marker.
                    mHandler.obtainMessage(1).sendToTarget();
                }
            } else {
                ToastUtils.showToast(GetAddressMapActivity.this, "错误码：" + rCode);
            }
        }
    };

    //设置图标
    private MarkerOptions getMark() {
        // Clearing the map first leaves at most one marker after each call.
        mBaiduMap.clear();
        //设置图标显示
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_city_location));
        //设置标记的经纬度
        markerOptions.position(currentPt);
        return markerOptions;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must get onResume, onPause, onSaveInstanceState and onDestroy from the
        // activity to match its lifecycle.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Unbinding nulls the injected views, so nothing may touch them after onDestroy.
        mUnbinder.unbind();
    }
}
