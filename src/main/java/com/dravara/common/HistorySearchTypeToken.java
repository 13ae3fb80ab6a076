/*
 * Captures the generic type List<LocalSearchHistoryItemBean> so that Gson can rebuild typed
 * search-history lists.
 */
package com.dravara.common;

import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

import java.util.List;

class HistorySearchTypeToken extends com.google.gson.reflect.TypeToken<List<LocalSearchHistoryItemBean>> {

    HistorySearchTypeToken(AppPreferences outer) {
    }
}
