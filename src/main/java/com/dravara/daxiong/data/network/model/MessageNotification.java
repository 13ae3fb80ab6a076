/*
 * Pairs two notification summaries, one read from the JSON key sys and one from reward, each
 * parsed into NotificationInfo. Either one is null when its key is missing.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class MessageNotification extends BaseBean {

    /**
     * 系统通知
     */
    @SerializedName("sys")
    private NotificationInfo systemNotification;
    /**
     * 奖励通知
     */
    @SerializedName("reward")
    private NotificationInfo rewardNotification;


    /**
     * Getters return the stored objects themselves, so changes made through them show up in this
     * bean.
     */
    public NotificationInfo getRewardNotification() {
        return rewardNotification;
    }

    public NotificationInfo getSystemNotification() {
        return systemNotification;
    }

    public void setRewardNotification(NotificationInfo rewardNotification) {
        this.rewardNotification = rewardNotification;
    }

    public void setSystemNotification(NotificationInfo systemNotification) {
        this.systemNotification = systemNotification;
    }

}
