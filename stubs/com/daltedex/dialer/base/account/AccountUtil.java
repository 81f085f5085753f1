package com.daltedex.dialer.base.account;

/** Stand-in for the sign-in service: every run is the one guest account. */
public class AccountUtil {
    public static String getAuthToken() {
        return "guest-token";
    }
}
