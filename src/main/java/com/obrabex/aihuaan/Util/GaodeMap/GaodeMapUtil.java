/*
 * Thin wrappers around AMap's location, reverse-geocoding and driving-route services, each
 * answering through its own callback interface, plus two distance formatters. GetDistance and
 * GetTime share formatMeters, so distances read the same in both. Each call builds its own client
 * or search object, and nothing is shared between calls.
 */
package com.obrabex.aihuaan.Util.GaodeMap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Address_InterFace;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Point_Interface;
import com.obrabex.aihuaan.Util.GaodeMap.InterFace.GaodeMap_Get_Time_InterFace;

import java.util.Locale;

/**
 * 高德定位、逆地理编码、距离与驾车用时
 */
public class GaodeMapUtil {

    /**
     * 单次高精度定位；成功（错误码 0）回调 onResponse，否则 onFailure
     */
    public static void Get_Point(Context context, final GaodeMap_Get_Point_Interface pointInterface) {
        // The application context keeps this client from holding an activity while it waits.
        final AMapLocationClient locationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High-accuracy mode lets the client use both GPS and network positioning.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is stopped and freed before the answer is passed on, so each call
                // gives one callback and leaves no client running.
                locationClient.stopLocation();
                locationClient.onDestroy();
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    pointInterface.onResponse(aMapLocation);
                } else {
                    pointInterface.onFailure();
                }
            }
        });
        // Starts the single fix; the answer arrives later in the listener.
        locationClient.startLocation();
    }

    /**
     * 由 WGS-84 的点查地址，回调市名加县区名（去掉末尾的"县"），如 "漳州市华安"
     */
    public static void Get_Address(Context context, LatLonPoint point, final GaodeMap_Get_Address_InterFace addressInterface) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {
                // A failed search, an empty result or a missing address all go to onFailure.
                if (code == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null) {
                    RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                    String district = address.getDistrict() == null ? "" : address.getDistrict();
                    if (district.endsWith("县")) {
                        // Only a trailing 县 is cut: 华安县 becomes 华安, while a district ending in 区
                        // stays whole.
                        district = district.substring(0, district.length() - 1);
                    }
                    addressInterface.onResponse(address.getCity() + district);
                } else {
                    addressInterface.onFailure();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
            }
        });
        // Searches within 200 metres of the point and reads its coordinates as GPS (WGS-84).
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.GPS));
    }

    /**
     * 两点直线距离，不足 1000 米为 "850m"，否则为 "1.25km"；缺一个点时为 null
     */
    public static String GetDistance(LatLng start, LatLng end) {
        // Returns null for a missing point instead of a distance, so callers must check before
        // showing it.
        if (start == null || end == null) {
            return null;
        }
        return formatMeters(AMapUtils.calculateLineDistance(start, end));
    }

    /**
     * 两点直线距离的公里数，不带单位，如 "1.25"；缺一个点时为 null
     */
    public static String getDistanceNoUnit(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return null;
        }
        // Kilometres with two decimals and a dot whatever the device language: 1254 m gives "1.25"
        // and 850 m gives "0.85".
        return String.format(Locale.US, "%.2f", AMapUtils.calculateLineDistance(start, end) / 1000);
    }

    /**
     * 驾车路线的用时与路程；起终点缺失或查不到路线时回调 onFailure
     */
    public static void GetTime(Context context, String latStart, String lngStart, String latEnd, String lngEnd,
                               final GaodeMap_Get_Time_InterFace timeInterface) {
        // Coordinates come as decimal text, latitude first; an empty one fails at once without a
        // search.
        if (TextUtils.isEmpty(latStart) || TextUtils.isEmpty(lngStart) || TextUtils.isEmpty(latEnd) || TextUtils.isEmpty(lngEnd)) {
            timeInterface.onFailure();
            return;
        }
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code) {
                if (code == AMapException.CODE_AMAP_SUCCESS && driveRouteResult != null
                        && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
                    // Only the first path found is used; its duration is in seconds and its
                    // distance in metres.
                    DrivePath path = driveRouteResult.getPaths().get(0);
                    timeInterface.onResponse(formatSeconds(path.getDuration()), formatMeters(path.getDistance()));
                } else {
                    timeInterface.onFailure();
                }
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int code) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int code) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int code) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(Double.parseDouble(latStart), Double.parseDouble(lngStart)),
                new LatLonPoint(Double.parseDouble(latEnd), Double.parseDouble(lngEnd)));
        // Uses the default driving strategy, with no points to pass and no areas or roads to
        // avoid.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null, null, ""));
    }

    private static String formatMeters(float meters) {
        // Rounding happens after the test, so 999.6 m gives "1000m" while 1254 m gives "1.25km".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.2fkm", meters / 1000);
    }

    private static String formatSeconds(long seconds) {
        // Adding 59 rounds up to whole minutes: 61 s gives 2 minutes, and 3725 s gives 63, shown
        // as "1小时3分钟".
        long minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // Hours, then the minutes left over; for example, 120 minutes gives "2小时0分钟".
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
