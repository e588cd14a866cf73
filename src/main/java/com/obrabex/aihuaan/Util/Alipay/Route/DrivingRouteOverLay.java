/*
 * Draws an AMap driving route with a settable line width and optional traffic colours. addToMap
 * first lets the base overlay draw the route, then lays one polyline over it for each traffic
 * segment (TMC) of each step. The width and the colour switch are plain fields that start at 18
 * and off, and addToMap reads them, so set them before calling it.
 */
package com.obrabex.aihuaan.Util.Alipay.Route;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：线宽可设，可按路况（畅通、缓行、拥堵）给各段着色
 */
public class DrivingRouteOverLay extends DrivingRouteOverlay {
    /**
     * Kept here so addToMap can walk the route's steps and their traffic segments.
     */
    private DrivePath drivePath;
    private float routeWidth = 18f;
    private boolean isColorfulline = false;

    public DrivingRouteOverLay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        super(context, amap, path, start, end, throughPointList);
        this.drivePath = path;
    }

    public void setRouteWidth(float routeWidth) {
        this.routeWidth = routeWidth;
    }

    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    /**
     * Overrides the base overlay's width hook, so the plain route and the traffic lines share
     * routeWidth.
     */
    @Override
    protected float getBuslineWidth() {
        return routeWidth;
    }

    @Override
    public void addToMap() {
        super.addToMap();
        if (!isColorfulline || drivePath == null || drivePath.getSteps() == null) {
            return;
        }
        for (DriveStep step : drivePath.getSteps()) {
            if (step.getTMCs() == null) {
                continue;
            }
            for (TMC tmc : step.getTMCs()) {
                List<LatLng> points = new ArrayList<>();
                for (LatLonPoint point : tmc.getPolyline()) {
                    points.add(new LatLng(point.getLatitude(), point.getLongitude()));
                }
                // Each segment becomes its own line in allPolyLines, next to the base overlay's
                // lines.
                allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(points)
                        .color(trafficColor(tmc.getStatus())).width(routeWidth)));
            }
        }
    }

    /**
     * The four traffic states map to green, yellow, red and a fixed colour. Any other text, null
     * included, keeps the base drive colour.
     */
    private int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return getDriveColor();
    }
}
