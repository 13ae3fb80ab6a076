/*
 * Callback the presenter uses to hand the screen a successful book page and the total page count.
 */
package com.dravara.daxiong.ui.popular;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;

import java.util.List;

public interface PopularBooksView extends MvpView {

    void onRequestPopularBooks(BookDatas<List<Book>> booksData, int pages);

}
