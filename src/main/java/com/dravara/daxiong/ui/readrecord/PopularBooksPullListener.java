/*
 * Pages the popular-books list shown on the empty read-record screen. It reads and advances the
 * activity's shared currentPage and pages fields and asks its presenter for pages of 10.
 */
package com.dravara.daxiong.ui.readrecord;

import com.dravara.common.widget.PullLoadRecyclerView;

class PopularBooksPullListener implements PullLoadRecyclerView.OnPullLoadListener {

    final WeeklyReadActivity activity;

    PopularBooksPullListener(WeeklyReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Pages are 1-based. With pages 3, pulls from page 1 fetch page 2 and then page 3; a pull
        // on page 3 only ends the load with false.
        if (activity.currentPage < activity.pages) {
            activity.currentPage++;
            activity.presenter.requestPopularBooks(activity.currentPage, 10);
        } else {
            activity.popularRecycler.loadCompleted(false);
        }
    }

    @Override
    public void onRefresh() {
        activity.currentPage = 1;
        activity.presenter.requestPopularBooks(activity.currentPage, 10);
    }
}
