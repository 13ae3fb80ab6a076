/*
 * Plain data holder for one chapter. It serves as a greenDAO row, with ChapterDao mapping each
 * field to a column, and as a Gson target, where title and content come from the JSON keys
 * chapterName and chapterContent.
 */
package com.dravara.daxiong.data.db.model;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter stored locally, looked up by chapterId. Also filled by Gson from the server's chapter
 * JSON (ChapterInfo.chapters, ApiService.requestChapterContentById). The reader keeps a loaded
 * chapter's text in content and stores the chapter here, so it opens again without the server.
 */
public class ChapterEntity {

    /**
     * Null until the row is inserted; ChapterDao then sets it from the SQLite row id and uses it
     * as the key.
     */
    private Long id;
    /**
     * Primitive ints stay 0 when Gson finds no matching key, and ChapterDao stores them in NOT
     * NULL columns.
     */
    private int chapterId;
    private int bookId;
    @SerializedName("chapterName")
    private String title;
    @SerializedName("chapterContent")
    private String content;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The chapter's text; null until it has been loaded. */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
