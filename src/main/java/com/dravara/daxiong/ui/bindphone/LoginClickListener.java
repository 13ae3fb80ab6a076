/*
 * Base click listener of the bind-phone screen. It keeps the binding and activity it was made
 * with, and hands every click that passes the debounce, with the clicked view, to the activity.
 */
package com.dravara.daxiong.ui.bindphone;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced by the ButterKnife base class, then handled by BindPhoneActivity.onClick, which the
 * other click listeners of the screen share.
 */
class LoginClickListener extends DebouncingOnClickListener {

    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity activity;

    LoginClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
