/*
 * A presenter gets its view in onAttach and releases it in onDetach.
 */
package com.dravara.common.mvp;

public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
