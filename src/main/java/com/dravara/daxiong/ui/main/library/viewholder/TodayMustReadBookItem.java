/*
 * Binds one book row: the cover loads through Glide, the name goes into book_name, and book_score
 * shows a score, a reader count or a hot volume. The choice follows the show type of the module
 * held by the component holder. isForViewType claims only positions after lastWidePosition.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.Module;

class TodayMustReadBookItem implements ItemViewDelegate<Book> {

    final TodayMustReadViewHolder.BookGridAdapter listener;
    /**
     * isForViewType compares the adapter position against this; e.g. with 2 here, positions 3 and
     * on use this layout.
     */
    final int lastWidePosition;

    /**
     * Shared holder whose module is read on every bind, so a changed module shows at the next
     * convert without a new delegate.
     */
    final BaseComponentViewHolder componentHolder;

    TodayMustReadBookItem(TodayMustReadViewHolder.BookGridAdapter l, int lastWidePosition, BaseComponentViewHolder h) {

        listener = l;

        this.lastWidePosition = lastWidePosition;

        componentHolder = h;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int i) {

        // The color placeholder shows while the cover loads and stays if the load fails, so a
        // recycled row does not keep the previous book's cover.
        Glide
                .with(holder.getConvertView().getContext())
                .load(book.getBookLogoUrl())
                .error(R.color.color_image_placeholder)
                .placeholder(R.color.color_image_placeholder)
                .into((ImageView) holder.getView(R.id.book_cover));

        TextView nameAuthorView = holder.getView(R.id.book_name);
        TextView bookScoreOrStudy = holder.getView(R.id.book_score);

        // With no module, the name line limit and the score view stay as an earlier bind left
        // them.
        if (componentHolder.module != null) {

            // show type: 1 hot volume, 2 score, 3 readers
            switch (componentHolder.module.getShowType()) {

                case Module.SHOW_SCORE: {

                    // The name is held to one line to leave room for the score; the check skips
                    // the call when it is already set.
                    if (nameAuthorView.getMaxLines() != 1) nameAuthorView.setMaxLines(1);

                    if (bookScoreOrStudy.getVisibility() != View.VISIBLE) bookScoreOrStudy.setVisibility(View.VISIBLE);

                    // A score of 8.5 renders as "8.5分".
                    bookScoreOrStudy.setText(String.format("%s分", book.getBookScore()));

                }
                break;

                case Module.SHOW_READVOLUME: {

                    if (nameAuthorView.getMaxLines() != 1) nameAuthorView.setMaxLines(1);

                    if (bookScoreOrStudy.getVisibility() != View.VISIBLE) bookScoreOrStudy.setVisibility(View.VISIBLE);

                    bookScoreOrStudy.setText(String.format("%d在读", book.getStudyingVolume()));

                }
                break;

                case Module.SHOW_HOTVOLUME: {

                    if (nameAuthorView.getMaxLines() != 1) nameAuthorView.setMaxLines(1);

                    if (bookScoreOrStudy.getVisibility() != View.VISIBLE) bookScoreOrStudy.setVisibility(View.VISIBLE);

                    // Formatted by the shared static helper, the same one UserLikesBookItem uses.
                    String text = BaseComponentViewHolder.getHotVolume(book.getHotVolume());

                    bookScoreOrStudy.setText(text);
                }
                break;

                default: {

                    // Any other show type hides the score, so the name may wrap to two lines.
                    nameAuthorView.setMaxLines(2);

                    bookScoreOrStudy.setVisibility(View.GONE);
                }
                break;

            }

        }

        nameAuthorView.setText(book.getBookName());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_1;
    }

    @Override
    public boolean isForViewType(Book book, int i) {
        // Positions at or below lastWidePosition are left to other delegates; only later positions
        // match here.
        return i > lastWidePosition;
    }
}
