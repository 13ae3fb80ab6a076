/*
 * Opens the detail page for a tapped book by routing the activity to a URI built from the book's
 * id; for example, id 42 gives bookId=42 in the query.
 */
package com.dravara.daxiong.ui.display;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;

class BookItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book>{
    final ModuleBookDisplayActivity activity;

    BookItemClickListener(ModuleBookDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book book) {
        Router.with(activity).uri("mango://book.detail.page?bookId=" + book.getId()).go();
    }
}
