/*
 * One static timestamp is shared by all callers, so an accepted tap anywhere rejects taps
 * everywhere for the interval.
 */
package com.dravara.common.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: {@code if (ClickUtils.isFastClick()) return;} at the top of onClick.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL_MS = 500;

    /**
     * Starts one interval in the past, so the very first click is always accepted.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL_MS;

    /**
     * True if the previous accepted click was less than {@value #MIN_CLICK_INTERVAL_MS} ms ago
     * (on SystemClock.elapsedRealtime); a rejected click does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        // Example: clicks at 1000, 1300 and 1600 ms: 1000 is accepted, 1300 rejected, 1600
        // accepted because it is 600 ms after 1000.
        if (elapsed >= 0 && elapsed < MIN_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
