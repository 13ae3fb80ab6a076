/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. An image to share,
 * by its address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
