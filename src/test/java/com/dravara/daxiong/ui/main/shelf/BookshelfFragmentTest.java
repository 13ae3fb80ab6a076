/*
 * Drives the bookshelf tab inside a plain FragmentActivity against the shared test server. It
 * checks list order and refresh, the recommendations on an empty shelf, the sign badge, the more
 * menu, deleting books in manage mode and opening the reader. Each test signs in and keeps the
 * session in a field, because addToShelf sends it. Books and reading progress are set up with
 * blocking repository calls before open() attaches the fragment, so the server already holds them
 * when the fragment loads. Every click idles the main looper so that the next click in the same
 * test is accepted.
 */
package com.dravara.daxiong.ui.main.shelf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.event.BusEvent;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.qb.daxiong.R;
import com.selrelio.reader.network.api.ReaderRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import base.app.AppContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookshelfFragmentTest extends ServerTest {

    /**
     * Set by open(). clickInPopup searches this activity's decor view, so it can only be used
     * after open() has run.
     */
    private FragmentActivity activity;
    /**
     * Must be assigned by signIn() before addToShelf runs, since every add request carries it.
     */
    private String session;

    /** The shelf tab, hosted alone in a plain activity; its books are loaded once shown. */
    private BookshelfFragment open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BookshelfFragment fragment = new BookshelfFragment();
        // commitNow attaches the fragment synchronously, so its views and fields exist as soon as
        // open() returns rather than after a later looper turn.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private void addToShelf(int... bookIds) {
        for (int bookId : bookIds) {
            // blockingFirst waits for each add to complete, so the books go on the shelf in
            // argument order before the fragment asks for them.
            repository.requestAddToShelf(bookId, DeviceUtils.getIMEI(AppContext.getContext()), session).blockingFirst();
        }
    }

    private static List<Integer> bookIds(BookshelfFragment fragment) {
        List<Integer> ids = new ArrayList<>();
        for (BookShelfDataModel book : fragment.adapter.getData()) {
            ids.add(book.getBookId());
        }
        return ids;
    }

    /** Clicks, then lets the debounced click listeners take clicks again. */
    private static void click(View view) {
        assertTrue(view.performClick());
        // Without idling, queued main-looper work does not run, and a second click in the same
        // test could be ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickInPopup(int id) {
        // Popup content is added to the activity window, not to the fragment's view tree, so the
        // lookup starts at the decor view.
        click(activity.getWindow().getDecorView().findViewById(id));
    }

    private static View item(BookshelfFragment fragment, int position) {
        // This only works for rows the RecyclerView has already bound; for any other position
        // findViewHolderForAdapterPosition returns null and this line throws.
        return fragment.mShelfRv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void shelfListsBooksLastReadFirstAndPullToRefreshReloads() throws Exception {
        session = signIn();
        addToShelf(5, 7);
        // Saving progress on book 5 ranks it first, even though book 7 was added after it.
        ReaderRepository.getInstance().requestSaveReadProgress(5, 502, 1, "0", 0).blockingGet();
        BookshelfFragment fragment = open();
        waitFor(() -> fragment.adapter.getData().size() == 2);
        assertEquals(5, fragment.adapter.getItem(0).getBookId());
        TextView topName = item(fragment, 0).findViewById(R.id.tv_first_book_name);
        assertEquals(fragment.adapter.getItem(0).getBookName(), topName.getText().toString());

        addToShelf(9);
        // The wait below covers the asynchronous reload that the pull starts.
        pullDown(fragment.refreshLayout);
        waitFor(() -> fragment.adapter.getData().size() == 3);
        // Book 9 was added after the progress on book 5 was saved, so it now sorts ahead of book
        // 5.
        assertEquals(9, fragment.adapter.getItem(0).getBookId());
    }

    @Test
    public void emptyShelfShowsRecommendedBooksAndCannotBeManaged() throws Exception {
        session = signIn();
        BookshelfFragment fragment = open();
        waitFor(() -> fragment.recommendAdapter.getData().size() == 6);
        // The recommendations RecyclerView sits inside the shelf list, so it is looked up under
        // mShelfRv, and it must show all six items.
        RecyclerView shown = fragment.mShelfRv.findViewById(R.id.rv_shelf_recommend);
        assertEquals(6, shown.getAdapter().getItemCount());

        click(fragment.mMoreIv);
        clickInPopup(R.id.tv_manage_shelf);
        // With no books, manage mode is refused with a toast, and the finish button stays hidden.
        assertEquals(activity.getString(R.string.shelf_empty_manage_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, fragment.mManageFinishedTv.getVisibility());
    }

    @Test
    public void signBadgeShowsTodaysStateAndSearchOpensSearch() throws Exception {
        session = signIn();
        BookshelfFragment fragment = open();
        fragment.mSignIv.setImageDrawable(null); // the layout's badge: wait for the first answer instead
        // the empty shelf loads recommended books too: wait for them, so that none lands after the test
        waitFor(() -> fragment.mSignIv.getDrawable() != null
                && shadowOf(fragment.mSignIv.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shelf_sign
                && fragment.recommendAdapter.getData().size() == 6);

        // signed in at the points center, which tells the tab when it closes; the shelf reloads, still empty
        repository.requestSign(session).blockingFirst();
        // Emptying the recommendations means the wait below passes only after the reload triggered
        // by the event has refilled them to six.
        fragment.recommendAdapter.setList(new ArrayList<>());
        // Called directly rather than posted through a bus, so the event reaches the fragment
        // synchronously on the test thread.
        fragment.onBusEvent(new BusEvent(19));
        waitFor(() -> shadowOf(fragment.mSignIv.getDrawable()).getCreatedFromResId() == R.mipmap.ic_shelf_signed
                && fragment.recommendAdapter.getData().size() == 6);

        click(fragment.mSignLayout);
        // The sign area opens the points center through a deep-link URI, so the data string is
        // checked instead of a class name.
        assertEquals("mango://point.center.page", shadowOf(activity).getNextStartedActivity().getDataString());
        click(fragment.mSearchIv);
        assertEquals("com.dravara.daxiong.ui.search.SearchActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreMenuEntersManageModeOrOpensReadRecords() throws Exception {
        session = signIn();
        addToShelf(5);
        BookshelfFragment fragment = open();
        waitFor(() -> fragment.adapter.getData().size() == 1);

        click(fragment.mMoreIv);
        clickInPopup(R.id.tv_manage_shelf);
        // Manage mode shows select-all, hides the more button and marks each item as being in edit
        // mode.
        assertEquals(View.VISIBLE, fragment.mAllSelectedTv.getVisibility());
        assertEquals(View.GONE, fragment.mMoreIv.getVisibility());
        assertTrue(fragment.adapter.getItem(0).isEditMode());

        click(fragment.mManageFinishedTv);
        assertFalse(fragment.adapter.getItem(0).isEditMode());
        click(fragment.mMoreIv);
        clickInPopup(R.id.tv_shelf_read_record);
        assertEquals("com.dravara.daxiong.ui.readrecord.WeeklyReadActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manageModeDeletesTheSelectedBooks() throws Exception {
        session = signIn();
        addToShelf(5, 7, 9);
        BookshelfFragment fragment = open();
        waitFor(() -> fragment.adapter.getData().size() == 3);
        click(fragment.mMoreIv);
        clickInPopup(R.id.tv_manage_shelf);
        // The delete button belongs to the fragment's own layout, and the same view is reused for
        // every later click and check in this test.
        View delete = fragment.getView().findViewById(R.id.tv_shelf_delete);
        click(delete);
        // Deleting with nothing selected only shows a toast.
        assertEquals(activity.getString(R.string.shelf_delete_none_hint), ShadowToast.getTextOfLatestToast());

        click(fragment.mAllSelectedTv);
        // Select-all picks all three ids and switches its label to unselect-all. Tapping row 1
        // then deselects that book, so the label goes back to select-all.
        assertEquals(3, fragment.adapter.getSelectedBookIds().size());
        assertEquals(activity.getString(R.string.shelf_unselect_all), fragment.mAllSelectedTv.getText().toString());
        click(item(fragment, 1));
        assertEquals(activity.getString(R.string.shelf_select_all), fragment.mAllSelectedTv.getText().toString());
        // Row 1 is the only unselected book, so it is the one that must survive the delete.
        int kept = fragment.adapter.getItem(1).getBookId();

        click(delete);
        // Deleting goes through a confirm popup. Afterwards the list holds only the kept book, the
        // delete button is gone, and the server's own shelf also has one book.
        clickInPopup(R.id.tv_confirm_del_books);
        waitFor(() -> bookIds(fragment).size() == 1);
        assertEquals(kept, (int) bookIds(fragment).get(0));
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(1, repository.requestBookShelf(DeviceUtils.getIMEI(activity), session).blockingFirst().getData().size());
    }

    @Test
    public void tappingABookOpensTheReaderForIt() throws Exception {
        session = signIn();
        addToShelf(5, 7);
        BookshelfFragment fragment = open();
        waitFor(() -> fragment.adapter.getData().size() == 2);

        // No progress was saved, so book 7, added last, is row 0 and has its own read button,
        // while row 1 is book 5.
        click(item(fragment, 0).findViewById(R.id.tv_first_book_read_action));
        Intent top = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dravara.daxiong.ui.reader.XReaderProxyActivity", top.getComponent().getClassName());
        // The book id is passed to the reader as a string extra.
        assertEquals("7", top.getStringExtra("bookId"));
        click(item(fragment, 1));
        assertEquals("5", shadowOf(activity).getNextStartedActivity().getStringExtra("bookId"));
    }
}
