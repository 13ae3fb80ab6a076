/*
 * Draws the footer row of the weekly reading-record list (beanType 3) from the adapter's
 * loadState. State 1 shows the spinner and the load-more text, state 3 hides the spinner and shows
 * the no-more-data text, and state 2 only shows the spinner, leaving the text as the previous
 * state set it.
 */
package com.dravara.daxiong.ui.readrecord.adapter;

import android.content.Context;
import android.view.View;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;

class LoadMoreFooterDelegate implements ItemViewDelegate<WeeklyReadBook> {
    final WeeklyReadRecordAdapter adapter;
    final Context context;

    LoadMoreFooterDelegate(WeeklyReadRecordAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.common_refresh_footer;
    }

    @Override
    public boolean isForViewType(WeeklyReadBook item, int position) {
        // Only beanType 3 rows are footers.
        return item.getBeanType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, WeeklyReadBook item, int position) {
        // A loadState other than 1, 2 or 3 changes nothing, so a recycled footer keeps its
        // previous look.
        switch (adapter.loadState) {
            case 1: // 还有更多数据未加载
                holder.setVisibility(R.id.progress_loading, View.VISIBLE);
                holder.setText(R.id.tv_loading, context.getResources().getString(R.string.scroll_to_load_more));
                break;
            case 3: // 已加载完毕
                // INVISIBLE rather than GONE keeps the spinner's space, so the text does not
                // shift.
                holder.setVisibility(R.id.progress_loading, View.INVISIBLE);
                holder.setText(R.id.tv_loading, context.getResources().getString(R.string.un_serach_more_data));
                break;
            case 2: // 正在加载
                holder.setVisibility(R.id.progress_loading, View.VISIBLE);
                break;
        }
    }
}
