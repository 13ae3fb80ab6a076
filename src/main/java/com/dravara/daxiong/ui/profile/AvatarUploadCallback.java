package com.dravara.daxiong.ui.profile;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dravara.common.http.RetrofitHelper;
import com.dravara.common.utils.LogUtils;

/**
 * Completion handler for the avatar upload. The public URL is the fixed prefix plus the same
 * object key, so key "a.jpg" ends in "images/a.jpg"; the daxiong.server setting turns it toward that
 * server as it does the OSS endpoint.
 */
class AvatarUploadCallback implements OSSCompletedCallback<PutObjectRequest,PutObjectResult>{
    final ProfilePresenterImpl presenter;
    final String objectKey;
    AvatarUploadCallback(ProfilePresenterImpl presenter,String objectKey){
        this.presenter = presenter;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        presenter.requestUploadAvatarEx(RetrofitHelper.resolveObject("http://avatar-bucket.example/images/"+objectKey));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException cx, ServiceException sx) {
        // Failure is only logged, so the screen keeps its old avatar. Either exception may be
        // null, hence the separate checks.
        LogUtils.e("上传头像失败:"+(cx == null ? null : cx.getMessage())+"; ser:"+(sx == null ? null : sx.getMessage()));
    }
}
