/*
 * Describes an available app upgrade as the server sends it: download and preview addresses,
 * channel, version strings and ids, a status, an update message and timestamps. Gson fills each
 * field from the key in its @SerializedName. Timestamps, version strings and the threshold all
 * stay as text.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class UpgradeInfo extends BaseBean{

    @SerializedName("apkUrl")
    private String apkUrl;
    @SerializedName("channel")
    private String channel;
    /**
     * createTime and updateTime are raw strings; no date format is parsed or checked here.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("currentVersion")
    private String currentVersion;
    @SerializedName("id")
    private int id;
    /**
     * incrementalThreshold is kept as a String. Any numeric comparison needs the caller to parse
     * it and handle null or non-numeric text.
     */
    @SerializedName("incrementalThreshold")
    private String incrementalThreshold;
    @SerializedName("preUrl")
    private String preUrl;
    /**
     * status is an int whose values the class does not define, and an absent key leaves it at 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("updateMsg")
    private String updateMsg;
    @SerializedName("updateTime")
    private String updateTime;
    /**
     * The JSON key versionCode fills the field named versionName, so getVersionName returns
     * whatever the server sends as versionCode. Keep the annotation string as it is if the field
     * is renamed.
     */
    @SerializedName("versionCode")
    private String versionName;
    /**
     * versionId, id and versionName are three independent values, and the class does not relate
     * them to each other.
     */
    @SerializedName("versionId")
    private int versionId;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getChannel() {
        return channel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public int getId() {
        return id;
    }

    public String getIncrementalThreshold() {
        return incrementalThreshold;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncrementalThreshold(String incrementalThreshold) {
        this.incrementalThreshold = incrementalThreshold;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
