/* Stand-in for the ad service's reward video callbacks. */
package com.daltedex.dialer.commercial.strategy.interfaces;

public interface IRwardAdListener {
    void onAdClose();

    void onAdShow();

    void onVideoComplete();

    void onAdVideoBarClick();

    void onVideoError();

    void onSkippedVideo();
}
