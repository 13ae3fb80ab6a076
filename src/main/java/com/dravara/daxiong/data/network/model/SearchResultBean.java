/*
 * Holds one search hit: a book id, an ownership flag, a content string and a reading volume. There
 * are no JSON annotations, so any mapping goes by field name.
 */
package com.dravara.daxiong.data.network.model;

import com.dravara.common.bean.BaseBean;

public class SearchResultBean extends BaseBean {

    /**
     * bookOwn is an int flag whose values the class does not define.
     */
    private int bookOwn;
    private String contValue;
    /**
     * Because realReadingVolume is a double, fractional volumes keep their value. toString prints
     * it in Java's default double form, e.g. 12000.0, or 1.5E7 for fifteen million.
     */
    private double realReadingVolume;
    private int bookId;

    public int getBookId() {
        return bookId;
    }

    public int getBookOwn() {
        return bookOwn;
    }

    public String getContValue() {
        return contValue;
    }

    public double getRealReadingVolume() {
        return realReadingVolume;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookOwn(int bookOwn) {
        this.bookOwn = bookOwn;
    }

    public void setContValue(String contValue) {
        this.contValue = contValue;
    }

    public void setRealReadingVolume(double realReadingVolume) {
        this.realReadingVolume = realReadingVolume;
    }

    @Override
    public String toString() {
        return "SearchResultBean{" +
                "bookOwn=" + bookOwn +
                ", contValue='" + contValue + '\'' +
                ", realReadingVolume=" + realReadingVolume +
                ", bookId=" + bookId +
                '}';
    }
}
