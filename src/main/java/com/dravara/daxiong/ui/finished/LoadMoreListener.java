/*
 * When scrolling reaches the end, this advances the activity's page and loads it, unless the page
 * is now past totalPages. For example, page 3 of 3 becomes 4 and nothing loads.
 */
package com.dravara.daxiong.ui.finished;

import com.dravara.common.widget.EndlessRecyclerOnScrollListener;

class LoadMoreListener extends EndlessRecyclerOnScrollListener {
  final FinishedActivity activity;

  LoadMoreListener(FinishedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.page++;
    if (activity.page <= activity.totalPages)
      activity.loadData();
  }
}
