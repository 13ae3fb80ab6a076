/*
 * Binds each BookSortItem into its row: the cover image comes from a drawable resource id loaded
 * through Glide, and two text views show the main and sub category names.
 */
package com.dravara.daxiong.ui.booksort;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.daxiong.ui.booksort.category.BookSortItem;

import java.util.List;

class SortCategoryAdapter extends BaseQuickAdapter<BookSortItem, BaseViewHolder> {
    final SortActivity activity;

    SortCategoryAdapter(SortActivity activity,int layoutResId, List<BookSortItem> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BookSortItem item) {
        ImageView imageView = baseViewHolder.getView(R.id.book_cover);
        // Glide loads the resource id into book_cover, using the owning activity's mContext as the
        // request context.
        Glide.with(activity.mContext).load(item.getDrawableResId()).into(imageView);
        baseViewHolder.setText(R.id.main_sort, item.getMainSortName());
        baseViewHolder.setText(R.id.sub_sort, item.getSubSortName());
    }
}
