/*
 * Holds a user's account and profile record as Gson reads it from JSON. Each annotated field is
 * filled from the key named in its @SerializedName, and the rest are matched by field name.
 * Callers read and change the record only through plain getters and setters, which store and
 * return values as given, with no checks or conversion. toString puts most fields on one line for
 * logging.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

/**
 * Instances are mutable and no method synchronizes, so an object shared between threads needs
 * outside coordination.
 */
public class UserInfo extends BaseBean {

	/**
	 * The JSON key is "addBookself" while the field and its accessors say addBookshelf, so
	 * renaming either side breaks the mapping. Unlike the other fields it is package-private, so
	 * code in this package can reach it directly.
	 */
	@SerializedName("addBookself")
    int addBookshelf;
	
    @SerializedName("birth")
    private String birth;
    
    @SerializedName("career")
    private String career;
    @SerializedName("city")
    private String city;
    
    /**
     * Has no annotation, so under Gson's default naming it is read from a key spelled exactly
     * "preference".
     */
    private String preference;//用户兴趣爱好
    @SerializedName("dealInvitation")
    private String dealInvitation;
    /**
     * Held as a long, so ids beyond the int range survive parsing.
     */
    @SerializedName("userId")
    private long userId;

    
    @SerializedName("inviteCode")
    private String inviteCode;
    @SerializedName("loginAccount")
    private String loginAccount;
    @SerializedName("loginTime")
    private String loginTime;
    @SerializedName("loginType")
    private int loginType;
    @SerializedName("mobile")
    private String mobile;
    /**
     * money and points are ints, so a fractional JSON number for either fails to parse rather than
     * being rounded.
     */
    @SerializedName("money")
    private int money;
    /**
     * The key is "nickName" with a capital N, while the field and its accessors use "nickname".
     */
    @SerializedName("nickName")
    private String nickname;
    @SerializedName("openId")
    private String openId;
    @SerializedName("photo")
    private String photo;
    @SerializedName("points")
    private int points;
    @SerializedName("registerTime")
    private String registerTime;
    @SerializedName("registerTips")
    private String registerTips;
    @SerializedName("sex")
    private int sex;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("wxNickname")
    private String wxNickname;
    
    @SerializedName("constellation")
    private String constellation;//星座
    
    /**
     * Like preference, this has no annotation and is matched by its field name; toString leaves it
     * out.
     */
    private int isNewUser;


    public int getAddBookshelf() {
		return addBookshelf;
	}

	public String getBirth() {
		return birth;
	}

	public String getCareer() {
		return career;
	}

	public String getCity() {
		return city;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getDealInvitation() {
		return dealInvitation;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public int getIsNewUser() {
		return isNewUser;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getMobile() {
		return mobile;
	}

	public int getMoney() {
		return money;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOpenId() {
		return openId;
	}

	public String getPhoto() {
		return photo;
	}

	public int getPoints() {
		return points;
	}

	public String getPreference() {
		return preference;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public String getRegisterTips() {
		return registerTips;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getSex() {
		return sex;
	}

	public long getUserId() {
		return userId;
	}

	public String getWxNickname() {
		return wxNickname;
	}

	public void setAddBookshelf(int addBookshelf) {
		this.addBookshelf = addBookshelf;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setDealInvitation(String dealInvitation) {
		this.dealInvitation = dealInvitation;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public void setIsNewUser(int isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setPreference(String preference) {
		this.preference = preference;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

	public void setRegisterTips(String registerTips) {
		this.registerTips = registerTips;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setWxNickname(String wxNickname) {
		this.wxNickname = wxNickname;
	}

	@Override
    public String toString() {
        // The preference field is printed under the label "preferences", and constellation and
        // isNewUser are not printed at all. mobile, openId and sessionId are printed, so the
        // string holds whatever those fields contain.
        return "UserInfo{" +
                "addBookshelf=" + addBookshelf +
                ", birth='" + birth + '\'' +
                ", career='" + career + '\'' +
                ", city='" + city + '\'' +
                ", preferences='" + preference + '\'' +
                ", dealInvitation='" + dealInvitation + '\'' +
                ", userId=" + userId +
                ", inviteCode='" + inviteCode + '\'' +
                ", loginAccount='" + loginAccount + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", loginType=" + loginType +
                ", mobile='" + mobile + '\'' +
                ", money=" + money +
                ", nickname='" + nickname + '\'' +
                ", openId='" + openId + '\'' +
                ", photo='" + photo + '\'' +
                ", points=" + points +
                ", registerTime='" + registerTime + '\'' +
                ", registerTips='" + registerTips + '\'' +
                ", sex=" + sex +
                ", sessionId='" + sessionId + '\'' +
                ", wxNickname='" + wxNickname + '\'' +
                '}';
    }
}
