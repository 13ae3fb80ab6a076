/*
 * Loads bookshelf contents, sign-in state and hot recommendations, and deletes shelf books, each
 * through the data manager. The work runs on the io scheduler and results reach the view on the ui
 * scheduler. Every subscription goes into the composite disposable from BasePresenter. A response
 * status of 1 means success; other statuses are passed to onErrorStatus, and the presenter shows
 * its own error or logs the message only when that returns false. getShelfData combines the
 * sign-in and shelf requests and sorts the replies by payload type.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.qb.daxiong.R;
import com.dravara.common.AppPreferences;
import com.dravara.common.bean.ResponseBean;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.utils.NetworkUtils;
import com.dravara.daxiong.bean.BookShelfData;
import com.dravara.daxiong.ui.base.BasePresenter;

import java.util.List;

public class BookshelfPresenterImpl<V extends BookshelfView> extends BasePresenter<V> implements BookshelfPresenter<V> {
    public static final int INVALID_BOOK_ID = -1;

    public BookshelfPresenterImpl(V mvpView) {
        super(mvpView);
    }

    /**
     * Returns the session id held by the data manager; the methods below treat an empty value as
     * having no session.
     */
    public String getSessionId() {
        return getDataManager().getSessionId();
    }

    @Override
    public void requestBookShelfData() {
        getMvpView().showLoading();
        final String imei = DeviceUtils.getIMEI(getMvpView().getContext());
        final String session = getDataManager().getSessionId();
        // An empty session is sent as null, so the shelf can still be fetched without one.
        getCompositeDisposable().add(getDataManager()
                .requestBookShelf(imei, TextUtils.isEmpty(session) ? null : session)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response) -> {
                    // Only a delivered reply calls hideLoading; the error branch calls onError and
                    // showError.
                    getMvpView().hideLoading();
                    if (response.getStatus() == 1) {
                        getMvpView().onRequestBookShelfData(response.getData());
                    } else if (!onErrorStatus(response.getStatus())) {
                        getMvpView().showError();
                    }
                }, (error) -> {
                    getMvpView().onError(error.getMessage());
                    getMvpView().showError();
                }));
    }

    public void getShelfData() {
        getMvpView().showLoading();
        final String imei = DeviceUtils.getIMEI(getMvpView().getContext());
        final String session = getDataManager().getSessionId();
        // 无token则只加载书架列表
        if (TextUtils.isEmpty(session)) {
            // Delegates to the shelf-only request, which calls showLoading again and sends a null
            // session.
            requestBookShelfData();
            return;
        }
        // Both requests are built here; merge subscribes to both at once and passes each reply on
        // as it arrives, in either order.
        Observable<ResponseBean<String>> obSign = getDataManager().requestSignState(session);
        // The session is known to be non-empty at this point, so the ternary always passes it as
        // is.
        Observable<ResponseBean<BookShelfData>> obBookShelf = getDataManager()
                .requestBookShelf(imei, TextUtils.isEmpty(session) ? null : session);
        // 签到状态返回String，书架返回BookShelfData，按数据类型分发
        getCompositeDisposable().add(Observable.merge(obSign, obBookShelf)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((response) -> {
                    // Each successful reply hides loading and shows content, so when both requests
                    // succeed these calls run twice.
                    if (response.getStatus() == 1) {
                        getMvpView().hideLoading();
                        getMvpView().showContent();
                        if (response.getData() instanceof String) {
                            // Sign state arrives as a string: "1" means signed, and any other
                            // value means not signed.
                            if ("1".equals(response.getData())) {
                                getMvpView().onRequestSignState(true);
                            } else {
                                getMvpView().onRequestSignState(false);
                            }
                        } else if (response.getData() instanceof BookShelfData) {
                            getMvpView().onRequestBookShelfData((BookShelfData) response.getData());
                        }
                    } else if (!onErrorStatus(response.getStatus())) {
                        // A failed response ends the loading too.
                        getMvpView().hideLoading();
                        LogUtils.e("error:" + response.getMessage());
                    }
                }, (error) -> {
                    // With merge, the first error ends the combined stream, so a reply still
                    // pending from the other request is not delivered.
                    getMvpView().hideLoading();
                    getMvpView().onError(R.string.network_error_toast);
                }));
    }

    @Override
    public void requestDeleteBookshelf(List<Integer> selectedId) {
        // Without a connection the user gets a toast and no request is made.
        if (!NetworkUtils.isConnected()) {
            getMvpView().toast("网络未连接，删除失败！");
            return;
        }
        // A null or empty list returns silently, with no view callback.
        if (selectedId != null && selectedId.size() > 0) {
            int[] ids = new int[selectedId.size()];
            Integer[] temp = selectedId.toArray(new Integer[0]);
            for (int i = 0; i < ids.length; i++) {
                // Unboxing into the int array throws NullPointerException if the list holds a
                // null.
                ids[i] = temp[i];
            }
            String imei = DeviceUtils.getIMEI(getMvpView().getContext());
            String session = getDataManager().getSessionId();
            getCompositeDisposable().add(getDataManager().requestDeleteBookFromShelf(imei, session, ids)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe((response) -> {
                        if (response.getStatus() == 1) {
                            // The view hears only of success; failures are logged or left to
                            // onErrorStatus.
                            getMvpView().onRequestDeleteBookshelf(true);
                        } else if (!onErrorStatus(response.getStatus())) {
                            LogUtils.e("error:" + response.getMessage());
                        }
                    }, (error) -> getMvpView().onError(R.string.network_error_toast)));
        }
    }

    @Override
    public void requestRecommendBooks(int bookType, int classifyId, int pageNo, int pageSize) {
        String imei = DeviceUtils.getIMEI(getMvpView().getContext());
        // This session comes from AppPreferences rather than the data manager and is passed even
        // when empty, unlike the shelf request, which turns an empty session into null.
        String session = AppPreferences.getInstance().getSessionId();
        getCompositeDisposable().add(
                getDataManager().requestHotRecommend(imei, pageNo, pageSize, session)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((data) -> {
                            // A non-1 status goes straight to onError here, without consulting
                            // onErrorStatus.
                            if (data.getStatus() == 1) {
                                getMvpView().onRequestRecommendBooks(data);
                            } else {
                                getMvpView().onError("获取热门推荐书籍失败！");
                            }
                        }, (error) -> {
                            getMvpView().onError("获取热门推荐书籍失败！");
                        })
        );
    }

    @Override
    public void requestSignState() {
        final String session = getDataManager().getSessionId();
        // With no session the view is told not signed and no request is sent.
        if (TextUtils.isEmpty(session)) {
            getMvpView().onRequestSignState(false);
            return;
        }
        getCompositeDisposable().add(
                getDataManager().requestSignState(session)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe((response) -> {
                            // hideLoading runs on every reply, although this method never calls
                            // showLoading itself.
                            getMvpView().hideLoading();
                            if (response.getStatus() == 1) {
                                if ("1".equals(response.getData())) {
                                    getMvpView().onRequestSignState(true);
                                } else {
                                    getMvpView().onRequestSignState(false);
                                }
                            } else if (!onErrorStatus(response.getStatus())) {
                                getMvpView().onError(R.string.get_sign_state_failed);
                            }
                        }, (error) -> getMvpView().onError(R.string.get_sign_state_failed)));
    }
}
