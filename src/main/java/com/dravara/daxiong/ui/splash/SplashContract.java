/*
 * MVP contract for the splash screen: the view interface adds nothing to MvpView, and the
 * presenter interface adds only requestInit.
 */
package com.dravara.daxiong.ui.splash;

import com.dravara.common.mvp.MvpPresenter;
import com.dravara.common.mvp.MvpView;

public interface SplashContract {
    interface ISplashView extends MvpView {

    }

    interface ISplashPresenter<V extends ISplashView> extends MvpPresenter<V> {
        void requestInit();
    }
}
