/*
 * Binds a compact row with only the cover and the name, for positions 3 and up.
 * UserLikesFallbackBookItem takes positions 0 to 2.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;

class UserLikesSimpleBookItem implements ItemViewDelegate<Book> {

    final UserLikesViewHolder.UserLikesAdapter listener;

    /**
     * Glide loads through this context rather than the row view's, so image requests follow this
     * context's lifecycle.
     */
    final Context context;

    UserLikesSimpleBookItem(UserLikesViewHolder.UserLikesAdapter listener, Context context) {

        this.listener = listener;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int i) {

        Glide
                .with(context)
                .load(book.getBookLogoUrl())
                .error(R.mipmap.boy_cover6)
                .into((ImageView) holder.getView(R.id.book_cover));


        TextView bookName = holder.getView(R.id.book_name);
        bookName.setText(book.getBookName());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_1;
    }

    @Override
    public boolean isForViewType(Book book, int i) {
        // The exact complement of UserLikesFallbackBookItem's i < 3, so each position matches one
        // of the two.
        return i > 2;
    }
}
