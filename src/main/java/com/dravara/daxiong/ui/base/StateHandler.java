/*
 * Tied to the main looper, so the error is shown on the UI thread no matter which thread sent the
 * message.
 */
package com.dravara.daxiong.ui.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Delivers BaseStateFragment's delayed message 3, which shows the network error.
 */
class StateHandler extends Handler {

    /**
     * A pending delayed message holds the fragment only weakly, so it does not keep a discarded
     * fragment in memory; once the reference is cleared, the message does nothing.
     */
    private final WeakReference<BaseStateFragment> fragment;

    StateHandler(BaseStateFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseStateFragment target = fragment.get();
        // Messages with any other code are ignored.
        if (target != null && msg.what == 3) {
            target.showNetworkError();
        }
    }
}
