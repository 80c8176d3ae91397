/*
 * Provides a React Native module, registered as "JXHelper", that gives JavaScript device and app
 * details and opens native screens. The details are a persistent device identifier kept in the
 * "Device" preferences file, the version name, the app label, the code returned by
 * AppUtil.getAFFCode and a root check. The native screens are three web view activities and the
 * UpdateManager download flow. Most callback methods wrap a plain Java getter of the same name,
 * and getAppInfo bundles several of those getters into one map. All preference access goes through
 * the pref and editor pair built once in the constructor.
 */
package com.sdk.kotcode.rnandroid.jxhelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.sdk.kotcode.rnandroid.util.AppUtil;
import com.sdk.kotcode.rnandroid.util.SPUtils;
import com.sdk.kotcode.rnandroid.util.UpdateManager;
import com.sdk.kotcode.rnandroid.webview.JXGameWebView;
import com.sdk.kotcode.rnandroid.webview.JXWebView;
import com.sdk.kotcode.rnandroid.webview.Live800ChattingActivity;

import java.io.File;
import java.util.UUID;

public class JXHelper extends ReactContextBaseJavaModule {
    /**
     * The React application context, used for preferences, the package manager and system
     * services.
     */
    Context context;
    private static final String KEY_UUID = "uuid";
    private static final String KEY_RANDOM_UUID = "random_uuid";
    SharedPreferences pref;
    /**
     * A single editor is created up front and reused for every commit in getCFUUID.
     */
    SharedPreferences.Editor editor;

    public JXHelper(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
        pref = context.getSharedPreferences("Device", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    @Override
    public String getName() {
        return "JXHelper";
    }

    @ReactMethod
    public void getCFUUID(Callback callBack) {
        String uuid = getCFUUID();
        // The callback receives two arguments: the literal label "deviceId" and then the
        // identifier.
        callBack.invoke("deviceId", uuid);
    }

    // Stored device-based UUID first; otherwise derive one from the device id when permitted,
    // else fall back to a persisted random UUID.
    public String getCFUUID() {
        String uuid = pref.getString(KEY_UUID, null);
        String randomUuid = pref.getString(KEY_RANDOM_UUID, null);
        // A fresh random UUID is generated on every call. It is used both when hashing the device
        // id fails and when the permission is missing.
        String tempRandomUuid=UUID.randomUUID().toString();
        boolean isPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (uuid != null && uuid != "") {
            return uuid;
        } else {
            if (isPermission) {
                final TelephonyManager tm = (TelephonyManager)
                        context.getSystemService(Context.TELEPHONY_SERVICE);
                final String tmDevice = tm.getDeviceId();
                String deviceUuid = null;
                try {
                    // nameUUIDFromBytes builds a name-based (MD5) UUID, so the same device id
                    // always yields the same UUID. If getDeviceId returns null, getBytes throws,
                    // the exception is swallowed and the random fallback below applies.
                    deviceUuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8")).toString();
                } catch (Exception e) {

                }
                if (deviceUuid == null) {
                    deviceUuid = tempRandomUuid;
                }
                // Persisting under KEY_UUID makes every later call return at the first check, even
                // if the permission is revoked afterwards.
                editor.putString(KEY_UUID, deviceUuid);
                editor.commit();
                return deviceUuid;
            } else {
                // Without the permission a random UUID is kept under a separate key. If the
                // permission is granted later, KEY_UUID is still empty, so the device-derived
                // value takes over from then on.
                if (randomUuid != null && randomUuid != "") {
                    return randomUuid;
                } else {
                    editor.putString(KEY_RANDOM_UUID, tempRandomUuid);
                    editor.commit();
                    return tempRandomUuid;
                }
            }

        }
    }

    @ReactMethod
    public void getVersionCode(Callback callBack) {
        String version = getPackageInfo(context).versionName;
        // When the version name is null the callback is never invoked, so JavaScript receives no
        // reply.
        if (version != null && version != "") {
            callBack.invoke(version);
        }

    }

    public String getVersionCode() {
        String version = getPackageInfo(context).versionName;
        return version;
    }

    @ReactMethod
    public void isAndroidRootDevice(Callback callBack) {
        // Rooted: a build signed with test-keys, or an su binary on one of the usual paths.
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        // Every path is checked with no early exit, and any single hit makes the result true.
        for (String dir : new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"}) {
            rooted |= new File(dir + "su").exists();
        }
        callBack.invoke(rooted);
    }

    @ReactMethod
    public void getAffCode(Callback callBack) {
        String affCode = AppUtil.getAFFCode(context);
        // An empty or null code likewise leaves the JavaScript callback uncalled.
        if (!TextUtils.isEmpty(affCode)) {
            callBack.invoke(affCode);
        }

    }

    public String getAffCode() {
        String affCode = AppUtil.getAFFCode(context);
        return affCode;
    }

    /**
     * Returns null after printing the stack trace if the lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    @ReactMethod
    public void resetLoadModleForJS(boolean isUpdate) {
        // Stored under "update_flag", which getAppInfo reads back as "isUpdated" with a default of
        // false.
        SPUtils.put(context, "update_flag", isUpdate);
    }


    @ReactMethod
    public void getAppInfo(Callback callback) {
        // Every value is put as a string. The boolean flag concatenated with "" becomes "true" or
        // "false", and "issdk" is always "false". The deviceToken lookup may write to preferences
        // on its first call.
        WritableMap appInfoMap = Arguments.createMap();
        appInfoMap.putString("applicationId",getReactApplicationContext().getPackageName());
        appInfoMap.putString("appName", getAppName());
        appInfoMap.putString("versionName", getVersionCode());
        appInfoMap.putString("deviceToken", getCFUUID());
        appInfoMap.putString("affcode", getAffCode());
        appInfoMap.putString("issdk", "false");
        appInfoMap.putString("isUpdated", SPUtils.get(context, "update_flag", false)+"");

        callback.invoke(appInfoMap);
    }

    @ReactMethod
    public void updateApp(String url) {

        // The update manager is tied to the current activity, and the URL has to be set before
        // update() runs.
        UpdateManager manager = new UpdateManager(getCurrentActivity());
        // 检查软件更新
        manager.setUrl(url);
        manager.update();
    }

    @ReactMethod
    public void getAppName(Callback callBack) {
        String appName = getAppName();
        callBack.invoke(appName);

    }

    /**
     * Returns the label from the application's manifest metadata, cast to String.
     */
    public String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);

        return applicationName;
    }

    @ReactMethod
    public void openWebViewFromJs(String url) {

        try {
            Activity currentActivity = getCurrentActivity();
            // JXWebView gets the target address as the "url" extra. Failures surface to JavaScript
            // the same way as in the other launchers.
            Intent activityIntent = new Intent(currentActivity,JXWebView.class);
            activityIntent.putExtra("url",url);
            currentActivity.startActivity(activityIntent);
        } catch (Exception e){
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void openWebViewForKefu(String url) {

        try {
            Activity currentActivity = getCurrentActivity();
            // The customer-service chat activity receives its address through the same "url"
            // extra.
            Intent activityIntent = new Intent(currentActivity,Live800ChattingActivity.class);
            activityIntent.putExtra("url",url);
            currentActivity.startActivity(activityIntent);
        } catch (Exception e){
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void openGameWebViewFromJs(String url,String title) {

        try {
            Activity currentActivity = getCurrentActivity();
            // The game web view additionally takes a "title" extra alongside the url.
            Intent activityIntent = new Intent(currentActivity,JXGameWebView.class);
            activityIntent.putExtra("url",url);
            activityIntent.putExtra("title",title);
            currentActivity.startActivity(activityIntent);
        } catch (Exception e){
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    @ReactMethod
    public void getCanShowIntelligenceBet(Callback callback){
        try {
            // Always reports true, and any exception from the callback is discarded.
            callback.invoke(true);
        } catch (Exception e){
        }
    }

}
