/*
 * Builds the "more" menu popup at wrap-content width in day colours. Its three items share one
 * listener, which receives the clicked view's id. The bookmark item's label follows the page state
 * given to updateOpBookmarkState.
 */
package com.selrelio.x.reader.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrelio.x.reader.R;

/**
 * The reader's "more" menu: add or delete the page's bookmark, the book's detail, share.
 */
public class ReaderMenuPopup extends ReaderPopup {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int menuItemId);
    }

    private static final int[] ITEMS = {R.id.tv_pop_add_bookmark, R.id.tv_pop_book_detail, R.id.tv_pop_share};

    public ReaderMenuPopup(Context context) {
        super(context, R.layout.popup_reader_menu, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts in day colours; callers switch them through setNightMode.
        setNightMode(false);
    }

    /** An item closes the menu, then tells the listener its id. */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // Each call replaces the click listeners of all three items.
        for (int id : ITEMS) {
            getContentView().findViewById(id).setOnClickListener(v -> {
                // The menu is dismissed before the listener runs.
                dismiss();
                listener.onMenuItemClick(v.getId());
            });
        }
    }

    /** The bookmark item deletes the page's bookmark when it has one, else adds one. */
    public void updateOpBookmarkState(boolean pageHasBookmark) {
        ((TextView) getContentView().findViewById(R.id.tv_pop_add_bookmark))
                .setText(pageHasBookmark ? R.string.reader_delete_bookmark : R.string.reader_add_bookmark);
    }
}
