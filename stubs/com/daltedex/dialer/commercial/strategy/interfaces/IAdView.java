/* Stand-in for the ad service's fetch callback. */
package com.daltedex.dialer.commercial.strategy.interfaces;

import com.daltedex.ads.platform.AD;

import java.util.List;

public interface IAdView {
    void renderAd(List<AD> ads);
}
