/*
 * Contract for requesting one page of category books filtered by finish state, word-count band,
 * category id and gender.
 */
package com.dravara.daxiong.ui.booksort;

import com.dravara.common.mvp.MvpPresenter;

/**
 * 分类列表请求presenter层
 */
public interface SortBooksPresenter<V extends SortBooksView> extends MvpPresenter<V> {

    void requestSortBooks(Integer isFinish, Integer bookClass, String classifyid, Integer gender, int page, int size);
}
