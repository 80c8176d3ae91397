/*
 * Exposes a React Native module registered as "OpenNative" whose one JS-callable method starts
 * HotnActivity from the activity currently hosting React.
 */
package com.sdk.kotcode.androidsdk.open;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sdk.kotcode.androidsdk.hotn.HotnActivity;

public class OpenNativeModule extends ReactContextBaseJavaModule {
	public OpenNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
	public void startActivity() {
        try {
            Activity currentActivity = getCurrentActivity();
            Intent activityIntent = new Intent(currentActivity,HotnActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the activities already in the target task,
            // so HotnActivity starts as the root of a fresh task.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            currentActivity.startActivity(activityIntent);
        } catch (Exception e){
            // Any exception while building or starting the intent is rethrown as a JS-side
            // argument error carrying the original message.
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "OpenNative";
    }
}
