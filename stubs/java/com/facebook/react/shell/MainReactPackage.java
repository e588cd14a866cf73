// Stand-in for React Native's MainReactPackage (the runtime is Android-native and the app's JS bundle
// is absent).
package com.facebook.react.shell;

import com.facebook.react.ReactPackage;

public class MainReactPackage implements ReactPackage {
}
