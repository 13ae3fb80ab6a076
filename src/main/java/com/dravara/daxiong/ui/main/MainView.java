/*
 * Adds to the base view the callback that receives the patch URL.
 */
package com.dravara.daxiong.ui.main;

import com.dravara.common.mvp.MvpView;

public interface MainView extends MvpView {
    void onRequestFixZipUrl(String fixZipUrl);
}
