/*
 * Watches vertical scrolling and fires onLoadMore once the last item is on screen. It remembers
 * the item count at the last call, so calls do not repeat until the adapter grows or a new drag
 * begins. onScrollStateChanged clears that memory; onScrolled checks direction, count and
 * position.
 */
package com.dravara.common.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore when the user scrolls down to the last item of the list. It is called once per
 * scroll gesture that reaches the end, and again within the same gesture only after the list has
 * grown; the subclass decides whether a page is left to load.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** Item count when onLoadMore was last called in this gesture; -1 when not called yet. */
    private int countAtCall = -1;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            countAtCall = -1;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        int total = manager.getItemCount();
        // Example: a call at 20 items stores 20, and later downward scrolls at 20 return here;
        // once a page arrives the count is 40 and the end check runs again.
        if (total == 0 || total == countAtCall) {
            return;
        }
        boolean atEnd;
        if (manager instanceof LinearLayoutManager) {
            atEnd = ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= total - 1;
        } else {
            // Other layout managers have no last-visible lookup, so the list counts as at its end
            // when it cannot scroll further down.
            atEnd = !recyclerView.canScrollVertically(1);
        }
        if (atEnd) {
            countAtCall = total;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
