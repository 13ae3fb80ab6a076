/*
 * Handles taps on books in the high-score list row: it opens the book's detail page through the
 * router and then reports the click with the owning row's module.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;

class HighScoreLinearItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    final HighScoreSelectedLinearLayoutViewHolder holder;

    HighScoreLinearItemClickListener(HighScoreSelectedLinearLayoutViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Book book) {
        // The viewHolder parameter belongs to the inner list and is unused; the owning row's
        // context and module are used instead.
        Router.with(holder.itemView.getContext()).uri("mango://book.detail.page?bookId=" + book.getId()).go();
        ReportManager.getInstance().reportModuleBookClickEvent(book.getId(), holder.module);
    }
}
