/*
 * Sends the bind-phone screen's two requests, the SMS code and the binding itself. Each is an Rx
 * chain that runs on the io scheduler, answers on the ui scheduler and is added to the presenter's
 * composite disposable.
 */
package com.dravara.daxiong.ui.bindphone;

import com.qb.daxiong.R;
import com.dravara.daxiong.data.network.model.BindPhoneBean;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * Binds a phone number to the signed-in account by SMS code.
 */
public class BindPhonePresenter<V extends BindPhoneView> extends BasePresenter<V> {

    public BindPhonePresenter(V mvpView) {
        super(mvpView);
    }

    /**
     * Any server answer, success or not, passes its status to the view to judge; only a thrown
     * error shows the send-failed string.
     */
    public void getSmsCode(String phone) {
        getCompositeDisposable().add(getDataManager().requestSmsCode(phone)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getMvpView().onRequestGetSmsCode(response.getStatus()),
                        throwable -> getMvpView().onError(R.string.send_verify_code_failed)));
    }

    /**
     * A refused binding shows the server's message; a session that has expired opens login.
     */
    public void bind(BindPhoneBean bean) {
        getCompositeDisposable().add(getDataManager().requestBindPhone(bean)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        getMvpView().onBindResult(response.getData());
                    } else if (!onErrorStatus(response.getStatus())) {
                        // Reached only when onErrorStatus returns false, that is, when it did not
                        // handle the status itself.
                        getMvpView().onError(response.getMessage());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
