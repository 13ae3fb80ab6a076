/*
 * Forwards clicks bound through the activity's generated ButterKnife binding to the activity's
 * onClick, with ButterKnife's debouncing base class dropping rapid repeat clicks.
 */
package com.dravara.daxiong.ui.search;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchButterKnifeClickListener extends DebouncingOnClickListener {

    final SearchActivity_ViewBinding binding;
    final SearchActivity activity;

    SearchButterKnifeClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }

}
