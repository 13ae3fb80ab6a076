/*
 * Supplies the vertical tab layout with one tab per ranking, titled with the ranking's name.
 */
package com.dravara.daxiong.ui.ranking;

import com.dravara.daxiong.data.network.model.RankingDataModel;
import com.dravara.daxiong.widget.tab.ITabView;
import com.dravara.daxiong.widget.tab.TabAdapter;

import java.util.List;

class RankingTabAdapter implements TabAdapter {
    final RankingInfoActivity activity;
    final List<RankingDataModel> rankings;

    RankingTabAdapter(RankingInfoActivity activity, List<RankingDataModel> rankings) {
        this.activity = activity;
        this.rankings = rankings;
    }

    @Override
    public int getCount() {
        return rankings.size();
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        ITabView.TabTitle.Builder builder = new ITabView.TabTitle.Builder();
        // Each title uses white and grey text at size 16. The position indexes the same list the
        // tab listener reads, so tab n and ranking n stay paired.
        return builder
                .setContent(rankings.get(position).getName())
                .setTextColor(0xFFFFFFFF, 0xFF666666)
                .setTextSize(16)
                .build();
    }
}
