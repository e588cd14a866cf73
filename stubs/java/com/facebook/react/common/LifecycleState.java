// Stand-in for React Native's LifecycleState (the runtime is Android-native and the app's JS bundle is absent).
package com.facebook.react.common;

public enum LifecycleState {
    RESUMED
}
