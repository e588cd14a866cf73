package com.obrabex.aihuaan.Util.languageUtil;

import android.content.Context;

/**
 * The language the user picked, as a language tag ("zh-CN", "en-US"); "" until one is picked.
 */
public class PrefUtils {

    private static final String FILE = "language";
    private static final String KEY = "language";

    public static void setLanguage(Context context, String language) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, language).apply();
    }

    public static String getLanguage(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
    }
}
