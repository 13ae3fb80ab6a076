/*
 * Carries the fields of a third-party login request: login type, authentication key, nickname,
 * avatar, city, sex and a device info id. It has no @SerializedName annotations, so a serializer
 * that maps by field name emits these exact Java names as keys.
 */
package com.dravara.daxiong.data.network.model;

import java.io.Serializable;

public class ThirdLoginBody implements Serializable{

    /**登陆类型*/
    private int loginType;
    /**第三方登陆认证key*/
    private String actionKey;
    /**用户昵称*/
    private String nickname;
    /**用户头像*/
    private String photo;
    /**所在城市*/
    private String city;
    /**性别*/
    private int sex;
    /**设备唯一标示id*/
    private int postDeviceinfoId;

    public String getActionKey() {
        return actionKey;
    }

    public String getCity() {
        return city;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPostDeviceinfoId() {
        return postDeviceinfoId;
    }

    /**
     * sex is an int whose codes the class does not define, and an unset value reads as 0.
     */
    public int getSex() {
        return sex;
    }

    public void setActionKey(String actionKey) {
        this.actionKey = actionKey;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * loginType is also an int with no accepted values listed here, and the setter stores any
     * value without checking it.
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPostDeviceinfoId(int postDeviceinfoId) {
        this.postDeviceinfoId = postDeviceinfoId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Prints every field in declaration order, with the String fields quoted and a null shown as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ThirdLoginBody{" +
                "loginType=" + loginType +
                ", actionKey='" + actionKey + '\'' +
                ", nickname='" + nickname + '\'' +
                ", photo='" + photo + '\'' +
                ", city='" + city + '\'' +
                ", sex=" + sex +
                ", postDeviceinfoId=" + postDeviceinfoId +
                '}';
    }
}
