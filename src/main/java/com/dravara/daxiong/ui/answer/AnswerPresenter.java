/*
 * Sends one request per call on the IO scheduler, handles the result on the UI scheduler, and adds
 * the subscription to the base presenter's disposables.
 */
package com.dravara.daxiong.ui.answer;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * Reports the finished quiz; the server grants the answer task's points.
 */
class AnswerPresenter extends BasePresenter<AnswerActivity> {

    AnswerPresenter(AnswerActivity mvpView) {
        super(mvpView);
    }

    void sendAnswer(String sessionId) {
        getCompositeDisposable().add(getDataManager().requestSendAnswerQuestion(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Status 1 grants the reward. Any other status goes to onErrorStatus first,
                    // and the server's message is shown only if that method does not handle it. A
                    // thrown error shows the generic network error.
                    if (response.getStatus() == 1) {
                        getMvpView().onAnswerRewarded();
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().onError(response.getMessage());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
