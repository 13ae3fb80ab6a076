/*
 * Declares the bookshelf presenter's requests: shelf contents, sign-in state, paged recommended
 * books and deletion of selected book ids.
 */
package com.dravara.daxiong.ui.main.shelf;

import com.dravara.common.mvp.MvpPresenter;

import java.util.List;

public interface BookshelfPresenter<V extends BookshelfView> extends MvpPresenter<V> {
    void requestBookShelfData();

    void requestSignState();

    void requestRecommendBooks(int bookType, int classifyId, int pageNo, int pageSize);

    void requestDeleteBookshelf(List<Integer> selectedId);
}
