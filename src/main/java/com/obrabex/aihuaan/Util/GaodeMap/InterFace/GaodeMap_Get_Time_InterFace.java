/*
 * Callback for a driving route query: time and distance strings, or failure.
 */
package com.obrabex.aihuaan.Util.GaodeMap.InterFace;

/**
 * 驾车路线的用时与路程
 */
public interface GaodeMap_Get_Time_InterFace {
    void onResponse(String time, String distance);

    void onFailure();
}
