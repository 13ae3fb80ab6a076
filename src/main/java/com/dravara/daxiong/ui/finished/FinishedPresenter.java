/*
 * Requests one page of finished books from the data manager. The work runs on the io scheduler and
 * results are handled on the ui scheduler. A status other than 1 goes to onErrorStatus, and
 * showError is called when that returns false. A successful page 1 gets an empty Book with bean
 * type 3 appended before the list reaches the view, together with the page number, page count and
 * total count. Any thrown error shows the error view.
 */
package com.dravara.daxiong.ui.finished;

import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.util.List;

/**
 * 完本
 */
public class FinishedPresenter<V extends FinishedMvpView> extends BasePresenter<V> implements FinishedMvpPresenter<V> {

    public FinishedPresenter(V mvpView) {
        super(mvpView);
    }

    @Override
    public void requestFinishedData(Integer type, String tags, Integer gender, int page) {
        getCompositeDisposable().add(getDataManager().
                requestFinishedBooks(0, type, tags, gender, page, 10)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(bookDatas -> {
                    // Loading is hidden for every response, before the status is checked.
                    getMvpView().hideLoading();
                    if (bookDatas.getStatus() != 1) {
                        if (!onErrorStatus(bookDatas.getStatus()))
                            getMvpView().showError();
                        return;
                    }
                    List<Book> books = bookDatas.getData();
                    // This checks the requested page, not the page number in the response.
                    if (page == 1) {
                        Book book = new Book();
                        book.setBeanType(3);
                        // The marker is added even to an empty page 1 list, which then reaches the
                        // view with a size of 1.
                        books.add(book);
                    }

                    getMvpView().onRequestFinishedData(books, bookDatas.getPageNo(), bookDatas.getPages(), bookDatas.getCounts());
                }, throwable -> {
                    getMvpView().showError();
                }));

    }
}
