/*
 * Fills each hot-recommendation row from a Book: the cover is loaded with Glide into a rounded
 * image, and the name, score, author, summary and category go into text views. It reads the
 * fragment's context and resources, so rows should be bound only while the fragment is attached.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.data.network.model.Book;

import java.util.List;

class RecommendBookAdapter extends BaseQuickAdapter<Book, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    final BookshelfFragment fragment;

    RecommendBookAdapter(BookshelfFragment fragment, int layoutResId, List<Book> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.viewholder.BaseViewHolder helper, Book item) {
        ImageView ivBookCover = helper.getView(R.id.hot_recommend_book_cover);
        // The corner radius is 5 dp converted to pixels, so the corners keep the same size across
        // screen densities.
        Glide.with(fragment.context)
                .load(item.getBookLogoUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5.0F))))
                .into(ivBookCover);
        helper.setText(R.id.hot_recommend_book_name, item.getBookName())
                .setText(R.id.hot_recommend_book_score, String.format(fragment.getResources().getString(R.string.book_score), item.getBookScore()))
                .setText(R.id.hot_recommend_book_author, item.getBookAuthor())
                .setText(R.id.hot_recommend_book_desc, item.getBookSummary())
                .setText(R.id.hot_recommend_book_type, item.getCategoryStr());
    }
}
