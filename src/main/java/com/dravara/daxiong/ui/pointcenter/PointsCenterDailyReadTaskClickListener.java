/*
 * Wraps one points-center view so that each accepted tap reaches PointsCenterActivity.onClick
 * together with that view.
 */
package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener. Every click that passes the debounce is handed to activity.onClick.
 */
class PointsCenterDailyReadTaskClickListener extends DebouncingOnClickListener {

    final PointsCenterActivity_ViewBinding binding;
    final PointsCenterActivity activity;

    PointsCenterDailyReadTaskClickListener(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Nothing else happens here, so any per-button logic must live in the activity's onClick.
        activity.onClick(view);
    }

}
