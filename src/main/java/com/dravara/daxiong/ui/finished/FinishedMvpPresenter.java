package com.dravara.daxiong.ui.finished;

import com.dravara.common.mvp.MvpPresenter;

/**
 * 完本
 */
public interface FinishedMvpPresenter<V extends FinishedMvpView> extends MvpPresenter<V> {

    /**
     * 获取完本信息
     *
     * @param type 书籍类型
     * @param tags 书籍标签Id
     * @param page 分页页码
     */
    void requestFinishedData(Integer type, String tags, Integer gender, int page);
}
