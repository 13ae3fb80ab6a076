/*
 * Carries chapter information for one book: the latest chapter name, a page number, a chapter id,
 * remind and bookshelf flags, an update-state string and the chapter list. The list elements are
 * parsed straight into ChapterEntity from the database model package, so each JSON array element
 * becomes one ChapterEntity with no separate network type. Gson binds each field by its
 * @SerializedName key, and the getters and setters pass values through unchecked.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;
import com.dravara.daxiong.data.db.model.ChapterEntity;

import java.util.List;

public class ChapterInfo extends BaseBean {
    /**
     * 最新章节名称
     */

    @SerializedName("newChapterName")
    private String newChapterName;
    /**
     * 章节的页码
     */
    @SerializedName("pageNum")
    private int pageNum;
    /**
     * 章节ID
     */
    @SerializedName("chapterId")
    private int chapterId;
    /**
     * 是否提醒
     */
    @SerializedName("whetherRemind")
    private int whetherRemind;
    /**
     * 小说更新状态
     */
    @SerializedName("fictionModify")
    private String fictionModify;
    /**
     * 小说是否加入书架
     */
    @SerializedName("joinBookshelf")
    private int joinBookshelf;

    /**
     * 章节内容
     */
    @SerializedName("chaptersContentList")
    private List<ChapterEntity> chapters;

    public int getChapterId() {
        return chapterId;
    }

    /**
     * The JSON key is chaptersContentList, not chapters, so the field can be renamed but the
     * annotation must keep that key. The result is null when the key is absent.
     */
    public List<ChapterEntity> getChapters() {
        return chapters;
    }

    public String getFictionModify() {
        return fictionModify;
    }

    /**
     * The bookshelf flag, like whetherRemind, is an int rather than a boolean; this class assigns
     * no meaning to its values.
     */
    public int getJoinBookshelf() {
        return joinBookshelf;
    }

    public String getNewChapterName() {
        return newChapterName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getWhetherRemind() {
        return whetherRemind;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapters(List<ChapterEntity> chapters) {
        this.chapters = chapters;
    }

    public void setFictionModify(String fictionModify) {
        this.fictionModify = fictionModify;
    }

    public void setJoinBookshelf(int joinBookshelf) {
        this.joinBookshelf = joinBookshelf;
    }

    public void setNewChapterName(String newChapterName) {
        this.newChapterName = newChapterName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setWhetherRemind(int whetherRemind) {
        this.whetherRemind = whetherRemind;
    }

    @Override
    public String toString() {
        // Prints the chapters list through its own toString, which calls toString on each
        // ChapterEntity, so a long chapter list yields a long string.
        return "ChapterInfo{" +
                "chapterId=" + chapterId +
                ", chapters=" + chapters +
                ", fictionModify='" + fictionModify + '\'' +
                ", joinBookshelf=" + joinBookshelf +
                ", newChapterName='" + newChapterName + '\'' +
                ", pageNum=" + pageNum +
                ", whetherRemind=" + whetherRemind +
                '}';
    }
}
