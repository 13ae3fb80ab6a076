/*
 * Declares the preference operations that AppPreferences implements and the name of the
 * preferences file it opens. Typed getters take a default that is returned when the key is absent,
 * and search history and popular searches each have their own read and write pair.
 */
package com.dravara.common;

import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

import java.util.List;
import java.util.Set;

public interface PreferenceApi {

    String PREFS_NAME = "mango_pref";

    boolean getBooleanValue(String key, boolean defaultValue);

    void putBooleanValue(String key, boolean value);

    int getIntValue(String key, int defaultValue);

    void putIntValue(String key, int value);

    String getSessionId();

    void updateSessionId(String sessionId);

    List<LocalSearchHistoryItemBean> getHistorySearchNames();

    void putHistorySearchNames(List<LocalSearchHistoryItemBean> list);

    Set<String> getPopularSearchNames();

    void putPopularSearchNames(Set<String> list);

    void putFirstEnterReader(boolean isFirst);

    boolean getFirstEnterReader();

}
