package com.obrabex.aihuaan.Util;

import android.content.Context;
import android.provider.Settings;

public class DeviceIDUtil {

    /** The device's Android ID (null when the system has none). */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
