package com.obrabex.aihuaan.Util.languageUtil;

import android.content.Context;

/**
 * Keeps the language the user picked, as a language tag ("zh-CN", "en-US").
 */
public class PrefUtils {

    private static final String FILE = "language";
    private static final String KEY = "language";

    public static void setLanguage(Context context, String language) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, language).apply();
    }
}
