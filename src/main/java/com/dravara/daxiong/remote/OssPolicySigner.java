/*
 * For each piece of content the OSS client needs signed, makes one synchronous request to the
 * backend through ApiService. It returns the reply's data only when the reply counts as a success,
 * and null otherwise.
 */
package com.dravara.daxiong.remote;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.dravara.common.bean.ResponseBean;
import com.dravara.common.utils.LogUtils;

import java.io.IOException;

/**
 * Credential provider for the Aliyun OSS client: the backend signs each request's content
 * (aliyun/oss/getPolicy answers "OSS keyId:signature"), so the app holds no OSS key. The OSS
 * client calls signContent on its own worker thread, hence the blocking call. The profile's
 * avatar upload uses it.
 */
public class OssPolicySigner extends OSSCustomSignerCredentialProvider {

    private final ApiService api;

    public OssPolicySigner(ApiService api) {
        this.api = api;
    }

    /** The backend's signature of content, or null when it cannot be had (the upload then fails). */
    @Override
    public String signContent(String content) {
        try {
            ResponseBean<String> body = api.requestOssToken(content).execute().body();
            // Only status 1 counts as success. A null body, which Retrofit returns for an HTTP
            // error reply, or any other status gives null, as does an IOException below. Runtime
            // exceptions are not caught here.
            return body == null || body.getStatus() != 1 ? null : body.getData();
        } catch (IOException e) {
            LogUtils.e("OSS policy request failed: " + e.getMessage());
            return null;
        }
    }
}
