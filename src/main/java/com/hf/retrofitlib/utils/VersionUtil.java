/*
 * Static helpers that read app and device facts from the Android framework. They give the
 * package's version name and code, a user-agent style description and a device identifier, tell
 * whether the app process is in the foreground, and return the current time in seconds. They share
 * no state; each call queries the system afresh.
 */
package com.hf.retrofitlib.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.List;

public class VersionUtil {
    /**
     * Throws if the package lookup fails, so callers must catch; GetSyetemInfo relies on this to
     * return null.
     */
    public static String getVersionName(Context context) throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    public static int getAppVersionCode(Context context)
    {
        // -1 stays as the result when the lookup throws, after the exception is logged.
        int appVersionCode = -1;
        try
        {
            appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        }
        catch (Exception e)
        {
            Log.e("VersionInfo", "Exception", e);
        }
        return appVersionCode;

    }

    /**
     * Model Pixel 5, release 11 and version name 1.2.0 give Yunsh Client/Android (Pixel
     * 5;Android11) Version/1.2.0. Returns null when the version lookup throws.
     */
    public static String GetSyetemInfo(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Yunsh Client/Android").append(" ").append("(" + Build.MODEL + ";")
                    .append("Android" + Build.VERSION.RELEASE + ")").toString();

            sb.append(" ").append("Version").append("/").append(getVersionName(context));
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    public static String GetDeviceId(Context context) {

        // From Q on the device id is no longer given to apps: the Android ID stands for it, as in
        // the home tab's questionnaire check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Below Q the id comes from TelephonyManager. This needs the phone-state permission
        // granted at runtime, and the SuppressLint annotation keeps lint from checking for it.
        TelephonyManager telephonyService = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyService.getDeviceId();

    }

    /**
     * Only the first process whose name equals the package name decides, and any importance other
     * than foreground counts as background. If no such process is listed, false is returned.
     */
    public static  boolean isBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace ="
                        + appProcess.importance
                        + ",context.getClass().getName()="
                        + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }
    /**
     * Integer division drops the milliseconds: 1700000000123 becomes 1700000000.
     */
    public static String Get_Timestamp() {
        // generate a 10 digits timestamp
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }
}
