/*
 * Holds the keyword suggestions shown while typing, keeping the search activity so its row
 * delegate can read the search box text.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.content.Context;

import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.SearchResultBean;
import com.dravara.daxiong.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在搜索的内容
 */
public class SearchingRvAdapter extends MultiItemTypeAdapter<SearchResultBean> {

    SearchActivity activity;

    public SearchingRvAdapter(Context context, List<SearchResultBean> list) {
        super(context, list);
    }

    /**
     * This constructor sets activity and registers the row delegate; the context-and-list one
     * leaves activity null and registers none.
     */
    public SearchingRvAdapter(SearchActivity activity) {
        this(activity, new ArrayList<>());
        this.activity = activity;
        addItemViewDelegate(new SearchingItemDelegate(this));
    }

}
