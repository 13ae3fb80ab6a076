/*
 * Callbacks through which the presenter hands results to the search screen: popular-search books,
 * a page of popular books with its page count, keyword results with their keywords, and
 * suggestions.
 */
package com.dravara.daxiong.ui.search;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.SearchResultBean;

import java.util.List;

public interface SearchView extends MvpView {

    void onRequestPopularSearchBooks(List<Book> books);

    void onRequestPopularBooks(BookDatas<List<Book>> data, int totalPages);

    void onRequestSearchBooks(BookDatas<List<Book>> data, String keywords);

    void onRequestSearchContent(List<SearchResultBean> itemBeanList);
}
