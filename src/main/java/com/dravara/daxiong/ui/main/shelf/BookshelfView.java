package com.dravara.daxiong.ui.main.shelf;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.bean.BookShelfData;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;

import java.util.List;

/**
 * The presenter calls these on the UI scheduler. BookshelfPresenterImpl calls
 * onRequestDeleteBookshelf only with true.
 */
public interface BookshelfView extends MvpView {

    void onRequestBookShelfData(BookShelfData data);

    void onRequestSignState(boolean hasSigned);

    void onRequestRecommendBooks(BookDatas<List<Book>> data);

    void onRequestDeleteBookshelf(boolean success);
}
