package com.dravara.daxiong.ui.ranking;

import com.dravara.common.mvp.MvpPresenter;

/**
 * @description 排行榜接口
 */
public interface RankingPresenter<V extends RankingView> extends MvpPresenter<V> {
    /** 请求排行榜类别列表 */
    void requestRankingInfo();

    /** 请求排行榜对应的书籍列表 */
    void requestRankingBooks(int rankId);
}
