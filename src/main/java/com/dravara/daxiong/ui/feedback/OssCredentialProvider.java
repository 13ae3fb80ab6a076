/*
 * Supplies the OSS client with a signature for each piece of content by asking FeedbackPresenter
 * for it.
 */
package com.dravara.daxiong.ui.feedback;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;

/**
 * Signs each OSS upload with the signature that the app's server gives for its content, so no
 * OSS key is kept in the app. The OSS client calls this off the main thread.
 */
class OssCredentialProvider extends OSSCustomSignerCredentialProvider {

    final FeedbackPresenter presenter;

    OssCredentialProvider(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String signContent(String content) {
        // The presenter's answer must come back synchronously, so the calling OSS thread waits for
        // it.
        return presenter.requestOssToken(content);
    }
}
