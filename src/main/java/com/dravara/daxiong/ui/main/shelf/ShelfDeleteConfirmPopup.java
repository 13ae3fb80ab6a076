/*
 * Centered dialog that confirms deleting the books selected in shelf manage mode; cancel just
 * closes it.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.qb.daxiong.R;

class ShelfDeleteConfirmPopup extends CenterPopupView {
    final BookshelfFragment fragment;

    ShelfDeleteConfirmPopup(BookshelfFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.shelf_delete_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel_del_books).setOnClickListener((local) -> dismiss());
        findViewById(R.id.tv_confirm_del_books).setOnClickListener((local) -> {
            // Selected ids are appended to the fragment's list, which is not cleared here, and the
            // delete request is sent only once the dismiss has finished.
            fragment.selectedIds.addAll(fragment.adapter.getSelectedBookIds());
            dismissWith(() -> fragment.presenter.requestDeleteBookshelf(fragment.selectedIds));
        });

    }


}
