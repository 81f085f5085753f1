/*
 * Posts runnables to the main looper's queue, so they run later on the UI thread even when called
 * from it.
 */
package com.daltedex.dialer.base.baseutil.thread;

import android.os.Handler;
import android.os.Looper;

public class UiThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
