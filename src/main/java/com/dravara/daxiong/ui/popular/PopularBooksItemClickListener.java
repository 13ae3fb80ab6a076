/*
 * Opens a book's detail page through the router when a row in the popular books list is tapped.
 */
package com.dravara.daxiong.ui.popular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;

class PopularBooksItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    final PopularBooksActivity activity;

    PopularBooksItemClickListener(PopularBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Book book) {
        // The URI carries the tapped book's id as the bookId query value. The position and view
        // are not used.
        Router.with(activity)
                .uri("mango://book.detail.page?bookId=" + book.getId())
                .go();
    }

}
