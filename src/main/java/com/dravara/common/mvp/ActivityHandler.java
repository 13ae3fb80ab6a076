/*
 * Runs on the main looper, so messages are handled on the UI thread; other message codes are
 * ignored.
 */
package com.dravara.common.mvp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delivers BaseActivity's delayed state messages; message 3 (NET_ERROR) shows the network error.
 */
class ActivityHandler extends Handler {

    /**
     * Weak, so a pending delayed message does not keep a finished activity alive; once it is
     * collected, the message is dropped.
     */
    private final WeakReference<BaseActivity> activity;

    ActivityHandler(BaseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseActivity target = activity.get();
        if (target != null && msg.what == BaseActivity.NET_ERROR) {
            target.showNetworkError();
        }
    }
}
