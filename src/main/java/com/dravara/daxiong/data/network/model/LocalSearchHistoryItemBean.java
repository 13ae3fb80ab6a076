/*
 * Stores one search-history entry as its text.
 */
package com.dravara.daxiong.data.network.model;

import androidx.annotation.Nullable;

import com.dravara.common.bean.BaseBean;

public class LocalSearchHistoryItemBean extends BaseBean {

    private String historyName;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares by text: for example the String "abc" equals an item whose name is "abc",
        // because String.toString returns the string itself.
        if (obj == null)
            return false;
        return historyName.equals(obj.toString());
    }

    public String getHistoryName() {
        return historyName;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }
}
