/*
 * Handles a tap on a book in a convergence module by opening the book detail page through the
 * router, then reporting the click with the book id and the holder's current module.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;

import com.general.router.Router;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;

class ConvergenceItemClickListener extends BookListAdapter.OnBookClickListener<Book> {

    final ConvergenceViewHolder holder;

    ConvergenceItemClickListener(ConvergenceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v, Book book) {
        Router.with(holder.itemView.getContext()).uri("mango://book.detail.page?bookId=" + book.getId()).go();
        ReportManager.getInstance().reportModuleBookClickEvent(book.getId(), holder.module);
    }
}
