/*
 * Represents one bookshelf entry. Gson fills the book and reading-position fields from JSON, while
 * isEditMode and isSelected hold selection state that starts false and is flipped with setEditMode
 * and setSelected. The two int constants are plain codes declared alongside.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;

/**
 * 类描述：书架Item实体类
 */
public class BookShelfDataModel extends BaseBean implements Serializable {

    /**
     * These are compile-time constants, so the values 1 and 2 are copied into every class that
     * uses them, and changing one means rebuilding those classes.
     */
    public static final int ITEM_IN_TOP = 1;
    public static final int ITEM_IN_LIST = 2;

    @SerializedName("bookId")
    private int bookId;
    @SerializedName("bookLogoUrl")
    private String bookLogoUrl;
    @SerializedName("bookName")
    private String bookName;
    /**
     * bookStatus is a String here, while Book reads the key with the same name as an int, so
     * values from the two models are compared as text here and as numbers there.
     */
    @SerializedName("bookStatus")
    private String bookStatus;
    @SerializedName("chaptersId")
    private int chaptersId;
    @SerializedName("chapterPos")
    private int chapterPos;
    @SerializedName("id")
    private int id;
    /**
     * readingProgress is a double taken as sent, and no range is enforced here.
     */
    @SerializedName("readingProgress")
    private double readingProgress;
    @SerializedName("pagePos")
    private String pagePos;
    /**
     * Neither flag is transient or annotated, so when an instance is serialized with Gson they are
     * written out as isEditMode and isSelected, and those keys would be read if a response
     * contained them.
     */
    private boolean isEditMode = false;
    private boolean isSelected = false;
    @SerializedName("realReadtime")
    private String realReadtime;//阅读时间

    public int getBookId() {
        return bookId;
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

    public int getChapterPos() {
        return chapterPos;
    }

    public int getChaptersId() {
        return chaptersId;
    }

    public int getId() {
        return id;
    }

    public String getPagePos() {
        return pagePos;
    }

    public double getReadingProgress() {
        return readingProgress;
    }

    public String getRealReadtime() {
        return realReadtime;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public void setChaptersId(int chaptersId) {
        this.chaptersId = chaptersId;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPagePos(String pagePos) {
        this.pagePos = pagePos;
    }

    public void setReadingProgress(double readingProgress) {
        this.readingProgress = readingProgress;
    }

    public void setRealReadtime(String realReadtime) {
        this.realReadtime = realReadtime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Prints 8 of the 12 instance fields, leaving out chapterPos, pagePos, isSelected and
     * realReadtime.
     */
    @Override
    public String toString() {
        return "BookShelfDataModel{" +
                "bookId=" + bookId +
                ", bookLogoUrl='" + bookLogoUrl + '\'' +
                ", bookName='" + bookName + '\'' +
                ", bookStatus='" + bookStatus + '\'' +
                ", chaptersId=" + chaptersId +
                ", id=" + id +
                ", readingProgress=" + readingProgress +
                ", isEditMode=" + isEditMode +
                '}';
    }
}
