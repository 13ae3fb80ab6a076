/*
 * Runs the points-center requests through the data manager. Each request is subscribed on the io
 * scheduler and observed on the ui scheduler, so view callbacks happen on the main thread. Each
 * subscription is added to the base presenter's composite disposable. A response status of 1
 * counts as success, and other statuses are passed to onErrorStatus. A thrown error becomes a
 * string-resource error on the view.
 */
package com.dravara.daxiong.ui.pointcenter;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

public class PointsCenterPresenterImpl<V extends PointsCenterView> extends BasePresenter<V> implements PointsCenterPresenter<V> {
  public PointsCenterPresenterImpl(V mvpView) {
    super(mvpView);
  }

  @Override
  public void requestPointsData(String session) {
    getCompositeDisposable().add(
        getDataManager().requestPointsData(session)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(response -> {
      // Loading is hidden before the status is checked, so it clears on every delivered response;
      // the thrown-error path does not hide it.
      getMvpView().hideLoading();
      if (response.getStatus() == 1) {
        getMvpView().onRequestPointsData(response.getData());
      } else if (!onErrorStatus(response.getStatus())) {
        getMvpView().onError(response.getMessage());
      } else {
        getMvpView().onLoginStatusError();
      } 
    }, throwable -> getMvpView().onError(R.string.network_error_toast)));
  }

  @Override
  public void requestEarnPoints(String session, int scoreType) {
    getCompositeDisposable().add(
        getDataManager().requestEarnPoints(session,scoreType)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(response -> {
      if (response.getStatus() == 1) {
        getMvpView().onRequestEarnPoints(response.getData());
      } else {
        // A failed earn reaches the view only through whatever onErrorStatus does; no error
        // message is shown here.
        onErrorStatus(response.getStatus());
      } 
    }, throwable -> getMvpView().onError(R.string.network_error_toast)));
  }

  /**
   * Returns the session id stored by the data manager, so callers need not pass one around.
   */
  public String getSessionId() {
    return getDataManager().getSessionId();
  }

  @Override
  public void bindInviteCode(String inviteCode, String sessionId) {
    getCompositeDisposable().add(
        getDataManager().requestBindInviteCode(inviteCode, sessionId)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(response -> getMvpView().onRequestBindInviteCode(response), throwable -> getMvpView().onError(R.string.send_invite_code_error)));
  }

  @Override
  public void requestSendShare(String sessionId) {
    getCompositeDisposable().add(
        getDataManager().requestSendShare(sessionId)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(response -> onErrorStatus(response.getStatus()),
            throwable -> getMvpView().onError(R.string.network_error_toast)));
  }
}
