package com.dravara.daxiong;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the book-list screens' tests (issue 13): finds a list's rows as the user sees them.
 */
public abstract class BookListTest extends ServerTest {

    /** The first RecyclerView in view's tree (the list inside a PullLoadRecyclerView). */
    protected static RecyclerView listIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at position, scrolled into view and laid out. */
    protected static View row(View list, int position) throws Exception {
        RecyclerView rv = listIn(list);
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list down to its end, as a user reaching the last row. */
    protected static void scrollToEnd(View list) {
        RecyclerView rv = listIn(list);
        rv.scrollBy(0, 100000);
    }
}
