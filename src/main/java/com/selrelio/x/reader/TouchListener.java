/*
 * Routes page touches to the activity's menu. A touch while the top menu is visible toggles the
 * menu and answers false; any other touch answers true. A centre tap toggles the menu.
 */
package com.selrelio.x.reader;

import android.view.View;

import com.selrelio.x.reader.widget.page.PageView;

/**
 * Touches on the page: while the menu is open a touch only closes it; a tap in the middle opens it.
 */
class TouchListener implements PageView.TouchListener {

    private final XReaderActivity activity;

    TouchListener(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch() {
        // Only the top menu's visibility is checked here.
        if (activity.topMenuLayout.getVisibility() == View.VISIBLE) {
            activity.toggleMenu();
            return false;
        }
        return true;
    }

    @Override
    public void center() {
        activity.toggleMenu();
    }
}
