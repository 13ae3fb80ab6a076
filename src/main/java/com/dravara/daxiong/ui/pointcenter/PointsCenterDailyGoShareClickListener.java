/*
 * Forwards taps on its view to PointsCenterActivity.onClick, the single handler that all the
 * points-center listeners in this package share.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the daily share view to the activity's shared onClick, with rapid repeat taps
 * debounced.
 */
class PointsCenterDailyGoShareClickListener extends DebouncingOnClickListener {

    final PointsCenterActivity_ViewBinding binding;
    final PointsCenterActivity activity;

    PointsCenterDailyGoShareClickListener(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The view goes through unchanged, and it is the only hint onClick gets about which button
        // was tapped.
        activity.onClick(view);
    }

}
