/*
 * Fetches the chapter info for one book with the device IMEI and the stored session id. The
 * request runs on the io scheduler, and CatalogView is answered on the ui scheduler.
 */
package com.dravara.daxiong.ui.bookdetail;

import com.qb.daxiong.R;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * Loads a book's chapter list (the reader's directory) for the catalog tab.
 */
public class CatalogPresenter<V extends CatalogView> extends BasePresenter<V> {

    public CatalogPresenter(V view) {
        super(view);
    }

    public void requestCatalog(int bookId) {
        // Unlike BookDetailPresenter, this request sends the session id exactly as stored, empty
        // or not.
        getCompositeDisposable().add(getDataManager()
                .requestChapterInfo(bookId, DeviceUtils.getIMEI(getMvpView().getContext()), getDataManager().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        // Status 1 must come with data, since getChapters is called on it
                        // directly.
                        getMvpView().onRequestCatalog(response.getData().getChapters());
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().onError(R.string.get_data_failed);
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
