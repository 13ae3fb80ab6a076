/*
 * Opens the book detail page when a today's must-read item is tapped, then reports the click
 * against the owning holder's module.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;

class TodayMustReadItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    private final TodayMustReadViewHolder holder;

    TodayMustReadItemClickListener(TodayMustReadViewHolder holder) {
        this.holder = holder;
    }

    /**
     * The RecyclerView holder parameter shadows the field, so this.holder supplies the context and
     * module; the book arrives directly, so position is not used.
     */
    @Override public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book data) {
        Router.with(this.holder.itemView.getContext())
                .uri("mango://book.detail.page?bookId=" + data.getId())
                .go();
        ReportManager.getInstance().reportModuleBookClickEvent(data.getId(), this.holder.module);
    }

}
