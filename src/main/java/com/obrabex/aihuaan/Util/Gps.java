/*
 * Immutable latitude and longitude pair; PositionUtil returns it for both its WGS-84 and its
 * GCJ-02 results.
 */
package com.obrabex.aihuaan.Util;

/**
 * 一个经纬度点（纬度 wgLat，经度 wgLon）。
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
