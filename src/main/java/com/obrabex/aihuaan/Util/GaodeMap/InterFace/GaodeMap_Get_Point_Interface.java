/*
 * Callback for one AMap location fix: the AMapLocation result, or failure.
 */
package com.obrabex.aihuaan.Util.GaodeMap.InterFace;

import com.amap.api.location.AMapLocation;

/**
 * 高德单次定位的结果（GCJ-02 坐标）
 */
public interface GaodeMap_Get_Point_Interface {
    void onResponse(AMapLocation amapLocation);

    void onFailure();
}
