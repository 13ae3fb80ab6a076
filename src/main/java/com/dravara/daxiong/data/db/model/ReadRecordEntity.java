package com.dravara.daxiong.data.db.model;

/**
 * A book's reading record, one row per bookId.
 */
public class ReadRecordEntity {

    private Long id;
    private int bookId;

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

}
