/*
 * Callback for a reverse-geocoding lookup: the address text, or failure.
 */
package com.obrabex.aihuaan.Util.GaodeMap.InterFace;

/**
 * 逆地理编码的结果：市加县区名，如 "漳州市华安"
 */
public interface GaodeMap_Get_Address_InterFace {
    void onResponse(String address);

    void onFailure();
}
