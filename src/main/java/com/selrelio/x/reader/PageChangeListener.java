/*
 * Forwards page loader events to the activity's views and presenter. A chapter change updates the
 * list adapter and posts message 1 to the handler, and missing chapter text goes to the presenter.
 * Page events drive the seek bar and the bookmark icon.
 */
package com.selrelio.x.reader;

import android.view.View;

import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.selrelio.x.reader.widget.page.PageLoader;

import java.util.List;

/**
 * Follows the page loader in the reader: the chapter list and its mark, the chapters' text, the
 * chapter's seek bar, and the bookmark icon of the page shown.
 */
class PageChangeListener implements PageLoader.OnPageChangeListener {

    private final XReaderActivity activity;

    PageChangeListener(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterChange(int pos) {
        activity.mCategoryAdapter.setChapter(pos);
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void requestChapters(List<ChapterEntity> chapters) {
        activity.readerPresenter.loadChapters(chapters);
    }

    @Override
    public void onCategoryFinish(List<ChapterEntity> chapters) {
        activity.mCategoryAdapter.refreshItems(chapters);
    }

    /** The chapter flowed anew: the bar spans its pages, and bookmarks find their pages again. */
    @Override
    public void onPageCountChange(int count) {
        // The bar runs from 0 to count - 1: 12 pages give max 11, and one page or none gives max 0
        // with the bar disabled.
        activity.chapterProgressBar.setMax(Math.max(0, count - 1));
        activity.chapterProgressBar.setEnabled(count > 1);
        activity.updateBookmarkTag();
    }

    @Override
    public void onPageChange(int pos) {
        activity.chapterProgressBar.setProgress(pos);
        // The result is stored on the activity as well as driving the icon below.
        activity.pageHasBookmark = activity.hasBookmarkAt(pos);
        activity.bookmarkIcon.setVisibility(activity.pageHasBookmark ? View.VISIBLE : View.GONE);
    }
}
