/*
 * Requests the next page of points records when LoadMoreOnScrollListener calls onLoadMore, using
 * the same page size of 8 as the first request. For example, with totalPages 3, page 3 is fetched
 * and page 4 is ignored.
 */
package com.dravara.daxiong.ui.pointcenter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravara.common.widget.rv.listener.LoadMoreOnScrollListener;

class PointsDetailScrollListener extends LoadMoreOnScrollListener {
  final PointsDetailActivity activity;

  PointsDetailScrollListener(PointsDetailActivity activity, LinearLayoutManager layoutManager) {
    super(layoutManager);
    this.activity = activity;
  }

  @Override
  public void onLoadMore(int current) {
    if (current <= activity.totalPages) {
      activity.presenter.requestPointsDetail(current, 8, activity.sessionId);
    }
  }
}
