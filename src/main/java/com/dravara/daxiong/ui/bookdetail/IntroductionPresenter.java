/*
 * Requests the introduction tab's book detail and a new batch of other-reader recommendations, and
 * answers through an IntroductionView.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.dravara.common.mvp.MvpPresenter;

public interface IntroductionPresenter<V extends IntroductionView> extends MvpPresenter<V> {
    void requestIntroductionInfo(int bookId);

    void requestOtherReaderRecommend(int bookId, String bookCategory);
}
