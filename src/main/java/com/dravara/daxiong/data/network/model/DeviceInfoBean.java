/*
 * Groups what a request needs about this device and session: a session id, two device numbers, an
 * IP address and an app version name. It implements Serializable and has no Gson annotations, so
 * any name-based serializer sees the Java field names themselves.
 */
package com.dravara.daxiong.data.network.model;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable {

    /**
     * 会话ID
     */
    private String sessionId;
    /**
     * 设备号
     */
    private String imei;
    /**
     * 设备号
     */
    private String devNum;
    /**
     * IP地址
     */
    private String ip;


    private String versionName = "";

    public DeviceInfoBean() {
    }

    /**
     * Sets all five fields at once. It is the only way to set versionName, which has no getter or
     * setter and is left out of toString.
     */
    public DeviceInfoBean(String sessionId, String imei, String devNum, String ip, String versionName) {
        this.sessionId = sessionId;
        this.imei = imei;
        this.devNum = devNum;
        this.ip = ip;
        this.versionName = versionName;
    }

    public String getDevNum() {
        return devNum;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setDevNum(String devNum) {
        this.devNum = devNum;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "sessionId='" + sessionId + '\'' +
                ", imei='" + imei + '\'' +
                ", devNum='" + devNum + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
