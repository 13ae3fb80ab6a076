/*
 * Fetches two things for the points screen, the user's current points and one page of points
 * history. Each request runs on the io scheduler and reports to the view on the UI scheduler,
 * through onRequestCurrentPoints or onRequestPointsDetail on success and onError otherwise.
 */
package com.dravara.daxiong.ui.pointcenter;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * Presenter for the points detail screen. Every subscription is added to the composite disposable.
 */
public class PointsDetailPresenterImpl<V extends PointsDetailView>
        extends BasePresenter<V> implements PointsDetailPresenter<V> {

    public PointsDetailPresenterImpl(V mvpView) {
        super(mvpView);
    }

    /**
     * Returns the data manager's session id, which is a different source from the AppPreferences
     * id that requestCurrentPoints sends.
     */
    public String getSessionId() {
        return getDataManager().getSessionId();
    }

    @Override
    public void requestCurrentPoints() {
        // The loader is hidden before the request starts, so it does not cover the wait for
        // current points. A failure shows a fixed text rather than a string resource.
        getMvpView().hideLoading();
        // Reads the session id from AppPreferences rather than from the data manager, and delivers
        // the result on the UI scheduler.
        getCompositeDisposable().add(getDataManager().requestCurrentPoints(AppPreferences.getInstance().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> getMvpView().onRequestCurrentPoints(response.getData()),
                        e -> getMvpView().onError("获取积分失败!")
                )
        );
    }

    @Override
    public void requestPointsDetail(int page, int pageSize, String sessionId) {
        // The caller supplies page, pageSize and sessionId. hideLoading runs only when a response
        // arrives, and the error branch shows network_error_toast without touching the loader.
        getCompositeDisposable().add(getDataManager().requestPointsDetail(page, pageSize, sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        pointsDetail -> {
                            getMvpView().hideLoading();
                            // Status 1 means success. Any other status goes to onErrorStatus
                            // first, and the generic failure message appears only when that
                            // returns false.
                            if (pointsDetail.getStatus() == 1) {
                                getMvpView().onRequestPointsDetail(pointsDetail);
                            } else if (!onErrorStatus(pointsDetail.getStatus())) {
                                // For example, status 0 reaches this line only if onErrorStatus(0)
                                // returns false. A true result means onErrorStatus has already
                                // handled that status, and nothing more is shown.
                                getMvpView().onError(R.string.get_data_failed);
                            }
                        }, throwable -> getMvpView().onError(R.string.network_error_toast)
                )
        );
    }

}
