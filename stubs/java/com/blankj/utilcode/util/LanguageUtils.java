// Stand-in for AndroidUtilCode's LanguageUtils (served only as an androidx build): applies a locale to
// the application (and so to each screen created after it), keeps it in the app's settings so that it
// outlives the process (getAppliedLanguage), then restarts the app at the named activity (the
// launcher activity when the name is empty).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class LanguageUtils {

    private static final String FILE = "LanguageUtils";
    private static final String KEY = "appliedLanguage";

    private LanguageUtils() {
    }

    public static void applyLanguage(Locale locale, String activityClassName) {
        Application app = currentApplication();
        app.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY, locale.toLanguageTag()).commit();
        Locale.setDefault(locale);
        update(app.getResources(), locale);

        Intent intent;
        if (TextUtils.isEmpty(activityClassName)) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, activityClassName);
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(intent);
        }
    }

    /** The locale that applyLanguage kept, also after a restart; null when none was applied. */
    public static Locale getAppliedLanguage() {
        String tag = currentApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY, "");
        return tag.isEmpty() ? null : Locale.forLanguageTag(tag);
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Application currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
