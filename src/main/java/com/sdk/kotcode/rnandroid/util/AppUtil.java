package com.sdk.kotcode.rnandroid.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppUtil {
    // The affiliate code is the application meta-data AFFCODE of the build's manifest; null when
    // none is set. aapt stores a code of digits as a number, so it is read as an object.
    public static String getAFFCode(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object affCode = metaData == null ? null : metaData.get("AFFCODE");
            return affCode == null ? null : affCode.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
