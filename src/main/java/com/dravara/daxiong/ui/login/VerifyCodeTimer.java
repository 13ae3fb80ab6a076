/*
 * Drives the login page's get-code button during the resend countdown. Each tick disables it and
 * shows the whole seconds left, and on finish it is re-enabled only if the phone field holds a
 * valid number.
 */
package com.dravara.daxiong.ui.login;

import android.os.CountDownTimer;

import com.qb.daxiong.R;

class VerifyCodeTimer extends CountDownTimer {
  final LoginActivity activity;

  VerifyCodeTimer(LoginActivity loginActivity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = loginActivity;
  }

  @Override
  public void onFinish() {
    boolean validPhone = this.activity.isValidPhone(this.activity.mPhoneEdt.getText().toString());
    this.activity.mGetVerifyCodeTv.setEnabled(validPhone);
    this.activity.mGetVerifyCodeTv.setText(R.string.get_verify_code);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    this.activity.mGetVerifyCodeTv.setEnabled(false);
    // Integer division floors, so 59999 ms left is shown as 59.
    this.activity.mGetVerifyCodeTv.setText(String.format(this.activity.getString(R.string.get_verify_code_countdown),
        millisUntilFinished / 1000));
  }
}
