/*
 * Sends the three bind-phone requests through the data manager on the io scheduler and reports
 * results to the view on the ui scheduler. Each subscription is added to the presenter's composite
 * disposable. Requests that need device identity add the IMEI, serial number and app version name
 * here, so callers pass only user data.
 */
package com.dravara.daxiong.ui.login;

import com.qb.daxiong.R;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.ui.base.BasePresenter;

public class BindPhonePresenterImpl<V extends BindPhoneView> extends BasePresenter<V> implements
    BindPhonePresenter<V> {

  public BindPhonePresenterImpl(V mvpView) {
    super(mvpView);
  }

  @Override
  public void getSmsCode(String phone) {
    // The raw status goes straight to the view, which decides what counts as sent; only a thrown
    // error maps to the send-failed string.
    getCompositeDisposable().add(getDataManager()
        .requestSmsCode(phone)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(status -> {
          getMvpView().onRequestGetSmsCode(status.getStatus());
        }, throwable -> {
          getMvpView().onError(R.string.send_verify_code_failed);
        }));
  }

  @Override
  public void requestBindPhone(String verifyCode, String phoneNumber, String nickName,
      String avatar, int sex, String openId) {
    // Status 1 hands the returned user info to the view. Any other status shows the server's
    // message, and a thrown error shows a fixed failure text.
    getCompositeDisposable().add(
        getDataManager()
            .requestBindwechatLogin(verifyCode, DeviceUtils.getIMEI(getMvpView().getContext()),
                phoneNumber, nickName, avatar, sex, openId, DeviceUtils.getSerialNo(),
                AppUtils.getVersionName())
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(response -> {
                  if (response.getStatus() == 1) {
                    getMvpView().onRequestBindPhone(response.getData());
                  } else {
                    getMvpView().onError(response.getMessage());
                  }
                }, throwable -> getMvpView().onError("绑定手机号失败")
            ));
  }

  /**
   * 使用微信登入
   *
   * @param nickname 昵称
   * @param photo 头像链接
   * @param sex 性别
   * @param openid OpenId
   */
  @Override
  public void requestWeChatLogin(String nickname, String photo, String sex, String openid) {
    /**
     * 发起异步线程请求使用我们服务器的登入
     * 返回UserInfo实体类，根据status判断是否为成功
     */
    getCompositeDisposable().add(
        getDataManager().requestLoginByWechat(nickname, photo, sex,
            openid, DeviceUtils.getIMEI(getMvpView().getContext()),
            DeviceUtils.getSerialNo(), AppUtils.getVersionName())
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(response -> {
                  // Any status other than 1 becomes a null user, which the view handles as a
                  // failed login. Only a thrown error goes through onError.
                  getMvpView().hideLoading();
                  if (response.getStatus() == 1) {
                    getMvpView().onRequestWeChatLogin(response.getData());
                  } else {
                    getMvpView().onRequestWeChatLogin(null);
                  }
                }, throwable -> getMvpView().onError("登录失败")
            ));
  }
}
