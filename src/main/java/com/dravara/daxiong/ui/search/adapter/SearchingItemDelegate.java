/*
 * Binds a suggestion row while the user types: the suggested text with the part matching the
 * search box highlighted, an author tag when bookOwn is 0, and a bottom line on every row but the
 * last.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.qb.daxiong.R;
import com.dravara.common.utils.LogUtils;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.SearchResultBean;

/**
 * 正在搜索ListItemAdapter
 */
class SearchingItemDelegate implements ItemViewDelegate<SearchResultBean> {

    final SearchingRvAdapter adapter;

    SearchingItemDelegate(SearchingRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_searching_name;
    }

    @Override
    public boolean isForViewType(SearchResultBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, SearchResultBean resultBean, int i) {
        TextView textView = holder.getView(R.id.tv_searching_hint);// 搜索关联
        holder.setVisibility(R.id.tv_searching_author_tag, resultBean.getBookOwn() == 0 ? View.VISIBLE : View.INVISIBLE);
        String highlightText = resultBean.getContValue();
        SpannableString spannableString = new SpannableString(highlightText);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#E1BB80"));
        // The highlight follows the live, trimmed search box text, read at bind time through the
        // adapter's activity, which only the SearchingRvAdapter constructor that registers this
        // delegate sets.
        String et = adapter.activity.mSearchEdt.getText().toString().trim();
        LogUtils.v("highlightText:" + et);
        // Case-sensitive first match: box text " har " becomes "har", found in "the harbor" at 4
        // and coloured from 4 to 7.
        int idx = highlightText.indexOf(et);
        if (idx > -1) {
            spannableString.setSpan(span, idx, idx + et.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
        // Both branches set visibility because rows are recycled; GONE also removes the line's
        // space.
        if (i == adapter.getItemCount() - 1) {
            holder.getView(R.id.bottom_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
        }
    }

}
