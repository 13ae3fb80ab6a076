/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics). The served AAR
 * (com.umeng.umsdk:common) fails the JVM's bytecode verifier once Robolectric instruments it
 * ("Expecting a stackmap frame"), so no screen that counts an event could run. Events go to
 * Umeng's cloud, which is not reachable here, so the stand-in takes them and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Counts the event eventId with its attributes; here nothing is sent. */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
