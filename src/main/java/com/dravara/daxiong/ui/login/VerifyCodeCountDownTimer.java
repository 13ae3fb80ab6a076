/*
 * Countdown that locks the bind-phone screen's get-code button while it runs, showing the seconds
 * left, then unlocks it.
 */
package com.dravara.daxiong.ui.login;

import android.os.CountDownTimer;

import com.qb.daxiong.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final FreshBindPhoneActivity activity;

    VerifyCodeCountDownTimer(FreshBindPhoneActivity freshBindPhoneActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = freshBindPhoneActivity;
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the button is re-enabled only if the phone now in the field is
        // valid.
        String phone = this.activity.mPhoneEdt.getText().toString();
        this.activity.mGetVerifyCodeTv.setEnabled(this.activity.isValidPhone(phone));
        this.activity.mGetVerifyCodeTv.setText(R.string.get_verify_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.mGetVerifyCodeTv.setEnabled(false);
        // Integer division truncates the seconds, so 59500 ms left is shown as 59.
        this.activity.mGetVerifyCodeTv.setText(
                String.format(this.activity.getString(R.string.get_verify_code_countdown), millisUntilFinished / 1000));
    }
}
