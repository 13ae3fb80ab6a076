/*
 * Pairs a video's links and images with the book it is tied to, as one flat bean of strings and
 * ints read and written through plain accessors. No field carries @SerializedName, so Gson matches
 * each field by its exact name, and renaming a field changes the JSON key it reads. The class also
 * implements Serializable, so a whole instance can pass through Java serialization. Its own fields
 * are all Strings or ints, which that handles directly.
 */
package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;

/**
 * 视频列表，视频详情数据实体
 */
public class VideoListDetailModel extends BaseBean implements Serializable {

    /**
     * The string fields stay null when the JSON lacks their key; nothing here trims, checks or
     * defaults them.
     */
    private String bookAuthor;

    private int bookId;

    private String bookLogoUrl;

    private String bookName;

    private String bookSummary;

    /**
     * category and categoryStr are kept as two independent strings; nothing here derives one from
     * the other.
     */
    private String category;

    private String categoryStr;

    private int id;

    /**
     * An int, not a boolean, so Gson expects a JSON number here; a JSON true or false fails to
     * parse into it.
     */
    private int isWatched;

    private String videoDefaultImg;

    private String videoLogoUrl;

    private String videoSharePage;

    private String videoUrl;

    public String getBookAuthor() {
        return bookAuthor;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookLogoUrl() {
        return bookLogoUrl;
    }

    public String getBookName() {
        return bookName;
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

    public int getId() {
        return id;
    }

    public int getIsWatched() {
        return isWatched;
    }

    public String getVideoDefaultImg() {
        return videoDefaultImg;
    }

    public String getVideoLogoUrl() {
        return videoLogoUrl;
    }

    public String getVideoSharePage() {
        return videoSharePage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookLogoUrl(String bookLogoUrl) {
        this.bookLogoUrl = bookLogoUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookSummary(String bookSummary) {
        this.bookSummary = bookSummary;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryStr(String categoryStr) {
        this.categoryStr = categoryStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsWatched(int isWatched) {
        this.isWatched = isWatched;
    }

    public void setVideoDefaultImg(String videoDefaultImg) {
        this.videoDefaultImg = videoDefaultImg;
    }

    public void setVideoLogoUrl(String videoLogoUrl) {
        this.videoLogoUrl = videoLogoUrl;
    }

    public void setVideoSharePage(String videoSharePage) {
        this.videoSharePage = videoSharePage;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * bookAuthor, bookLogoUrl and videoDefaultImg are left out of this output.
     */
    @Override
    public String toString() {
        // The printed fields follow declaration order, numbers unquoted and strings in single
        // quotes, so a null string shows as 'null' inside quotes.
        return "VideoListDetailModel{" +
                "bookId=" + bookId +
                ", bookName='" + bookName + '\'' +
                ", bookSummary='" + bookSummary + '\'' +
                ", category='" + category + '\'' +
                ", categoryStr='" + categoryStr + '\'' +
                ", id=" + id +
                ", isWatched=" + isWatched +
                ", videoLogoUrl='" + videoLogoUrl + '\'' +
                ", videoSharePage='" + videoSharePage + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
