/*
 * Text watcher shared by the phone and code fields that keeps the login button, the clear icon and
 * the get-code button in step with the fields' contents. Login is enabled only while both fields
 * are non-empty, and the get-code button follows whether the phone number is valid.
 */
package com.dravara.daxiong.ui.bindphone;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.qb.daxiong.R;

class PhoneInputWatcher implements TextWatcher {
    final BindPhoneActivity activity;

    PhoneInputWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            return;
        }
        // Sets the focused field's text colour to #333333 whenever the new text is non-empty.
        EditText edt;
        if (activity.mPhoneEdt.isFocused()) {
            edt = activity.mPhoneEdt;
            edt.setTextColor(Color.parseColor("#333333"));
        } else if (activity.mCodeEdit.isFocused()) {
            edt = activity.mCodeEdit;
            edt.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean empty = TextUtils.isEmpty(s);
        // Editable instances are compared to tell which input field changed
        if (activity.mPhoneEdt.getText().hashCode() == s.hashCode()) {
            if (!empty) {
                if (!TextUtils.isEmpty(activity.mCodeEdit.getText())) {
                    activity.mLoginTv.setEnabled(true);
                } else {
                    activity.mLoginTv.setEnabled(false);
                }
                activity.mClearNumberImg.setVisibility(View.VISIBLE);
            }else {
                activity.mLoginTv.setEnabled(false);
                activity.mClearNumberImg.setVisibility(View.GONE);
            }
            // A valid number cancels any running countdown and makes the button usable at once, so
            // typing a valid number mid-countdown resets it.
            if (activity.isValidPhone(s.toString())) {
                if (activity.countDownTimer != null) {
                    activity.countDownTimer.cancel();
                }
                activity.mGetVerifyCodeTv.setText(R.string.get_verify_code);
                activity.mGetVerifyCodeTv.setEnabled(true);
            } else {
                // An invalid number disables the button even while no countdown is running.
                activity.mGetVerifyCodeTv.setEnabled(false);
            }
        }
        // Not an else branch: both checks run for every change.
        if (activity.mCodeEdit.getText().hashCode() == s.hashCode()) {
            // For example, code "1234" with an empty phone field leaves login disabled.
            if (!empty && !TextUtils.isEmpty(activity.mPhoneEdt.getText())) {
                activity.mLoginTv.setEnabled(true);
            } else {
                activity.mLoginTv.setEnabled(false);
            }
        }
    }
}
