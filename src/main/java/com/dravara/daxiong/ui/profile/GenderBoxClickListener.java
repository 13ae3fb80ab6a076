/*
 * Forwards clicks on the gender row to ProfileActivity.onClick through ButterKnife's debouncing
 * listener, which drops a click that follows another too quickly.
 */
package com.dravara.daxiong.ui.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GenderBoxClickListener extends DebouncingOnClickListener {
    final ProfileActivity_ViewBinding binding;
    final ProfileActivity activity;

    GenderBoxClickListener(ProfileActivity_ViewBinding binding, ProfileActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        // The clicked view is passed on, so onClick's switch picks the gender case by its id.
        activity.onClick(v);
    }
}
