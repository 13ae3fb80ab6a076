/*
 * Tests the more list of a book module. The activity gets the module's request path and title as
 * extras and pages through that path, four books at a time. open waits for the first page of four.
 * The tests then scroll to page two, tap a row, pull to refresh back to page one, and recover from
 * a page that failed to load.
 */
package com.dravara.daxiong.ui.display;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.http.RetrofitHelper;
import com.dravara.daxiong.BookListTest;
import com.dravara.daxiong.data.network.model.Book;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModuleBookDisplayTest extends BookListTest {

    /** The "完本精品" module's more list, as the library's holder opens it, with its first page in. */
    private ModuleBookDisplayActivity open() throws Exception {
        // The path asks for finished books, four per page, starting at page 1; the next pages
        // follow on from it.
        Intent intent = new Intent()
                .putExtra("url", "book/getBookList?bookFinish=0&pageNo=1&pageSize=4")
                .putExtra("title", "完本精品");
        ModuleBookDisplayActivity activity = Robolectric.buildActivity(ModuleBookDisplayActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 4);
        return activity;
    }

    @Test
    public void moreListPagesThroughTheModulesBooks() throws Exception {
        ModuleBookDisplayActivity activity = open();
        assertEquals("完本精品", activity.mTitleTv.getText().toString());
        Book first = activity.adapter.getDatas().get(0);

        scrollToEnd(activity.recyclerView);
        waitFor(() -> activity.adapter.getItemCount() == 8); // all 8 finished books, in 2 pages
        for (Book book : activity.adapter.getDatas()) {
            assertEquals(0, book.getBookFinish());
        }

        tap(row(activity.recyclerView, 5));
        // Rows open the detail screen through a link that carries the book id, so the started
        // intent's data string is compared rather than its class.
        assertEquals("mango://book.detail.page?bookId=" + activity.adapter.getDatas().get(5).getId(),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // past the last page, then pulled down: the list starts again at page 1
        scrollToEnd(activity.recyclerView);
        // The list is scrolled back to the top and the pull waits until it cannot scroll further
        // up, since the pull is meant to act at the top.
        RecyclerView rv = findView(activity.recyclerView, RecyclerView.class);
        rv.scrollToPosition(0);
        waitFor(() -> !rv.canScrollVertically(-1));
        pullDown(activity.recyclerView.getPullRefreshLayout());
        // After the refresh only the first page remains: 4 rows, starting with the same first book
        // as before.
        waitFor(() -> activity.adapter.getItemCount() == 4);
        assertEquals(first.getId(), activity.adapter.getDatas().get(0).getId());
    }

    @Test
    public void aPageThatFailedToLoadLoadsOnTheNextScroll() throws Exception {
        ModuleBookDisplayActivity activity = open();
        View loading = activity.recyclerView.findViewById(com.dravara.common.R.id.rvkit_footer_progress);
        String server = System.getProperty(RetrofitHelper.SERVER);
        // Later requests are pointed at port 1 on the local host, where nothing answers, so the
        // next page's request fails while the footer shows progress.
        System.setProperty(RetrofitHelper.SERVER, "http://127.0.0.1:1");
        scrollToEnd(activity.recyclerView);
        assertTrue(loading.isShown());
        // The footer hides once the failure comes back.
        waitFor(() -> !loading.isShown());

        System.setProperty(RetrofitHelper.SERVER, server);
        // Scrolling up a little and then back to the end asks for the page again. Eight distinct
        // ids show the failed page was loaded once, neither skipped nor added twice.
        findView(activity.recyclerView, RecyclerView.class).scrollBy(0, -200);
        scrollToEnd(activity.recyclerView);
        waitFor(() -> activity.adapter.getItemCount() == 8);
        Set<Integer> ids = new HashSet<>();
        for (Book book : activity.adapter.getDatas()) {
            ids.add(book.getId());
        }
        assertEquals(8, ids.size());
    }
}
