/*
 * Requests the library home's module index on the io scheduler and delivers it on the ui scheduler
 * to the LibraryView. Every outcome first hides loading and then calls onRequestModuleIndex with
 * the modules or with null, so the view always learns that the request ended.
 */
package com.dravara.daxiong.ui.main.library;

import com.qb.daxiong.R;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * Loads the library tab's module list (module/getIndex); each module then loads its own books.
 */
public class LibraryPresenter<V extends LibraryView> extends BasePresenter<V> {

    /** The page whose modules module/getIndex lists: the library home. */
    private static final String LIBRARY_PAGE = "1";

    public LibraryPresenter(V mvpView) {
        super(mvpView);
    }

    public void requestModuleIndex() {
        getCompositeDisposable().add(getDataManager()
                .requestModuleIndex(LIBRARY_PAGE, getDataManager().getSessionId(),
                        DeviceUtils.getIMEI(getMvpView().getContext()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    getMvpView().hideLoading();
                    // Status 1 is the only success; any other status counts as a failure.
                    if (data.getStatus() == 1) {
                        getMvpView().onRequestModuleIndex(data.getData());
                        return;
                    }
                    // onErrorStatus gets the first say on a failed status; the generic
                    // get-data-failed message is shown only when it returns false, and null is
                    // delivered in both cases.
                    if (!onErrorStatus(data.getStatus())) getMvpView().onError(R.string.get_data_failed);
                    getMvpView().onRequestModuleIndex(null);
                }, throwable -> {
                    getMvpView().hideLoading();
                    // A thrown error delivers null with no message to the user; only the log
                    // records it.
                    getMvpView().onRequestModuleIndex(null);
                    LogUtils.e(throwable.getMessage());
                }));
    }
}
