/*
 * Holds one book's detail fields as Gson reads them. Most fields carry no annotation and are keyed
 * by their own names, while hotComment and hotness take the JSON keys commentRemark and hotVolume.
 * The class only stores and returns values, and int fields such as hasVideo and joinBookshelf stay
 * at 0 when their key is missing.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;

public class BookDetailInfoModel extends BaseBean implements Serializable {

    /**
     * Unannotated fields are bound to JSON only by their names, so renaming one silently stops it
     * from being filled.
     */
    private String bookName;
    private String bookAuthor;
    private String bookSummary;
    /**
     * bookNum is an int here, unlike the double in Book, so a fractional value in the JSON makes
     * the parse fail instead of being truncated.
     */
    private int bookNum;
    private String bookLogoUrl;
    private float bookScore;
    private int bookFinish;
    private String category;
    /**
     * Maps the key commentRemark onto hotComment, and the getter keeps the Java name.
     */
    @SerializedName("commentRemark")
    private String hotComment;
    private int id;
    private int hasVideo;
    private int videoId;
    private int joinBookshelf;
    private String thirdAccount;//第三方账号
    /**
     * categoryStr and hotness have getters but no setters, so only Gson writing the fields
     * directly fills them.
     */
    @SerializedName("categoryStr")
    private String categoryStr;
    /**
     * hotness is a float even though its key is hotVolume, so a whole-number count such as 1200
     * reads back as 1200.0f.
     */
    @SerializedName("hotVolume")
    private float hotness;

    public String getBookAuthor() {
        return bookAuthor;
    }

    public int getBookFinish() {
        return bookFinish;
    }

    public String getBookLogoUrl() {
        return bookLogoUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookNum() {
        return bookNum;
    }

    public float getBookScore() {
        return bookScore;
    }

    public String getBookSummary() {
        return bookSummary;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryStr() {
        return categoryStr;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public String getHotComment() {
        return hotComment;
    }

    public float getHotness() {
        return hotness;
    }

    public int getId() {
        return id;
    }

    public int getJoinBookshelf() {
        return joinBookshelf;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookFinish(int bookFinish) {
        this.bookFinish = bookFinish;
    }

    public void setBookLogoUrl(String bookLogoUrl) {
        this.bookLogoUrl = bookLogoUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public void setBookScore(float bookScore) {
        this.bookScore = bookScore;
    }

    public void setBookSummary(String bookSummary) {
        this.bookSummary = bookSummary;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinBookshelf(int joinBookshelf) {
        this.joinBookshelf = joinBookshelf;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    /**
     * Lists 13 of the 16 fields in alphabetical order with string values in single quotes;
     * hotComment, categoryStr and hotness are left out.
     */
    @Override
    public String toString() {
        return "BookDetailInfoModel{" +
                "bookAuthor='" + bookAuthor + '\'' +
                ", bookFinish=" + bookFinish +
                ", bookLogoUrl='" + bookLogoUrl + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookNum=" + bookNum +
                ", bookScore=" + bookScore +
                ", bookSummary='" + bookSummary + '\'' +
                ", category='" + category + '\'' +
                ", hasVideo=" + hasVideo +
                ", id=" + id +
                ", joinBookshelf=" + joinBookshelf +
                ", thirdAccount='" + thirdAccount + '\'' +
                ", videoId=" + videoId +
                '}';
    }
}
