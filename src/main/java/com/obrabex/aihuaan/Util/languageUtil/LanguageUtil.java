package com.obrabex.aihuaan.Util.languageUtil;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Puts the given language (a tag such as "zh-CN" or "en") into the context's resources; an empty
 * one leaves the system language.
 */
public class LanguageUtil {

    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
