/*
 * Tests the category screen and the sorted list it opens, using StubServer's books. SortActivity
 * keeps a separate finished-state choice for each gender tab and keeps the tab and choice for the
 * next visit. SortDetailActivity filters by state and word count, pages through results, and takes
 * its extras as ints or as text. names reads the adapter's current book names, so filter results
 * can be awaited.
 */
package com.dravara.daxiong.ui.booksort;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravara.daxiong.BookListTest;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.ui.bookdetail.BookDetailActivity;
import com.dravara.daxiong.ui.finished.FinishedActivity;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SortTest extends BookListTest {

    @Test
    public void categoriesOfEachGenderOpenTheirSortedListWithTheKeptFinishedChoice() throws Exception {
        SortActivity activity = Robolectric.buildActivity(SortActivity.class).setup().get();
        tap(activity.mBoyTab);
        // The boys' tab lists ten categories.
        assertEquals(10, activity.mCategoryRv.getAdapter().getItemCount());
        View boyRow = row(activity.mCategoryRv, 1);
        assertEquals("玄幻奇幻", ((TextView) boyRow.findViewById(R.id.main_sort)).getText().toString());
        waitFor(() -> ((ImageView) boyRow.findViewById(R.id.book_cover)).getDrawable() != null); // Glide decodes off the main thread

        // The finished filter is set while the boys' tab is showing, so it belongs to that tab
        // only.
        tap(activity.findViewById(R.id.sort_filter_finished));
        tap(activity.mGirlTab); // the girls keep their own choice: all
        assertEquals("现代言情", ((TextView) row(activity.mCategoryRv, 0).findViewById(R.id.main_sort)).getText().toString());
        assertEquals(R.id.sort_filter_all, activity.mFinishedGroup.getCheckedRadioButtonId());
        tap(activity.mBoyTab);
        // Back on the boys' tab, the finished filter returns, so the choice is stored per gender.
        assertEquals(R.id.sort_filter_finished, activity.mFinishedGroup.getCheckedRadioButtonId());

        tap(row(activity.mCategoryRv, 1));
        Intent sorted = shadowOf(activity).getNextStartedActivity();
        assertEquals(SortDetailActivity.class.getName(), sorted.getComponent().getClassName());
        assertEquals("玄幻奇幻", sorted.getStringExtra(SortDetailActivity.BOOK_SORT));
        // The boys' gender is sent as 1 and the finished filter as 0, matching the choice made
        // above.
        assertEquals(1, sorted.getIntExtra(SortDetailActivity.GENDER, -1));
        assertEquals(0, sorted.getIntExtra(SortDetailActivity.FINISHED, -1));

        tap(activity.findViewById(R.id.sort_finished_entry));
        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(FinishedActivity.GENDER_MALE, finished.getIntExtra(FinishedActivity.GENDER, -1));

        // A new visit opens on the boys' tab with their choice.
        SortActivity again = Robolectric.buildActivity(SortActivity.class).setup().get();
        // A fresh activity opens on the boys' tab with the finished filter still set, so both
        // outlive the first instance.
        assertEquals("现代都市", ((TextView) row(again.mCategoryRv, 0).findViewById(R.id.main_sort)).getText().toString());
        assertEquals(R.id.sort_filter_finished, again.mFinishedGroup.getCheckedRadioButtonId());
    }

    private static List<String> names(SortDetailActivity activity) {
        List<String> names = new ArrayList<>();
        // getDatas holds what the adapter shows now, so each call reflects the latest filter.
        for (Book book : activity.adapter.getDatas()) {
            names.add(book.getBookName());
        }
        return names;
    }

    private static SortDetailActivity openSorted(Intent intent) {
        return Robolectric.buildActivity(SortDetailActivity.class, intent).setup().get();
    }

    @Test
    public void sortedListFiltersByStateAndWordCountAndOpensABook() throws Exception {
        SortDetailActivity activity = openSorted(new Intent()
                .putExtra(SortDetailActivity.BOOK_SORT, "玄幻奇幻").putExtra(SortDetailActivity.GENDER, 1));
        assertEquals("玄幻奇幻", activity.mTitleTv.getText().toString());
        // With no state or count filter, this category holds two books.
        waitFor(() -> names(activity).size() == 2);

        tap(activity.mFinishedTv2); // ongoing
        waitFor(() -> names(activity).equals(singletonList("星河剑主")));
        tap(activity.mCountTv3); // above 100 (星河剑主 has 230万字)
        waitFor(() -> names(activity).equals(singletonList("星河剑主")));
        tap(activity.mCountTv1); // below 20 and still ongoing: none
        waitFor(() -> activity.mEmptyTv.getVisibility() == View.VISIBLE);
        tap(activity.mFinishedTv0); // all states, still below 20
        // Dropping the state filter keeps the below-20 count filter, so the two filters combine
        // rather than reset each other.
        waitFor(() -> names(activity).equals(singletonList("荒原灯塔")));

        // The one page is all: the end of the list loads nothing more.
        scrollToEnd(activity.pullLoadRecyclerView);
        // pageNo stays 1 because the first page already held every book, so the end scroll
        // requests nothing more.
        assertEquals(1, activity.pageNo);

        tap(row(activity.pullLoadRecyclerView, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's book id goes to the detail screen as an int, here 6.
        assertEquals(6, detail.getIntExtra("bookId", -1));
    }

    @Test
    public void extrasGivenAsTextStillSelectGenderAndState() throws Exception {
        // GENDER and FINISHED given as the strings "2" and "0" must select the same filters as
        // ints would; finished 0 is drawn on the second state option, mFinishedTv1.
        SortDetailActivity activity = openSorted(new Intent().putExtra(SortDetailActivity.BOOK_SORT, "古代言情")
                .putExtra(SortDetailActivity.GENDER, "2").putExtra(SortDetailActivity.FINISHED, "0"));
        waitFor(() -> names(activity).equals(singletonList("月下听琴")));
        // The chosen state is drawn in primaryOrange, and the all option in a different colour.
        assertEquals(activity.getResources().getColor(R.color.primaryOrange), activity.mFinishedTv1.getCurrentTextColor());
        assertFalse(activity.mFinishedTv0.getCurrentTextColor() == activity.mFinishedTv1.getCurrentTextColor());
    }
}
