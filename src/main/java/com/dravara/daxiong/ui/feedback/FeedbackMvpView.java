/*
 * View contract whose callback receives the integer data returned by a successful feedback
 * submission.
 */
package com.dravara.daxiong.ui.feedback;

import com.dravara.common.mvp.MvpView;

/**
 * 意见反馈
 */
public interface FeedbackMvpView extends MvpView {

    void onRequestFeedback(int id);

}
