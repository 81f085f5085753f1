/*
 * Reads and writes int settings in the private settings file. init must run first, as
 * TPApplication.onCreate does; otherwise sPrefs is null and every read or write throws.
 */
package com.daltedex.dialer.base.pref;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored settings, in one SharedPreferences file. */
public class PrefUtil {
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getKeyInt(String key, int defaultValue) {
        return sPrefs.getInt(key, defaultValue);
    }

    public static void setKey(String key, int value) {
        // apply writes to disk in the background, but getKeyInt sees the new value at once.
        sPrefs.edit().putInt(key, value).apply();
    }
}
