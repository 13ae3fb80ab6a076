package com.dravara.daxiong.ui.login;

import com.dravara.common.mvp.MvpPresenter;
import com.dravara.daxiong.data.network.model.request.LoginModel;

/**
 * login presenter
 */

public interface LoginPresenter<V extends LoginView> extends MvpPresenter<V> {

    /**
     * get sms code
     *
     * @param phone
     */
    void getSmsCode(String phone);

    /**
     * request sign
     */
    void requestSign();

    /**
     * send invite code
     */
    void sendInviteCode(String inviteCode, String sessionId);

    /**
     *
     * @param nickname
     * @param photo
     * @param gender
     * @param openId
     */
    void thirdLogin(String nickname, String photo, String gender, String openId);

    /**
     * 获取微信三方在服务器的登录状态
     *
     * @param nickname
     * @param photo
     */
    void requestCheckWechatLoginStatus(String nickname, String photo, int gender, String openId);

    /**
     * LoginActivity calls this only with a phone that passed isValidPhone and an SMS code that is
     * trimmed and non-empty.
     */
    void login(LoginModel loginModel);
}
