/*
 * Keeps values in one private preferences file. Booleans are stored as booleans and every other
 * value as its string form, so a number that is put comes back from get as a String.
 */
package com.sdk.kotcode.rnandroid.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // String.valueOf turns a null value into the text null, so the key is stored with that
            // text rather than removed.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // The default's type picks the getter. A default of 5 is passed as the text 5, and a null
        // default gives null for a missing key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
