/*
 * Looks up string resources through AppContext's context, so callers need no Context.
 */
package com.selrelio.x.reader.utils;

import base.app.AppContext;

/**
 * The app's resources, for code without a context at hand.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }
}
