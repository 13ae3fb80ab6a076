package com.dravara.daxiong.data.db.model;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter stored locally, looked up by chapterId. Also filled by Gson from the server's chapter
 * JSON (ChapterInfo.chapters, ApiService.requestChapterContentById).
 */
public class ChapterEntity {

    private Long id;
    private int chapterId;
    @SerializedName("chapterName")
    private String title;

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

    public String getTitle() {
        return title;
    }

}
