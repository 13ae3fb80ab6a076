package com.dravara.daxiong.ui.popular;

import com.dravara.common.mvp.MvpPresenter;

public interface PopularBooksPresenter<V extends PopularBooksView> extends MvpPresenter<V> {

    /**
     * type selects the list (3, 4 or 5 in PopularBooksActivity).
     */
    void requestPopularBooks(int offset,int pageNo, int pageSize, int type);

}
