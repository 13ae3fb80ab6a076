/*
 * Stateless helpers over display metrics; dp2px uses system resources, so it needs no context.
 */
package com.dravara.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp conversion.
 */
public class DisplayUtils {

    /** dp to whole pixels (rounded) at the device density. */
    public static int dp2px(float dp) {
        // Example: 16 dp at density 2.75 is 44 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the system status bar in pixels, 0 if the system does not define one. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, hence the 0 fallback.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
