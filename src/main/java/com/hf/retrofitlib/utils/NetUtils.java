/*
 * Builds the header map that requests carry and checks whether the device has a connected network.
 */
package com.hf.retrofitlib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hf.retrofitlib.BuildConfig;

import java.util.HashMap;

/**
 * The headers every request carries, and whether the device is online.
 */
public class NetUtils {

    public static HashMap<String, String> addHeaders(Context context) {
        HashMap<String, String> headers = new HashMap<>();
        // Only one header is added, the version key and value taken from BuildConfig.
        headers.put(BuildConfig.HEAD_VERSION_KEY, BuildConfig.HEAD_VERSION_VALUE);
        return headers;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, and that case counts as offline.
        if (manager == null) {
            return false;
        }
        // No active network gives null, which also counts as offline. A network that exists but is
        // not connected returns false too.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
