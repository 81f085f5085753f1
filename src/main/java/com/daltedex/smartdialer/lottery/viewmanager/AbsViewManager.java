package com.daltedex.smartdialer.lottery.viewmanager;

import android.app.Activity;

import com.daltedex.smartdialer.lottery.IView;

/**
 * One part of the lottery screen. After onDestroy, mActivity is null, which the managers check
 * before touching the screen.
 */
public abstract class AbsViewManager {
    protected Activity mActivity;
    protected IView mCallback;

    public AbsViewManager(Activity activity, IView callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public abstract void init();

    protected abstract void destroy();

    public void onDestroy() {
        destroy();
        mActivity = null;
    }
}
