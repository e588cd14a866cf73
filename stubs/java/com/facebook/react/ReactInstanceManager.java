// Stand-in for React Native's ReactInstanceManager (the runtime is Android-native and the app's JS
// bundle is absent): nothing to run; root views started with it show their module's name.
package com.facebook.react;

public class ReactInstanceManager {

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }
}
