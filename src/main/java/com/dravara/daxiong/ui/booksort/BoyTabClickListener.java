/*
 * Set on the boys' tab by SortActivity_ViewBinding. It holds the binding and the activity, and
 * passes each click that the debounce lets through, with the clicked view, to
 * SortActivity.onClick.
 */
package com.dravara.daxiong.ui.booksort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on a SortActivity view to its onClick. The debouncing base drops rapid repeat
 * clicks.
 */
class BoyTabClickListener extends DebouncingOnClickListener {
    final SortActivity_ViewBinding binding;
    final SortActivity activity;

    BoyTabClickListener(SortActivity_ViewBinding binding, SortActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
