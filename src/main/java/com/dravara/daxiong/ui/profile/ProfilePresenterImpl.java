/*
 * Every network call runs on the io scheduler, answers on the UI scheduler, and adds its
 * subscription to the presenter's composite disposable. Changing the avatar takes two steps.
 * uploadImageToAliyun sends the file to object storage, using a signer built on the data manager.
 * AvatarUploadCallback, holding this presenter and the object key, then calls
 * requestUploadAvatarEx, whose success reaches the view as onRequestUpdateUserAvatar.
 */
package com.dravara.daxiong.ui.profile;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.dravara.common.http.RetrofitHelper;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.remote.OssPolicySigner;
import com.dravara.daxiong.ui.base.BasePresenter;
import com.qb.daxiong.R;

import java.io.File;

/**
 * The signed-in user's profile: loads it, saves nickname/gender, binds WeChat, and uploads a new
 * avatar to OSS before storing its address on the account.
 */
public class ProfilePresenterImpl<V extends ProfileView> extends BasePresenter<V> implements ProfilePresenter<V> {

    public ProfilePresenterImpl(V mvpView) {
        super(mvpView);
    }

    /**
     * An expired or missing session (status -1) answers null, which the screen takes as signed out.
     */
    @Override
    public void requestUserInfor() {
        getCompositeDisposable().add(getDataManager().requestUserInfor(getDataManager().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Any status other than 1 or -1, for example 0, shows the server's message
                    // instead. onErrorStatus is not consulted here.
                    if (response.getStatus() == 1 || response.getStatus() == -1) {
                        getMvpView().onRequestUserInfor(response.getStatus() == 1 ? response.getData() : null);
                    } else {
                        getMvpView().onError(response.getMessage());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }

    /** Sends the whole userInfo (with its session id); the server keeps the fields it is given. */
    @Override
    public void requestModifyUserInfo(UserInfo userInfo) {
        getCompositeDisposable().add(getDataManager().requestModifyUserInfoEx(userInfo)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!onErrorStatus(response.getStatus())) {
                        // The view hears false for a status that onErrorStatus did not handle and
                        // for a network error. When onErrorStatus handles the status, the view
                        // hears nothing.
                        getMvpView().onRequestModifyUserInfoResult(response.getStatus() == 1);
                    }
                }, throwable -> getMvpView().onRequestModifyUserInfoResult(false)));
    }

    @Override
    public void requestBindWechat(String nickname, String wechatIcon, String gender, String openId) {
        getCompositeDisposable().add(getDataManager().requestBindWechat(nickname, wechatIcon,
                getDataManager().getSessionId(), gender, openId, DeviceUtils.getSerialNo(), AppUtils.getVersionName())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!onErrorStatus(response.getStatus())) {
                        // Follows the same rule as requestModifyUserInfo: true only for status 1,
                        // and silence when onErrorStatus handles the status.
                        getMvpView().onRequestBindWechatResult(response.getStatus() == 1);
                    }
                }, throwable -> getMvpView().onRequestBindWechatResult(false)));
    }

    /**
     * Puts the image into the avatar bucket under images/; AvatarUploadCallback then stores its
     * public address on the account (requestUploadAvatarEx).
     */
    public void uploadImageToAliyun(String path) {
        // The millisecond prefix keeps two uploads of the same file name from sharing a key. For
        // example, avatar_1.jpg becomes "<millis>_avatar_1.jpg".
        String objectKey = System.currentTimeMillis() + "_" + new File(path).getName();
        // A new client is built for each upload. It takes the application context rather than the
        // view's own context, and its endpoint goes through RetrofitHelper.resolve.
        OSSClient ossClient = new OSSClient(getMvpView().getContext().getApplicationContext(),
                RetrofitHelper.resolve("https://oss-cn-hangzhou.aliyuncs.com"), new OssPolicySigner(getDataManager()));
        // asyncPutObject returns at once. AvatarUploadCallback receives objectKey without the
        // images/ prefix that the stored object has.
        ossClient.asyncPutObject(new PutObjectRequest("avatar-bucket", "images/" + objectKey, path),
                new AvatarUploadCallback(this, objectKey));
    }

    /** Stores avatarUrl as the account's photo; called from the OSS worker thread. */
    public void requestUploadAvatarEx(String avatarUrl) {
        // Because the caller runs off the main thread, observeOn moves the view callbacks back
        // onto the UI scheduler.
        getCompositeDisposable().add(getDataManager().requestUpdateAvatarEx(avatarUrl, getDataManager().getSessionId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.getStatus() == 1) {
                        // The view gets the address that was sent, not one read back from the
                        // response.
                        getMvpView().onRequestUpdateUserAvatar(avatarUrl);
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().onError(response.getMessage());
                    }
                }, throwable -> getMvpView().onError(R.string.network_error_toast)));
    }
}
