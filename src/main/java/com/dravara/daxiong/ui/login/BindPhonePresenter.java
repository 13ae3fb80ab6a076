/*
 * Declares the actions the bind-phone view can trigger: request an SMS code, bind a phone to a
 * WeChat account, or log in with WeChat without binding.
 */
package com.dravara.daxiong.ui.login;

import com.dravara.common.mvp.MvpPresenter;

public interface BindPhonePresenter<V extends BindPhoneView> extends MvpPresenter<V> {

  void getSmsCode(String phone);

  void requestBindPhone(String verifyCode, String phoneNumber, String nickName,
      String avatar, int sex, String openId);

  void requestWeChatLogin(String nickName, String avatar, String sex, String openId);
}
