/*
 * Builds short-duration toasts from a string or a string resource, always on the application
 * context; the caller still has to call show().
 */
package com.dravara.common.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import base.app.AppContext;

/**
 * Short toasts on the application context: {@code ToastUtils.makeToast("...").show()}. Call on
 * the main thread.
 */
public class ToastUtils {

    public static Toast makeToast(String text) {
        return Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static Toast makeToast(@StringRes int resId) {
        return Toast.makeText(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
    }
}
