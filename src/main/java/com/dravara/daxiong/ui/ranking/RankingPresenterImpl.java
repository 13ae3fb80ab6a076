/*
 * Runs the two ranking requests on the io scheduler, delivers results on the ui scheduler and
 * passes them to the view. Each subscription is added to the composite disposable. Status 1 counts
 * as success. Any other status goes to onErrorStatus, which falls back to showError when it
 * returns false. A thrown error shows the network error toast.
 */
package com.dravara.daxiong.ui.ranking;

import com.qb.daxiong.R;
import com.dravara.daxiong.ui.base.BasePresenter;

/**
 * @description 排行榜接口实现
 */
public class RankingPresenterImpl<V extends RankingView> extends BasePresenter<V> implements RankingPresenter<V> {
    /**
     * Books per page; the first load asks for three pages' worth at once.
     */
    public static final int RANK_DETAIL_PAGE_SIZE = 10;//排行榜列表页请求数量

    public RankingPresenterImpl(V mvpView) {
        super(mvpView);
    }

    @Override
    public void requestRankingBooks(int rankId) {
        // Requests page 1 with 10 * 3 = 30 books for the given ranking.
        getCompositeDisposable().add(
                getDataManager().requestRankingDetail(rankId, 1, RANK_DETAIL_PAGE_SIZE * 3, 0)//初始请求排行对应得书籍数量*3
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                rankingResponse -> {
                                    getMvpView().hideLoading();
                                    if (rankingResponse.getStatus() == 1) {
                                        // The int id is passed on as text, e.g. 9 becomes "9",
                                        // which the book adapter's switch matches.
                                        getMvpView().onRequestRankingBooks(rankingResponse.getData(), String.valueOf(rankId));
                                    } else {
                                        if (!onErrorStatus(rankingResponse.getStatus())) {
                                            getMvpView().showError();
                                        }
                                    }
                                },
                                throwable -> getMvpView().onError(R.string.network_error_toast)
                        )
        );
    }

    @Override
    public void requestRankingInfo() {
        getCompositeDisposable().add(
                getDataManager().requestRanking()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                rankingResponse -> {
                                    getMvpView().hideLoading();
                                    if (rankingResponse.getStatus() == 1) {
                                        // The rankings list is passed on as received; the activity
                                        // ignores a null or empty one.
                                        getMvpView().onRequestRankingInfo(rankingResponse.getData());
                                    } else {
                                        if (!onErrorStatus(rankingResponse.getStatus())) {
                                            getMvpView().showError();
                                        }
                                    }
                                },
                                throwable -> getMvpView().onError(R.string.network_error_toast)
                        )
        );
    }
}
