/*
 * Keeps the login form's buttons in step with what the user types in the phone and code fields,
 * which share this one watcher. onTextChanged darkens the text of the focused field once it is not
 * empty. afterTextChanged works out which field changed and then sets the login button, the clear
 * icon and the get-code button.
 */
package com.dravara.daxiong.ui.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class LoginInputWatcher implements TextWatcher {

    final LoginActivity activity ;

    private boolean initial;

    LoginInputWatcher(LoginActivity activity){

        this.activity = activity;

        initial = true;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Emptying a field leaves its text color as it was.
        if (s.length() == 0) {
            return ;
        }
        //有输入内容时，将当前聚焦输入框的文字设为深色
        EditText focusedEdt;
        if (activity.mPhoneEdt.isFocused()) {
            focusedEdt = activity.mPhoneEdt;
        } else if (activity.mCodeEdit.isFocused()) {
            focusedEdt = activity.mCodeEdit;
        } else {
            // A change in a field without focus, such as text set from code, leaves the colors
            // alone.
            return;
        }
        focusedEdt.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void afterTextChanged(Editable s) {

        boolean empty = TextUtils.isEmpty(s);

        // The changed field is found by comparing the hash code of its text with that of s. The
        // two checks are separate ifs, not an else chain.
        if (activity.mPhoneEdt.getText().hashCode() == s.hashCode()) {
            if (!empty) {
                //电话栏有输入，检查是否已输入验证码，若否，登录按钮不可用
                if (TextUtils.isEmpty(activity.mCodeEdit.getText())) {
                    activity.mLoginTv.setEnabled(false);
                } else {
                    activity.mLoginTv.setEnabled(true);
                }

                activity.mClearNumberImg.setVisibility(View.VISIBLE);
            } else {
                //电话栏清空
                activity.mLoginTv.setEnabled(false);
                activity.mClearNumberImg.setVisibility(View.GONE);
            }

            //手机号格式正确时，激活获取验证码
            if (activity.isValidPhone(s.toString())) {
                activity.mGetVerifyCodeTv.setEnabled(true);
            } else {
                activity.mGetVerifyCodeTv.setEnabled(false);
            }
        }
        // Login is enabled only when both code and phone are non-empty; for example, typing a
        // phone and then a code enables it, and clearing either field disables it again.
        if (activity.mCodeEdit.getText().hashCode() == s.hashCode()) {
            //检查验证码在填写完毕的情况下，手机号栏是否同时非空
            if (!empty && !TextUtils.isEmpty(activity.mPhoneEdt.getText())) {
                //验证码栏输入完毕，手机栏非空，激活登录按钮
                activity.mLoginTv.setEnabled(true);
            } else {
                activity.mLoginTv.setEnabled(false);
            }
        }
    }
}
