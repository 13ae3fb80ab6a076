/*
 * Callback through which the presenter hands a successful page of category books, with its total
 * page count, to the screen.
 */
package com.dravara.daxiong.ui.booksort;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;

import java.util.List;

/**
 * 分类列表请求view层
 */
public interface SortBooksView extends MvpView{

    void onRequestSortBooks(BookDatas<List<Book>> bookDatas,int pages);

}
