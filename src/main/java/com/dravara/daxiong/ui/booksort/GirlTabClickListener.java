/*
 * Built by SortActivity_ViewBinding for the girls' tab, and keeps the binding and the activity.
 * SortActivity.onClick then picks the gender by comparing the view's id with the boys' tab.
 */
package com.dravara.daxiong.ui.booksort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Girls' tab route into SortActivity.onClick, which dispatches by view id. Repeat taps are
 * debounced.
 */
class GirlTabClickListener extends DebouncingOnClickListener {
    final SortActivity_ViewBinding binding;
    final SortActivity activity;

    GirlTabClickListener(SortActivity_ViewBinding binding, SortActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
