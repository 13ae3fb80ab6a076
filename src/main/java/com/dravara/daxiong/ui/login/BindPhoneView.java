/*
 * Callbacks for the SMS-code status and for the user info returned by binding or WeChat login.
 */
package com.dravara.daxiong.ui.login;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.UserInfo;

public interface BindPhoneView extends MvpView {

  void onRequestGetSmsCode(int status);

  void onRequestBindPhone(UserInfo userInfo);

  void onRequestWeChatLogin(UserInfo userInfo);
}
