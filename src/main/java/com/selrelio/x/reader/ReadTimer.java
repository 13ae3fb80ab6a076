/*
 * Counts down once and calls showRemindDialog when it finishes. Ticks do nothing, so the interval
 * has no visible effect.
 */
package com.selrelio.x.reader;

import android.os.CountDownTimer;

/**
 * Counts the time without a touch; when it runs out, the reader is asked whether to go on.
 */
class ReadTimer extends CountDownTimer {

    private final XReaderActivity activity;

    ReadTimer(XReaderActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.showRemindDialog();
    }
}
