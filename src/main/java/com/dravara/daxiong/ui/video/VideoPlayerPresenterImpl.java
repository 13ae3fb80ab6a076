/*
 * Loads the video list on the io scheduler and delivers it to the view on the ui scheduler. It
 * also stores a flag in preferences that marks whether the video guide has already been seen.
 */
package com.dravara.daxiong.ui.video;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * 视频列表Presenter实现
 */
public class VideoPlayerPresenterImpl<V extends VideoPlayerView> extends BasePresenter<V> implements VideoPlayerPresenter<V> {
    VideoPlayerPresenterImpl(V view) {
        super(view);
    }

    @Override
    public void requestVideoData(String source, int videoId) {
        // The subscription goes into the composite disposable along with the session id from the
        // data manager.
        getCompositeDisposable().add(getDataManager().requestVideoDetailList(source, getDataManager().getSessionId(), videoId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getMvpView().hideLoading();
                    // Status 1 passes the data to the view. For any other status, the generic
                    // network error toast appears only when onErrorStatus returns false.
                    if (response.getStatus() == 1) {
                        getMvpView().onRequestVideoData(response.getData());
                    } else {
                        if (!onErrorStatus(response.getStatus())) {
                            getMvpView().onError(R.string.network_error_toast);
                        }
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast))
        );
    }

    @Override
    public void disableFirstView() {
        // Once this is written, firstView returns false on later visits.
        getDataManager().putBooleanValue("firstViewVideo", false);
    }

    @Override
    public boolean firstView() {
        // Defaults to true, so before the flag is ever written, the guide counts as not yet seen.
        return getDataManager().getBooleanValue("firstViewVideo", true);
    }
}
