/*
 * Fetches data for IntroductionFragment through the data manager. Each request runs on the io
 * scheduler, delivers on the ui scheduler and is added to the composite disposable. The book
 * detail response is reduced to a BookIntroductionInfo before it reaches the view, while
 * recommendation results pass through unchanged. Status 1 means success; any other status goes
 * first to onErrorStatus and reaches the view as an error only when that call returns false.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.qb.daxiong.R;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.model.BookIntroductionInfo;
import com.dravara.daxiong.data.network.model.BookDetailDataModel;
import com.dravara.daxiong.data.network.model.BookDetailOtherDataModel;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.util.List;

public class IntroductionPresenterImpl<V extends IntroductionView> extends BasePresenter<V> implements IntroductionPresenter<V> {

    public IntroductionPresenterImpl(V view) {
        super(view);
    }

    @Override
    public void requestIntroductionInfo(int bookId) {
        // Sends the device IMEI, taken from the view's context, and the stored session id along
        // with the book id.
        getCompositeDisposable().add(getDataManager()
                .requestBookDetail(bookId, DeviceUtils.getIMEI(getMvpView().getContext()), getDataManager().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Hides loading for every response, successful or not, but not when the stream
                    // signals an error.
                    getMvpView().hideLoading();
                    if (response.getStatus() == 1) {
                        BookDetailDataModel bookDetail = response.getData();
                        String bookSummary = bookDetail.getBookInfoDTO().getBookSummary();
                        String bookCategory = bookDetail.getBookInfoDTO().getCategory();
                        String firstCcName = bookDetail.getFirstCcName();
                        String firstCc = bookDetail.getFirstCc();
                        List<BookDetailOtherDataModel> authorOtherBooks = bookDetail.getAuthorOtherBooks();
                        List<BookDetailOtherDataModel> readerOtherBooks = bookDetail.getBookReadByOther();
                        // thirdAccount becomes the source code that IntroductionFragment maps to
                        // the name shown in the disclaimer.
                        String bookSource = bookDetail.getBookInfoDTO().getThirdAccount();
                        // Any nonzero joinBookshelf counts as on the shelf: 0 gives false, while 1
                        // or 2 give true.
                        boolean bookshelfFlag = bookDetail.getBookInfoDTO().getJoinBookshelf() != 0;
                        BookIntroductionInfo info = new BookIntroductionInfo(bookSummary, bookCategory, firstCcName, firstCc, authorOtherBooks, readerOtherBooks, bookSource, bookshelfFlag);
                        getMvpView().onRequestIntroductionInfo(info);
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().showError();
                    }
                }, throwable -> {
                    // Any error the stream signals shows the generic error without hiding loading.
                    getMvpView().showError();
                }));
    }

    @Override
    public void requestOtherReaderRecommend(int bookId, String bookCategory) {
        getCompositeDisposable().add(getDataManager().requestOtherReaderRecommend(bookId, bookCategory)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        getMvpView().onRequestOtherReaderRecommend(response.getData());
                    } else if (!onErrorStatus(response.getStatus())) {
                        // A failed status shows get_data_failed, while an error signalled by the
                        // stream shows network_error_toast.
                        getMvpView().onError(R.string.get_data_failed);
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
