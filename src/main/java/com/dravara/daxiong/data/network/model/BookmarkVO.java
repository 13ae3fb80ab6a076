/*
 * Holds one reading bookmark as sent to or from the server. Each field carries a Gson
 * @SerializedName key, so Gson maps it to the JSON key of the same name, and the getters and
 * setters pass values through without checks. A bookmark ties an account, a book and a chapter to
 * a saved position, the bookmark text, and device and session identifiers. Dates and reading
 * progress stay as the raw strings received and are never parsed here. Apart from chapterName, a
 * field whose key is absent keeps its Java default of 0 or null.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class BookmarkVO extends BaseBean {

    /**
     * 用户ID
     */
    @SerializedName("accountId")
    private int accountId;
    /**
     * 添加日期
     */
    @SerializedName("addTime")
    private String addTime;
    /**
     * 小说Id
     */
    @SerializedName("bookId")
    private int bookId;
    /**
     * 章节编号
     */
    @SerializedName("chaptersId")
    private int chaptersId;
    /**
     * 书签内容
     */
    @SerializedName("content")
    private String content;
    /**
     * 删除日期
     */
    @SerializedName("delTime")
    private String delTime;
    /**
     * 书签ID
     */
    @SerializedName("id")
    private int id;
    /**
     * 设备号
     */
    @SerializedName("imei")
    private String imei;
    /**
     * 当前页的位置
     */
    @SerializedName("pagePos")
    private int pagePos;
    /**
     * 会话ID
     */
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * 状态
     */
    @SerializedName("status")
    private int status;
    /**
     * 章节名称
     */
    @SerializedName("chapterName")
    private String chapterName = "第一章  这是一个测试的数据";
    /**
     * 当前章Pos
     */
    @SerializedName("chapterPos")
    private int chapterPos;
    /**
     * 当前阅读进度
     */
    @SerializedName("progress")
    private String progress;

    public int getAccountId() {
        return accountId;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getBookId() {
        return bookId;
    }

    /**
     * Returns the preset title unless Gson found a chapterName key or setChapterName ran, because
     * the field initialiser runs when the object is built through the implicit no-argument
     * constructor.
     */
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

    public int getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Page position exactly as received; no range is checked, so a negative or oversized value
     * reaches the caller unchanged.
     */
    public int getPagePos() {
        return pagePos;
    }

    /**
     * Progress is a String, not a number, so callers parse it themselves; it is null when the key
     * is missing.
     */
    public String getProgress() {
        return progress;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Raw integer status; this class gives no meaning to particular values.
     */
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

    /**
     * Passing null replaces the preset title, after which getChapterName returns null.
     */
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

    public void setId(int id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPagePos(int pagePos) {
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

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order, with string fields wrapped in single
        // quotes, so a null one prints as 'null'. The device number and session id are part of the
        // text.
        return "BookmarkVO{" +
                "accountId=" + accountId +
                ", addTime='" + addTime + '\'' +
                ", bookId=" + bookId +
                ", chaptersId=" + chaptersId +
                ", content='" + content + '\'' +
                ", delTime='" + delTime + '\'' +
                ", id=" + id +
                ", imei='" + imei + '\'' +
                ", pagePos=" + pagePos +
                ", sessionId='" + sessionId + '\'' +
                ", status=" + status +
                ", chapterName='" + chapterName + '\'' +
                ", chapterPos=" + chapterPos +
                ", progress='" + progress + '\'' +
                '}';
    }
}
