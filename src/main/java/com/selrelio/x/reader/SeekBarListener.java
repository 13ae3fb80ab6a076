/*
 * Drives the chapter's page slider. While the bottom menu is showing, each progress change writes
 * a page tip from the chapter index, the page and the page count. Lifting the finger jumps the
 * page loader to the chosen page, unless that page is already shown. Progress is a zero-based page
 * index, and the bar's maximum is the last page.
 */
package com.selrelio.x.reader;

import android.view.View;
import android.widget.SeekBar;

/**
 * The chapter's seek bar: while dragged the tip tells the page, on release the page is shown.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final XReaderActivity activity;

    SeekBarListener(XReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made while the menu is hidden leave the tip alone, for example when the bar is
        // moved by code.
        if (activity.bottomMenuLayout.getVisibility() == View.VISIBLE) {
            // All three numbers are shown one-based: chapter 0, progress 4 and max 9 read as
            // chapter 1, page 5 of 10.
            activity.pageTipText.setText(activity.getString(R.string.progress_in_chapter_hint,
                    activity.pageLoader.getChapterPos() + 1, progress + 1, seekBar.getMax() + 1));
            activity.pageTipText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing on the page already shown does nothing, so the page loader is not asked to
        // reload it.
        if (seekBar.getProgress() != activity.pageLoader.getPagePos()) {
            activity.pageLoader.skipToPage(seekBar.getProgress());
        }
    }
}
