/*
 * Stand-in for Umeng Push (com.umeng.umsdk:push). The served AAR's classes fail the JVM's bytecode
 * verifier (no stack map frames) and bundle native code, so they cannot run under Robolectric.
 * Push messages come from Umeng's cloud, which is not part of this app: this stand-in only lets the
 * app's calls run, and receives nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts the app start for the push service's statistics; nothing to count here. */
    public void onAppStart() {
    }
}
