/*
 * Adjusts an activity's status bar only by changing window flags and layout attributes. One setter
 * paints the bar white with dark icons, the other hides it, and the height lookup is handed to
 * DisplayUtils.
 */
package com.dravara.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar setup through window flags and attributes only, so both setters may be called
 * before super.onCreate (the decor view is not created early).
 */
public class StatusBarUtils {

    /**
     * White status bar with dark icons (Android 6+; older versions keep the theme's
     * colorPrimaryDark, as their icons are always light). Does not undo {@link #setFullScreen}.
     */
    public static void setCommonStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, and the system paints the bar
        // background only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are
        // switched before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The light-status-bar bit is OR-ed in, so visibility bits that are already set stay;
        // setAttributes then pushes the change to the window.
        attrs.systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.setAttributes(attrs);
    }

    /** Hides the status bar; on notched screens content also extends into the cutout. */
    public static void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        // Passing the same value as flags and mask sets FLAG_FULLSCREEN and leaves every other
        // window flag unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtils.getStatusBarHeight(context);
    }
}
