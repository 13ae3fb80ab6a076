/*
 * Fetches the patch URL on the io scheduler and delivers it to the view on the ui scheduler; the
 * subscription is added to the presenter's composite disposable.
 */
package com.dravara.daxiong.ui.main;

import com.dravara.daxiong.ui.base.BasePresenter;

public class MainPresenterImpl<V extends MainView> extends BasePresenter<V> implements MainPresenter<V> {

    public MainPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public void requestFixZipUrl(String channel, String appVersion) {
        getCompositeDisposable().add(getDataManager()
                .requestFixZipUrl(channel, appVersion)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> {
                            // Loading is hidden for every response, but the view gets the URL only
                            // when status is 1; errors go to onError with the throwable's message.
                            getMvpView().hideLoading();
                            if (response.getStatus() == 1) {
                                getMvpView().onRequestFixZipUrl(response.getData());
                            }
                        },
                        throwable -> getMvpView().onError(throwable.getLocalizedMessage())
                ));
    }
}
