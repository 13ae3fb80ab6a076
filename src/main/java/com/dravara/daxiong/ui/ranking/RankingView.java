package com.dravara.daxiong.ui.ranking;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.RankingDataModel;

import java.util.List;

/**
 * @description 排行榜接口
 */
public interface RankingView extends MvpView {
    /**
     * 请求排行榜类别列表回调
     * @param rankings 排行榜列表数据
     */
    void onRequestRankingInfo(List<RankingDataModel> rankings);

    /**
     * 请求排行榜对应的书籍列表回调
     * @param data     排行榜内书籍列表
     * @param rankId   排行榜 id
     */
    void onRequestRankingBooks(List<Book> data, String rankId);
}
