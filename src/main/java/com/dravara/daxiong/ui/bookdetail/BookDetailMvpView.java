/*
 * Callbacks the book detail presenter uses to return results to the screen: the loaded detail,
 * whether an add-to-shelf call succeeded, the video detail and the top-10 leaderboard.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.LeaderboardTop;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;

public interface BookDetailMvpView extends MvpView {

    void onRequestBookDetail(BookDetailDataModel bookDetail);

    void onRequestAddToShelf(boolean success);

    void onRequestVideoDetail(VideoListDetailModel videoListDetailModel);

    void onRequestLeaderboardTop10(LeaderboardTop leaderboardTop);
}
