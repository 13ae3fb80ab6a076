/*
 * Callbacks through which IntroductionPresenterImpl delivers the parsed introduction info and a
 * refreshed list of other-reader recommended books.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.model.BookIntroductionInfo;
import com.dravara.daxiong.data.network.model.BookDetailOtherDataModel;

import java.util.List;

public interface IntroductionView extends MvpView {
    void onRequestIntroductionInfo(BookIntroductionInfo info);

    void onRequestOtherReaderRecommend(List<BookDetailOtherDataModel> bookDetailOtherDataModels);
}
