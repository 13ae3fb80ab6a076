/*
 * Binds a search-history row by writing the entry's history name into the text view of the history
 * item layout.
 */
package com.dravara.daxiong.ui.search.adapter;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;

/**
 * 搜索历史ListItem
 */
class HistoryItemDelegate implements ItemViewDelegate<LocalSearchHistoryItemBean> {

    final HistoryRvAdapter adapter;

    HistoryItemDelegate(HistoryRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_history_search;
    }

    @Override
    public boolean isForViewType(LocalSearchHistoryItemBean item, int position) {
        // Claims every item, so this single delegate covers every row of the history list.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, LocalSearchHistoryItemBean historyItemBean, int i) {
        holder.setText(R.id.tv_history_name, historyItemBean.getHistoryName());
    }
}
