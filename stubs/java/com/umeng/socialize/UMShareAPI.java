/*
 * Stand-in for Umeng share and WeChat sign-in (com.umeng.socialize), which is not served here:
 * a sign-in and share service, replaced by a plain stand-in and not rebuilt. There is no WeChat
 * app on this host, so the stand-in holds one WeChat account only when a test sets it with
 * setStandInAccount; it answers on the calling thread, at once.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    /** The WeChat account's profile (openid, name, iconurl, gender...), or null: no account. */
    private static Map<String, String> account;
    private static boolean authorized;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: the WeChat account that getPlatformInfo returns, as the profile map the app reads;
     * null removes it. Either way nothing is authorised afterwards.
     */
    public static synchronized void setStandInAccount(Map<String, String> profile) {
        account = profile == null ? null : new HashMap<>(profile);
        authorized = false;
    }

    /** The stand-in has nothing the config changes. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Whether the app holds an authorisation for the platform (given by getPlatformInfo). */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return platform == SHARE_MEDIA.WEIXIN && authorized && account != null;
        }
    }

    /** Signs in with the account: onStart, then onComplete with its profile, or onError without one. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = platform == SHARE_MEDIA.WEIXIN && account != null ? new HashMap<>(account) : null;
            if (profile != null) {
                authorized = true;
            }
        }
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (profile == null) {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("没有安装应用: no " + platform + " account in the stand-in"));
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
        }
    }

    /** Removes the authorisation (the account stays) and reports onComplete with no data. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (UMShareAPI.class) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                authorized = false;
            }
        }
        if (listener != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_DELETE, null);
        }
    }

    /** The real service finishes a sign-in here; the stand-in has already answered. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
