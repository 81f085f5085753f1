/* Stand-in for the click-tracing aspect: logs each traced click, then lets it run. */
package com.cloud.autotrack.tracer.aspect;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;

public class ClickAspect {
    private static final ClickAspect INSTANCE = new ClickAspect();

    public static ClickAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        Log.i("AutoTrack", "click " + joinPoint.toShortString());
        try {
            return joinPoint.proceed();
        } catch (Throwable t) {
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        }
    }
}
