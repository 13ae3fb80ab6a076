/*
 * Runs the login screen's requests through the data manager on the io scheduler and hands each
 * result to the view on the ui scheduler. Every subscription goes into the composite disposable,
 * so detaching the presenter ends them. Device details such as IMEI, serial number and version
 * name come from the view's context and utilities at call time.
 */
package com.dravara.daxiong.ui.login;

import android.text.TextUtils;

import com.qb.daxiong.R;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.request.LoginModel;
import com.dravara.daxiong.ui.base.BasePresenter;
import com.dravara.common.utils.NetworkUtils;

public class LoginPresenterImpl<V extends LoginView> extends BasePresenter<V> implements LoginPresenter<V> {

    public LoginPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public void getSmsCode(String phone) {
        // The response status goes to the view as it is; a failed request shows
        // send_verify_code_failed instead.
        getCompositeDisposable().add(getDataManager().requestSmsCode(phone)
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider()
                        .ui()).subscribe(responseBean -> getMvpView().onRequestGetSmsCode(responseBean.getStatus()),
                        throwable -> getMvpView().onError(R.string.send_verify_code_failed)));
    }

    @Override
    public void login(LoginModel loginModel) {
        getCompositeDisposable().add(getDataManager().requestLogin(loginModel)
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider()
                        .ui()).subscribe(responseBean -> {
                    getMvpView().hideLoading();
                    // A refused login (e.g. a wrong code) shows the server's message.
                    if (responseBean.getStatus() != 1 && !TextUtils.isEmpty(responseBean.getMessage())) {
                        getMvpView().onError(responseBean.getMessage());
                    } else {
                        getMvpView().onRequestLogin(responseBean.getData());
                    }
                }, throwable -> getMvpView().onError(R.string.login_error)));
    }

    /**
     * 微信登录更新状态通知
     *
     * @param nickname 用户昵称
     * @param photo    头像链接
     * @param gender   性别
     * @param openId   微信openId
     */
    @Override
    public void requestCheckWechatLoginStatus(String nickname, String photo, int gender, String openId) {
        // Loading is shown before the request and hidden when a response arrives.
        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager().requestCheckWeChatLoginStatus(
                DeviceUtils.getIMEI(getMvpView().getContext()), nickname, photo, gender,
                openId, DeviceUtils.getSerialNo(), AppUtils.getVersionName())
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(responseBean -> {
                    getMvpView().hideLoading();
                    if (responseBean.getStatus() == 1) {
                        getMvpView().onRequestCheckWechatLoginStatus(responseBean.getData(),
                                nickname, photo, gender, openId);
                    } else if (!onErrorStatus(responseBean.getStatus())) {
                        getMvpView().onError(R.string.login_error);
                    }
                }, throwable -> getMvpView().onError(R.string.login_error)));
    }

    /**
     * 请求执行签到
     */
    @Override
    public void requestSign() {
        final String sessionId = getDataManager().getSessionId();
        // Without a network or a session id no request is made, and the view hears false at once.
        if (!NetworkUtils.isAvailable() || TextUtils.isEmpty(sessionId)) {
            getMvpView().onRequestSign(false);
            return;
        }

        getCompositeDisposable().add(getDataManager().requestSign(sessionId)
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(responseBean -> {
                    getMvpView().hideLoading();
                    if (responseBean.getStatus() == 1) {
                        // Only data equal to "1" counts as signed; any other value, null included,
                        // gives false.
                        getMvpView().onRequestSign("1".equals(responseBean.getData()));
                    } else {
                        getMvpView().onError("签到失败");
                    }
                }, throwable -> {
                    // A failed request both shows the network toast and reports false, so the view
                    // always gets a sign result.
                    getMvpView().onError(R.string.network_error_toast);
                    getMvpView().onRequestSign(false);
                }));
    }

    /**
     * 获取邀请码处理
     *
     * @param phone      手机号
     * @param verifycode 验证码
     */
    @Override
    public void sendInviteCode(String phone, String verifycode) {
        // The data goes to the view whatever the response status is; only a failed request shows
        // send_invite_code_error.
        getCompositeDisposable().add(getDataManager().requestSendInviteCode(phone,
                verifycode).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider()
                .ui()).subscribe(inviteCodeResponseBean -> getMvpView().onRequestSendInviteCode
                        (inviteCodeResponseBean.getData()),
                throwable -> getMvpView().onError(R.string.send_invite_code_error)));

    }

    /**
     * 微信登录
     *
     * @param nickname 用户昵称
     * @param photo    头像链接
     * @param gender   性别
     * @param openId   微信openId
     */
    @Override
    public void thirdLogin(String nickname, String photo, String gender, String openId) {
        // Gender is sent here as a string, unlike the int in requestCheckWechatLoginStatus.
        getCompositeDisposable().add(getDataManager().requestLoginByWechat(nickname, photo,
                gender, openId,
                DeviceUtils.getIMEI(getMvpView().getContext()), DeviceUtils.getSerialNo(),
                AppUtils.getVersionName())
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(responseBean -> {
                    getMvpView().hideLoading();
                    if (responseBean.getStatus() == 1) {
                        getMvpView().onThirdLoginResult(responseBean.getData());
                    } else {
                        // Any status other than 1 reaches the view as a null result, with no
                        // message of its own.
                        getMvpView().onThirdLoginResult(null);
                    }
                }, throwable -> getMvpView().onError("微信登录失败")));
    }

}
