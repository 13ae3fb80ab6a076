/*
 * Carries the data for binding a mobile number. The constructor stamps the device serial number
 * and app version name, while the mobile number, verification code and session id stay null until
 * their setters run. No field has @SerializedName, so under Gson's default naming each one is
 * keyed by its field name, and renaming a field such as dev_num changes its JSON key.
 */
package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;
import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DeviceUtils;

public class BindPhoneBean extends BaseBean {

    /**
     * 设备号
     */
    private String dev_num;
    /**
     * 前端版本
     */
    private String version;

    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 验证码
     */
    private String authCode;
    /**
     * session id
     */
    private String sessionId;

    public String getAuthCode() {
        return authCode;
    }

    public String getDev_num() {
        return dev_num;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Both lookups run once per instance, so a later setDev_num or setVersion call replaces the
     * stamped value.
     */
    public BindPhoneBean() {
        this.dev_num = DeviceUtils.getSerialNo();
        this.version = AppUtils.getVersionName();
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDev_num(String dev_num) {
        this.dev_num = dev_num;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
