/*
 * Binds every row of the linear high-score list to the wide book layout. Each row shows a cover,
 * title and summary, plus a metadata line of truncated author, first category and word count. It
 * also shows a figure picked by the module's show type and an optional comment box. The box
 * appears only when the module enables comments and the book has a non-empty comment remark. Both
 * the figure and the box depend on the shared holder's module, read at bind time; without a module
 * neither is touched.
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

class HighScoreSelectedLinearLayoutItemDelegate implements ItemViewDelegate<Book> {

    private final HighScoreSelectedLinearLayoutViewHolder.LinearBookAdapter listener;
    private final Context context;
    private final BaseComponentViewHolder viewHolder;

    HighScoreSelectedLinearLayoutItemDelegate(HighScoreSelectedLinearLayoutViewHolder.LinearBookAdapter listener, Context context, BaseComponentViewHolder viewHolder) {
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
        return true;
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
        // A null or empty category drops the middle field, leaving author then count; with a
        // category such as "a,b" the line is author, "a", then the count.
        if (TextUtils.isEmpty(category)) {
            ((TextView) holder.getView(R.id.component_1_book_category)).setText(String.format("%s·%s万字",
                    HighScoreSelectedLinearLayoutViewHolder.truncate(book.getBookAuthor()),
                    (int) book.getBookNum()));
        } else {
            String[] categories = category.split(",");
            ((TextView) holder.getView(R.id.component_1_book_category)).setText(String.format("%s·%s·%s万字",
                    HighScoreSelectedLinearLayoutViewHolder.truncate(book.getBookAuthor()), categories[0],
                    (int) book.getBookNum()));
        }
        TextView bookScore = holder.getView(R.id.book_score);
        if (viewHolder.module != null) {
            String text;
            switch (viewHolder.module.getShowType()) {
                case Module.SHOW_HOTVOLUME:
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = BaseComponentViewHolder.getHotVolume(book.getHotVolume());
                    bookScore.setText(text);
                    break;
                case Module.SHOW_SCORE:
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%s分", book.getBookScore());
                    bookScore.setText(text);
                    break;
                case Module.SHOW_READVOLUME:
                    if (bookScore.getVisibility() != View.VISIBLE) {
                        bookScore.setVisibility(View.VISIBLE);
                    }
                    text = String.format("%d在读", book.getStudyingVolume());
                    bookScore.setText(text);
                    break;
                // Any other show type hides the figure; unlike the grid delegates, no title line
                // limit is changed here.
                default:
                    bookScore.setVisibility(View.GONE);
                    break;
            }
        }
        View bookBriefBox = holder.getView(R.id.book_brief_box);
        TextView bookBrief = holder.getView(R.id.book_brief);
        // The comment box is handled separately after the figure; with a null module both are left
        // as the recycled row had them.
        if (viewHolder.module != null) {
            if (viewHolder.module.isShowComments()) {
                // An enabled module with an empty remark still hides the box, so a recycled row
                // cannot keep showing another book's comment.
                if (!TextUtils.isEmpty(book.getCommentRemark())) {
                    bookBrief.setText(book.getCommentRemark());
                    bookBriefBox.setVisibility(View.VISIBLE);
                } else {
                    bookBriefBox.setVisibility(View.GONE);
                }
            } else if (bookBriefBox.getVisibility() != View.GONE) {
                bookBriefBox.setVisibility(View.GONE);
            }
        }
    }

}
