/*
 * Forwards debounced taps on the get-code button to LoginActivity.onClick, which starts the
 * countdown and requests an SMS code only for a valid phone number.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetVerifyCodeClickListener extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    GetVerifyCodeClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
