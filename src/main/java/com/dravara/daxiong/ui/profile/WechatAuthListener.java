/*
 * Handles the share SDK's callbacks for both removing a WeChat authorization and fetching the
 * WeChat profile. A completion while the activity's rebind flag is set clears the flag and starts
 * the fetch with this same listener; any other completion sends the name, icon URL, converted
 * gender and openid to the presenter to bind the account. Errors and cancellations show the same
 * failure toast.
 */
package com.dravara.daxiong.ui.profile;

import android.text.TextUtils;

import com.dravara.common.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WechatAuthListener implements UMAuthListener {

    final ProfileActivity activity;

    WechatAuthListener(ProfileActivity activity){this.activity = activity;}

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The old authorization was removed; now fetch the WeChat profile
        if(activity.wechatRebindPending){
            activity.wechatRebindPending = false;
            UMShareAPI.get(activity).getPlatformInfo(activity,SHARE_MEDIA.WEIXIN,this);
            return;
        }
        // Values come from the result map by key, so a missing key passes null to the presenter.
        activity.presenter.requestBindWechat(data.get("name"),data.get("iconurl"),convertGender(data.get("gender")),data.get("openid"));
    }

    // Maps the WeChat gender text to the server code: 1 male, 2 female, 3 unknown
    private String convertGender(String srcGender){

        // Null, empty and "0" all map to "3" before the switch; "男" gives "1", "女" gives "2", and
        // any other text, such as "1", falls to "3".
        if (TextUtils.isEmpty(srcGender) || "0".equals(srcGender)) {
            return "3";

        }
        switch (srcGender) {
            case "男":
                return "1";
            case "女":
                return "2";
            default:
                return "3";
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        // Failure is only reported, and the flag is left as it is.
        ToastUtils.makeToast("微信授权失败").show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.makeToast("微信授权失败").show();
    }
}
