/*
 * Watches the system's location switch. The constructor registers a receiver for provider changes
 * on the given context, and each change calls the callback with gpsIsOpen's answer. The receiver
 * stays registered until onDestroy, which must be called before the context ends; later calls do
 * nothing because the receiver is then null.
 */
package com.obrabex.aihuaan.Util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * 读取定位服务是否打开，并在开关变化时通知 GPS_Interface；onDestroy 时注销监听。
 */
public class GPS_Presenter {
    private Context context;
    private GPS_Interface gps_interface;
    private BroadcastReceiver receiver;

    public GPS_Presenter(Context context, GPS_Interface gps_interface) {
        this.context = context;
        this.gps_interface = gps_interface;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                    // Reads the state anew from the system, so the callback gets on or off rather
                    // than the kind of change.
                    GPS_Presenter.this.gps_interface.gpsSwitchState(gpsIsOpen(context));
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * GPS 或网络定位任一打开即为打开
     */
    public boolean gpsIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public void onDestroy() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
