/*
 * Binds one book row of the weekly reading-record list, for beans whose beanType is 1. It sets a
 * status mask over the row, loads a rounded cover with Glide, and fills name, author, last read
 * time and chapter. It also shows an add-to-shelf button and forwards its clicks to the adapter's
 * listener. WeeklyReadRecordAdapter registers it next to LoadMoreFooterDelegate and picks between
 * them through isForViewType.
 */
package com.dravara.daxiong.ui.readrecord.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;

class BookItemDelegate implements ItemViewDelegate<WeeklyReadBook> {
    /**
     * Owning adapter: its mContext loads colors and the cover, and its addShelfListener is read
     * when the button is clicked.
     */
    final WeeklyReadRecordAdapter adapter;
    /**
     * Used here only to read the author suffix string.
     */
    final Context context;

    BookItemDelegate(WeeklyReadRecordAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_weekly_read_book;
         
    }

    @Override
    public boolean isForViewType(WeeklyReadBook item, int position) {
        // Only beanType 1 is drawn here; beanType 3 goes to the footer delegate, and other values
        // match neither delegate shown.
        return item.getBeanType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, WeeklyReadBook weeklyReadBook, int position) {
        FrameLayout layoutMask = holder.getView(R.id.layout_mask);

        // Status "1" lays a translucent white mask over the row and "0" a fully transparent one;
        // for any other status, null included, the mask keeps the color the recycled view last
        // had.
        if ("1".equals(weeklyReadBook.getBookStatus())) {
            layoutMask.setBackgroundColor(ContextCompat.getColor(adapter.mContext, R.color.color_a0ffffff));
        } else if ("0".equals(weeklyReadBook.getBookStatus())) {
            layoutMask.setBackgroundColor(ContextCompat.getColor(adapter.mContext, R.color.color_00ffffff));
        }
        ImageView view = holder.getView(R.id.iv_bookcover);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5.0F)));
        Glide.with(adapter.mContext).load(weeklyReadBook.getBookLogoUrl()).apply(options).into(view);
        holder.setText(R.id.tv_bookname, weeklyReadBook.getBookName());
        // A null author is turned into the text "null" by string concatenation, ahead of the
        // suffix.
        holder.setText(R.id.tv_bookauthor, weeklyReadBook.getBookAuthor() + context.getString(R.string.book_author_sufix));
        holder.setText(R.id.tv_readtime, weeklyReadBook.getLastReadTime());
        holder.setText(R.id.record_book_pos, "读至  " + weeklyReadBook.getChapterName());
        // 是否显示"加入书架"按钮
        holder.setVisibility(R.id.record_item_add_shelf,
                weeklyReadBook.getJoinBookshelf() != 0 ? View.INVISIBLE : View.VISIBLE);
        // The button above is hidden with INVISIBLE when joinBookshelf is non-zero, so the row
        // keeps its layout. Clicks are dropped while no listener is set, and the position passed
        // is the one captured when this row was bound.
        holder.setOnClickListener(R.id.record_item_add_shelf, v -> {
            if (adapter.addShelfListener == null) {
                return;
            }
            adapter.addShelfListener.onAddShelfClicked(weeklyReadBook, position);
        });
    }

}
