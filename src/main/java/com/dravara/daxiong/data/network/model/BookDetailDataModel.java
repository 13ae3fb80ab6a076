/*
 * Wraps a book-detail response: Gson fills the book's own info, two lists of related books, the
 * reading progress and several plain strings, each under the key named in its annotation. In two
 * places the Java names differ from the JSON keys: bookInfo is exposed as bookInfoDTO, and
 * lastChapters is read through getNewChapterPos.
 */
package com.dravara.daxiong.data.network.model;

import com.google.gson.annotations.SerializedName;

import com.dravara.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BookDetailDataModel extends BaseBean implements Serializable {

    @SerializedName("bookInfo")
    private BookDetailInfoModel bookInfoDTO;
    @SerializedName("authorOtherBooks")
    private List<BookDetailOtherDataModel> authorOtherBooks;
    @SerializedName("bookReadByOther")
    private List<BookDetailOtherDataModel> bookReadByOther;
    @SerializedName("detailIds")
    private String detailIds;
    @SerializedName("bookReadingProgress")
    private BookReadingProgress bookReadingProgress;
    /**
     * firstCcName, firstCc and lastChapters have getters but no setters, so only Gson's reflective
     * field writes fill them.
     */
    @SerializedName("firstCcName")
    private String firstCcName;
    @SerializedName("firstCc")
    private String firstCc;
    @SerializedName("lastChapters")
    private String lastChapters;

    /**
     * Returns the list held in the field, so the result is null when the key is missing and an
     * empty list when the response sends [].
     */
    public List<BookDetailOtherDataModel> getAuthorOtherBooks() {
        return authorOtherBooks;
    }

    public BookDetailInfoModel getBookInfoDTO() {
        return bookInfoDTO;
    }

    public List<BookDetailOtherDataModel> getBookReadByOther() {
        return bookReadByOther;
    }

    public BookReadingProgress getBookReadingProgress() {
        return bookReadingProgress;
    }

    public String getDetailIds() {
        return detailIds;
    }

    public String getFirstCc() {
        return firstCc;
    }

    public String getFirstCcName() {
        return firstCcName;
    }

    /**
     * Returns the field filled from the lastChapters key, even though the method name differs from
     * that field.
     */
    public String getNewChapterPos() {
        return lastChapters;
    }

    public void setAuthorOtherBooks(List<BookDetailOtherDataModel> authorOtherBooks) {
        this.authorOtherBooks = authorOtherBooks;
    }

    public void setBookInfoDTO(BookDetailInfoModel bookInfoDTO) {
        this.bookInfoDTO = bookInfoDTO;
    }

    public void setBookReadByOther(List<BookDetailOtherDataModel> bookReadByOther) {
        this.bookReadByOther = bookReadByOther;
    }

    public void setBookReadingProgress(BookReadingProgress bookReadingProgress) {
        this.bookReadingProgress = bookReadingProgress;
    }

    public void setDetailIds(String detailIds) {
        this.detailIds = detailIds;
    }

    /**
     * A part the response lacks is written as null.
     */
    @Override
    public String toString() {
        return "BookDetailDataModel{" +
                "authorOtherBooks=" + authorOtherBooks +
                ", bookInfoDTO=" + bookInfoDTO +
                ", bookReadByOther=" + bookReadByOther +
                ", detailIds='" + detailIds + '\'' +
                '}';
    }
}
