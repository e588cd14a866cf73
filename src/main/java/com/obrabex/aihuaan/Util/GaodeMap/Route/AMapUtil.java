/*
 * Bridges the AMap search SDK and the 2D map SDK by copying a LatLonPoint's latitude and longitude
 * into a new LatLng.
 */
package com.obrabex.aihuaan.Util.GaodeMap.Route;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    /**
     * 搜索服务的点转为地图的点
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }
}
