/*
 * Returns the system display metrics, whose widthPixels and heightPixels give the screen size.
 */
package com.daltedex.smartdialer.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenSizeUtil {
    public static DisplayMetrics getScreenSize() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
