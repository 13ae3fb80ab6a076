/*
 * Maps a JSON object whose keys are six Chinese category names onto six Book lists, one field per
 * key. Gson matches each @SerializedName key exactly as written, so a change in the server's
 * wording leaves that list null. Getters hand back the stored list itself and setters swap it,
 * with no copies and no null checks.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.util.List;

public class GirlGroupData extends BaseBean {


    /**
     * 青春校园
     */
    @SerializedName("青春校园")
    private List<Book> adolescentBooks;
    /**
     * 古代言情
     */
    @SerializedName("古代言情")
    private List<Book> ancientRomanceBooks;
    /**
     * 耽美同人
     */
    @SerializedName("耽美同人")
    private List<Book> fanficBooks;
    /**
     * 玄幻言情
     */
    @SerializedName("玄幻言情")
    private List<Book> fantasyRomanceBooks;
    /**
     * 现代言情
     */
    @SerializedName("现代言情")
    private List<Book> modernRomanceBooks;
    /**
     * 穿越重生
     */
    @SerializedName("穿越重生")
    private List<Book> traverseBooks;

    /**
     * A category the response leaves out comes back as null, not as an empty list, so a loop over
     * the result needs a null check first.
     */
    public List<Book> getAdolescentBooks() {
        return adolescentBooks;
    }

    public List<Book> getAncientRomanceBooks() {
        return ancientRomanceBooks;
    }

    public List<Book> getFanficBooks() {
        return fanficBooks;
    }

    public List<Book> getFantasyRomanceBooks() {
        return fantasyRomanceBooks;
    }

    public List<Book> getModernRomanceBooks() {
        return modernRomanceBooks;
    }

    public List<Book> getTraverseBooks() {
        return traverseBooks;
    }

    public void setAdolescentBooks(List<Book> adolescentBooks) {
        this.adolescentBooks = adolescentBooks;
    }

    public void setAncientRomanceBooks(List<Book> ancientRomanceBooks) {
        this.ancientRomanceBooks = ancientRomanceBooks;
    }

    public void setFanficBooks(List<Book> fanficBooks) {
        this.fanficBooks = fanficBooks;
    }

    public void setFantasyRomanceBooks(List<Book> fantasyRomanceBooks) {
        this.fantasyRomanceBooks = fantasyRomanceBooks;
    }

    public void setModernRomanceBooks(List<Book> modernRomanceBooks) {
        this.modernRomanceBooks = modernRomanceBooks;
    }

    public void setTraverseBooks(List<Book> traverseBooks) {
        this.traverseBooks = traverseBooks;
    }
}
