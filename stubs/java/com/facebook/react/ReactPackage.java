// Stand-in for React Native's ReactPackage (the runtime is Android-native and the app's JS bundle is
// absent): a set of native modules, of which the stand-in uses none.
package com.facebook.react;

public interface ReactPackage {
}
