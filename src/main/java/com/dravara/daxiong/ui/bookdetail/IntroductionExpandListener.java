/*
 * Handles the read-more callback from the first-chapter ExpandTextView: it always sends a click
 * report and, when expand is true, also opens the reader.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.dravara.daxiong.ui.reader.XReaderProxyActivity;
import com.dravara.daxiong.widget.ExpandTextView;

class IntroductionExpandListener implements ExpandTextView.ExpandListener {

    final IntroductionFragment fragment;

    IntroductionExpandListener(IntroductionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onExpand(boolean expand) {
        if (expand) {
            fragment.reportManager.reportClickEvent("点击继续阅读下一章", String.valueOf(fragment.bookId), "");
            // Passes the fragment's bookId and bookshelfFlag, which onRequestIntroductionInfo sets
            // from the loaded detail, together with a fixed 1, to the reader proxy activity.
            XReaderProxyActivity.startActivity(fragment.getActivity(), fragment.bookId, fragment.bookshelfFlag, 1);
        } else {
            fragment.reportManager.reportClickEvent("点击抢先阅读第一章", String.valueOf(fragment.bookId), "");
        }
    }

    @Override
    public void onFold() {

    }
}
