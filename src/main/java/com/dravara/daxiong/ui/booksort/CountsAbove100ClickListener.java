/*
 * Relays taps on the above-100 word-count tab to SortDetailActivity.onClick, which picks the
 * filter by view id; the debouncing base class drops rapid repeat taps.
 */
package com.dravara.daxiong.ui.booksort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountsAbove100ClickListener extends DebouncingOnClickListener {
    final SortDetailActivity_ViewBinding binding;
    final SortDetailActivity activity;

    CountsAbove100ClickListener(SortDetailActivity_ViewBinding binding, SortDetailActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
