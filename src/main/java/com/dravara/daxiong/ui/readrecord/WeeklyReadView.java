/*
 * Callbacks the presenter invokes on the ui scheduler: a record page that may be null or empty,
 * the add-to-shelf outcome with its row position, the clear outcome, and a popular-books page with
 * its total page count.
 */
package com.dravara.daxiong.ui.readrecord;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookDatas;
import com.dravara.daxiong.data.network.model.WeeklyReadInfo;

import java.util.List;

public interface WeeklyReadView extends MvpView {
    void onRequestWeeklyReadBooks(WeeklyReadInfo info);

    //加入书架结果
    void onRequestAddBookInShelf(boolean success, int position);
    //删除成功
    void onRequestDeleteReadRecordItem(boolean success);

    void onRequestPopularBooks(BookDatas<List<Book>> datas, int pages);
}
