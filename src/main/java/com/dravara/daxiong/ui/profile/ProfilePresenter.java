/*
 * Requests the profile screen makes of its presenter: load user info, send edited info and bind
 * WeChat; results return through ProfileView.
 */
package com.dravara.daxiong.ui.profile;

import com.dravara.common.mvp.MvpPresenter;
import com.dravara.daxiong.data.network.model.UserInfo;

public interface ProfilePresenter<V extends ProfileView> extends MvpPresenter<V> {
    void requestUserInfor();

    void requestModifyUserInfo(UserInfo userInfo);

    void requestBindWechat(String nickname,String wechatIcon,String gender,String openId);
}
