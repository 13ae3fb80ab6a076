/*
 * Handles WeChat sign-in callbacks for the login page. A completed authorization without data
 * triggers one profile fetch. Completed profile data becomes nickname, photo, gender code and
 * openid for the presenter's login-status check. Errors and cancellation show a toast.
 */
package com.dravara.daxiong.ui.login;

import android.text.TextUtils;

import com.dravara.common.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WechatAuthListener implements UMAuthListener {
  final LoginActivity activity;

  WechatAuthListener(LoginActivity loginActivity) {
    this.activity = loginActivity;
  }

  /**
   * 字符转性别
   * @param sex 性别
   * @return 性别类型
   */
  private int parseGender(String sex) {
    // 1 男 2 女 3 未知
    int result = 3;
    // Null, empty and "0" stay 3. "男" gives 1, "女" gives 2, and anything else gives 3.
    if (!TextUtils.isEmpty(sex) && !"0".equals(sex)) {
      switch (sex) {
        case "男":
          result = 1;
          break;
        case "女":
          result = 2;
          break;
        default:
          result = 3;
          break;

      }
    }
    return result;
  }

  @Override
  public void onStart(SHARE_MEDIA platform) {

  }

  @Override
  public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    if (data == null) {
      // The flag is cleared before platform info is requested with this same listener. So this
      // branch runs once per authorization, and the follow-up callback lands back in onComplete.
      if (activity.isWechatAuthorized) {
        activity.isWechatAuthorized = false;
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
        return;
      }
      // No profile and no fetch pending: the sign-in failed.
      ToastUtils.makeToast("微信登录失败").show();
      return;
    }
    String nickname = data.get("name");
    String photo = data.get("iconurl");
    int gender = parseGender(data.get("gender"));
    String openId = data.get("openid");
    activity.presenter.requestCheckWechatLoginStatus(nickname, photo, gender, openId);
  }

  @Override
  public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    // 未安装微信或微信版本过低处理
    String errStr = "微信登录失败";
    String msg = t == null ? null : t.getMessage();
    // Only an error message containing this text switches the toast to the not-installed wording.
    if (!TextUtils.isEmpty(msg) && msg.contains("没有安装应用")) {
      errStr = "未安装微信或微信版本过低";
    }

    ToastUtils.makeToast(errStr).show();
  }

  @Override
  public void onCancel(SHARE_MEDIA platform, int action) {
    ToastUtils.makeToast("微信登录失败").show();
  }
}
