/*
 * Binds one book to an item_book_display row for ModuleBookAdapter. isForViewType returns true for
 * every book, so this delegate renders all rows.
 */
package com.dravara.daxiong.ui.display;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qb.daxiong.R;
import com.dravara.common.widget.rv.base.ItemViewDelegate;
import com.dravara.common.widget.rv.base.ViewHolder;
import com.dravara.daxiong.data.network.model.Book;

class BookItemDelegate implements ItemViewDelegate<Book> {
    final ModuleBookDisplayActivity.ModuleBookAdapter adapter;
    final Context context;

    BookItemDelegate(ModuleBookDisplayActivity.ModuleBookAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_book_display;
    }

    @Override
    public boolean isForViewType(Book item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, Book book, int position) {
        // The status text joins the author, cut to six characters, with a finish label: a finish
        // flag of 0 picks the first label and any other value the second. The word count is cast
        // to int before formatting, so any fractional part is dropped.
        ImageView imageView = holder.<ImageView>getView(R.id.book_cover);
        // Glide loads the cover into the view and shows the boy_cover6 mipmap if the load fails.
        Glide.with(context).load(book.getBookLogoUrl()).error(R.mipmap.boy_cover6).into(imageView);
        ((TextView) holder.getView(R.id.book_name)).setText(book.getBookName());
        ((TextView) holder.getView(R.id.book_name_status)).setText(String.format("%s|%s", ModuleBookDisplayActivity.truncateAuthor(book.getBookAuthor()), book.getBookFinish() == 0 ? "完结" : "连载中"));
        ((TextView) holder.getView(R.id.book_score)).setText(String.format("%s分", book.getBookScore()));
        ((TextView) holder.getView(R.id.book_brief)).setText(book.getBookSummary());
        ((TextView) holder.getView(R.id.book_length)).setText(String.format("%s万字", (int) book.getBookNum()));
    }
}
