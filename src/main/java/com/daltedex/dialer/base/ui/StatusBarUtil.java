package com.daltedex.dialer.base.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class StatusBarUtil {
    /** Paints the status bar in color, with dark icons when lightBar is set. */
    public static void changeStatusBarV1(Activity activity, int color, boolean lightBar) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        if (lightBar) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
