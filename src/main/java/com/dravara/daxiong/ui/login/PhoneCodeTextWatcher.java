/*
 * Keeps the bind-phone screen's buttons in step with its two inputs, the phone field and the code
 * field. The same watcher is attached to both, and it tells which one changed by comparing the
 * edited text's hash code with each field's text. The login button is enabled only when both
 * fields are non-empty. The get-code button is enabled only for a phone number that the activity's
 * isValidPhone accepts, and any running countdown is cancelled when that happens.
 */
package com.dravara.daxiong.ui.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.qb.daxiong.R;

class PhoneCodeTextWatcher implements TextWatcher {

    /**
     * Owning activity whose views and countdownTimer are read and changed directly.
     */
    final FreshBindPhoneActivity bindPhoneActivity;

    PhoneCodeTextWatcher(FreshBindPhoneActivity freshBindPhoneActivity) {
        this.bindPhoneActivity = freshBindPhoneActivity;
    }

    public void afterTextChanged(Editable editable) {
        boolean isEmpty = TextUtils.isEmpty(editable);
        // Phone-field branch: it updates the login button, the clear icon and the get-code button.
        if (this.bindPhoneActivity.mPhoneEdt.getText()
                .hashCode() == editable.hashCode()) {
            if (!isEmpty) {
                if (TextUtils.isEmpty(this.bindPhoneActivity.mCodeEdit.getText())) {
                    this.bindPhoneActivity.mLoginTv.setEnabled(false);
                } else {
                    this.bindPhoneActivity.mLoginTv.setEnabled(true);
                }
                this.bindPhoneActivity.mClearNumberImg.setVisibility(View.VISIBLE);
            } else {
                this.bindPhoneActivity.mLoginTv.setEnabled(false);
                this.bindPhoneActivity.mClearNumberImg.setVisibility(View.GONE);
            }
            // CountDownTimer.cancel does not call onFinish, so the button label and enabled state
            // are restored here rather than by the timer.
            if (this.bindPhoneActivity.isValidPhone(editable.toString())) {
                if (this.bindPhoneActivity.countDownTimer != null) {
                    this.bindPhoneActivity.countDownTimer.cancel();
                }
                this.bindPhoneActivity.mGetVerifyCodeTv.setText(R.string.get_verify_code);
                this.bindPhoneActivity.mGetVerifyCodeTv.setEnabled(true);
            } else {
                this.bindPhoneActivity.mGetVerifyCodeTv.setEnabled(false);
            }
        }
        // Code-field branch: login stays disabled while either field is empty.
        if (this.bindPhoneActivity.mCodeEdit.getText()
                .hashCode() == editable.hashCode()) {
            if (isEmpty || TextUtils.isEmpty(this.bindPhoneActivity.mPhoneEdt.getText())) {
                this.bindPhoneActivity.mLoginTv.setEnabled(false);
            } else {
                this.bindPhoneActivity.mLoginTv.setEnabled(true);
            }
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Empty text leaves the color unchanged. Otherwise only the focused field is recolored,
        // and if neither field has focus nothing happens.
        if (charSequence.length() != 0) {
            EditText focusedEdit;
            if (this.bindPhoneActivity.mPhoneEdt.isFocused()) {
                focusedEdit = this.bindPhoneActivity.mPhoneEdt;
            } else if (!this.bindPhoneActivity.mCodeEdit.isFocused()) {
                return;
            } else {
                focusedEdit = this.bindPhoneActivity.mCodeEdit;
            }
            focusedEdit.setTextColor(Color.parseColor("#333333"));
        }
    }
}
