package com.dravara.daxiong.ui.main.shelf.adapter;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;

import java.util.List;

/**
 * The type depends on position alone and the book data is never read. The ids must match those
 * registered in NewBookshelfAdapter.
 */
class ShelfItemTypeDelegate extends BaseMultiTypeDelegate<BookShelfDataModel> {
    final NewBookshelfAdapter adapter;

    ShelfItemTypeDelegate(NewBookshelfAdapter adapter) {
        this.adapter = adapter;
    }

    // first item is the top card (type 1), the rest are grid items (type 2)
    @Override
    public int getItemType(List<? extends BookShelfDataModel> list, int position) {
        if (position == 0) return 1;
        return 2;
    }
}
