/*
 * Relays taps on the all word-count tab to SortDetailActivity.onClick, which picks the filter by
 * view id; the debouncing base class drops rapid repeat taps.
 */
package com.dravara.daxiong.ui.booksort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountsAllClickListener extends DebouncingOnClickListener {
    final SortDetailActivity_ViewBinding binding;
    final SortDetailActivity activity;

    CountsAllClickListener(SortDetailActivity_ViewBinding binding, SortDetailActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
