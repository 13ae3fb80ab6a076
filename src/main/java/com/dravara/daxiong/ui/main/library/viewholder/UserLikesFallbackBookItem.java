/*
 * Binds the first three rows of a user-likes list in the same detailed layout as
 * UserLikesBookItem, with a fixed set of fields: cover, name, author with status, summary and
 * score. No module is consulted, so the score shows for every book and no comment box or category
 * tags are set.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;

class UserLikesFallbackBookItem implements ItemViewDelegate<Book> {

    final UserLikesViewHolder.UserLikesAdapter listener;

    UserLikesFallbackBookItem(UserLikesViewHolder.UserLikesAdapter listener) {

        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int i) {

        Glide
                .with(holder.getConvertView().getContext())
                .load(book.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) holder.getView(R.id.book_cover));


        TextView bookName = holder.getView(R.id.book_name);
        bookName.setText(book.getBookName());


        TextView status = holder.getView(R.id.book_status);
        // The label comes from getBookStatus here, 0 selecting the first label and any other value
        // the second.
        status.setText(String.format("%s·%s", UserLikesViewHolder.truncate(book.getBookAuthor()), book.getBookStatus() == 0 ? "完结" : "连载中"));


        TextView summary = holder.getView(R.id.book_summary);
        summary.setText(book.getBookSummary());


        TextView bookScoreOrStudy = holder.getView(R.id.book_score);
        // Always the score, e.g. 9 renders as "9分", with no show type involved.
        bookScoreOrStudy.setText(String.format("%s分", book.getBookScore()));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_17;
    }

    @Override
    public boolean isForViewType(Book book, int i) {
        // Positions 0, 1 and 2; UserLikesSimpleBookItem takes 3 and above, so the two split the
        // list without overlap.
        return i < 3;
    }
}
