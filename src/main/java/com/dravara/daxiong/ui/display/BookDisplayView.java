/*
 * View callback taking one page of books plus the total page count; a null list marks a failure.
 */
package com.dravara.daxiong.ui.display;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;

import java.util.List;

public interface BookDisplayView extends MvpView {

    void onRequestBooks(List<Book> list, int pages);
}
