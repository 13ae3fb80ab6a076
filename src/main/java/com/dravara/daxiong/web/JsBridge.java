/*
 * Object handed to page scripts. Its @JavascriptInterface methods are called from JavaScript on a
 * WebView thread, not the main thread. toScoreCenter opens the points center for a signed-in user,
 * or starts login for a result otherwise. getLoginInfo returns session and device details as JSON.
 * The argument-passing call and toShare cast the held activity to LotteryActivity, so they require
 * the bridge to be created by that activity; otherwise the cast throws ClassCastException.
 */
package com.dravara.daxiong.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import com.just.agentweb.AgentWeb;
import com.dravara.common.AppPreferences;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.NetworkUtils;
import com.dravara.daxiong.data.network.model.DeviceInfoBean;
import com.dravara.daxiong.ui.login.LoginActivity;
import com.dravara.daxiong.ui.lottery.LotteryActivity;
import com.dravara.daxiong.ui.pointcenter.PointsCenterActivity;

public class JsBridge {

    private Activity activity;
    private AgentWeb agentWeb;
    /**
     * Request code for the login launch in toScoreCenter. The host activity sees it in
     * onActivityResult.
     */
    public static final int RC_TO_LOGIN = 1;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }


    public JsBridge(AgentWeb agentWeb, Activity activity) {
        this.agentWeb = agentWeb;
        this.activity = activity;
    }

    /**
     * js调用方法
     */
    @JavascriptInterface
    public void jsCallAndroidAndArgs(String method, String... args) {
        ((LotteryActivity) activity).toLotteryRule(method, args);
    }


    /**
     * h5调用 跳转到赚积分
     */
    @JavascriptInterface
    public void toScoreCenter() {
        // A non-empty session id counts as signed in.
        String sessionId = AppPreferences.getInstance().getSessionId();
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(sessionId)) {
            intent.setClass(activity, PointsCenterActivity.class);
            activity.startActivity(intent);
        } else {
            // Login is started for a result so the host can act once it returns.
            intent.setClass(activity, LoginActivity.class);
            //跳到登录页面
            activity.startActivityForResult(intent, RC_TO_LOGIN);
        }
    }

    /**
     * 页面埋点h5和Android 交互
     *
     * @param pagesName 页面名称
     * @param pages     页面id
     * @param pagesTile 页面标题
     * @param timer     页面停留时长
     */
    @JavascriptInterface
    public void getpagesLookTime(String pagesName, String pages, String pagesTile, long timer) {

    }

    @JavascriptInterface
    public void getpagesLookTimeend(String pages, long pageStartSystemTimer, long pageEndSystemTimer) {

    }

    @JavascriptInterface
    public void getOnclicButton(String pages, String onlicName, String pageId) {

    }


    @JavascriptInterface
    public String getLoginInfo() {
        // Gathers the session token, IMEI, serial number and IP address into a DeviceInfoBean. The
        // JSON keys follow that bean's field names.
        String token = AppPreferences.getInstance().getSessionId();
        String imei = DeviceUtils.getIMEI(activity);
        String deviceId = DeviceUtils.getSerialNo();
        String ipAddress = NetworkUtils.getIPAddress(true);
        // The version is a fixed literal, not read from the installed package.
        String appVersionName = "1.0.0";
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean(token, imei, deviceId, ipAddress, appVersionName);
        // Gson in its default form leaves null fields out of the JSON, so a missing token or IMEI
        // leaves out its key.
        return new Gson().toJson(deviceInfoBean);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void toShare() {
        // Logs the call, then requires the activity to be a LotteryActivity to show its share
        // dialog.
        LogUtils.v("toShare....");
        ((LotteryActivity) activity).showShareDialog();
    }


}
