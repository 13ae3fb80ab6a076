/*
 * Holds invitation data for one account: how many people were invited, the account's invite code,
 * and the invited accounts parsed into the inner InvitedAccount type. Gson reads each field from
 * the key in its @SerializedName. The count and the list arrive separately, and nothing here
 * checks that invitationCount equals the list size.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.util.List;

public class InviteTask extends BaseBean {



    /**
     * 邀请的人数
     */
    @SerializedName("invitationCount")
    private int invitationCount;
    /**
     * 邀请码
     */
    @SerializedName("inviteCode")
    private String inviteCode;
    /**
     * 已邀请的好友列表
     */
    @SerializedName("invitedList")
    private List<InvitedAccount> invitedList;

    public int getInvitationCount() {
        return invitationCount;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * Returns the list itself, not a copy, or null when the invitedList key was absent.
     */
    public List<InvitedAccount> getInvitedList() {
        return invitedList;
    }

    public void setInvitationCount(int invitationCount) {
        this.invitationCount = invitationCount;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInvitedList(List<InvitedAccount> invitedList) {
        this.invitedList = invitedList;
    }

    /**
     * An inner rather than static class, so creating one with new needs an enclosing InviteTask.
     * loginType is a raw int and the mobile number is kept as text.
     */
    public class InvitedAccount extends BaseBean{

        /**
         * 添加时间
         */
        @SerializedName("addTime")
        private String addTime;
        /**
         * 登录类型
         */
        @SerializedName("loginType")
        private int loginType;
        /**
         * 手机号
         */
        @SerializedName("mobile")
        private String mobile;
        /**
         * 用户名
         */
        @SerializedName("nickname")
        private String nickname;

        public String getAddTime() {
            return addTime;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
