/*
 * Writes each event as one info line under tag StatRecorder, in the form path: key=value or path:
 * key.
 */
package com.daltedex.dialer.base.stat;

import android.util.Log;

/** Records usage events; each is logged under its path. */
public class StatRecorder {
    private static final String TAG = "StatRecorder";

    public static void record(String path, String key, int value) {
        // The int is turned into text first, so record("lottery", "count", 3) logs lottery:
        // count=3.
        record(path, key, String.valueOf(value));
    }

    public static void record(String path, String key, String value) {
        Log.i(TAG, path + ": " + key + "=" + value);
    }

    public static void recordEvent(String path, String key) {
        Log.i(TAG, path + ": " + key);
    }
}
