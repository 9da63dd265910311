package com.renrator.omo.trackpoint;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for clicks: a click goes on unless the same view was clicked less than
 * CLICK_GAP_MS before.
 */
public class AspectPoint {
    private static final long CLICK_GAP_MS = 1000;
    private static final AspectPoint INSTANCE = new AspectPoint();

    private Object lastView;
    private long lastClickTime;

    public static AspectPoint aspectOf() {
        return INSTANCE;
    }

    public void ClickGap(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Object view = args.length > 0 ? args[0] : null;
        long now = SystemClock.elapsedRealtime();
        if (view == lastView && now - lastClickTime < CLICK_GAP_MS) {
            return;
        }
        lastView = view;
        lastClickTime = now;
        joinPoint.proceed();
    }
}
