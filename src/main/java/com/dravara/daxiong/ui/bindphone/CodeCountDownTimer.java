/*
 * Countdown for the verify-code button: on each tick it disables the button and shows the seconds
 * left, and at the end it restores the button's label.
 */
package com.dravara.daxiong.ui.bindphone;

import android.os.CountDownTimer;

import com.qb.daxiong.R;

class CodeCountDownTimer extends CountDownTimer {
    final BindPhoneActivity activity;

    CodeCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mGetVerifyCodeTv.setEnabled(false);
        // Seconds are truncated, so 59 400 ms left shows 59.
        activity.mGetVerifyCodeTv.setText(String.format(activity.getString(R.string.get_verify_code_countdown), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        // At the end the button is re-enabled only if the phone field still holds a valid number.
        if (activity.isValidPhone(activity.mPhoneEdt.getText().toString())) {
            activity.mGetVerifyCodeTv.setEnabled(true);
        } else {
            activity.mGetVerifyCodeTv.setEnabled(false);
        }
        activity.mGetVerifyCodeTv.setText(R.string.get_verify_code);
    }
}
