/*
 * Writes an info log whose text is String.format(format, args).
 */
package com.daltedex.base.tplog;

import android.util.Log;

public class TLog {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
