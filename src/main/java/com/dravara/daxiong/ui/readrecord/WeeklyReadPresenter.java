/*
 * Declares the requests the read-record screen makes: a session id lookup, paged record and
 * popular-book loads, adding one book to the shelf by id, and clearing records. The pos passed to
 * requestAddBookInShelf comes back in the add-to-shelf result.
 */
package com.dravara.daxiong.ui.readrecord;

import com.dravara.common.mvp.MvpPresenter;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;

import java.util.List;

public interface WeeklyReadPresenter<V extends WeeklyReadView> extends MvpPresenter<V> {
    String getSessionId();

    void requestWeeklyReadBooks(int currentPage, int pageSize);

    void requestAddBookInShelf(int bookId, int pos);

    void requestDeleteReadRecordItem(List<WeeklyReadBook> datas);

    void requestPopularBooks(int currentPage, int pageSize);
}
