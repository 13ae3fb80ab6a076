/*
 * Keeps the detail ViewPager in step with the TabLayout and sends a click report when one of the
 * first two tabs is selected.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.google.android.material.tabs.TabLayout;

class BookDetailTabListener implements TabLayout.OnTabSelectedListener {
    final BookDetailActivity activity;

    BookDetailTabListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.mViewPager.setCurrentItem(tab.getPosition());
        // Position 1 reports with the activity's page name as the last argument and position 0
        // with an empty string; any other tab only switches the page.
        if (tab.getPosition() == 1) {
            activity.reportPresenter.reportClickEvent("点击目录", String.valueOf(activity.bookId), activity.getPageName());
        } else if (tab.getPosition() == 0) {
            activity.reportPresenter.reportClickEvent("点击简介", String.valueOf(activity.bookId), "");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
