/*
 * Sends debounced clicks on the select-all text to the fragment's onClick, the same handler that
 * all five bound clickable views share.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAllClickListener extends DebouncingOnClickListener {
    final BookshelfFragment_ViewBinding binding;
    final BookshelfFragment fragment;

    SelectAllClickListener(BookshelfFragment_ViewBinding binding, BookshelfFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
