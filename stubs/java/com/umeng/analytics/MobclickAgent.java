/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). The served AAR's classes
 * fail the JVM's bytecode verifier (no stack map frames), so a screen that reports an event cannot
 * run under Robolectric. The events go to Umeng's cloud, which is not part of this app: this
 * stand-in takes the app's one call, onEvent, and only logs it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** A counted event with its attributes. */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        Log.d("MobclickAgent", eventId + " " + attributes);
    }
}
