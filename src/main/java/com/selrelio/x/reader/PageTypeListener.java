/*
 * Adds or removes the activity's cover view as a sibling directly above the page view, according
 * to the page type the page view reports.
 */
package com.selrelio.x.reader;

import android.view.View;
import android.view.ViewGroup;

import com.selrelio.x.reader.widget.page.PageView;

/**
 * Lays the book's cover over the page view while it shows the cover page; touches on the cover
 * go to the page view, so it turns on as the pages do.
 */
class PageTypeListener implements PageView.ReaderPageTypeListener {

    private final XReaderActivity activity;

    PageTypeListener(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageTypeChanged(View pageView, boolean cover) {
        View coverView = activity.coverView;
        ViewGroup parent = (ViewGroup) pageView.getParent();
        if (!cover) {
            parent.removeView(coverView);
        } else if (coverView.getParent() == null) {
            coverView.setOnTouchListener((v, event) -> pageView.onTouchEvent(event));
            // Index + 1 places the cover after the page view, so it is drawn on top and gets
            // touches first.
            parent.addView(coverView, parent.indexOfChild(pageView) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
