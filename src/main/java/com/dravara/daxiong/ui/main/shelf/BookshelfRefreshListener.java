/*
 * Pull-to-refresh handler for the bookshelf that asks the fragment's presenter for fresh shelf
 * data and closes the indicator on a timer, whatever the request's outcome.
 */
package com.dravara.daxiong.ui.main.shelf;

import com.yan.pullrefreshlayout.PullRefreshLayout;

class BookshelfRefreshListener implements PullRefreshLayout.OnRefreshListener {
    final BookshelfFragment fragment;

    BookshelfRefreshListener(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reloads the shelf. The indicator is dismissed one second (1000 ms) later.
     */
    @Override
    public void onRefresh() {
        fragment.presenter.requestBookShelfData();
        fragment.refreshLayout.postDelayed(() -> fragment.refreshLayout.refreshComplete(), 1000);
    }

    /**
     * Load-more is not handled.
     */
    @Override
    public void onLoading() {
    }
}
