/*
 * Fetches a module's books or videos for its view. Each request runs the data manager call on the
 * io scheduler, delivers on the ui scheduler, and keeps the subscription in the presenter's
 * composite disposable. Load-more, initial data and refresh all call the same requestModuleData
 * endpoint and differ only in which view callback gets the result. Video data uses its own
 * endpoint.
 */
package com.dravara.daxiong.ui.main.library.viewholder.presenter;

import com.qb.daxiong.R;
import com.dravara.common.utils.LogUtils;
import com.dravara.daxiong.ui.base.BasePresenter;
import com.dravara.daxiong.ui.main.library.viewholder.contract.LibraryModulePresenter;
import com.dravara.daxiong.ui.main.library.viewholder.contract.LibraryModuleView;

public class LibraryModulePresenterImpl<V extends LibraryModuleView> extends BasePresenter<V> implements LibraryModulePresenter<V> {

    public LibraryModulePresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public void requestLoadMore(String moduleId) {

        getCompositeDisposable().add(getDataManager()
                .requestModuleData(moduleId)

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())

                .subscribe(data -> {

                    // Loading is hidden for any response, whatever its status.
                    getMvpView().hideLoading();

                    // Status 1 is success. Any other status goes first to onErrorStatus, and the
                    // view gets the generic failure message only if that returns false.
                    if (data.getStatus() == 1) getMvpView().onRequestLoadMore(data.getData(), data.getPages());

                    else if (!onErrorStatus(data.getStatus())) getMvpView().onError(R.string.get_data_failed);

                }, throwable -> {

                    // A thrown error reaches the view as null data with 0 pages, so
                    // onRequestLoadMore must accept null; the message is only logged.
                    getMvpView().onRequestLoadMore(null, 0);

                    LogUtils.e(throwable.getMessage());
                }));
    }

    @Override
    public void requestModuleData(String moduleId) {

        getCompositeDisposable().add(getDataManager()
                .requestModuleData(moduleId)

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())

                .subscribe(data -> {

                    getMvpView().hideLoading();

                    if (data.getStatus() == 1) getMvpView().onRequestModuleData(data.getData());

                    else if (!onErrorStatus(data.getStatus())) getMvpView().onError(R.string.get_data_failed);

                }, throwable -> {

                    // As with load-more, a failure delivers null rather than an empty list.
                    getMvpView().onRequestModuleData(null);

                    LogUtils.e(throwable.getMessage());
                }));
    }

    @Override
    public void requestRefresh(String moduleId) {

        getCompositeDisposable().add(getDataManager()
                .requestModuleData(moduleId)

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())

                .subscribe((data) -> {

                    getMvpView().hideLoading();

                    if (data.getStatus() == 1) getMvpView().onRequestRefresh(data.getData());

                    else if (!onErrorStatus(data.getStatus())) getMvpView().onError(R.string.get_data_failed);

                }, throwable -> {

                    // Refresh callers get null on failure, the same as initial loads.
                    getMvpView().onRequestRefresh(null);

                    LogUtils.e(throwable.getMessage());
                }));
    }

    @Override
    public void requestVideoModuleData(String moduleId) {

        getCompositeDisposable().add(getDataManager()
                .requestVideoModuleData(moduleId)

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())

                .subscribe((data) -> {

                    getMvpView().hideLoading();

                    if (data.getStatus() == 1) getMvpView().onRequestVideoModuleData(data.getData());

                    else if (!onErrorStatus(data.getStatus())) getMvpView().onError(R.string.get_data_failed);

                }, throwable -> {

                    // Video failures also arrive as null, so onRequestVideoModuleData must handle
                    // a missing list.
                    getMvpView().onRequestVideoModuleData(null);

                    LogUtils.e(throwable.getMessage());
                }));
    }
}
