/*
 * Binds a book row in keyword search results: a rounded cover loaded with Glide, name and author
 * with the adapter's keyword highlighted, the summary, and up to three category tags. Rows are
 * recycled, so each visible state is set again on every bind.
 */
package com.dravara.daxiong.ui.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qb.daxiong.R;
import com.dravara.common.utils.DisplayUtils;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;

/**
 * 搜索结果 Book Adapter
 */
class SearchResultItemDelegate implements ItemViewDelegate<Book> {

    final SearchResultRvAdapter adapter;

    SearchResultItemDelegate(SearchResultRvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_in_search;
    }

    @Override
    public boolean isForViewType(Book item, int position) {
        // Only books whose beanType is 1 use this row layout.
        return item.getBeanType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final Book bookBean, int i) {
        // The divider is hidden on the last row; INVISIBLE rather than GONE keeps its space in the
        // row.
        holder.setVisibility(R.id.search_result_div, i == adapter.getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        ImageView imageView = holder.getView(R.id.book_cover);
        // The corner radius is 5 dp, converted to pixels for the current display.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp2px(5)));
        Glide.with(adapter.mContext)
                .load(bookBean.getBookLogoUrl())
                .apply(requestOptions)
                .into(imageView);

        ((TextView) holder.getView(R.id.book_name)).setText(adapter.highlight(bookBean.getBookName()));
        ((TextView) holder.getView(R.id.book_author)).setText(adapter.highlight(bookBean.getBookAuthor()));
        ((TextView) holder.getView(R.id.book_author)).append(" 著");

        // The summary is set as plain text, without keyword highlighting.
        holder.setText(R.id.book_summary, bookBean.getBookSummary());

        TextView tv_category_one = holder.getView(R.id.book_category_one);
        TextView tv_category_two = holder.getView(R.id.book_category_two);
        TextView tv_category_three = holder.getView(R.id.book_category_three);

        // Every tag view starts hidden, so a recycled row shows only this book's tags; an empty or
        // null category string shows none.
        tv_category_one.setVisibility(View.GONE);
        tv_category_two.setVisibility(View.GONE);
        tv_category_three.setVisibility(View.GONE);
        final String categoryStr = bookBean.getCategoryStr();
        if (!TextUtils.isEmpty(categoryStr)) {
            // String.split drops trailing empty parts: "a,b," gives two tags, and "," gives none,
            // so no case below matches and every tag stays hidden; a leading comma keeps an empty
            // first tag.
            String[] tags = categoryStr.split(",");
            // Up to three tags are shown; more than three show the first three.
            switch (Math.min(tags.length, 3)) {
                // Each case shows only its own tags and relies on the hiding above for the rest.
                case 3:
                    tv_category_one.setVisibility(View.VISIBLE);
                    tv_category_two.setVisibility(View.VISIBLE);
                    tv_category_three.setVisibility(View.VISIBLE);
                    tv_category_one.setText(tags[0]);
                    tv_category_two.setText(tags[1]);
                    tv_category_three.setText(tags[2]);
                    break;
                case 2:
                    tv_category_one.setVisibility(View.VISIBLE);
                    tv_category_one.setText(tags[0]);
                    tv_category_two.setVisibility(View.VISIBLE);
                    tv_category_two.setText(tags[1]);
                    break;
                case 1:
                    tv_category_one.setVisibility(View.VISIBLE);
                    tv_category_one.setText(tags[0]);
                    break;
            }
        }
    }

}
