/*
 * Pages the read-record list through the activity's shared currentPage and pages fields; a refresh
 * goes through the activity's loadData.
 */
package com.dravara.daxiong.ui.readrecord;

import com.dravara.common.widget.PullLoadRecyclerView;

class WeeklyReadPullListener implements PullLoadRecyclerView.OnPullLoadListener {

    final WeeklyReadActivity activity;

    WeeklyReadPullListener(WeeklyReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the check, so past the last page currentPage stays one above pages
        // until a reload resets it.
        activity.currentPage++;
        if (activity.currentPage <= activity.pages) {
            activity.presenter.requestWeeklyReadBooks(activity.currentPage, 10);
        } else {
            activity.mWeeklyReadRv.loadCompleted(false);
        }
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
