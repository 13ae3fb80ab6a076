/*
 * Handles a tap on a popular-book row by opening that book's detail page through the router, with
 * the activity as the routing context.
 */
package com.dravara.daxiong.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;

class PopularBookClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    final SearchActivity activity;

    PopularBookClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book book) {
        // Only the book's id is used, appended unchanged as the bookId query parameter; the view,
        // holder and position arguments are ignored.
        Router.with(activity)
                .uri("mango://book.detail.page?bookId=" + book.getId())
                .go();
    }
}
