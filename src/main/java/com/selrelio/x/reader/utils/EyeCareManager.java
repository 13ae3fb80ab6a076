/*
 * Holds at most one full-screen tinted view in a static field shared by every call. switchEyeCare
 * saves the choice in ReaderConfig and then adds or removes that view. pauseEyeCare and
 * restartEyeCare only hide and show it, and destroy removes it without touching the saved choice.
 * checkPermission tells whether an overlay may be added at all.
 */
package com.selrelio.x.reader.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.selrelio.x.reader.model.local.ReaderConfig;

/**
 * Eye care: a warm, see-through filter laid over the whole screen in an overlay window, which needs
 * the permission to draw over other apps. The choice is kept in ReaderConfig.
 */
public class EyeCareManager {

    private static final int FILTER_COLOR = 0x33FF9800;
    /**
     * The one overlay view, or null while none is attached; every method checks it before using
     * it.
     */
    private static View filter;

    public static boolean checkPermission(Context context) {
        // Before Android 6.0 the overlay permission is granted at install, so only later versions
        // ask canDrawOverlays.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void switchEyeCare(Activity activity, boolean on) {
        ReaderConfig.getInstance().setEyeProtectionMode(on);
        if (!on) {
            destroy();
        } else if (filter == null) {
            Context context = activity.getApplicationContext();
            filter = new View(context);
            filter.setBackgroundColor(FILTER_COLOR);
            // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for app overlays. The
            // flags let keys and touches pass through to the windows beneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            // filter must be assigned before this call, because windowManager() reads its context.
            windowManager().addView(filter, params);
        }
    }

    /** Hides the filter while the reader is away. */
    public static void pauseEyeCare() {
        if (filter != null) {
            filter.setVisibility(View.GONE);
        }
    }

    public static void restartEyeCare() {
        if (filter != null) {
            filter.setVisibility(View.VISIBLE);
        }
    }

    /** Takes the filter away; the kept choice stays. */
    public static void destroy() {
        if (filter != null) {
            // The view is removed before the field is cleared, because windowManager() reads the
            // field.
            windowManager().removeView(filter);
            filter = null;
        }
    }

    private static WindowManager windowManager() {
        return (WindowManager) filter.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
