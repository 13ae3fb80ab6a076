/*
 * Resolves a Uri from a picker to a path on disk in three steps. A file Uri gives its own path; a
 * content Uri first tries the provider's data column; otherwise the content is streamed into a
 * file in the app cache. queryString serves both the data-column and display-name lookups and
 * turns every provider failure into null, so each step falls through to the next.
 */
package com.dravara.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked content:// or file:// Uri into a readable file path.
 */
public class UriUtils {

    /**
     * A file path for uri: the path itself for file://; for content:// the media file's own
     * path if this app can read it, else a copy of the content in cache/picked/ (scoped storage
     * from Android 10 hides the original). The copy keeps the display name, since uploads name
     * the object after the file. Null if the content cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static String getPathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String data = queryString(context, uri, MediaStore.MediaColumns.DATA);
        // The column can be present yet point at a file this app cannot open, so readability is
        // checked before the path is returned; otherwise the code falls through to copying.
        if (!TextUtils.isEmpty(data) && new File(data).canRead()) {
            return data;
        }
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (TextUtils.isEmpty(name)) {
            name = "picked_" + uri.getLastPathSegment();
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        // A '/' in the name would point into a subdirectory, so it is replaced with '_'.
        // FileOutputStream truncates any earlier copy that has the same name.
        File copy = new File(dir, name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // The partly written copy is removed, so a failed read leaves no truncated file under
            // that name.
            copy.delete();
            return null;
        }
    }

    /** One column of the first row, or null if there is none or the provider refuses. */
    private static String queryString(Context context, Uri uri, String column) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (RuntimeException e) {
            // A provider may reject an unknown column (e.g. _data) or the query itself.
        }
        return null;
    }
}
