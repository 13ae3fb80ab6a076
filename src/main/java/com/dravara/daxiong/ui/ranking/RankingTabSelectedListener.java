/*
 * Turns a tab tap into a ranking switch: it updates the activity's rankTitle and title, asks the
 * presenter for that ranking's books and reports the click.
 */
package com.dravara.daxiong.ui.ranking;

import com.dravara.daxiong.data.network.model.RankingDataModel;
import com.dravara.daxiong.widget.tab.TabView;
import com.dravara.daxiong.widget.tab.VerticalTabLayout;

import java.util.List;

class RankingTabSelectedListener implements VerticalTabLayout.OnTabSelectedListener {
    final RankingInfoActivity activity;
    final List<RankingDataModel> rankings;

    RankingTabSelectedListener(RankingInfoActivity activity, List<RankingDataModel> rankings) {
        this.activity = activity;
        this.rankings = rankings;
    }

    @Override
    public void onTabSelected(TabView tab, int position) {
        int rankId = rankings.get(position).getId();
        activity.rankTitle = rankings.get(position).getName();
        activity.mTitleTv.setText(activity.rankTitle);
        activity.presenter.requestRankingBooks(rankId);
        // Runs after rankTitle is updated, so the report carries the newly chosen ranking's name.
        activity.reportPresenter.reportClickEvent("点击排行榜页面类别按钮", activity.rankTitle, "排行榜页面");
    }

    /**
     * Tapping the already selected tab does nothing, so the ranking is not reloaded.
     */
    @Override
    public void onTabReselected(TabView tab, int position) {
    }
}
