/*
 * Holds a login request. The caller sets mobile and authCode, while imei, dev_num and version are
 * filled by device and app utilities each time an instance is constructed.
 * DataRepository.requestLogin passes the whole object to the remote API.
 */
package com.dravara.daxiong.data.network.model.request;

import base.app.AppContext;

import com.dravara.common.utils.AppUtils;
import com.dravara.common.utils.DeviceUtils;

import java.io.Serializable;

// 请求bean类
public class LoginModel implements Serializable {
    private String mobile ;  // 手机号码
    private String authCode;// 验证码
    /**
     * Evaluated during construction, so it reads the application context at that moment; setImei
     * can overwrite the value later.
     */
    private String imei = DeviceUtils.getIMEI(AppContext.getContext()); // 用户设备号
    private String dev_num = DeviceUtils.getSerialNo(); // 用户设备号
    private String version = AppUtils.getVersionName(); //版本号

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    public String getAuthCode() {
        return authCode;
    }
    public String getMobile() {
        return mobile;
    }
    public String getImei() {
        return imei;
    }
    public String getDev_num() {
        return dev_num;
    }
    public String getVersion() {
        return version;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public void setDev_num(String dev_num) {
        this.dev_num = dev_num;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
