/*
 * Gives the book-list tests two helpers on top of the StubServer setup. row scrolls the
 * RecyclerView under a list to a position and waits until that row's holder is bound. scrollToEnd
 * scrolls far past any real list height.
 */
package com.dravara.daxiong;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the book-list screens' tests: finds a list's rows as the user sees them.
 */
public abstract class BookListTest extends ServerTest {

    /** The row at position, scrolled into view and laid out; list may hold the RecyclerView. */
    protected static View row(View list, int position) throws Exception {
        RecyclerView rv = findView(list, RecyclerView.class);
        rv.scrollToPosition(position);
        // The holder exists only after a layout pass that follows the scroll, so the lookup is
        // polled until it stops returning null.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list down to its end, as a user reaching the last row. */
    protected static void scrollToEnd(View list) {
        RecyclerView rv = findView(list, RecyclerView.class);
        rv.scrollBy(0, 100000);
    }
}
