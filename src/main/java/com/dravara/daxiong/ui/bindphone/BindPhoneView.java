/*
 * Callbacks through which BindPhonePresenter answers the screen. onRequestGetSmsCode gets the
 * status of every answer, and onBindResult is called only for status 1, with the response's data.
 */
package com.dravara.daxiong.ui.bindphone;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.UserInfo;

/**
 * The bind-phone screen of a signed-in account.
 */
public interface BindPhoneView extends MvpView {

    /**
     * status 1 means the code was sent.
     */
    void onRequestGetSmsCode(int status);

    /**
     * Receives the account with its phone, or null when the server refused the binding.
     */
    void onBindResult(UserInfo info);

    void onRequestSendInviteCode(String result);
}
