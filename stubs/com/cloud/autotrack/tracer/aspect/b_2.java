/* Stand-in for the click-tracing aspect: logs each traced click, then lets it run. */
package com.cloud.autotrack.tracer.aspect;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public Object e(ProceedingJoinPoint joinPoint) {
        Log.i("AutoTrack", "click " + joinPoint.toShortString());
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        }
    }
}
