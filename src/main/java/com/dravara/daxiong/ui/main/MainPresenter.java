/*
 * Declares the main presenter's one request: a patch URL by channel and version.
 */
package com.dravara.daxiong.ui.main;

import com.dravara.common.mvp.MvpPresenter;

public interface MainPresenter<V extends MainView> extends MvpPresenter<V> {
    void requestFixZipUrl(String umengChannel, String appVersion);
}
