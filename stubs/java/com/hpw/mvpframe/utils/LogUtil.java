// Stand-in for the mvpframe library's LogUtil (not served by any registry).
package com.hpw.mvpframe.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
