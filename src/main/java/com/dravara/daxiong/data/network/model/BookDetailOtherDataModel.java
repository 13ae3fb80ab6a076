/*
 * Describes one related book in a detail response: its cover URL, name and id, which Gson fills
 * from the keys of the same names. BookDetailDataModel holds lists of these for the author's other
 * books and for the books read by others.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;

public class BookDetailOtherDataModel extends BaseBean implements Serializable {

    @SerializedName("bookLogoUrl")
    private String bookLogoUrl;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("id")
    private int id;

    public String getBookLogoUrl() {
        return bookLogoUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public int getId() {
        return id;
    }

    public void setBookLogoUrl(String bookLogoUrl) {
        this.bookLogoUrl = bookLogoUrl;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prints all three fields, showing a null string as 'null'.
     */
    @Override
    public String toString() {
        return "BookDetailOtherDataModel{" +
                "bookLogoUrl='" + bookLogoUrl + '\'' +
                ", bookName='" + bookName + '\'' +
                ", id=" + id +
                '}';
    }
}
