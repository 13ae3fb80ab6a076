/*
 * Fetches a page of chosen books on the io scheduler and delivers the result to the view on the ui
 * scheduler. Non-success statuses and exceptions are turned into error messages.
 */
package com.dravara.daxiong.ui.popular;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

public class PopularBooksPresenterImpl<V extends PopularBooksView> extends BasePresenter<V> implements PopularBooksPresenter<V> {

    public PopularBooksPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public void requestPopularBooks(int offset,int pageNo, int pageSize, int type) {
        getCompositeDisposable().add(getDataManager().requestChosenBooks(offset,pageNo, pageSize, type)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        booksData -> {
                            getMvpView().hideLoading();
                            if (booksData.getStatus() == 1) {
                                getMvpView().onRequestPopularBooks(booksData,booksData.getPages());
                            } else if (!onErrorStatus(booksData.getStatus())) {
                                getMvpView().onError(R.string.get_data_failed);
                            }
                        }, throwable -> getMvpView().onError(R.string.network_error_toast)
                )
        );
    }

}
