/*
 * Profile update request with public fields and no accessors, sent as is by
 * DataRepository.requestModifyUserInfo; any unset field is null, and sex defaults to 0.
 */
package com.dravara.daxiong.data.network.model.request;

public class ProfileInfoModel {
    /**
     * sessionId
     */
    public String sessionId;
    /**
     * 头像
     */
    public String photo;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 性别
     */
    public int sex;
    /**
     * 生日
     */
    public String birth;
    /**
     * 城市
     */
    public String city;
    /**
     * 星座
     */
    public String constellation;
    /**
     * 职业
     */
    public String career;
}
