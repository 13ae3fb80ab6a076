/*
 * Drives paging for ModuleBookDisplayActivity. It edits the activity's pageNo, totalPages and
 * pageUrl fields directly, then asks the activity's presenter for the page the URL now names.
 */
package com.dravara.daxiong.ui.display;

import com.dravara.common.widget.PullLoadRecyclerView;

class BookPullLoadListener implements PullLoadRecyclerView.OnPullLoadListener {

    final ModuleBookDisplayActivity activity;

    BookPullLoadListener(ModuleBookDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int oldPageNo = activity.pageNo;
        activity.pageNo++;
        // Past the last page the number goes back to the last page loaded, and the list is told
        // there is nothing more to load.
        if (activity.pageNo <= activity.totalPages) {
            // Swaps the page number inside the URL text, so pageNo=2 becomes pageNo=3; a URL
            // without that text stays unchanged.
            activity.pageUrl = activity.pageUrl.replace("pageNo=" + oldPageNo, "pageNo=" + activity.pageNo);
            activity.presenter.requestBooks(activity.pageUrl);
        } else {
            activity.pageNo = oldPageNo;
            activity.recyclerView.loadCompleted(false);
        }
    }

    @Override
    public void onRefresh() {
        // Already on page 1: the pull just ends, with no reload.
        if (activity.pageNo == 1) {
            activity.recyclerView.loadCompleted(true);
            return;
        }
        int oldPageNo = activity.pageNo;
        activity.pageNo = 1;
        activity.pageUrl = activity.pageUrl.replace("pageNo=" + oldPageNo, "pageNo=" + activity.pageNo);
        // Rows are cleared before page 1 is requested, because each response is appended after the
        // rows already shown.
        activity.adapter.clear();
        activity.presenter.requestBooks(activity.pageUrl);
    }
}
