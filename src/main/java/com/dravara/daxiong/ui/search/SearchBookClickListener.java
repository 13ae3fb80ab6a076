/*
 * Handles a tap on a book row in search results by opening that book's detail page through the
 * router, with the activity as context.
 */
package com.dravara.daxiong.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;

class SearchBookClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    final SearchActivity activity;

    SearchBookClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book book) {
        // Only the book's id is used, appended unchanged as the bookId query parameter; the
        // position and views are ignored.
        Router.with(activity)
                .uri("mango://book.detail.page?bookId=" + book.getId())
                .go();
    }
}
