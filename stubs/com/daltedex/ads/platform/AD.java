/* Stand-in for the ad service's ad: one filled reward ad of a placement. */
package com.daltedex.ads.platform;

public class AD {
    public final int tu;

    public AD(int tu) {
        this.tu = tu;
    }
}
