// Stand-in for React Native's ReactInstanceManager (the runtime is Android-native and the app's JS
// bundle is absent): nothing to run; root views started with it show their module's name and its
// bundle's.
package com.facebook.react;

public class ReactInstanceManager {

    final String bundleAssetName;

    ReactInstanceManager(String bundleAssetName) {
        this.bundleAssetName = bundleAssetName;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }
}
