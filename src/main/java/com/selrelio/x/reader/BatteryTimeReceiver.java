/*
 * Routes battery and minute-tick broadcasts to the activity's page loader and drops them while the
 * activity has none.
 */
package com.selrelio.x.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the battery level and the clock at the foot of the page up to date.
 */
class BatteryTimeReceiver extends BroadcastReceiver {

    private final XReaderActivity activity;

    BatteryTimeReceiver(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.pageLoader == null) {
            return;
        }
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // The level is converted to a percentage: level 45 on scale 50 gives 90. A missing
            // level defaults to the scale and so reads 100, and Math.max guards against a scale of
            // 0.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            activity.pageLoader.updateBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, scale) * 100 / Math.max(1, scale));
        } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            activity.pageLoader.updateTime();
        }
    }
}
