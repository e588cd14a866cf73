/*
 * The callback GPS_Presenter calls with whether location is now on.
 */
package com.obrabex.aihuaan.Util;

/**
 * 定位服务开关变化的回调
 */
public interface GPS_Interface {
    void gpsSwitchState(boolean gpsOpen);
}
