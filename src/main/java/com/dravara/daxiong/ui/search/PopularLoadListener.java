/*
 * Drives paging for the popular-books list by reading and writing the activity's currentPage,
 * totalPages and pageSize and asking its presenter for each page.
 */
package com.dravara.daxiong.ui.search;

import com.dravara.common.widget.PullLoadRecyclerView;

class PopularLoadListener implements PullLoadRecyclerView.OnPullLoadListener {

    final SearchActivity activity;

    PopularLoadListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Example: on page 2 of 3 the page becomes 3 and is requested; on page 3 of 3 nothing is
        // requested and loading is marked finished.
        if (activity.currentPage < activity.totalPages) {
            activity.currentPage += 1;
            activity.presenter.requestPopularBooks(activity.currentPage, activity.pageSize);
        } else {
            activity.emptyDataRv.loadCompleted(false); //暂无更多
        }
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and redrawn before page 1 is requested, so nothing stale shows
        // while the request is pending.
        activity.recommendAdapter.getData().clear();
        activity.recommendAdapter.notifyDataSetChanged();
        activity.currentPage = 1;
        activity.presenter.requestPopularBooks(activity.currentPage, activity.pageSize);
    }


}
