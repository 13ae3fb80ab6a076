/*
 * Picks one directory for downloaded files, preferring app-specific external storage and falling
 * back to internal storage, and creates it before returning its absolute path.
 */
package com.dravara.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import base.app.AppContext;

/**
 * Where the app keeps downloaded files (new release apk, hot-fix patch).
 */
public class FileUtils {

    /**
     * The app's own Download folder on external storage (no permission needed), or
     * files/download in internal storage when external storage is unavailable. It exists.
     */
    public static String getDownloadPath() {
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // This runs on every lookup, so a directory deleted since the last call is created again,
        // and an existing one is left as it is.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
