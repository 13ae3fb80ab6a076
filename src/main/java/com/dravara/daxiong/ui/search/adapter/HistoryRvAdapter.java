/*
 * Holds the search-history rows and offers lookups that match entries by history name rather than
 * by object identity.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.content.Context;

import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史Adapter
 */
public class HistoryRvAdapter extends MultiItemTypeAdapter<LocalSearchHistoryItemBean> {

    /**
     * Only this constructor registers the history delegate; the list-taking one registers none.
     */
    public HistoryRvAdapter(Context context) {
        this(context, new ArrayList<>());
        addItemViewDelegate(new HistoryItemDelegate(this));
    }

    public HistoryRvAdapter(Context context, List<LocalSearchHistoryItemBean> datas) {
        super(context, datas);
    }

    public boolean contains(LocalSearchHistoryItemBean item) {
        return indexOf(item) >= 0;
    }

    /**
     * Returns the first position whose history name equals the item's, or -1 for a null item or no
     * match; names [a, b] and an item named b give 1.
     */
    public int indexOf(LocalSearchHistoryItemBean item) {
        if (item == null) {
            return -1;
        }

        int max = mDatas.size();
        for (int pos = 0; pos < max; pos++) {
            if (item.getHistoryName().equals(mDatas.get(pos).getHistoryName())) {
                return pos;
            }
        }
        return -1;
    }

}
