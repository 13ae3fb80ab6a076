/*
 * Drives paging from a linear list's scroll callbacks. Each onScrolled reads the item count and
 * the last visible position from the layout manager. It then updates three fields (page number,
 * count at the last request, waiting flag) that together decide whether onLoadMore fires.
 */
package com.dravara.common.widget.rv.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last item of the list comes into view, counting pages itself:
 * page 1 is the one the screen loads first, so the first call is onLoadMore(2), the next
 * onLoadMore(3) and so on.
 * <p>
 * After a call it waits until the list has grown before it asks again; a page that adds nothing
 * (the subclass sent no request, or the request failed) ends the paging. The check also runs after
 * each layout (RecyclerView reports a scroll of 0 then), so a first page that does not fill the
 * screen is followed by the next one. If the list shrinks (it was cleared), counting starts again
 * from page 1.
 */
public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int countAtRequest = 0;
    private boolean waiting = false;

    public LoadMoreOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Upward scrolls never trigger or reset anything; a dy of 0, sent after a layout pass,
        // goes on to the checks.
        if (dy < 0) {
            return;
        }
        int total = layoutManager.getItemCount();
        // Example: 40 items were present at the last request and the list is cleared to 0. Since 0
        // < 40, the page resets to 1 and countAtRequest to 0, and the total == 0 check below stops
        // until items arrive.
        if (total < countAtRequest) {
            currentPage = 1;
            waiting = false;
            countAtRequest = total;
        }
        // A request counts as answered only when the count rises above the count recorded when it
        // was made. An unchanged count keeps waiting true, so no further page is asked for.
        if (waiting && total > countAtRequest) {
            waiting = false;
        }
        if (waiting || total == 0) {
            return;
        }
        // Example: with 20 items and last visible position 19, this sets waiting, records 20 and
        // calls onLoadMore(2).
        if (layoutManager.findLastVisibleItemPosition() >= total - 1) {
            waiting = true;
            countAtRequest = total;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
