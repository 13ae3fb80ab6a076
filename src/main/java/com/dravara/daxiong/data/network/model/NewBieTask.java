/*
 * Carries the state of seven newbie tasks as ints. Each field is bound by @SerializedName to a
 * JSON key of the same name, so Gson fills it on parse, and the getters and setters only copy
 * values. A key missing from the JSON leaves its field at 0.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class NewBieTask extends BaseBean {
    /**
     * Each annotation value equals its field name. Renaming a Java field therefore keeps the JSON
     * mapping only while the annotation string stays unchanged.
     */
    @SerializedName("invitationStatus")
    private int invitationStatus;
    @SerializedName("questionStatus")
    private int questionStatus;
    @SerializedName("registerStatus")
    private int registerStatus;
    @SerializedName("shareStatus")
    private int shareStatus;
    /**
     * tenStatus, twentyStatus and thirtyStatus are independent ints. The class neither orders nor
     * links them, so any relation between them is up to callers.
     */
    @SerializedName("tenStatus")
    private int tenStatus;
    @SerializedName("thirtyStatus")
    private int thirtyStatus;
    @SerializedName("twentyStatus")
    private int twentyStatus;

    public int getInvitationStatus() {
        return invitationStatus;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public int getTenStatus() {
        return tenStatus;
    }

    public int getThirtyStatus() {
        return thirtyStatus;
    }

    public int getTwentyStatus() {
        return twentyStatus;
    }

    public void setInvitationStatus(int invitationStatus) {
        this.invitationStatus = invitationStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setTenStatus(int tenStatus) {
        this.tenStatus = tenStatus;
    }

    public void setThirtyStatus(int thirtyStatus) {
        this.thirtyStatus = thirtyStatus;
    }

    public void setTwentyStatus(int twentyStatus) {
        this.twentyStatus = twentyStatus;
    }
}
