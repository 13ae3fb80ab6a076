/*
 * Mutable holder of the user's columns. UserInfoEntityDao.readEntity fills it and bindValues
 * writes it, in the order id, sessionId, nickName, photo.
 */
package com.dravara.daxiong.data.db.model;

/**
 * Local copy of the signed-in user, looked up by sessionId.
 */
public class UserInfoEntity {

    /**
     * Null before insert; set to the SQLite row id afterwards.
     */
    private Long id;
    /**
     * Any of the String fields may be null and is then stored as SQL NULL.
     */
    private String sessionId;
    private String nickName;
    private String photo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

}
