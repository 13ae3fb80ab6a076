/*
 * Handles a tap on a book in the user-likes list. It opens the book detail page through the router
 * with the tapped book's id, then reports the click together with the holder's current module. The
 * holder's item view supplies the context for navigation.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.general.router.Router;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.report.ReportManager;

class UserLikesBookClickListener extends MultiItemTypeAdapter.SimpleOnItemClickListener<Book> {

    final UserLikesViewHolder userLikesHolder;

    UserLikesBookClickListener(UserLikesViewHolder h) {

        userLikesHolder = h;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position, Book book) {

        Router.with(userLikesHolder.itemView.getContext())
                .uri("mango://book.detail.page?bookId=" + book.getId())
                .go();

        ReportManager.getInstance().reportModuleBookClickEvent(book.getId(), userLikesHolder.module);
    }
}
