/*
 * Receives the results of loading and saving the reading preferences.
 */
package com.dravara.daxiong.ui.habit;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.UserPrefs;

/**
 * Called on the ui scheduler with the outcome of each ReadingPrefsPresenter request.
 */
public interface ReadingPrefsView extends MvpView {

    /** prefs is null when nothing has been saved for this device. */
    void onRequestGetReadPrefs(UserPrefs prefs);

    /**
     * On true the screen shows a saved message and closes; on false it shows a failure message and
     * stays open.
     */
    void onRequestSetReadPrefs(boolean success);
}
