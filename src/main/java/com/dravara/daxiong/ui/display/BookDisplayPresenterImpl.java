/*
 * Fetches one page of books for the list screen. The data manager's request runs on the io
 * scheduler, its result comes back on the ui scheduler, and the subscription is added to the
 * presenter's composite disposable.
 */
package com.dravara.daxiong.ui.display;

import com.qb.daxiong.R;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.ui.base.BasePresenter;

public class BookDisplayPresenterImpl<V extends BookDisplayView> extends BasePresenter<V>
        implements BookDisplayPresenter<V> {

    public BookDisplayPresenterImpl(V view) {
        super(view);
    }

    @Override
    public void requestBooks(String portUrl) {
        getCompositeDisposable().add(getDataManager().requestModuleData(portUrl)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(datas -> {
                            getMvpView().hideLoading();
                            // Status 1 means success and passes the books and the page count on.
                            // Any other status goes first to onErrorStatus, and the generic
                            // failure message shows only when that returns false.
                            if (datas.getStatus() == 1) {
                                getMvpView().onRequestBooks(datas.getData(), datas.getPages());
                            } else if (!onErrorStatus(datas.getStatus())) {
                                getMvpView().onError(R.string.get_data_failed);
                            }
                        }, throwable -> {
                            // A failed request reports a null list, which the view treats as a
                            // failed page.
                            getMvpView().onRequestBooks(null, 0);
                            LogUtils.e(throwable.getMessage());
                        }
                )
        );
    }
}
