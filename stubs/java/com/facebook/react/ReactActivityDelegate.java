// Stand-in for React Native's ReactActivityDelegate (the runtime is Android-native and the app's JS
// bundle is absent): gives its activity a root view started with the main component and the launch
// options.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class ReactActivityDelegate {

    private final Activity activity;
    private final String mainComponentName;

    public ReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        this.activity = activity;
        this.mainComponentName = mainComponentName;
    }

    @Nullable
    protected Bundle getLaunchOptions() {
        return null;
    }

    void onCreate() {
        if (mainComponentName != null) {
            ReactRootView rootView = new ReactRootView(activity);
            rootView.startReactApplication(null, mainComponentName, getLaunchOptions());
            activity.setContentView(rootView);
        }
    }
}
