/* Stand-in for the sign-in service: every run is the one guest account. */
package com.daltedex.dialer.base.account;

public class AccountUtil {
    public static String getAuthToken() {
        return "guest-token";
    }
}
