/*
 * Wraps a private SharedPreferences handle that each instance opens once in its constructor, and
 * reads string values from it, with an empty string as the default when none is given.
 */
package com.dravara.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravara.common.PreferenceApi;

import base.app.AppContext;

/**
 * Read access to the app's shared preferences file, the same one AppPreferences writes
 * ({@link PreferenceApi#PREFS_NAME}), e.g. {@code new PrefsUtils().getString("sessionId")}.
 */
public class PrefsUtils {

    private final SharedPreferences prefs;

    public PrefsUtils() {
        prefs = AppContext.getContext().getSharedPreferences(PreferenceApi.PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, "" if none. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        // SharedPreferences returns defaultValue when the key is missing, but throws
        // ClassCastException when the key holds a non-string value.
        return prefs.getString(key, defaultValue);
    }
}
