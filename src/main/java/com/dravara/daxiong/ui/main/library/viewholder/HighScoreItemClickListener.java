package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;

class HighScoreItemClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    final HighScoreSelectedLinearLayoutViewHolder holder;

    HighScoreItemClickListener(HighScoreSelectedLinearLayoutViewHolder holder1) {
        this.holder = holder1;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position, Book d) {
        Router.with(holder.itemView.getContext()).uri("mango://book.detail.page?bookId=" + d.getId()).go();
        ReportManager.getInstance().reportModuleBookClickEvent(d.getId(), holder.module);
    }
}
