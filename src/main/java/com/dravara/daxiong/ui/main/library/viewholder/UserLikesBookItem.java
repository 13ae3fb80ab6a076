/*
 * Binds one detailed book row from the Book passed to convert: cover, name, author with serial
 * status, summary, a metric chosen by the module's show type, an optional comment remark and up to
 * two category tags. The module is read from the component holder on each bind, so the metric and
 * comment box follow whatever module the holder has at that moment. isForViewType accepts every
 * book at every position.
 */
package com.dravara.daxiong.ui.main.library.viewholder;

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

class UserLikesBookItem implements ItemViewDelegate<Book> {

    final UserLikesViewHolder.UserLikesAdapter listener;

    final BaseComponentViewHolder componentHolder;

    UserLikesBookItem(UserLikesViewHolder.UserLikesAdapter l, BaseComponentViewHolder h) {

        listener = l;

        componentHolder = h;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int i) {

        // No placeholder is set here, unlike the other rows; a failed load shows a bundled cover
        // image instead.
        Glide
                .with(holder.getConvertView().getContext())
                .load(book.getBookLogoUrl())
                .error(R.mipmap.boy_cover6)
                .into((ImageView) holder.getView(R.id.book_cover));


        TextView bookName = holder.getView(R.id.book_name);
        bookName.setText(book.getBookName());


        TextView status = holder.getView(R.id.book_status);
        // The author passes through UserLikesViewHolder.truncate; a finish flag of 0 picks the
        // first label and any other value the second, giving e.g. "author·完结".
        status.setText(String.format("%s·%s", UserLikesViewHolder.truncate(book.getBookAuthor()), book.getBookFinish() == 0 ? "完结" : "连载中"));


        TextView summary = holder.getView(R.id.book_summary);
        summary.setText(book.getBookSummary());


        // score, readers or hot volume, by the module's show type
        TextView bookScoreOrStudy = holder.getView(R.id.book_score);

        // Same show-type switch as TodayMustReadBookItem but with no name line limit; with no
        // module, the score view keeps its state from the previous bind.
        if (componentHolder.module != null) {

            switch (componentHolder.module.getShowType()) {

                case Module.SHOW_SCORE: {

                    if (bookScoreOrStudy.getVisibility() != View.VISIBLE) bookScoreOrStudy.setVisibility(View.VISIBLE);

                    bookScoreOrStudy.setText(String.format("%s分", book.getBookScore()));
                }
                break;

                case Module.SHOW_READVOLUME: {

                    if (bookScoreOrStudy.getVisibility() != View.VISIBLE) bookScoreOrStudy.setVisibility(View.VISIBLE);

                    bookScoreOrStudy.setText(String.format("%d在读", book.getStudyingVolume()));
                }
                break;

                case Module.SHOW_HOTVOLUME: {

                    if (bookScoreOrStudy.getVisibility() != View.VISIBLE) bookScoreOrStudy.setVisibility(View.VISIBLE);

                    String text = BaseComponentViewHolder.getHotVolume(book.getHotVolume());

                    bookScoreOrStudy.setText(text);
                }
                break;

                default: {

                    bookScoreOrStudy.setVisibility(View.GONE);
                }
                break;

            }

        }

        // comment
        View brief_box = holder.getView(R.id.book_brief_box);

        TextView brief = holder.getView(R.id.book_brief);

        // The box shows only when the module enables comments and the book has a non-empty remark.
        // Every other case with a module hides it, while a null module leaves it as it was.
        if (componentHolder.module != null) {

            if (componentHolder.module.isShowComments()) {

                if (!TextUtils.isEmpty(book.getCommentRemark())) {

                    brief.setText(book.getCommentRemark());

                    brief_box.setVisibility(View.VISIBLE);

                } else brief_box.setVisibility(View.GONE);

            } else {

                if (brief_box.getVisibility() != View.GONE) brief_box.setVisibility(View.GONE);
            }
        }


        // A null or empty category string hides both tag views, so a recycled row shows none of
        // the previous book's.
        if (TextUtils.isEmpty(book.getCategoryStr())) {
            holder.getView(R.id.book_category_one).setVisibility(View.INVISIBLE);
            holder.getView(R.id.book_category_two).setVisibility(View.INVISIBLE);
            return;
        }

        // e.g. "A,B,C" splits into three parts and only A and B are shown; "A" shows one tag and
        // hides the second. A string of only commas splits to an empty array, so neither tag view
        // is touched.
        String[] arr = book.getCategoryStr().split(",");

        if (arr.length > 0) {

            TextView category_one = holder.getView(R.id.book_category_one);
            TextView category_two = holder.getView(R.id.book_category_two);

            if (arr.length > 1) {

                if (category_one.getVisibility() != View.VISIBLE) category_one.setVisibility(View.VISIBLE);
                category_one.setText(arr[0]);

                if (category_two.getVisibility() != View.VISIBLE) category_two.setVisibility(View.VISIBLE);
                category_two.setText(arr[1]);

            } else {

                // INVISIBLE rather than GONE keeps the second tag's space in the layout.
                if (category_two.getVisibility() != View.INVISIBLE) category_two.setVisibility(View.INVISIBLE);

                if (category_one.getVisibility() != View.VISIBLE) category_one.setVisibility(View.VISIBLE);
                category_one.setText(arr[0]);
            }
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_layout_type_17;
    }

    @Override
    public boolean isForViewType(Book book, int i) {
        return true;
    }
}
