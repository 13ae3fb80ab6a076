/*
 * Loads notification summaries on the io scheduler and delivers them on the ui scheduler, and adds
 * each subscription to the base presenter's composite disposable. A status of 1 counts as success
 * and passes the payload to the view. Any other status goes to onErrorStatus first, and showError
 * is called only when that returns false. The single-type requests ignore a null response and
 * report a thrown error as a network toast. The combined request answers a thrown error with
 * showError.
 */
package com.dravara.daxiong.ui.message;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

public class MsgNotificationPresenterImpl<V extends MsgNotificationView> extends BasePresenter<V>
        implements MsgNotificationPresenter<V> {
    public MsgNotificationPresenterImpl(V view) {
        super(view);
    }

    /**
     * Not declared in MsgNotificationPresenter; MsgNotificationActivity reaches it through the
     * concrete type it holds.
     */
    public String getSessionId() {
        return getDataManager().getSessionId();
    }

    @Override
    public void requestRewardMessagePre(String sessionId) {
        getCompositeDisposable().add(getDataManager().requestRewardMessagePre(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // A null response does nothing, so the view keeps its current row state.
                    if (data != null) {
                        if (data.getStatus() == 1) {
                            getMvpView().onRequestRewardMessagePre(data.getData());
                        } else {
                            if (!onErrorStatus(data.getStatus())) {
                                getMvpView().showError();
                            }
                        }
                    }
                }, throwable -> {
                    getMvpView().onError(R.string.network_error_toast);
                }));
    }

    @Override
    public void requestSystemMessagePre(String sessionId) {
        getCompositeDisposable().add(getDataManager().requestSystemMessagePre(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data != null) {
                        if (data.getStatus() == 1) {
                            getMvpView().onRequestSystemMessagePre(data.getData());
                        } else {
                            if (!onErrorStatus(data.getStatus())) {
                                getMvpView().showError();
                            }
                        }
                    }
                }, throwable -> {
                    getMvpView().onError(R.string.network_error_toast);
                }));
    }

    @Override
    public void requestMsgNotifications(String sessionId) {
        getCompositeDisposable().add(getDataManager().requestMsgNotifications(sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        getMvpView().onRequestMsgNotifications(data.getData());
                    } else {
                        if (!onErrorStatus(data.getStatus())) {
                            getMvpView().showError();
                        }
                    }
                }, throwable -> {
                    // A thrown error ends in showError, the same outcome as a bad status that
                    // onErrorStatus does not handle.
                    getMvpView().showError();
                }));
    }
}
