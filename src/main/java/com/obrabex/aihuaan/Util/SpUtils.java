package com.obrabex.aihuaan.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps across restarts, in one SharedPreferences file: the access token, the day
 * the update check last ran, and the login session that MainApplication reads and writes.
 * MainApplication.onCreate calls init first.
 */
public class SpUtils {

    private static final String FILE = "aihuaan";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String UPDATE_DATE = "update_date";

    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setAccessToken(String token) {
        putString(ACCESS_TOKEN, token);
    }

    public static String getAccessToken() {
        return getString(ACCESS_TOKEN, "");
    }

    public static void setUpdateDate(String date) {
        putString(UPDATE_DATE, date);
    }

    public static String getUpdateDate() {
        return getString(UPDATE_DATE, "");
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
