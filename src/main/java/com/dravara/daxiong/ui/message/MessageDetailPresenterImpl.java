/*
 * Runs the two paged message requests on the io scheduler and sends each response back to the view
 * on the ui scheduler. Each result is sorted by status. A status of -1 carries a server message, 0
 * means a generic failure, and any other value is treated as success and passed to the matching
 * view callback. A thrown error becomes a network error toast. Both subscriptions are added to the
 * base presenter's composite disposable.
 */
package com.dravara.daxiong.ui.message;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

public class MessageDetailPresenterImpl<V extends MessageDetailView> extends BasePresenter<V> implements MessageDetailPresenter<V> {
    public MessageDetailPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public String getSessionId() {
        return getDataManager().getSessionId();
    }

    @Override
    public void requestRewardMessages(int pageNo, int pageSize, String sessionId) {

        getCompositeDisposable().add(getDataManager().requestRewardMessages(pageNo, pageSize, sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // For reward messages, a -1 status goes to onErrorStatus first, and the server
                    // message is shown only when that returns false.
                    if (data.getStatus() == -1) {
                        if (!onErrorStatus(data.getStatus())) {
                            getMvpView().onError(data.getMessage());
                        }
                    } else if (data.getStatus() == 0) {
                        getMvpView().onError(R.string.get_data_failed);
                    } else {
                        getMvpView().onRequestRewardMessages(data);
                    }
                }, throwable -> {
                    getMvpView().onError(R.string.network_error_toast);
                }));

    }

    @Override
    public void requestSystemMessages(int pageNo, int pageSize, String sessionId) {

        getCompositeDisposable().add(getDataManager().requestSystemMessages(pageNo, pageSize, sessionId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // Unlike the reward path, a -1 status here goes straight to onError without
                    // calling onErrorStatus.
                    if (data.getStatus() == -1) {
                        getMvpView().onError(data.getMessage());
                    } else if (data.getStatus() == 0) {
                        getMvpView().onError(R.string.get_data_failed);
                    } else {
                        getMvpView().onRequestSystemMessages(data);
                    }
                }, throwable -> {
                    getMvpView().onError(R.string.network_error_toast);
                }));
    }
}
