/*
 * Forwards focus changes of its bound view to FreshBindPhoneActivity.onFocusChange, the same
 * handler the code field's listener uses.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;

class BindPhoneNumberFocusListener implements View.OnFocusChangeListener {

    final FreshBindPhoneActivity_ViewBinding binding;

    final FreshBindPhoneActivity activity;

    BindPhoneNumberFocusListener(FreshBindPhoneActivity_ViewBinding binding, FreshBindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // z is true when the view has just gained focus.
        this.activity.onFocusChange(view, z);
    }
}
