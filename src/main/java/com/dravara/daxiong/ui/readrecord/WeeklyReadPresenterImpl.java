/*
 * Runs the read-record screen's network requests and routes their results to the view. Each
 * request subscribes on the io scheduler, observes on the ui scheduler and is added to the base
 * presenter's composite disposable. Every success handler first hides loading, treats status 1 as
 * success and passes other statuses to onErrorStatus. Each request sends the device IMEI and a
 * session id.
 */
package com.dravara.daxiong.ui.readrecord;

import android.text.TextUtils;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.util.List;

public class WeeklyReadPresenterImpl<V extends WeeklyReadView> extends BasePresenter<V> implements WeeklyReadPresenter<V> {

    public WeeklyReadPresenterImpl(V baseView) {
        super(baseView);
    }

    @Override
    public String getSessionId() {
        return getDataManager().getSessionId();
    }


    @Override
    public void requestWeeklyReadBooks(int currentPage, int pageSize) {
        getCompositeDisposable().add(getDataManager().requestFindReadRecordByMonth(
                DeviceUtils.getIMEI(getMvpView().getContext()), currentPage, pageSize,
                AppPreferences.getInstance().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(weeklyReadInfo -> {
                    getMvpView().hideLoading();
                    // Both status-1 branches hand the same info to the view, which decides what an
                    // empty page means.
                    if (weeklyReadInfo.getStatus() == 1) {
                        if (weeklyReadInfo.getData() == null || weeklyReadInfo.getData().size() <= 0) {
                            getMvpView().onRequestWeeklyReadBooks(weeklyReadInfo);
                            return;
                        }
                        getMvpView().onRequestWeeklyReadBooks(weeklyReadInfo);
                    } else {
                        // The result of onErrorStatus is not used here, so no message is shown for
                        // a status it does not handle.
                        onErrorStatus(weeklyReadInfo.getStatus());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }

    @Override
    public void requestAddBookInShelf(int bookId, int pos) {
        // An empty session id is sent as null instead of an empty string.
        String sessionId = TextUtils.isEmpty(getDataManager().getSessionId()) ? null : getDataManager().getSessionId();
        getCompositeDisposable().add(getDataManager()
                .requestAddToShelf(bookId, DeviceUtils.getIMEI(getMvpView().getContext()), sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().hideLoading();
                    if (response.getStatus() == 1) {
                        // The add counts as done only when data equals 1. pos is passed back
                        // unchanged so the view can update that row.
                        getMvpView().onRequestAddBookInShelf(response.getData() == 1, pos);
                    } else {
                        // A generic failure is shown only when onErrorStatus returns false.
                        if (!onErrorStatus(response.getStatus())) {
                            getMvpView().onError(R.string.get_data_failed);
                        }
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }

    @Override
    public void requestDeleteReadRecordItem(List<WeeklyReadBook> datas) {
        // The request carries only the session id and IMEI. Status 1 reports success; otherwise a
        // fixed failure message is shown unless onErrorStatus handles the status, and the same
        // message is shown on a thrown error.
        getCompositeDisposable().add(getDataManager().requestDeleteReadRecord(AppPreferences.getInstance().getSessionId(),
                DeviceUtils.getIMEI(getMvpView().getContext()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(res -> {
                    getMvpView().hideLoading();
                    if (res.getStatus() == 1) {
                        getMvpView().onRequestDeleteReadRecordItem(true);
                    } else {
                        if (!onErrorStatus(res.getStatus())) {
                            getMvpView().onError("删除阅读记录失败");
                        }
                    }
                }, throwable -> getMvpView().onError("删除阅读记录失败")));
    }

    @Override
    public void requestPopularBooks(int page, int pageSize) {
        getCompositeDisposable().add(getDataManager()
                .requestHotRecommend(DeviceUtils.getIMEI(getMvpView().getContext()), page, pageSize,
                        AppPreferences.getInstance().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(bookDatas -> {
                    getMvpView().hideLoading();
                    if (bookDatas.getStatus() == 1) {
                        // The page count is passed separately so the activity can store it for
                        // paging the popular list.
                        getMvpView().onRequestPopularBooks(bookDatas, bookDatas.getPages());
                    } else {
                        if (!onErrorStatus(bookDatas.getStatus())) {
                            // Failures here call showError rather than onError with a message.
                            getMvpView().showError();
                        }
                    }
                }, throwable -> getMvpView().showError()));
    }
}
