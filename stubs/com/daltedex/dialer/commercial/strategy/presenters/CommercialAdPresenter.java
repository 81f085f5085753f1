/*
 * Stand-in for the ad service: a fetch fills count ads (none while the field noFill is set) and
 * playing one calls show, complete and close in turn, all on the main looper. Nothing is called
 * back after onDestroy.
 */
package com.daltedex.dialer.commercial.strategy.presenters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;

import java.util.ArrayList;
import java.util.List;

public class CommercialAdPresenter {
    public static boolean noFill;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTu;
    private final IAdView mView;
    private final int mCount;
    private boolean mDestroyed;

    public CommercialAdPresenter(Activity activity, int tu, IAdView view, int count) {
        mTu = tu;
        mView = view;
        mCount = count;
    }

    public void fetchIfNeeded() {
        final List<AD> ads = new ArrayList<>();
        for (int i = 0; !noFill && i < mCount; i++) {
            ads.add(new AD(mTu));
        }
        mHandler.post(() -> {
            if (!mDestroyed) {
                mView.renderAd(ads);
            }
        });
    }

    public void showRewardAd(Activity activity, AD ad, IRwardAdListener listener) {
        mHandler.post(() -> {
            Log.i("CommercialAd", "playing reward ad of tu " + ad.tu);
            if (!mDestroyed) listener.onAdShow();
            if (!mDestroyed) listener.onVideoComplete();
            if (!mDestroyed) listener.onAdClose();
        });
    }

    public void onDestroy() {
        mDestroyed = true;
    }
}
