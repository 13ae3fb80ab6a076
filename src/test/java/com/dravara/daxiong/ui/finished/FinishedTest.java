/*
 * Checks the finished-books list for one gender. FinishedActivity is opened with the male gender
 * extra, and the first page is checked for its title, each book's finish value and category, and
 * the end-of-list footer. The filter popup then narrows the list, a pull-to-refresh reloads it
 * with the filter kept, and a row tap opens the book's detail screen. adapter and bookCount both
 * read the list's CommonBookAdapter, whose item count includes one footer row.
 */
package com.dravara.daxiong.ui.finished;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.daxiong.BookListTest;
import com.dravara.daxiong.common.adapter.CommonBookAdapter;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.bookdetail.BookDetailActivity;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FinishedTest extends BookListTest {

    private static CommonBookAdapter adapter(FinishedActivity activity) {
        return (CommonBookAdapter) ((RecyclerView) activity.findViewById(R.id.activity_finished_rv)).getAdapter();
    }

    /** The books shown, without the footer row. */
    private static int bookCount(FinishedActivity activity) {
        // For example, an item count of 2 after filtering means 1 book.
        return adapter(activity).getItemCount() - 1;
    }

    @Test
    public void finishedBooksOfAGenderAreFilteredByThePopup() throws Exception {
        FinishedActivity activity = Robolectric.buildActivity(FinishedActivity.class,
                new Intent().putExtra(FinishedActivity.GENDER, FinishedActivity.GENDER_MALE)).setup().get();
        // The male gender extra selects the boys' title.
        assertEquals("男生完本", activity.mTitleTv.getText().toString());
        waitFor(() -> adapter(activity).getItemCount() == 5); // 4 books and the footer
        // Only the first four entries are books; index 4 is the footer.
        for (Book book : adapter(activity).getDatas().subList(0, 4)) {
            assertEquals(0, book.getBookFinish());
            assertTrue(Integer.parseInt(book.getCategory()) > 20); // boys' categories
        }
        // Row 4 is the footer; once every book is loaded, it reads that there is no more.
        assertEquals("没有更多了", ((TextView) row(activity.findViewById(R.id.activity_finished_rv), 4)
                .findViewById(R.id.rvkit_footer_text)).getText().toString());

        tap(activity.filterTextView);
        assertTrue(activity.filterView.isShow());
        // These choices take effect only with the confirm tap below, which also closes the popup.
        tap(((ViewGroup) activity.filterView.findViewById(R.id.filter_type_options)).getChildAt(1)); // below 20
        tap(((ViewGroup) activity.filterView.findViewById(R.id.filter_boy_tags)).getChildAt(1)); // 玄幻奇幻
        tap(activity.filterView.findViewById(R.id.filter_confirm));
        assertFalse(activity.filterView.isShow());
        // An active filter turns the filter label orange.
        assertEquals(ContextCompat.getColor(activity, R.color.primaryOrange), activity.filterTextView.getCurrentTextColor());
        // The type option and the tag together leave a single book.
        waitFor(() -> bookCount(activity) == 1);
        assertEquals("荒原灯塔", adapter(activity).getDatas().get(0).getBookName());

        // pull to refresh reloads the list, filters kept
        adapter(activity).clear();
        // The adapter is emptied and notified first, so a later count of 1 can only come from the
        // refresh's reload.
        adapter(activity).notifyDataSetChanged();
        pullDown(activity.refreshLayout);
        waitFor(() -> bookCount(activity) == 1);
        assertEquals("荒原灯塔", adapter(activity).getDatas().get(0).getBookName());

        tap(row(activity.findViewById(R.id.activity_finished_rv), 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped book's id under bookId, and the first filtered book
        // is expected to have id 6.
        assertEquals(6, detail.getIntExtra("bookId", -1));
    }
}
