/*
 * Holds one entry of a weekly reading record as a mutable bean. Gson fills the seven annotated
 * fields from their keys and the other three by field name. bookStatus is kept as a string, and
 * the class defines two string constants for its values. toString prints every instance field for
 * logging.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

public class WeeklyReadBook extends BaseBean{

    @SerializedName("bookAuthor")
    private String bookAuthor;

    @SerializedName("bookLogoUrl")
    private String bookLogoUrl;

    @SerializedName("bookName")
    private String bookName;

    @SerializedName("bookStatus")
    private String bookStatus;

    @SerializedName("id")
    private int id;

    /**
     * Both times are kept as raw strings; no parsing or format check happens here.
     */
    @SerializedName("lastReadTime")
    private String lastReadTime;

    @SerializedName("readTime")
    private String readTime;

    private String chapterName;

    /**
     * Starting at 0 matches int's default, so an instance made by the no-arg constructor, or read
     * from JSON without this key, reads as 0.
     */
    private int joinBookshelf = 0;//本周看过的书籍是否加入书架

    /**
     * A double with no range check; the setter stores whatever it is given.
     */
    private double readingProgress;

    /**
     * The status constants are strings, so match them against bookStatus with equals, not ==.
     * Because they are static, Gson neither reads nor writes them.
     */
    public static final String BOOK_STATUS_ON = "0";
    public static final String BOOK_STATUS_OFF = "1";

    public WeeklyReadBook() {
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public String getBookLogoUrl() {
        return bookLogoUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookStatus() {
        return bookStatus;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getId() {
        return id;
    }

    public int getJoinBookshelf() {
        return joinBookshelf;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public String getReadTime() {
        return readTime;
    }

    public double getReadingProgress() {
        return readingProgress;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public void setBookLogoUrl(String bookLogoUrl) {
        this.bookLogoUrl = bookLogoUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinBookshelf(int joinBookshelf) {
        this.joinBookshelf = joinBookshelf;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public void setReadingProgress(double readingProgress) {
        this.readingProgress = readingProgress;
    }

    @Override
    public String toString() {
        return "WeeklyReadBook{" +
                "bookAuthor='" + bookAuthor + '\'' +
                ", bookLogoUrl='" + bookLogoUrl + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookStatus='" + bookStatus + '\'' +
                ", id=" + id +
                ", lastReadTime='" + lastReadTime + '\'' +
                ", readTime='" + readTime + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", joinBookshelf=" + joinBookshelf +
                ", readingProgress=" + readingProgress +
                '}';
    }
}
