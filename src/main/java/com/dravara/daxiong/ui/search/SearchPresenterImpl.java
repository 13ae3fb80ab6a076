/*
 * Implements the search presenter over the data manager: history and popular names are read or
 * written directly, while the four network requests each run on the io scheduler, deliver on the
 * ui scheduler and report to the view. Every response first hides loading; status 1 hands the data
 * to the matching view callback, and any other status goes to onErrorStatus and, only when that
 * returns false, to the view's error path. Each subscription is added to the composite disposable
 * held by the base presenter.
 */
package com.dravara.daxiong.ui.search;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.util.List;
import java.util.Set;

public class SearchPresenterImpl<V extends SearchView> extends BasePresenter<V> implements SearchPresenter<V> {

    public SearchPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public List<LocalSearchHistoryItemBean> getHistorySearchNames() {
        // Plain pass-throughs to the data manager; no caching or filtering happens here.
        return getDataManager().getHistorySearchNames();
    }

    @Override
    public Set<String> getPopularSearchNames() {
        return getDataManager().getPopularSearchNames();
    }

    @Override
    public void putHistorySearchName(List<LocalSearchHistoryItemBean> list) {
        getDataManager().putHistorySearchNames(list);
    }

    @Override
    public void requestPopularSearchBooks(int offset, int pageNo, int pageSize, int type) {
        // Calls the data manager's chosen-books request with all four arguments unchanged, and the
        // view receives only the inner data list.
        getCompositeDisposable().add(
                getDataManager().requestChosenBooks(offset, pageNo, pageSize, type)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            getMvpView().hideLoading();
                            if (data.getStatus() == 1) {
                                getMvpView().onRequestPopularSearchBooks(data.getData());
                            } else if (!onErrorStatus(data.getStatus())) {
                                // Reached for a non-1 status that onErrorStatus did not handle; a
                                // thrown error instead shows the network error message.
                                getMvpView().onError(R.string.get_data_failed);
                            }
                        }, throwable -> getMvpView().onError(R.string.network_error_toast))
        );
    }

    @Override
    public void requestPopularBooks(int page, int pageSize) {
        // The device IMEI and the stored session id are read at call time and sent along with the
        // page and page size.
        getCompositeDisposable().add(
                getDataManager().requestHotRecommend(DeviceUtils.getIMEI(getMvpView().getContext()), page, pageSize, AppPreferences.getInstance().getSessionId())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            getMvpView().hideLoading();
                            if (data.getStatus() == 1) {
                                // The view receives the whole response and, as a separate
                                // argument, its page count.
                                getMvpView().onRequestPopularBooks(data, data.getPages());
                            } else if (!onErrorStatus(data.getStatus())) {
                                // Both an unhandled status and a thrown error show the view's
                                // generic error state rather than a message.
                                getMvpView().showError();
                            }
                        }, throwable -> getMvpView().showError())
        );
    }

    @Override
    public void requestSearchBooks(int pageIndex, int limit, String keywords) {
        getCompositeDisposable().add(
                getDataManager().requestSearchBooks(pageIndex, limit, keywords)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            getMvpView().hideLoading();
                            if (data.getStatus() == 1) {
                                // The keywords of this request are passed back together with its
                                // results.
                                getMvpView().onRequestSearchBooks(data, keywords);
                            } else if (!onErrorStatus(data.getStatus())) {
                                getMvpView().onError(R.string.get_data_failed);
                            }
                        }, throwable -> getMvpView().onError(R.string.network_error_toast))
        );
    }

    @Override
    public void requestSearchContent(String content) {
        getCompositeDisposable().add(
                getDataManager().requestSearchContent_v1_5(content)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            getMvpView().hideLoading();
                            if (data.getStatus() == 1) {
                                getMvpView().onRequestSearchContent(data.getData());
                            } else if (!onErrorStatus(data.getStatus())) {
                                getMvpView().onError(R.string.get_data_failed);
                            }
                        }, throwable -> getMvpView().onError(R.string.network_error_toast))
        );
    }
}
