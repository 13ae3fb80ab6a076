package com.dravara.common.utils;

import android.content.Context;
import android.os.SystemClock;

import base.app.AppContext;

/**
 * Drops repeated taps: {@code if (ClickUtils.isFastClick()) return;} at the top of onClick.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL_MS = 500;

    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;
    private static Context lastApp;

    /**
     * True if the previous accepted click was less than {@value #MIN_CLICK_INTERVAL_MS} ms ago
     * (on SystemClock.elapsedRealtime); a rejected click does not restart the interval. The
     * state belongs to one application instance, so a new one (e.g. the next Robolectric test,
     * whose clock starts again) begins with no previous click.
     */
    public static synchronized boolean isFastClick() {
        Context app = AppContext.getContext();
        if (app != lastApp) {
            lastApp = app;
            lastClickTime = -MIN_CLICK_INTERVAL_MS;
        }
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        if (elapsed >= 0 && elapsed < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
