/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. The settings given
 * to UMShareAPI.setShareConfig; the stand-in has nothing they change.
 */
package com.umeng.socialize;

public class UMShareConfig {

    /** Whether fetching the user's profile asks the platform for a new authorisation. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
