/*
 * Hands every tap that gets past the debounce to PointsCenterActivity.onClick, passing the tapped
 * view along. The other points-center listeners in this package call the same handler.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced by DebouncingOnClickListener, so rapid repeat taps are dropped. Each accepted click
 * goes to activity.onClick.
 */
class PointsCenterDailyGoReadClickListener extends DebouncingOnClickListener {

    final PointsCenterActivity_ViewBinding binding;
    final PointsCenterActivity activity;

    /**
     * Both references are held for as long as the listener lives, so any view that keeps this
     * listener also keeps the activity.
     */
    PointsCenterDailyGoReadClickListener(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
