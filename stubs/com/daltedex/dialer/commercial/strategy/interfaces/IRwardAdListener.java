package com.daltedex.dialer.commercial.strategy.interfaces;

/** Stand-in for the ad service's reward video callbacks. */
public interface IRwardAdListener {
    void onAdClose();

    void onAdShow();

    void onVideoComplete();

    void onAdVideoBarClick();

    void onVideoError();

    void onSkippedVideo();
}
