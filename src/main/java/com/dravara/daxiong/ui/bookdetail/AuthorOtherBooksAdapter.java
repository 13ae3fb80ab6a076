/*
 * Binds BookDetailOtherDataModel items to the rows of the author's-other-books list. Each bind
 * loads the cover URL through Glide with rounded corners and writes the book name, using the
 * owning fragment's context for the image request.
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

class AuthorOtherBooksAdapter extends BaseQuickAdapter<BookDetailOtherDataModel, BaseViewHolder> {

    /**
     * The owning fragment; it is read only for its mContext when starting Glide loads.
     */
    final IntroductionFragment fragment;

    AuthorOtherBooksAdapter(IntroductionFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BookDetailOtherDataModel item) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5.0F)));
        Glide.with(fragment.mContext)
                .load(item.getBookLogoUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.book_cover));
        helper.setText(R.id.book_name, item.getBookName());
    }
}
