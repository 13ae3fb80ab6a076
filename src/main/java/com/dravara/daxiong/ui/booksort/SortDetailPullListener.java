/*
 * Drives paging for SortDetailActivity by reading and changing its pageNo and pageCount fields and
 * then asking it to loadData.
 */
package com.dravara.daxiong.ui.booksort;

import com.dravara.common.widget.PullLoadRecyclerView;

class SortDetailPullListener implements PullLoadRecyclerView.OnPullLoadListener {
    final SortDetailActivity activity;

    SortDetailPullListener(SortDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // A request is made only while pages remain: with pageNo 3 and pageCount 3 it just ends
        // the load-more state.
        if (activity.pageNo < activity.pageCount) {
            activity.pageNo++;
            activity.loadData();
        } else {
            activity.pullLoadRecyclerView.loadCompleted(false);
        }
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 1;
        activity.adapter.clear();
        activity.loadData();
    }
}
