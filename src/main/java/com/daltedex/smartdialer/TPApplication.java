package com.daltedex.smartdialer;

import android.app.Application;

import com.daltedex.dialer.base.pref.PrefUtil;

/** Hands the app context to the stored settings. */
public class TPApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
    }
}
