/*
 * Binds each Book to a grid or list cell. The cover image is loaded with Glide from the book's
 * logo URL, and the name is written into the cell's text view.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;

import java.util.List;

class ConvergenceBookAdapter extends BookListAdapter<Book> {

    final ConvergenceViewHolder holder;
    final Context context;

    /**
     * The first Context goes to the base adapter. glideContext is the one stored in the context
     * field, and bindModel uses it for image loading.
     */
    ConvergenceBookAdapter(ConvergenceViewHolder holder, Context context, int layoutId, List<Book> books, Context glideContext) {
        super(context, layoutId, books);
        this.holder = holder;
        this.context = glideContext;
    }

    @Override
    public void bindModel(View view, Book book, int position) {
        Glide.with(context).load(book.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) view.findViewById(R.id.book_cover));
        ((TextView) view.findViewById(R.id.book_name)).setText(book.getBookName());
    }
}
