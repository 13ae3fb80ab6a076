/*
 * Describes one bookshelf entry: record id, book id, name, status, cover address, chapter id and
 * reading progress. It also carries an isEmpty flag that is false unless setEmpty changes it.
 */
package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;

public class ShelfDataBean extends BaseBean implements Serializable{

    private int id;
    private int bookId;
    private String bookName;
    private String bookStatus;
    private String bookLogoUrl;
    /**
     * chaptersId and bookId are separate ints, and the class does not check that the chapter
     * belongs to the book.
     */
    private int chaptersId;
    /**
     * readingProgress is a plain int with no range enforced here.
     */
    private int readingProgress;
    /**
     * Following the JavaBean boolean pattern, the field is read with isEmpty() and written with
     * setEmpty(). Gson's field-name matching would still fill it from a JSON key "isEmpty".
     */
    private boolean isEmpty = false;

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

    public int getChaptersId() {
        return chaptersId;
    }

    public int getId() {
        return id;
    }

    public int getReadingProgress() {
        return readingProgress;
    }

    public boolean isEmpty() {
        return isEmpty;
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

    public void setChaptersId(int chaptersId) {
        this.chaptersId = chaptersId;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReadingProgress(int readingProgress) {
        this.readingProgress = readingProgress;
    }
}
