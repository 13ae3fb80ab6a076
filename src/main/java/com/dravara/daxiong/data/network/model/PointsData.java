/*
 * Groups a user's points summary: account id, balance, sign-in flag, sign-in day count and newbie
 * flag. It also holds three nested task objects that Gson builds from the keys ending in DTO.
 * Several JSON keys differ from the field names, so the @SerializedName strings are what must
 * match the server.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class PointsData extends BaseBean{

    /**
     * A nested object stays null when its key is absent or null in the JSON. Callers of
     * getInviteTask, getNewBieTask and getDailyTask must check for null before reading them.
     */
    @SerializedName("invitationTaskDTO")
    private InviteTask inviteTask;
    /**
     * isDoSign and isNewbie are ints rather than booleans. The class does not interpret them, and
     * an absent key leaves them at 0.
     */
    @SerializedName("isDoSign")
    private int isDoSign;
    @SerializedName("isNewbie")
    private int isNewbie;
    @SerializedName("newbieTaskDTO")
    private NewBieTask newBieTask;
    @SerializedName("accountId")
    private int accountId;
    @SerializedName("dailyTaskDTO")
    private DailyTask dailyTask;
    @SerializedName("points")
    private int points;
    @SerializedName("signDays")
    private int signDays;

    public int getAccountId() {
        return accountId;
    }

    public DailyTask getDailyTask() {
        return dailyTask;
    }

    public InviteTask getInviteTask() {
        return inviteTask;
    }

    public int getIsDoSign() {
        return isDoSign;
    }

    public int getIsNewbie() {
        return isNewbie;
    }

    public NewBieTask getNewBieTask() {
        return newBieTask;
    }

    public int getPoints() {
        return points;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setDailyTask(DailyTask dailyTask) {
        this.dailyTask = dailyTask;
    }

    public void setInviteTask(InviteTask inviteTask) {
        this.inviteTask = inviteTask;
    }

    public void setIsDoSign(int isDoSign) {
        this.isDoSign = isDoSign;
    }

    public void setIsNewbie(int isNewbie) {
        this.isNewbie = isNewbie;
    }

    public void setNewBieTask(NewBieTask newBieTask) {
        this.newBieTask = newBieTask;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }
}
