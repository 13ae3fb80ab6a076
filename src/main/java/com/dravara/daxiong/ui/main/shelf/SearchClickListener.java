/*
 * Debounced listener for the shelf search icon, attached by the view binding; a click hands the
 * clicked view to the fragment's onClick.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchClickListener extends DebouncingOnClickListener {
    final BookshelfFragment_ViewBinding binding;
    final BookshelfFragment fragment;

    SearchClickListener(BookshelfFragment_ViewBinding binding, BookshelfFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
