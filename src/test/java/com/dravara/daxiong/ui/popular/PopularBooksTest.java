/*
 * Checks the popular-books list opened with type "4" passed as a string. It asserts the girls'
 * picks title and the categories of the listed books, that a row opens the book detail through a
 * deep link, and that the list reloads from scratch after the activity comes back. row(), tap()
 * and waitFor come from BookListTest.
 */
package com.dravara.daxiong.ui.popular;

import android.content.Intent;
import android.widget.TextView;

import com.dravara.daxiong.BookListTest;
import com.dravara.daxiong.data.network.model.Book;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PopularBooksTest extends BookListTest {

    @Test
    public void girlsPicksListGirlsBooksAndOpenOne() throws Exception {
        // The type may also come as a string.
        Intent intent = new Intent().putExtra(PopularBooksActivity.TYPE, "4");
        ActivityController<PopularBooksActivity> controller = Robolectric.buildActivity(PopularBooksActivity.class, intent).setup();
        PopularBooksActivity activity = controller.get();
        assertEquals("女生精选", activity.mTitleTv.getText().toString());
        waitFor(() -> activity.adapter.getItemCount() > 0);

        for (Book book : activity.adapter.getDatas()) {
            // Every listed book must have a category number of at most 10. The book name is the
            // failure message, so a failing assertion shows which book broke the rule.
            assertTrue(book.getBookName(), Integer.parseInt(book.getCategory()) <= 10); // girls' categories
        }
        Book first = activity.adapter.getDatas().get(0);
        TextView name = row(activity.mPopularBooksRv, 0).findViewById(R.id.book_name);
        assertEquals(first.getBookName(), name.getText().toString());

        tap(row(activity.mPopularBooksRv, 0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The detail page is opened through a URI that carries the book's id.
        assertEquals("mango://book.detail.page?bookId=" + first.getId(), started.getDataString());

        // Back from the book the list is loaded again, not added to what it showed.
        int count = activity.adapter.getItemCount();
        controller.pause().stop().restart().start().resume();
        // Right after resume the adapter is empty, and it then refills to the earlier count. This
        // shows the list was reloaded rather than appended to.
        assertEquals(0, activity.adapter.getItemCount());
        waitFor(() -> activity.adapter.getItemCount() == count);
    }
}
