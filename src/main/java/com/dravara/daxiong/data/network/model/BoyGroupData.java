/*
 * Binds a JSON object keyed by six Chinese category titles, each holding an array of Book. Gson
 * matches every @SerializedName key character for character, so a differently worded key leaves
 * that list null. Each getter returns the stored list itself and each setter replaces it, with no
 * copying or null checks, so editing a returned list changes this bean's data.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.util.List;

public class BoyGroupData extends BaseBean {

    /**
     * 玄幻奇幻
     */
    @SerializedName("玄幻奇幻")
    private List<Book> fantasyBooks;
    /**
     * 悬疑推理
     */
    @SerializedName("悬疑推理")
    private List<Book> suspenseBooks;
    /**
     * 仙侠武侠
     */
    @SerializedName("仙侠武侠")
    private List<Book> martialBooks;
    /**
     * 历史架空
     */
    @SerializedName("历史架空")
    private List<Book> historicalBooks;
    /**
     * 现代都市
     */
    @SerializedName("现代都市")
    private List<Book> urbanBooks;
    /**
     * 官场权谋
     */
    @SerializedName("官场权谋")
    private List<Book> trickBooks;

    /**
     * An absent category gives null rather than an empty list, so iterating without a check
     * throws.
     */
    public List<Book> getFantasyBooks() {
        return fantasyBooks;
    }

    public List<Book> getHistoricalBooks() {
        return historicalBooks;
    }

    public List<Book> getMartialBooks() {
        return martialBooks;
    }

    public List<Book> getSuspenseBooks() {
        return suspenseBooks;
    }

    public List<Book> getTrickBooks() {
        return trickBooks;
    }

    public List<Book> getUrbanBooks() {
        return urbanBooks;
    }

    public void setFantasyBooks(List<Book> fantasyBooks) {
        this.fantasyBooks = fantasyBooks;
    }

    public void setHistoricalBooks(List<Book> historicalBooks) {
        this.historicalBooks = historicalBooks;
    }

    public void setMartialBooks(List<Book> martialBooks) {
        this.martialBooks = martialBooks;
    }

    public void setSuspenseBooks(List<Book> suspenseBooks) {
        this.suspenseBooks = suspenseBooks;
    }

    public void setTrickBooks(List<Book> trickBooks) {
        this.trickBooks = trickBooks;
    }

    public void setUrbanBooks(List<Book> urbanBooks) {
        this.urbanBooks = urbanBooks;
    }
}
