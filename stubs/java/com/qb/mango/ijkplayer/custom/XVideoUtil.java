/*
 * Stand-in for the maker's XVideoUtil (com.qb.mango.ijkplayer.custom), part of a video player over
 * ijkplayer's native decoder that the package registry does not serve. This project carries its own
 * plain replacement, written from the app's calls: a saved play position per video URL, which
 * XVideoPlayer continues from when it next prepares that URL.
 */
package com.qb.mango.ijkplayer.custom;

import android.content.Context;
import android.content.SharedPreferences;

public final class XVideoUtil {

    private static final String PREFS = "x_video_player_positions";

    private XVideoUtil() {
    }

    /** Remembers where the video at this URL is, in milliseconds; 0 makes it start over. */
    public static void savePlayPosition(Context context, String url, long position) {
        if (url == null) {
            return;
        }
        prefs(context).edit().putLong(url, position).apply();
    }

    /** The position saved for this URL, or 0. */
    public static long getSavedPlayPosition(Context context, String url) {
        if (url == null) {
            return 0;
        }
        return prefs(context).getLong(url, 0);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
