/*
 * Binds a book to the compact cover-and-title layout used for every grid position except the
 * first, where HighScoreSelectedItemDelegate takes over. The cover loads through Glide, with a
 * placeholder color used both while loading and on failure. The line under the title is chosen by
 * the module show type on the shared holder. Recycled rows keep the title's line limit and the
 * figure's visibility from an earlier binding, so each branch sets both again.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.Module;

class HighScoreListItemDelegate implements ItemViewDelegate<Book> {

    private final HighScoreSelectedViewHolder.GridBookAdapter listener;
    private final Context context;
    /**
     * The module is read through this holder on every bind rather than copied, so a module set
     * after construction still decides which figure is shown.
     */
    private final BaseComponentViewHolder viewHolder;

    HighScoreListItemDelegate(HighScoreSelectedViewHolder.GridBookAdapter listener, Context context, BaseComponentViewHolder viewHolder) {
        this.listener = listener;
        this.context = context;
        this.viewHolder = viewHolder;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_1;
    }

    @Override
    public boolean isForViewType(Book item, int position) {
        // Position 0 goes to HighScoreSelectedItemDelegate, whose check is the exact complement,
        // so each position matches exactly one of the two delegates.
        return position != 0;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int position) {
        Glide.with(context)
                .load(book.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) holder.getView(R.id.book_cover));
        TextView bookName = holder.getView(R.id.book_name);
        TextView bookScore = holder.getView(R.id.book_score);
        // With no module, the title line limit and the figure keep whatever state the recycled
        // view already had; only the cover and title text are refreshed.
        if (viewHolder.module != null) {
            String text;
            switch (viewHolder.module.getShowType()) {
                case Module.SHOW_HOTVOLUME:
                    if (bookName.getMaxLines() != 1) {
                        bookName.setMaxLines(1);
                    }
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = BaseComponentViewHolder.getHotVolume(book.getHotVolume());
                    bookScore.setText(text);
                    break;
                case Module.SHOW_SCORE:
                    if (bookName.getMaxLines() != 1) {
                        bookName.setMaxLines(1);
                    }
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%s分", book.getBookScore());
                    bookScore.setText(text);
                    break;
                case Module.SHOW_READVOLUME:
                    if (bookName.getMaxLines() != 1) {
                        bookName.setMaxLines(1);
                    }
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%d在读", book.getStudyingVolume());
                    bookScore.setText(text);
                    break;
                // Any other show type hides the figure and lets the title wrap to two lines.
                default:
                    bookName.setMaxLines(2);
                    bookScore.setVisibility(View.GONE);
                    break;
            }
        }
        // The title text is set after the switch, so it updates whether or not a module is
        // present.
        bookName.setText(book.getBookName());
    }

}
