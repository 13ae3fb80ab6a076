package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarding listener. Repeated quick taps are ignored, and the rest reach
 * activity.onClick.
 */
class PointsCenterButtonClick4 extends DebouncingOnClickListener {

    final PointsCenterActivity_ViewBinding binding;
    final PointsCenterActivity activity;

    PointsCenterButtonClick4(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
