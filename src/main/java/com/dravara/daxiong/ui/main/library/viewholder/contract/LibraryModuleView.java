/*
 * Callbacks a library module view receives with book or video lists. The implementation passes
 * null when a request fails, and load-more also gets a page count.
 */
package com.dravara.daxiong.ui.main.library.viewholder.contract;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

import java.util.List;

public interface LibraryModuleView extends MvpView {

    void onRequestLoadMore(List<Book> data, int pages);

    void onRequestModuleData(List<Book> data);

    void onRequestRefresh(List<Book> data);

    void onRequestVideoModuleData(List<VideoListDetailModel> data);

}
