package com.dravara.daxiong.ui.finished;

import com.yan.pullrefreshlayout.PullRefreshLayout;

class RefreshListener implements PullRefreshLayout.OnRefreshListener {
  final FinishedActivity activity;

  RefreshListener(FinishedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // Reloads page 1 with the current filters; the refresh animation ends after one second.
    activity.page = 1;
    activity.loadData();
    activity.refreshLayout.postDelayed(() -> activity.refreshLayout.refreshComplete(), 1000);
  }

  @Override
  public void onLoading() {
    //nothing
  }
}
