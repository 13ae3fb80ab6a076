/*
 * Records where a reader stands in a book: the chapter by id, position and name, a page position
 * and a progress string, plus the account, device and session it belongs to, as Gson reads them
 * from JSON. Apart from chapterName, which starts as an empty string, every field keeps Java's
 * default until deserialization or a setter writes it. BookDetailDataModel carries one of these
 * under the key bookReadingProgress.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

/**
 * 类描述：书籍阅读进度相关信息类
 */
public class BookReadingProgress extends BaseBean {
    @SerializedName("accountId")
    private int accountId;
    @SerializedName("addTime")
    private String addTime;
    @SerializedName("bookId")
    private int bookId;
    /**
     * Gson builds the object through its no-arg constructor, so this initializer runs and
     * chapterName stays "" rather than null when the key is missing; an explicit JSON null still
     * replaces it with null.
     */
    @SerializedName("chapterName")
    private String chapterName = "";
    /**
     * chapterPos and chaptersId are stored independently, so setting one leaves the other
     * unchanged.
     */
    @SerializedName("chapterPos")
    private int chapterPos;
    @SerializedName("chaptersId")
    private int chaptersId;
    @SerializedName("content")
    private String content;
    /**
     * addTime, delTime and fictionModify are kept as the raw strings sent, with no parsing.
     */
    @SerializedName("delTime")
    private String delTime;
    @SerializedName("fictionModify")
    private String fictionModify;
    @SerializedName("id")
    private int id;
    @SerializedName("imei")
    private String imei;
    private String pagePos;
    /**
     * progress is a string, not a number, so any arithmetic on it needs a parse step that can fail
     * on malformed text.
     */
    @SerializedName("progress")
    private String progress;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("status")
    private int status;

    public int getAccountId() {
        return accountId;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getBookId() {
        return bookId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public int getChaptersId() {
        return chaptersId;
    }

    public String getContent() {
        return content;
    }

    public String getDelTime() {
        return delTime;
    }

    public String getFictionModify() {
        return fictionModify;
    }

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getPagePos() {
        return pagePos;
    }

    public String getProgress() {
        return progress;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getStatus() {
        return status;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public void setChaptersId(int chaptersId) {
        this.chaptersId = chaptersId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelTime(String delTime) {
        this.delTime = delTime;
    }

    public void setFictionModify(String fictionModify) {
        this.fictionModify = fictionModify;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPagePos(String pagePos) {
        this.pagePos = pagePos;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Labels its output BookmarkVO rather than the class name and prints 13 of the 15 fields, with
     * strings in single quotes; fictionModify and pagePos are left out.
     */
    @Override
    public String toString() {
        return "BookmarkVO{" +
                "accountId=" + accountId +
                ", addTime='" + addTime + '\'' +
                ", bookId=" + bookId +
                ", chaptersId=" + chaptersId +
                ", content='" + content + '\'' +
                ", delTime='" + delTime + '\'' +
                ", id=" + id +
                ", imei='" + imei + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", status=" + status +
                ", chapterName='" + chapterName + '\'' +
                ", chapterPos=" + chapterPos +
                ", progress='" + progress + '\'' +
                '}';
    }
}
