// Stand-in for the mvpframe library's ActivityUtils (not served by any registry): keeps the screens
// added to it, so that a later screen can finish them by class.
package com.hpw.mvpframe.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityUtils {

    private static final ActivityUtils MANAGER = new ActivityUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getManager() {
        return MANAGER;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }
}
