package com.dravara.daxiong.ui.feedback;

import com.dravara.common.mvp.MvpPresenter;
import com.dravara.daxiong.data.network.model.request.FeedbackModel;

/**
 * 意见反馈
 */
public interface FeedbackMvpPresenter<V extends FeedbackMvpView> extends MvpPresenter<V> {

    /**
     * 请求获取oss token
     */
    String requestOssToken(String fileName);

    /**
     * 提交反馈问题
     */
    void requestFeedback(FeedbackModel model);
}
