/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. The platforms the
 * app signs in with (WEIXIN) and the ones its share dialog offers.
 */
package com.umeng.socialize.bean;

/**
 * Umeng's enum also has SINA and others.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
