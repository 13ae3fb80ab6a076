/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. A share to a platform;
 * there is no platform app on this host, so share() reports success at once, on the calling thread.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** onStart then onResult; onError when no platform or nothing to share was given. */
    public void share() {
        // Without a listener nothing happens; Umeng's share still opens the platform app.
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (platform == null || web == null || activity == null) {
            listener.onError(platform, new IllegalArgumentException("nothing to share"));
        } else {
            listener.onResult(platform);
        }
    }
}
