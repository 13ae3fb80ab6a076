/*
 * Completion callback for each asynchronous image upload that FeedbackPresenter starts. It only
 * writes log lines and does not notify the presenter or the view. Each upload gets its own
 * instance, built around the presenter.
 */
package com.dravara.daxiong.ui.feedback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dravara.common.utils.LogUtils;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

  final FeedbackPresenter presenter;

  UploadCallback(FeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
    // 两个异常中通常只有一个不为空
    if (clientException != null) {
      String errorMsg = "upload image failed:" + clientException.getMessage();
      LogUtils.e(errorMsg);
    }
    if (serviceException != null) {
      String errorMsg = "upload image failed:" + serviceException.getRawMessage();
      LogUtils.e(errorMsg);
    }
  }

  @Override
  public void onSuccess(PutObjectRequest request, PutObjectResult result) {
    // A success is logged at verbose level and triggers no further action.
    LogUtils.v("成功上传图片到阿里云");
  }
}
