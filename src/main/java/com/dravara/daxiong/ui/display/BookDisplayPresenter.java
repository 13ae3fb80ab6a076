/*
 * Presenter contract for the book list: one call requests a page of books from a URL.
 */
package com.dravara.daxiong.ui.display;

import com.dravara.common.mvp.MvpPresenter;

public interface BookDisplayPresenter<V extends BookDisplayView> extends MvpPresenter<V> {

    void requestBooks(String url);
}
