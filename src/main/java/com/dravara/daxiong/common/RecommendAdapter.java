/*
 * Binds Book items into the item_recommend_book layout through BaseQuickAdapter. The layout id is
 * passed to the super constructor, and convert fills one row per item. It loads the cover with
 * Glide and builds the score and author lines from string resources. The stored Context serves
 * both Glide and getString.
 */
package com.dravara.daxiong.common;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.daxiong.data.network.model.Book;

/**
 * Recommended books under an empty result (search, read records): cover, name, score, summary,
 * author and category. Callers add their own header view and item click listener.
 */
public class RecommendAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    private final Context context;

    public RecommendAdapter(Context context) {
        super(R.layout.item_recommend_book);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Book item) {
        // The cover is shown with 4dp corners converted to pixels; if loading fails, the
        // boy_cover6 image is shown instead.
        Glide.with(context).load(item.getBookLogoUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(4f))))
                .error(R.mipmap.boy_cover6)
                .into((ImageView) helper.getView(R.id.recommend_book_cover));
        helper.setText(R.id.recommend_book_name, item.getBookName())
                .setText(R.id.recommend_book_score, context.getString(R.string.book_score, item.getBookScore()))
                .setText(R.id.recommend_book_desc, item.getBookSummary())
                .setText(R.id.recommend_book_author, context.getString(R.string.recommend_book_author,
                        item.getBookAuthor(), item.getCategoryStr()));
    }
}
