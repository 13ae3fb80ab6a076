/*
 * Declares the single callback through which LibraryPresenter hands the library tab its modules or
 * a failure.
 */
package com.dravara.daxiong.ui.main.library;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Module;

import java.util.List;

public interface LibraryView extends MvpView {

    /** The tab's modules in the server's order; null when the request failed. */
    void onRequestModuleIndex(List<Module> modules);
}
