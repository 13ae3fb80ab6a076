/*
 * Extends the shared multi-type adapter with two delegates over one list of Book. The footer
 * delegate claims items whose bean type is 3, and the book delegate claims everything else. Both
 * read the adapter fields loadState and showBottomTag at bind time, so a change only shows once
 * rows are rebound. setLoadState rebinds the last row; setShowBottomTag rebinds nothing. addData
 * inserts a page at a given index, so a footer item already in the list can stay last.
 */
package com.dravara.daxiong.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * Book rows of the finished, sorted and popular lists: cover, name, summary and author, plus with
 * the bottom tag a row of category, finished state and word count. A Book of bean type 3 is a
 * load-more footer row, whose text follows {@link #setLoadState(int)}.
 */
public class CommonBookAdapter extends MultiItemTypeAdapter<Book> {

    /** Footer states as FinishedActivity sets them: 1 nothing more, 2 loading, 3 more to load. */
    private int loadState = 3;
    /**
     * Read only at bind time; after setShowBottomTag, rows already drawn keep their old look until
     * they are rebound.
     */
    private boolean showBottomTag;

    public CommonBookAdapter(Context context) {
        this(context, false);
    }

    public CommonBookAdapter(Context context, boolean showBottomTag) {
        super(context, new ArrayList<>());
        this.showBottomTag = showBottomTag;
        // The footer delegate must be added first: the book delegate accepts every item, and
        // delegates are asked in the order they were added.
        addItemViewDelegate(new FooterDelegate());
        addItemViewDelegate(new BookDelegate());
    }

    public void setShowBottomTag(boolean showBottomTag) {
        this.showBottomTag = showBottomTag;
    }

    /** Inserts a page of books at position (e.g. before the footer row) and notifies. */
    public void addData(List<Book> books, int position) {
        // position must lie between 0 and the list size. Example: with 10 books and the footer at
        // index 10, addData(page, 10) puts the page before the footer, which moves to 10 plus the
        // page size.
        mDatas.addAll(position, books);
        notifyItemRangeInserted(position, books.size());
    }

    /** Sets the footer row's state and redraws the last row, where the footer stays. */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        if (!mDatas.isEmpty()) {
            // Only the last position is redrawn, so the footer must be the last item for its new
            // state to show.
            notifyItemChanged(mDatas.size() - 1);
        }
    }

    private class BookDelegate implements ItemViewDelegate<Book> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_common_book;
        }

        @Override
        public boolean isForViewType(Book item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, Book book, int position) {
            Glide.with(mContext).load(book.getBookLogoUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(4f))))
                    .error(R.mipmap.boy_cover6)
                    .into((ImageView) holder.getView(R.id.book_cover));
            holder.setText(R.id.book_name, book.getBookName());
            holder.setText(R.id.book_brief, book.getBookSummary());
            holder.setText(R.id.book_author, book.getBookAuthor());
            // Visibility is set on every bind, so a recycled row that showed the tag hides it when
            // showBottomTag is false.
            holder.setVisibility(R.id.book_tag, showBottomTag ? View.VISIBLE : View.GONE);
            if (showBottomTag) {
                holder.setText(R.id.book_tag, mContext.getString(R.string.common_book_tag, book.getCategoryStr(),
                        mContext.getString(book.getBookFinish() == 0 ? R.string.finished_already : R.string.finished_loading),
                        (int) book.getBookNum()));
            }
        }
    }

    private class FooterDelegate implements ItemViewDelegate<Book> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.rvkit_load_more_footer;
        }

        @Override
        public boolean isForViewType(Book item, int position) {
            return item.getBeanType() == 3;
        }

        @Override
        public void convert(ViewHolder holder, Book book, int position) {
            // The root is made visible on every bind, so the footer shows even if its view was
            // hidden before.
            holder.getConvertView().setVisibility(View.VISIBLE);
            // The footer is no book: a tap on it opens nothing.
            holder.getConvertView().setOnClickListener(null);
            // Any loadState other than 1 or 2 shows scroll_to_load_more without the progress bar,
            // as the initial value 3 does.
            holder.setVisibility(R.id.rvkit_footer_progress, loadState == 2 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.rvkit_footer_text, mContext.getString(loadState == 1 ? R.string.rvkit_no_more
                    : loadState == 2 ? R.string.rvkit_loading_more : R.string.scroll_to_load_more));
        }
    }
}
