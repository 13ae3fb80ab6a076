/*
 * Focus listener of the bind-phone screen that passes both gaining and losing focus to the
 * activity, with the flag unchanged; CodeFocusListener reuses it as it is.
 */
package com.dravara.daxiong.ui.bindphone;

import android.view.View;

/**
 * Forwards focus changes to BindPhoneActivity.onFocusChange, which reports focus gained only.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    PhoneFocusListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.onFocusChange(view, hasFocus);
    }
}
