/*
 * Carries one feedback submission as a plain mutable bean that DataRepository.requestFeedback
 * passes as is to the remote API. Every field is public and also has a getter and setter, so both
 * routes read and write the same value. Unset strings stay null and feedbackType stays 0.
 */
package com.dravara.daxiong.data.network.model.request;

public class FeedbackModel {
    //用户sessionId
    public String sessionId;
    //具体意见反馈内容
    public String content;
    //联系方式
    public String contact;
    //反馈的图片链接
    public String imgUrl;
    //反馈类型
    public int feedbackType;

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
