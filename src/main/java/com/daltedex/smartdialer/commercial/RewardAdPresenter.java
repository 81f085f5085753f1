/*
 * Loads and shows a rewarded ad for one ad slot (tu) while a loading dialog covers the screen.
 * fetchIfNeeded shows the dialog and asks CommercialAdPresenter to fetch. Its renderAd callback
 * shows the first ad returned, or reports an error when none came. The inner RewardListener
 * receives the ad's events, closes the dialog, tells Unity of success or failure when isUnity is
 * set, and passes each event on to the caller's listener. With needClearActivity set, a close or
 * an error ends in destroy.
 */
package com.daltedex.smartdialer.commercial;

import android.app.Activity;

import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.commercial.strategy.interfaces.IAdView;
import com.daltedex.dialer.commercial.strategy.interfaces.IRwardAdListener;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.smartdialer.utils.UnityUtil;

import java.util.List;

public class RewardAdPresenter {
    private CommercialAdPresenter mRewardAdPresenter;
    private int mTu;
    private Activity mActivity;
    private RewardListener mRewardListener;
    private boolean mIsUnity;
    private IRwardAdListener mRewardCallback;
    private boolean mNeedClearActivity;
    private AdLoadingDialog mAdDialog;


    /**
     * Delegates with needClearActivity set to true, so the presenter tears itself down after the
     * ad closes or fails.
     */
    public RewardAdPresenter(Activity activity, int tu, boolean isUnity, IRwardAdListener listener){
        this(activity, tu, isUnity, true, listener);
    }

    /**
     * Releases the ad presenter and clears the Activity and both listeners. After this,
     * fetchIfNeeded and renderAd return early because mActivity is null, and events are no longer
     * passed to the caller.
     */
    public void destroy() {
        mRewardAdPresenter.onDestroy();
        mRewardListener = null;
        mActivity = null;
        mRewardCallback = null;
    }
    public void fetchIfNeeded() {
        if (mActivity== null){
            return;
        }
        // The dialog goes up before the fetch starts. RewardListener removes it when the ad shows,
        // completes, closes or fails.
        mAdDialog.show(mActivity);
        mRewardAdPresenter.fetchIfNeeded();
    }

    public RewardAdPresenter(Activity activity, int tu, boolean isUnity, boolean needClearActivity, final IRwardAdListener listener) {
        mTu = tu;
        mActivity = activity;
        mNeedClearActivity = needClearActivity;
        mRewardListener = new RewardListener();
        mIsUnity = isUnity;
        mRewardCallback = listener;
        mRewardAdPresenter = new CommercialAdPresenter(activity, tu, new IAdView() {
            @Override
            public void renderAd(List<AD> ads) {
                // Results that arrive after destroy are dropped.
                if (mActivity == null) {
                    return;
                }
                // Only the first ad is shown. A null or empty list counts as a video error, which
                // also notifies Unity and may destroy the presenter.
                if (ads != null && ads.size() > 0) {
                    AD ad = ads.get(0);
                    mRewardAdPresenter.showRewardAd(mActivity, ad,mRewardListener);
                } else {
                    mRewardListener.onVideoError();
                    // mAdDialog is assigned only after the CommercialAdPresenter is built, hence
                    // the null check.
                    if (mAdDialog != null){
                        mAdDialog.dismiss();
                    }
                }
            }
        },1);
        mAdDialog = new AdLoadingDialog(activity);
    }

    private class RewardListener implements IRwardAdListener{


        @Override
        public void onAdClose() {
            // Unity hears of success when the ad closes, not when the video completes.
            if (mIsUnity){
                UnityUtil.sendAdSuccess(mTu);
            }
            if (mAdDialog != null){
                mAdDialog.dismiss();
            }

            if (mRewardCallback != null) {
                mRewardCallback.onAdClose();
            }

            if(mNeedClearActivity){
                destroy();
            }
        }

        @Override
        public void onAdShow() {
            if (mAdDialog != null){
                mAdDialog.dismiss();
            }
            if (mRewardCallback !=null){
                mRewardCallback.onAdShow();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            if (mRewardCallback != null) {
                mRewardCallback.onAdVideoBarClick();
            }
        }

        @Override
        public void onSkippedVideo() {
            if(mRewardCallback != null) {
                mRewardCallback.onSkippedVideo();
            }
        }

        @Override
        public void onVideoComplete() {
            if(mAdDialog != null) {
                mAdDialog.dismiss();
            }
            if(mRewardCallback != null) {
                mRewardCallback.onVideoComplete();
            }
        }

        @Override
        public void onVideoError() {
            if (mIsUnity){
                UnityUtil.sendAdFailed(mTu);
            }
            if(mAdDialog != null) {
                mAdDialog.dismiss();
            }
            if(mRewardCallback != null) {
                mRewardCallback.onVideoError();
            }
            if(mNeedClearActivity){
                destroy();
            }
        }

    }
}
