/*
 * Binds a popular-search row: a rank number taken from the row position, a background colour by
 * rank, and the book's name.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.widget.TextView;

import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;

/**
 * 热门搜索ListItem
 */
class PopularItemDelegate implements ItemViewDelegate<Book> {

    final PopularRvAdapter adapter;

    PopularItemDelegate(PopularRvAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_popular_search;
    }

    @Override
    public boolean isForViewType(Book item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int i) {
        TextView textView = holder.getView(R.id.tv_index);
        // Positions are zero-based, so position 0 shows rank 1 and position 9 shows rank 10.
        textView.setText(String.valueOf(i + 1));
        // Positions 0, 1 and 2 each get their own colour and every later position shares a fourth;
        // every branch sets a colour, so a recycled view never keeps an earlier rank's colour.
        if (i == 0) {
            textView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.color_FF5555));
        } else if (i == 1) {
            textView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.primaryOrange));
        } else if (i == 2) {
            textView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.color_FFCA55));
        } else {
            textView.setBackgroundColor(adapter.mContext.getResources().getColor(R.color.color_BDBDBD));
        }
        holder.setText(R.id.tv_search_name, book.getBookName());
    }
}
