/*
 * Reads package info and manifest meta-data through the context held by AppContext, so the version
 * and channel calls need AppContext.init first. Cache size and clearing cover the internal cache
 * folder, and the external one only while external storage is mounted, recursing through
 * sub-folders.
 */
package com.dravara.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import base.app.AppContext;

/**
 * Version and channel of the installed app, and its cache (internal and external cache folders).
 */
public class AppUtils {

    /** Manifest meta-data key that holds the distribution channel. */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /** versionName from the package info; "" if it cannot be read. */
    public static String getVersionName() {
        // Needs AppContext.init to have run; the context is used without a null check.
        Context context = AppContext.getContext();
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null in the package info; it is mapped to "" like a failed
            // lookup.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The {@value #CHANNEL_KEY} meta-data of the manifest, e.g. "qh360"; null if absent. */
    public static String getChanel() {
        return getAppMetaData(AppContext.getContext(), CHANNEL_KEY);
    }

    /**
     * The application meta-data value for key as text (a numeric value such as 360 gives "360"),
     * or null if there is none.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A manifest without meta-data gives a null bundle, handled here like a missing key.
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns non-string values into text, which is how an integer meta-data
            // value still comes back as a string.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Size of all cached files in megabytes with up to two decimals, e.g. "12.5M"; an empty cache
     * (or less than 0.005 MB) gives exactly "0M".
     */
    public static String getTotalCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir());
        if (isExternalMounted()) {
            bytes += sizeOf(context.getExternalCacheDir());
        }
        // US symbols keep the decimal point a dot in every locale; "0.##" drops trailing zeros, so
        // 13,107,200 bytes (12.5 MB) shows as "12.5M".
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(bytes / (1024.0 * 1024.0)) + "M";
    }

    /** Deletes everything inside the cache folders; the folders themselves stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles is null for a plain file (and for a folder that cannot be listed), so that
        // file's own length is counted; an empty folder gives an empty array and adds 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, since File.delete removes a folder only when it is
            // empty.
            deleteContents(child);
            child.delete();
        }
    }
}
