/*
 * Static wrappers over android.util.Log: the one-argument forms pass a shared default tag, and
 * every form passes the message through String.valueOf before it is logged.
 */
package com.dravara.common.utils;

import android.util.Log;

/**
 * android.util.Log with a default tag. A null message (e.g. from Throwable.getMessage()) is
 * logged as "null" instead of throwing.
 */
public class LogUtils {

    /**
     * This tag is used by every one-argument call; i() uses it directly because there is no i(tag,
     * msg) overload.
     */
    private static final String TAG = "Mango";

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
