// Stand-in for React Native's ReactRootView (the runtime is Android-native and the app's JS bundle is
// absent): shows the name of the module it is asked to start, the JS bundle of the instance manager
// and the initial properties it is started with; unmounting removes that view.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.TreeSet;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
                                      @Nullable Bundle initialProperties) {
        removeAllViews();
        TextView name = new TextView(getContext());
        name.setGravity(Gravity.CENTER);
        StringBuilder text = new StringBuilder(moduleName);
        if (reactInstanceManager != null && reactInstanceManager.bundleAssetName != null) {
            text.append('\n').append(reactInstanceManager.bundleAssetName);
        }
        if (initialProperties != null) {
            for (String key : new TreeSet<>(initialProperties.keySet())) {
                text.append('\n').append(key).append(": ").append(initialProperties.get(key));
            }
        }
        name.setText(text);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void unmountReactApplication() {
        removeAllViews();
    }
}
