/*
 * Declares what the search screen's presenter serves: popular and chosen books, paged keyword
 * search, keyword suggestions, and reading or storing history and popular search names.
 */
package com.dravara.daxiong.ui.search;

import com.dravara.common.mvp.MvpPresenter;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

import java.util.List;
import java.util.Set;

public interface SearchPresenter<V extends SearchView> extends MvpPresenter<V> {

    void requestPopularSearchBooks(int offset, int pageNo, int pageSize, int type);

    void requestPopularBooks(int page, int pageSize);

    void requestSearchBooks(int page, int size, String keywords);

    void putHistorySearchName(List<LocalSearchHistoryItemBean> list);

    Set<String> getPopularSearchNames();

    List<LocalSearchHistoryItemBean> getHistorySearchNames();

    void requestSearchContent(String content);
	
}
