/*
 * Base presenter that builds the repository, the scheduler provider and the disposable container
 * when it is constructed, and keeps its view only through a weak reference. Subclasses reach these
 * through the protected getters and add their subscriptions to the composite. They rely on
 * onDetach to dispose all of those subscriptions and drop the view.
 */
package com.dravara.daxiong.ui.base;

import android.text.TextUtils;

import com.dravara.common.AppPreferences;
import com.dravara.common.scheduler.SchedulerProvider;
import com.dravara.common.mvp.MvpPresenter;
import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.repository.DaxiongRepository;
import com.dravara.daxiong.repository.DataRepository;
import com.dravara.daxiong.ui.login.LoginActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

/**
 * 基 presenter <br>
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {


    private final DaxiongRepository mDataManager;
    private final CompositeDisposable mCompositeDisposable;
    private final SchedulerProvider mSchedulerProvider;
    private WeakReference<V> mMvpViewRef;

    public BasePresenter(V mvpView) {
        mDataManager = DataRepository.getInstance(mvpView.getContext().getApplicationContext());
        mSchedulerProvider = new AppSchedulerProvider(this);
        mCompositeDisposable = new CompositeDisposable();

        onAttach(mvpView);
    }

    protected CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    protected DaxiongRepository getDataManager() {
        return mDataManager;
    }

    public V getMvpView() {
        // Throws NullPointerException after onDetach, because the reference is then null.
        return mMvpViewRef.get();
    }

    protected SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpViewRef = new WeakReference<>(mvpView);
    }

    @Override
    public void onDetach() {
        // A disposed composite also disposes anything added to it later, so the presenter cannot
        // be reused after detaching.
        mCompositeDisposable.dispose();
        if (mMvpViewRef != null) {
            mMvpViewRef.clear();
            mMvpViewRef = null;
        }
    }

    protected boolean onErrorStatus(int status) {
        boolean sessionExpired;
        String oldSessionId = AppPreferences.getInstance().getSessionId();
        // The session counts as expired only for status -1 with a non-empty saved session id; -1
        // with no saved session returns false and shows nothing.
        sessionExpired = (status == -1) && !TextUtils.isEmpty(oldSessionId);
        if (sessionExpired) {
            getMvpView().toast("登录超时，请重新登录");
            LoginActivity.start(getMvpView().getContext());
        }
        return sessionExpired;
    }

}
