/*
 * Stand-in for Umeng's analytics agent (com.umeng.umsdk:common, MobclickAgent). The served AAR's
 * classes fail the JVM's bytecode verifier (no stack map frames), so they cannot run under
 * Robolectric. The events go to Umeng's cloud, which is not part of this app: this stand-in only
 * lets the app's calls run, and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /** Counts a custom event with its values; nothing is sent here. */
    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }
}
