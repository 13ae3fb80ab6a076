/*
 * Binds recommended books in a BookListAdapter row: a cover loaded through Glide with a color
 * placeholder, a title, and one figure chosen by the holder's module show type. Each known show
 * type restores a one-line title and a visible figure. Any other type hides the figure and lets
 * the title use two lines. With a module present, recycled rows therefore get both settings reset.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.ui.main.library.adapter.BookListAdapter;

import java.util.List;

class RecommendedBookAdapter extends BookListAdapter<Book> {
    private final RecommendedViewHolder holder;

    RecommendedBookAdapter(RecommendedViewHolder holder, Context context, int layoutId, List<Book> data) {
        super(context, layoutId, data);
        this.holder = holder;
    }

    @Override
    public void bindModel(View view, Book data, int position) {
        Glide.with(view.getContext())
                .load(data.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) view.findViewById(R.id.book_cover));
        TextView bookName = view.findViewById(R.id.book_name);
        TextView bookScore = view.findViewById(R.id.book_score);
        // The module is read from the holder on each bind; if it is null, the title line limit and
        // the figure stay as the recycled row left them.
        if (holder.module != null) {
            String text;
            switch (holder.module.getShowType()) {
                case Module.SHOW_HOTVOLUME:
                    // These checks skip setting values already in place; the resulting state is
                    // the same either way.
                    if (bookName.getMaxLines() != 1) {
                        bookName.setMaxLines(1);
                    }
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = BaseComponentViewHolder.getHotVolume(data.getHotVolume());
                    bookScore.setText(text);
                    break;
                case Module.SHOW_SCORE:
                    if (bookName.getMaxLines() != 1) {
                        bookName.setMaxLines(1);
                    }
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%s分", data.getBookScore());
                    bookScore.setText(text);
                    break;
                case Module.SHOW_READVOLUME:
                    if (bookName.getMaxLines() != 1) {
                        bookName.setMaxLines(1);
                    }
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%d在读", data.getStudyingVolume());
                    bookScore.setText(text);
                    break;
                default:
                    bookName.setMaxLines(2);
                    bookScore.setVisibility(View.GONE);
                    break;
            }
        }
        // The title is written last and outside the module check, so it updates even without a
        // module.
        bookName.setText(data.getBookName());
    }
}
