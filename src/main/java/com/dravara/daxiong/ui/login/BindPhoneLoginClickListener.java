/*
 * Passes debounced clicks on its bound view to FreshBindPhoneActivity.onClick, which receives the
 * clicked view to tell it apart.
 */
package com.dravara.daxiong.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneLoginClickListener extends DebouncingOnClickListener {

    final FreshBindPhoneActivity_ViewBinding binding;

    final FreshBindPhoneActivity activity;

    BindPhoneLoginClickListener(FreshBindPhoneActivity_ViewBinding binding, FreshBindPhoneActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only for clicks the debouncing base class lets through.
        this.activity.onClick(view);
    }
}
