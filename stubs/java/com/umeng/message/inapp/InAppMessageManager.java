/*
 * Stand-in for Umeng Push's in-app messages (see com.umeng.message.PushAgent): card messages are
 * sent from Umeng's cloud, so there is never one to show.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {

    private static InAppMessageManager instance;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    /** Shows the card message published for label, if any; none is ever published here. */
    public void showCardMessage(Activity activity, String label, Object callback) {
    }
}
