/*
 * Handles pull gestures for the popular books list, using the activity's page, totalPages and type
 * fields as shared state.
 */
package com.dravara.daxiong.ui.popular;

import com.dravara.common.widget.PullLoadRecyclerView;

class PopularBooksLoadListener implements PullLoadRecyclerView.OnPullLoadListener {

    final PopularBooksActivity activity;

    PopularBooksLoadListener(PopularBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // At page 2 of 3 it requests page 3. At page 3 of 3 it only tells the view that no more
        // data remains.
        if (activity.page < activity.totalPages) {
            activity.page++;
            activity.presenter.requestPopularBooks(0,activity.page, 10, activity.type);
        } else {
            activity.mPopularBooksRv.loadCompleted(false);
        }
    }

    @Override
    public void onRefresh() {
        activity.adapter.clear();
        activity.page = 1;
        activity.presenter.requestPopularBooks(0,activity.page, 10, activity.type);
    }

}
