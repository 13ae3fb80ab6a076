/*
 * Forwards focus changes of its bound view to FreshBindPhoneActivity.onFocusChange with the view
 * and focus flag unchanged.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;

class BindPhoneCodeFocusListener implements View.OnFocusChangeListener {

    final FreshBindPhoneActivity_ViewBinding binding;

    final FreshBindPhoneActivity activity;

    BindPhoneCodeFocusListener(FreshBindPhoneActivity_ViewBinding binding, FreshBindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // z is true when the view has just gained focus.
        this.activity.onFocusChange(view, z);
    }
}
