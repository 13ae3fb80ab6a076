/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. Receives the result
 * of ShareAction.share.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
