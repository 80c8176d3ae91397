/*
 * Each call builds the package's two native modules, both bound to the same React context. Callers
 * such as the tests find them by getName (JXHelper, OpenNative), not by their place in the list.
 */
package com.sdk.kotcode.rnandroid;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sdk.kotcode.androidsdk.open.OpenNativeModule;
import com.sdk.kotcode.rnandroid.jxhelper.JXHelper;

import java.util.Arrays;
import java.util.List;

// Registers the app's native modules with the React Native host.
public class AppReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new JXHelper(reactContext), new OpenNativeModule(reactContext));
    }
}
