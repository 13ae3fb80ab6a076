/*
 * Sends the book detail screen's requests: the detail, the top-10 place, add-to-shelf, the share
 * report and the header video. The detail and shelf requests carry the device IMEI and the session
 * id, normalised by sessionId(). Most failed statuses go first to onErrorStatus, and the view's
 * own error handling runs only when that returns false.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.text.TextUtils;

import com.qb.daxiong.R;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * The detail screen's requests. Each runs on the io scheduler and answers on the ui scheduler
 * through the matching BookDetailMvpView callback.
 */
public class BookDetailPresenter<V extends BookDetailMvpView> extends BasePresenter<V> {

    public BookDetailPresenter(V view) {
        super(view);
    }

    /**
     * Reads the IMEI through the view's context every time a request is built.
     */
    private String imei() {
        return DeviceUtils.getIMEI(getMvpView().getContext());
    }

    /** The session id, or null when signed out (the shelf then belongs to the device). */
    private String sessionId() {
        String sessionId = getDataManager().getSessionId();
        // An empty id also becomes null, so "" and a missing id both go to the server as null.
        return TextUtils.isEmpty(sessionId) ? null : sessionId;
    }

    /** Loading shows until the book arrives; a refused or failed request shows the error state. */
    public void requestBookDetail(int bookId) {
        // Shown before subscribing; nothing here hides it, so onRequestBookDetail or showError has
        // to.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .requestBookDetail(bookId, imei(), sessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        getMvpView().onRequestBookDetail(response.getData());
                    } else if (!onErrorStatus(response.getStatus())) {
                        // A status that onErrorStatus handles shows no error state here.
                        getMvpView().showError();
                    }
                }, throwable -> getMvpView().showError()));
    }

    /** The book's best top-10 place; null (no badge) when it has none or the request fails. */
    public void requestLeaderboardTop10(int bookId) {
        // Never shows an error: a status other than 1 and a thrown error both become null, so the
        // view always gets exactly one callback.
        getCompositeDisposable().add(getDataManager()
                .requestLeaderboardTop10(bookId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getMvpView().onRequestLeaderboardTop10(
                        response.getStatus() == 1 ? response.getData() : null),
                        throwable -> getMvpView().onRequestLeaderboardTop10(null)));
    }

    /** data 1 means the book is on the shelf now. */
    public void requestAddToShelf(int bookId) {
        getCompositeDisposable().add(getDataManager()
                .requestAddToShelf(bookId, imei(), sessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        // The null check also keeps the Integer from being unboxed when it is
                        // null: data 1 gives true, and data 0 or null gives false.
                        getMvpView().onRequestAddToShelf(response.getData() != null && response.getData() == 1);
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().onError(R.string.get_data_failed);
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }

    /** Tells the server that the user shared (it awards the share points); the screen shows nothing. */
    public void requestSendShare(String sessionId) {
        // Takes the session id from the caller instead of sessionId(), so an empty value is sent
        // as given.
        getCompositeDisposable().add(getDataManager()
                .requestSendShare(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Only onErrorStatus sees a failed status, and its result is ignored; a thrown
                    // error ends in the empty handler.
                    if (response.getStatus() != 1) {
                        onErrorStatus(response.getStatus());
                    }
                }, throwable -> {
                }));
    }

    /** The header video; without it the video header keeps its cover. */
    public void requestVideoDetail(int videoId) {
        getCompositeDisposable().add(getDataManager()
                .requestVideoDetail(videoId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A successful answer with null data is dropped without a message, while a
                    // thrown error still shows the network toast.
                    if (response.getStatus() == 1 && response.getData() != null) {
                        getMvpView().onRequestVideoDetail(response.getData());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
