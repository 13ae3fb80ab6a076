/*
 * Shows, one item each, the category names that have books, with data taken from a name-to-books
 * map kept alongside the list.
 */
package com.dravara.daxiong.ui.main.category;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravara.daxiong.data.network.model.Book;
import com.qb.daxiong.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The category tab's items: each category name with its hottest book's cover, its number of books
 * and that book's name (item_sort_category).
 */
class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Replaced as a whole by setCategories; convert reads from it by name.
     */
    private Map<String, List<Book>> books = new HashMap<>();

    CategoryAdapter() {
        super(R.layout.item_sort_category, new ArrayList<>());
    }

    /** Shows the names, in their order, that have books in categories. */
    void setCategories(String[] names, Map<String, List<Book>> categories) {
        books = categories;
        List<String> shown = new ArrayList<>();
        for (String name : names) {
            List<Book> list = categories.get(name);
            // Names with a null or empty list are skipped, which lets convert take the first book
            // without a check.
            if (list != null && !list.isEmpty()) shown.add(name);
        }
        setList(shown);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String name) {
        List<Book> list = books.get(name);
        // The first book is taken as the one to show, so the map's lists must keep the server's
        // order.
        Book top = list.get(0);
        ImageView cover = holder.getView(R.id.book_cover);
        Glide.with(getContext()).load(top.getBookLogoUrl()).placeholder(R.color.color_image_placeholder).into(cover);
        holder.setText(R.id.main_sort, name);
        // Example: twelve books gives a count of 12 next to the first book's name.
        holder.setText(R.id.sub_sort, getContext().getString(R.string.category_count, list.size(), top.getBookName()));
    }
}
