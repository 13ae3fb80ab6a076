/*
 * Declares the two requests behind the reading preferences screen, each answered by a matching
 * ReadingPrefsView callback.
 */
package com.dravara.daxiong.ui.habit;

import com.dravara.common.mvp.MvpPresenter;

/**
 * Reads and saves this device's reading preferences; results return through ReadingPrefsView.
 */
public interface ReadingPrefsPresenter<V extends ReadingPrefsView> extends MvpPresenter<V> {

    /**
     * Answered by onRequestGetReadPrefs.
     */
    void requestGetReadingPrefs();

    /** types: the chosen category names, comma-separated. */
    void requestSetReadingPrefs(String types);
}
