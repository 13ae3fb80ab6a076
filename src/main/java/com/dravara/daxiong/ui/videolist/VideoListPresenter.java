/*
 * Fetches one page of the video list through the data manager's search call, on the io scheduler,
 * and hands it to the view on the ui scheduler. Status 1 passes the page's videos and page count
 * on; a failed request passes null videos, which the view treats as an error.
 */
package com.dravara.daxiong.ui.videolist;

import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * Loads the video list page by page (all videos, in the server's order).
 */
public class VideoListPresenter<V extends VideoListView> extends BasePresenter<V> {

    /**
     * Eight videos per page, the size sent with every request.
     */
    static final int PAGE_SIZE = 8;

    VideoListPresenter(V view) {
        super(view);
    }

    void requestVideos(int pageNo) {
        // No search words and no order: the same list the library's video module pages through.
        getCompositeDisposable().add(getDataManager().requestSearchVideoList(null, null, pageNo, PAGE_SIZE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // When onErrorStatus returns true for another status, the view is not called
                    // at all for this page.
                    if (response.getStatus() == 1) {
                        getMvpView().onRequestVideos(response.getData(), pageNo, response.getPages());
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().onRequestVideos(null, pageNo, 0);
                    }
                }, throwable -> getMvpView().onRequestVideos(null, pageNo, 0))
        );
    }
}
