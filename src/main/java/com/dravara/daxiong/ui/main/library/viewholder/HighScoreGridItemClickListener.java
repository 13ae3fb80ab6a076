/*
 * Handles taps on books in the high-score grid: it opens the tapped book's detail page through the
 * router, using the owning row's context, and then reports the click together with that row's
 * module.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;

class HighScoreGridItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {
    /**
     * The owning row; its itemView supplies the context and its module tags the report.
     */
    private final HighScoreSelectedViewHolder holder;

    HighScoreGridItemClickListener(HighScoreSelectedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, Book data) {
        // this.holder is required because the RecyclerView.ViewHolder parameter shadows the field
        // of the same name.
        Router.with(this.holder.itemView.getContext())
                .uri("mango://book.detail.page?bookId=" + data.getId())
                .go();
        // The click is reported after routing, tagged with the owning component's module.
        ReportManager.getInstance().reportModuleBookClickEvent(data.getId(), this.holder.module);
    }
}
