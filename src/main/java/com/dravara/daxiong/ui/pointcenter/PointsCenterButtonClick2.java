package com.dravara.daxiong.ui.pointcenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as the first handler: debounced clicks are forwarded unchanged to activity.onClick.
 */
class PointsCenterButtonClick2 extends DebouncingOnClickListener {

    final PointsCenterActivity_ViewBinding binding;
    final PointsCenterActivity activity;

    PointsCenterButtonClick2(PointsCenterActivity_ViewBinding binding, PointsCenterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
