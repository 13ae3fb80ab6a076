/*
 * Presenter contract for a library module: each request takes a module id and answers through the
 * matching LibraryModuleView callback.
 */
package com.dravara.daxiong.ui.main.library.viewholder.contract;

import com.dravara.common.mvp.MvpPresenter;

public interface LibraryModulePresenter<V extends LibraryModuleView> extends MvpPresenter<V> {

    void requestLoadMore(String moduleId);

    void requestModuleData(String moduleId);

    void requestRefresh(String moduleId);

    void requestVideoModuleData(String moduleId);
}
