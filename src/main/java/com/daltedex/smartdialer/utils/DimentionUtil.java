/*
 * Converts between pixels and dp using the system display density, with rounding. At density 3, 31
 * px becomes 10 dp and 10 dp becomes 30 px.
 */
package com.daltedex.smartdialer.utils;

import android.content.res.Resources;

public class DimentionUtil {
    public static int px2dp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
