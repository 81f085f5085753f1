package com.daltedex.smartdialer.utils;

import com.daltedex.dialer.base.pref.PrefUtil;

/** The double-fragment experiment: open when the stored setting KEY is 1. */
public class EzalterUtil {
    public static final String KEY = "ezalter_double_patch";

    public static boolean isOpen() {
        return PrefUtil.getKeyInt(KEY, 0) == 1;
    }
}
