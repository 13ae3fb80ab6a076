/*
 * Keeps the day or night theme as process-wide static state and notifies registered listeners
 * whenever it is set. getCurrentThemeRes resolves resources against it: in night mode it builds
 * the twin's name from the resource's entry name, type and package, and asks Resources for that
 * id.
 */
package com.selrelio.x.reader.base.theme;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's day or night theme. A resource X has its night twin named X_night (same type);
 * getCurrentThemeRes picks the twin in night mode when there is one.
 */
public class ThemeManager {

    public enum ThemeMode {
        DAY, NIGHT
    }

    public interface ThemeChangeListener {
        void onThemeChanged();
    }

    /**
     * Starts in day mode whenever the class is loaded; nothing here stores the mode.
     */
    private static ThemeMode themeMode = ThemeMode.DAY;
    private static final List<ThemeChangeListener> listeners = new ArrayList<>();

    public static ThemeMode getThemeMode() {
        return themeMode;
    }

    /** Sets the mode and tells every listener, also when the mode stays, so they repaint. */
    public static void setThemeMode(ThemeMode mode) {
        themeMode = mode;
        // Iterates a copy, so a listener may register or unregister during its callback without
        // breaking the loop.
        for (ThemeChangeListener listener : new ArrayList<>(listeners)) {
            listener.onThemeChanged();
        }
    }

    public static void registerThemeChangeListener(ThemeChangeListener listener) {
        // Duplicates are ignored, so a listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(ThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /** resId itself in day mode, or without a night twin; else the twin. */
    public static int getCurrentThemeRes(Context context, int resId) {
        if (themeMode != ThemeMode.NIGHT) {
            return resId;
        }
        Resources res = context.getResources();
        // For example, R.color.tc_drawer_book_name looks up tc_drawer_book_name_night of type
        // color in the same package.
        int night = res.getIdentifier(res.getResourceEntryName(resId) + "_night",
                res.getResourceTypeName(resId), res.getResourcePackageName(resId));
        // getIdentifier gives 0 when no resource of that name exists, so the day resource is used.
        return night != 0 ? night : resId;
    }
}
