/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. An image to share,
 * by its address; nothing is sent anywhere, so the stand-in keeps nothing of it.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
