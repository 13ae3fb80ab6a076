/*
 * Immutable value that carries everything the introduction tab shows, built in one constructor
 * call. All fields are final and set only there, and the getters return them as given. The two
 * lists are the caller's own objects, not copies, so later changes to them show through here. No
 * argument is checked, so any of them may be null.
 */
package com.dravara.daxiong.model;

import com.dravara.daxiong.data.network.model.BookDetailOtherDataModel;

import java.util.List;

/**
 * What the introduction tab shows of a book detail: the summary, the first chapter's preview, the
 * author's other books, the books its readers also read, the source code and the shelf state.
 */
public class BookIntroductionInfo {

    private final String bookSummary;
    private final String bookCategory;
    private final String firstChapterTitle;
    private final String firstChapterContent;
    private final List<BookDetailOtherDataModel> authorOtherBooks;
    private final List<BookDetailOtherDataModel> readerOtherBooks;
    private final String bookSource;
    /**
     * Records whether the book was on the shelf when this object was built. Being final, it does
     * not follow later shelf changes.
     */
    private final boolean bookshelfFlag;

    /**
     * Arguments are stored in the order given. Because several String and List parameters sit side
     * by side, swapping the two lists, or the title and content, still compiles but shows the
     * wrong data.
     */
    public BookIntroductionInfo(String bookSummary, String bookCategory, String firstChapterTitle, String firstChapterContent,
                                List<BookDetailOtherDataModel> authorOtherBooks,
                                List<BookDetailOtherDataModel> readerOtherBooks, String bookSource,
                                boolean bookshelfFlag) {
        this.bookSummary = bookSummary;
        this.bookCategory = bookCategory;
        this.firstChapterTitle = firstChapterTitle;
        this.firstChapterContent = firstChapterContent;
        this.authorOtherBooks = authorOtherBooks;
        this.readerOtherBooks = readerOtherBooks;
        this.bookSource = bookSource;
        this.bookshelfFlag = bookshelfFlag;
    }

    public String getBookSummary() {
        return bookSummary;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public String getFirstChapterTitle() {
        return firstChapterTitle;
    }

    public String getFirstChapterContent() {
        return firstChapterContent;
    }

    public List<BookDetailOtherDataModel> getAuthorOtherBooks() {
        return authorOtherBooks;
    }

    public List<BookDetailOtherDataModel> getReaderOtherBooks() {
        return readerOtherBooks;
    }

    public String getBookSource() {
        return bookSource;
    }

    public boolean isBookshelfFlag() {
        return bookshelfFlag;
    }
}
