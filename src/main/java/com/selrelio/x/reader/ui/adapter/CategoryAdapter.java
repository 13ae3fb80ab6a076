/*
 * Lists a book's chapters in the reader's drawer. The current chapter is coloured color_FF8700 and
 * the others take the theme's drawer colour. Reversing flips the shared item list in place and
 * remembers the flag, while chapterPos always stays a book-order index; each row maps its list
 * position back to book order before comparing. setChapter and updateAfterReverse both notify, so
 * rows redraw with the new mark.
 */
package com.selrelio.x.reader.ui.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravara.daxiong.data.db.model.ChapterEntity;
import com.selrelio.x.reader.R;
import com.selrelio.x.reader.base.adapter.ItemAdapterBase;
import com.selrelio.x.reader.base.theme.ThemeManager;

import java.util.Collections;

/**
 * The chapter list of the reader's drawer, in book order or reversed, the chapter being read marked.
 */
public class CategoryAdapter extends ItemAdapterBase<ChapterEntity> {

    /**
     * An index in book order, not in the possibly reversed list.
     */
    private int chapterPos;
    /**
     * True while the items are held reversed; it must match the list's real order, since rows work
     * out book order from it.
     */
    private boolean reverse;

    /** The rows take the theme's day or night colours as they are drawn (ThemeManager). */
    public CategoryAdapter(boolean nightMode) {
    }

    @Override
    protected IViewHolder<ChapterEntity> createViewHolder(int viewType) {
        return new CategoryHolder();
    }

    /** Marks the chapter at pos (in book order) as the one being read. */
    public void setChapter(int pos) {
        chapterPos = pos;
        notifyDataSetChanged();
    }

    public boolean isReverse() {
        return reverse;
    }

    /** Puts the list in book order or reversed, marking chapterPos. */
    public void updateAfterReverse(boolean reverse, int chapterPos) {
        // Reverses only when the order really changes, so calling twice with the same flag keeps
        // the list as it is.
        if (this.reverse != reverse) {
            this.reverse = reverse;
            Collections.reverse(getItems());
        }
        setChapter(chapterPos);
    }

    private class CategoryHolder extends ItemViewHolder<ChapterEntity> {

        private TextView titleView;

        @Override
        protected int getLayoutId() {
            return R.layout.item_reader_category;
        }

        @Override
        public void initView() {
            titleView = (TextView) findViewById(R.id.tv_category_title);
        }

        @Override
        public void onBind(ChapterEntity item, int positionOfAllData) {
            super.onBind(item, positionOfAllData);
            titleView.setText(item.getTitle());
            // Turns a list position back into book order: with 10 chapters reversed, row 0 is
            // chapter 9 and is marked when chapterPos is 9.
            int pos = reverse ? getCount() - 1 - positionOfAllData : positionOfAllData;
            // The colour is resolved on each bind through ThemeManager, so a theme change shows
            // once the rows are redrawn.
            titleView.setTextColor(ContextCompat.getColor(view.getContext(), pos == chapterPos ? R.color.color_FF8700
                    : ThemeManager.getCurrentThemeRes(view.getContext(), R.color.tc_drawer_book_name)));
        }
    }
}
