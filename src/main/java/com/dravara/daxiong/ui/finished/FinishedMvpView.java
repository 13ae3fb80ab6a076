package com.dravara.daxiong.ui.finished;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;

import java.util.List;

/**
 * 完本
 */
public interface FinishedMvpView extends MvpView {

    /**
     * 请求数据回调
     *
     * @param models 完本书籍列表
     */
    void onRequestFinishedData(List<Book> models, int newPage, int pages, int counts);

}
