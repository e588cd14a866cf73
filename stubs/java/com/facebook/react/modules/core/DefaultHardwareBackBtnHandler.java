// Stand-in for React Native's DefaultHardwareBackBtnHandler (the runtime is Android-native and the
// app's JS bundle is absent): what the back key does when the JS side leaves it.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
