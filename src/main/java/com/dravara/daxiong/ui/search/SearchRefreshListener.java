package com.dravara.daxiong.ui.search;

import com.dravara.common.widget.PullLoadRecyclerView;

/**
 * Pages the keyword result list. It shares currentPage and totalPages with the popular list.
 */
class SearchRefreshListener implements PullLoadRecyclerView.OnPullLoadListener {

    final SearchActivity activity;

    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // With totalPages 3, pages 2 and 3 are fetched; at page 3 no request is sent and the list
        // is told there is no more.
        if (activity.currentPage < activity.totalPages) {
            activity.currentPage += 1;
            // The keyword is the one of the results shown (searchKeyword), not the box text, which
            // may have been edited since or left empty when the hint word was searched.
            activity.presenter.requestSearchBooks(activity.currentPage, activity.pageSize, activity.searchKeyword);
        } else {
            activity.mSearchResultRv.loadCompleted(false); //暂无更多
        }
    }

    @Override
    public void onRefresh() {
        // Page reset and list cleared before the request so page 1 does not append to old rows.
        activity.currentPage = 1;
        activity.searchResultAdapter.clear();
        activity.presenter.requestSearchBooks(activity.currentPage, activity.pageSize, activity.searchKeyword);
    }

}
