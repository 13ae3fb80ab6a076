/*
 * Binds recommended books to the cells of the four-column reader grid. Each bind loads the cover
 * through Glide with rounded corners and writes the book name, the same binding as
 * AuthorOtherBooksAdapter with only the layout passed in being different.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.data.network.model.BookDetailOtherDataModel;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

class ReaderOtherBooksAdapter extends BaseQuickAdapter<BookDetailOtherDataModel, BaseViewHolder> {

    final IntroductionFragment fragment;

    ReaderOtherBooksAdapter(IntroductionFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookDetailOtherDataModel item) {
        // Rebuilds the options on every bind with a corner radius of dp2px(5). The constructor's
        // layout must contain an ImageView with id book_cover and a text view with id book_name,
        // or the cast or the lookup fails.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5.0F)));
        Glide.with(fragment.mContext)
                .load(item.getBookLogoUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.book_cover));
        helper.setText(R.id.book_name, item.getBookName());
    }
}
