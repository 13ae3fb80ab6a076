/*
 * Forwards debounced taps on the clear icon beside the phone field to LoginActivity.onClick, whose
 * iv_clear_phone_number case empties the phone input field.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearNumberClickListener extends DebouncingOnClickListener {

    final LoginActivity_ViewBinding binding;
    final LoginActivity activity;

    ClearNumberClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
