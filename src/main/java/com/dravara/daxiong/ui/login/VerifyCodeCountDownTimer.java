package com.dravara.daxiong.ui.login;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.qb.daxiong.R;

class VerifyCodeCountDownTimer extends CountDownTimer {

    final FreshBindPhoneActivity activity;

    VerifyCodeCountDownTimer(FreshBindPhoneActivity freshBindPhoneActivity, long j, long j2) {
        super(j, j2);
        this.activity = freshBindPhoneActivity;
    }

    @Override
    public void onFinish() {
        String trim = this.activity.mPhoneEdt.getText().toString();
        TextView verifyCodeTv;
        boolean z;
        if (this.activity.isValidPhone(trim)) {
            verifyCodeTv = this.activity.mGetVerifyCodeTv;
            z = true;
        } else {
            verifyCodeTv = this.activity.mGetVerifyCodeTv;
            z = false;
        }
        verifyCodeTv.setEnabled(z);
        this.activity.mGetVerifyCodeTv.setText(R.string.get_verify_code);
    }

    @Override
    public void onTick(long j) {
        this.activity.mGetVerifyCodeTv.setEnabled(false);
        this.activity.mGetVerifyCodeTv.setText(
                String.format(this.activity.getString(R.string.get_verify_code_countdown), new Object[]{Long.valueOf(j / 1000)}));
    }
}
