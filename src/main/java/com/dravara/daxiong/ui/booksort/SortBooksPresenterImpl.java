/*
 * Fetches one filtered page of category books on the IO scheduler and delivers the outcome to the
 * view on the UI scheduler; only a response status of 1 counts as success and reaches
 * onRequestSortBooks.
 */
package com.dravara.daxiong.ui.booksort;

import com.dravara.daxiong.ui.base.BasePresenter;

public class SortBooksPresenterImpl<V extends SortBooksView> extends BasePresenter<V> implements SortBooksPresenter<V> {


    public SortBooksPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public void requestSortBooks(Integer isFinish, Integer bookClass, String classifyid, Integer gender, int page, int size) {

        // The subscription goes into the presenter's composite disposable, so it is disposed
        // together with every other subscription held in that container.
        getCompositeDisposable().add(getDataManager()
                .requestFinishedBooks(
                        isFinish,
                        bookClass,
                        classifyid,
                        gender,
                        page,
                        size)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(bookDatas -> {
                    getMvpView().hideLoading();
                    if (bookDatas.getStatus() == 1) {
                        getMvpView().onRequestSortBooks(bookDatas, bookDatas.getPages());
                    } else {
                        // Non-success statuses go to onErrorStatus first; the generic error is
                        // shown only when that call returns false.
                        if (!onErrorStatus(bookDatas.getStatus())) {
                            getMvpView().showError();
                        }
                    }
                }, throwable -> {
                    getMvpView().showError();
                }));
    }

}
