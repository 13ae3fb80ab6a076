/*
 * Re-runs a search when a history entry is tapped: the entry's name becomes the activity's
 * keyword, fills the search box, is searched and is saved to local history again.
 */
package com.dravara.daxiong.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

class SearchHistoryClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<LocalSearchHistoryItemBean> {

    final SearchActivity activity;

    SearchHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, LocalSearchHistoryItemBean localSearchHistoryItemBean) {
        // The text watcher is detached first so filling the box below doesn't fire it; it is not
        // re-added here.
        activity.mSearchEdt.removeTextChangedListener(activity.textWatcher);
        activity.searchKeyword = localSearchHistoryItemBean.getHistoryName();
        activity.mSearchEdt.setText(activity.searchKeyword);
        activity.searchBooks(activity.searchKeyword);
        activity.saveLocalSearchName(activity.searchKeyword);
    }

}
