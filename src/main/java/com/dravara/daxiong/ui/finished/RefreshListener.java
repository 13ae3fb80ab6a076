package com.dravara.daxiong.ui.finished;

import com.yan.pullrefreshlayout.PullRefreshLayout;

class RefreshListener implements PullRefreshLayout.OnRefreshListener {
  final FinishedActivity activity;

  RefreshListener(FinishedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // Only ends the refresh animation after one second; no data is reloaded.
    activity.refreshLayout.postDelayed(() -> activity.refreshLayout.refreshComplete(), 1000);
  }

  @Override
  public void onLoading() {
    //nothing
  }
}
