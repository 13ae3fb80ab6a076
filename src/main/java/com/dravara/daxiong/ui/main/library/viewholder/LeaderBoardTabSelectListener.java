/*
 * Reacts to leaderboard tab taps by recording the chosen tab on the holder and redrawing its grid.
 * Then, when an attached page exists, it sends a click report with the tab title and page name.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import com.dravara.common.widget.tablayout.OnTabSelectListener;
import com.dravara.daxiong.data.network.model.LeaderBoardParam;
import com.dravara.daxiong.report.ReportManager;

import java.util.HashMap;
import java.util.Map;

class LeaderBoardTabSelectListener implements OnTabSelectListener {

    private final LeaderBoardMultiViewHolder holder;

    LeaderBoardTabSelectListener(LeaderBoardMultiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onTabSelect(int position) {
        holder.currentTab = position;
        holder.showTabGrid(position, false);
        // Reporting is wrapped so that any exception, such as a position past the end of params,
        // is printed and swallowed instead of escaping the tab callback; the tab switch above has
        // already happened.
        try {
            if (null != holder.adapter.getAttachedPage()) {
                Map<String, String> map = new HashMap<>(2);
                map.put("str4", holder.params.get(position).getTitle());
                map.put("str5", holder.adapter.getAttachedPage().getPageName());
                ReportManager.getInstance().commonReportClickEvent(holder.params.get(position).getTitle(), map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

}
