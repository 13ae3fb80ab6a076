/*
 * Sets an activity window's brightness through its layout params. A 0 to 255 level is clamped and
 * scaled to the 0 to 1 float the window uses, or the override is cleared so the system level
 * applies. It also reads the system brightness setting.
 */
package com.selrelio.x.reader.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * The brightness of an activity's window: its own (0 to 255) or the system's.
 */
public class BrightnessHelper {

    public static void setBrightness(Activity activity, int brightness) {
        // Clamps to 1..255 before dividing, so 0 becomes 1/255 and never fully dark; 128 gives
        // about 0.502, and 300 gives 1.0.
        apply(activity, Math.max(1, Math.min(brightness, 255)) / 255f);
    }

    /** The window follows the system brightness again. */
    public static void setDefaultBrightness(Activity activity) {
        apply(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    /** The system brightness, 0 to 255. */
    public static int getSystemBrightness(Context context) {
        // Falls back to 128 when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    private static void apply(Activity activity, float value) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value;
        // The changed params must be set back on the window to take effect.
        activity.getWindow().setAttributes(params);
    }
}
