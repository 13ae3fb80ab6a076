/*
 * Forwards accepted taps on its view to PointsCenterActivity.onClick, which the daily-task
 * listeners of this package also call.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarding listener. Repeated quick taps are ignored, and the rest reach
 * activity.onClick.
 */
class PointsCenterInviteTaskClickListener extends DebouncingOnClickListener {

    final PointsCenterActivity_ViewBinding binding;
    final PointsCenterActivity activity;

    PointsCenterInviteTaskClickListener(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is the only argument, so onClick has to tell this button apart from the
        // others by the view itself.
        activity.onClick(view);
    }

}
