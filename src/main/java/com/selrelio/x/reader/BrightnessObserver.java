/*
 * Reacts to a change in the watched setting by refreshing the brightness popup if it exists. The
 * handler passed in decides which thread onChange runs on.
 */
package com.selrelio.x.reader;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * The system brightness changed: the brightness setting shows it while the reader follows it.
 */
class BrightnessObserver extends ContentObserver {

    private final XReaderActivity activity;

    BrightnessObserver(XReaderActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (activity.mBrightnessSettingPopup != null) {
            activity.mBrightnessSettingPopup.showBrightness();
        }
    }
}
