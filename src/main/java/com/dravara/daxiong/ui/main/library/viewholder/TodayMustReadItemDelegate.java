/*
 * Binds the leading items of the must-read grid, positions 0 through lastWidePosition, to the wide
 * book layout. Each shows a cover, title, summary, a metadata line and one figure chosen by the
 * module's show type. The metadata line joins the truncated author, the first comma-separated
 * category when one exists, and the word count. The figure is hidden for unknown show types; with
 * no module, it is left as the recycled view had it.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.Module;

class TodayMustReadItemDelegate implements ItemViewDelegate<Book> {

    private final TodayMustReadViewHolder.BookGridAdapter listener;
    /**
     * This is held as a copied int, so changing the source value afterwards does not move this
     * boundary.
     */
    private final int lastWidePosition;
    private final Context context;
    private final BaseComponentViewHolder viewHolder;

    TodayMustReadItemDelegate(TodayMustReadViewHolder.BookGridAdapter listener, int lastWidePosition, Context context, BaseComponentViewHolder viewHolder) {
        this.listener = listener;
        this.lastWidePosition = lastWidePosition;
        this.context = context;
        this.viewHolder = viewHolder;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_3;
    }

    @Override
    public boolean isForViewType(Book item, int position) {
        // The bound is inclusive: with lastWidePosition 1, items 0 and 1 use this layout.
        return position <= lastWidePosition;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int position) {
        Glide.with(context)
                .load(book.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) holder.getView(R.id.component_1_book_cover));
        ((TextView) holder.getView(R.id.component_1_book_name)).setText(book.getBookName());
        ((TextView) holder.getView(R.id.component_1_book_brief)).setText(book.getBookSummary());
        String category = book.getCategoryStr();
        // A null or empty category yields author and count only; a category of "a,b" adds "a"
        // between them.
        if (TextUtils.isEmpty(category)) {
            ((TextView) holder.getView(R.id.component_1_book_category)).setText(String.format("%s·%s万字", TodayMustReadViewHolder.truncate(book.getBookAuthor()), (int) book.getBookNum()));
        } else {
            // The count is cast to int before %s formats it, so a fractional value such as 12.7
            // prints as 12.
            String[] categories = category.split(",");
            ((TextView) holder.getView(R.id.component_1_book_category)).setText(String.format("%s·%s·%s万字", TodayMustReadViewHolder.truncate(book.getBookAuthor()), categories[0], (int) book.getBookNum()));
        }
        TextView bookScore = holder.getView(R.id.book_score);
        // The module is read from the shared holder at each bind rather than captured, so setting
        // it later still takes effect.
        if (viewHolder.module != null) {
            String text;
            switch (viewHolder.module.getShowType()) {
                case Module.SHOW_HOTVOLUME:
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = BaseComponentViewHolder.getHotVolume(book.getHotVolume());
                    break;
                case Module.SHOW_SCORE:
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%s分", book.getBookScore());
                    break;
                case Module.SHOW_READVOLUME:
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%d在读", book.getStudyingVolume());
                    break;
                default:
                    bookScore.setVisibility(View.GONE);
                    // Returning skips setText, so a hidden figure keeps its old text; the three
                    // known types all reach the shared setText below.
                    return;
            }
            bookScore.setText(text);
        }
    }

}
