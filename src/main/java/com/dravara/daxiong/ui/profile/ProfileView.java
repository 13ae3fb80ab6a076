/*
 * Callbacks by which the presenter hands profile results to the screen; ProfileActivity treats a
 * null UserInfo as logged out.
 */
package com.dravara.daxiong.ui.profile;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.UserInfo;

public interface ProfileView extends MvpView {

    void onRequestUserInfor(UserInfo userInfo);

    void onRequestUpdateUserAvatar(String avatarUrl);

    void onRequestModifyUserInfoResult(boolean success);

    void onRequestBindWechatResult(boolean success);
}
