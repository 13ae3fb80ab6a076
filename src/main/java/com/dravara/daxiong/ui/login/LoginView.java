/*
 * Callbacks a login screen implements to receive results: WeChat login status, SMS code requests,
 * login, invite codes, sign-in state and third-party login, on top of MvpView.
 */
package com.dravara.daxiong.ui.login;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.UserInfo;

public interface LoginView extends MvpView {
    /**
     * 微信登录更新状态通知
     *
     * @param userInfo 用户信息
     */
    void onRequestCheckWechatLoginStatus(UserInfo userInfo, String nickname, String photo, int gender, String openId);

    void onRequestGetSmsCode(int status);

    void onRequestLogin(UserInfo userInfo);

    /**
     * 获取邀请码处理
     */
    void onRequestSendInviteCode(String phone);

    /**
     * 执行签到结果处理
     */
    void onRequestSign(boolean hasSigned);

    void onThirdLoginResult(UserInfo userInfo);
}
