/*
 * Holds one reading record's columns as plain fields with getters and setters and no logic.
 * ReadRecordDao reads and writes them in the order id, bookId, chapterId, chapterPos, pagePos,
 * readTime.
 */
package com.dravara.daxiong.data.db.model;

/**
 * A book's reading record, one row per bookId: where the reader left it and when.
 */
public class ReadRecordEntity {

    /**
     * Null until the record is first inserted; the DAO then sets it to the row id, and hasKey
     * becomes true.
     */
    private Long id;
    private int bookId;
    private int chapterId;
    /**
     * chapterPos and pagePos are stored exactly as given; nothing here checks their range.
     */
    private int chapterPos;
    private int pagePos;
    private long readTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    /** When the book was last read, in milliseconds since the epoch. */
    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

}
