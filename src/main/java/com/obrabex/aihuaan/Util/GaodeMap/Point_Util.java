/*
 * Converts a GCJ-02 point to BD-09 by perturbing its polar radius and angle with small sine and
 * cosine terms, then adding fixed offsets.
 */
package com.obrabex.aihuaan.Util.GaodeMap;

/**
 * 高德（GCJ-02）与百度（BD-09）坐标转换
 */
public class Point_Util {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 高德坐标转百度坐标，返回 {纬度, 经度}
     */
    public static double[] Gaode_To_Baidu(double lat, double lng) {
        // Treats (lng, lat) as a plane vector; z is its length, nudged by a latitude-dependent
        // term.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
