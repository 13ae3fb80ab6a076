/*
 * Binds the first position of the high-score grid to the wide layout: cover, title, summary, an
 * author-and-category line, and one figure chosen by the module's show type. Author names pass
 * through HighScoreSelectedViewHolder.truncate before being joined with the first comma-separated
 * category. The figure is shown only for the three known show types and hidden for any other.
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

class HighScoreSelectedItemDelegate implements ItemViewDelegate<Book> {

    private final HighScoreSelectedViewHolder.GridBookAdapter listener;
    private final Context context;
    private final BaseComponentViewHolder viewHolder;

    HighScoreSelectedItemDelegate(HighScoreSelectedViewHolder.GridBookAdapter listener, Context context, BaseComponentViewHolder viewHolder) {
        this.listener = listener;
        this.context = context;
        this.viewHolder = viewHolder;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_3;
    }

    @Override
    public boolean isForViewType(Book item, int position) {
        // Only position 0 uses this delegate; the list delegate claims every other position.
        return position == 0;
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
        // When the category string is null or empty, the category view is not written, so a
        // recycled row keeps its previous text.
        if (!TextUtils.isEmpty(category)) {
            TextView tvCategory = holder.getView(R.id.component_1_book_category);
            String[] categories = category.split(",");
            // split drops trailing empty strings, so a category of just "," yields an empty array
            // and falls to the author-only branch, while "a,b" shows the author joined to "a".
            if (categories.length > 0) {
                tvCategory.setText(String.format("%s·%s", HighScoreSelectedViewHolder.truncate(book.getBookAuthor()), categories[0]));
            } else {
                tvCategory.setText(String.format("%s", HighScoreSelectedViewHolder.truncate(book.getBookAuthor())));
            }
        }
        TextView bookFever = holder.getView(R.id.book_fever);
        // Without a module, the figure view is left as the recycled row had it.
        if (viewHolder.module != null) {
            String text;
            switch (viewHolder.module.getShowType()) {
                case Module.SHOW_HOTVOLUME:
                    bookFever.setVisibility(View.VISIBLE);
                    text = BaseComponentViewHolder.getHotVolume(book.getHotVolume());
                    break;
                case Module.SHOW_SCORE:
                    bookFever.setVisibility(View.VISIBLE);
                    text = String.format("%s分", book.getBookScore());
                    break;
                case Module.SHOW_READVOLUME:
                    bookFever.setVisibility(View.VISIBLE);
                    text = String.format("%d在读", book.getStudyingVolume());
                    break;
                default:
                    bookFever.setVisibility(View.GONE);
                    // Returning here skips the setText below, so the hidden view keeps its old
                    // text.
                    return;
            }
            bookFever.setText(text);
        }
    }

}
