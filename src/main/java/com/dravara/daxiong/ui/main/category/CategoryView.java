/*
 * Declares the callback through which the category screen receives, for one gender, its category
 * names each mapped to a list of books.
 */
package com.dravara.daxiong.ui.main.category;

import com.dravara.common.mvp.MvpView;
import com.dravara.daxiong.data.network.model.Book;

import java.util.List;
import java.util.Map;

public interface CategoryView extends MvpView {

    /** The gender's categories by name, each with its books by hotness; null when the request failed. */
    void onRequestCategories(int gender, Map<String, List<Book>> categories);
}
