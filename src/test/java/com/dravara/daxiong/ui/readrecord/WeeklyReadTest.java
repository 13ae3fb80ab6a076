/*
 * Tests the weekly read-record screen against the test server. Records are made beforehand by
 * saving read progress through the reader repository, and then the screen is opened. Helpers find
 * the RecyclerView inside the screen's containers, lay it out on a fixed 1080x2000 surface so view
 * holders exist to tap, and read the adapters' data so waitFor can poll it. The tests cover
 * continuing a book in the reader, adding a book to the shelf, the confirm-then-clear flow, and
 * the popular-books fallback with its link back to the library.
 */
package com.dravara.daxiong.ui.readrecord;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravara.common.utils.DeviceUtils;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.dravara.daxiong.data.network.model.WeeklyReadBook;
import com.dravara.daxiong.ui.readrecord.adapter.WeeklyReadRecordAdapter;
import com.qb.daxiong.R;
import com.selrelio.reader.network.api.ReaderRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeeklyReadTest extends ServerTest {

    /**
     * Session from signIn, kept so that later repository calls in the tests can query the same
     * account's shelf and records.
     */
    private String session;

    /** Signs in and reads a chapter of each book, the last one last. */
    private void read(int... bookIds) {
        session = signIn();
        for (int bookId : bookIds) {
            // Saves are blocking and in argument order, so the last id given is the most recent
            // read; the chapter id is derived as bookId*100+2, for example 502 for book 5. read()
            // with no ids only signs in.
            ReaderRepository.getInstance().requestSaveReadProgress(bookId, bookId * 100 + 2, 1, "0", 0).blockingGet();
        }
    }

    private static RecyclerView list(View view) {
        return findView(view, RecyclerView.class);
    }

    @SuppressWarnings("unchecked")
    private static List<WeeklyReadBook> records(WeeklyReadActivity screen) {
        return ((WeeklyReadRecordAdapter) list(screen.mWeeklyReadRv).getAdapter()).getDatas();
    }

    private static List<?> popular(WeeklyReadActivity screen) {
        // popularRecycler is null until the empty state is built, so an empty list is returned;
        // this lets waitFor conditions poll it without throwing.
        return screen.popularRecycler == null ? new ArrayList<>()
                : ((BaseQuickAdapter<?, ?>) list(screen.popularRecycler).getAdapter()).getData();
    }

    private static View row(WeeklyReadActivity screen, int position) {
        RecyclerView rv = list(screen.mWeeklyReadRv);
        // A RecyclerView that has not been measured and laid out binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean clearShown(WeeklyReadActivity screen) {
        // The clear action's visibility tracks whether any records are listed: shown with one
        // record, hidden after clearing.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_clear_read_record).isVisible();
    }

    private WeeklyReadActivity open() {
        return Robolectric.buildActivity(WeeklyReadActivity.class).setup().get();
    }

    @Test
    public void recordsListTheBooksReadThatContinueInTheReaderOrGoOnTheShelf() throws Exception {
        read(5, 7);
        WeeklyReadActivity screen = open();
        waitFor(() -> records(screen).size() == 2);
        // Newest first: read(5, 7) saves book 7 last, so it heads the list and book 5 is row 1.
        assertEquals(7, records(screen).get(0).getId());

        tap(row(screen, 0));
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dravara.daxiong.ui.reader.XReaderProxyActivity", reader.getComponent().getClassName());
        // The lookup defaults to 0, so reading -1 proves the reader intent sets this extra
        // explicitly.
        assertEquals(-1, reader.getIntExtra("extra_supply_chapter_pos", 0));

        // Row 1 is book 5, not yet on the shelf; the test then waits until its joinBookshelf flag
        // reads 1.
        tap(row(screen, 1).findViewById(R.id.record_item_add_shelf));
        waitFor(() -> records(screen).get(1).getJoinBookshelf() == 1);
        assertEquals("成功加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, row(screen, 1).findViewById(R.id.record_item_add_shelf).getVisibility());
        assertEquals(1, events.get(events.size() - 1).getEventType());
        // Cross-checks the server: the shelf for this device and session now starts with book 5.
        List<BookShelfDataModel> shelf = repository.requestBookShelf(DeviceUtils.getIMEI(screen), session).blockingFirst().getData();
        assertEquals(5, shelf.get(0).getBookId());
    }

    @Test
    public void clearingAsksFirstThenEmptiesTheRecords() throws Exception {
        read(5);
        WeeklyReadActivity screen = open();
        waitFor(() -> records(screen).size() == 1);
        assertTrue(clearShown(screen));

        // First round: cancel closes the dialog and leaves the single record in place.
        shadowOf(screen).clickMenuItem(R.id.action_clear_read_record);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_clear_record_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(1, records(screen).size());

        shadowOf(screen).clickMenuItem(R.id.action_clear_read_record);
        // The confirm button is tapped on the dialog captured in the first round, so this step
        // expects the second menu click to show that same dialog instance again.
        tap(dialog.findViewById(R.id.dialog_clear_record_confirm));
        // Clearing empties the records and switches the screen to popular books, which load
        // asynchronously, so both conditions are awaited together.
        waitFor(() -> records(screen).isEmpty() && !popular(screen).isEmpty());
        assertEquals("阅读记录已清空", ShadowToast.getTextOfLatestToast());
        assertFalse(clearShown(screen));
        assertTrue(repository.requestFindReadRecordByMonth(DeviceUtils.getIMEI(screen), 1, 10, session)
                .blockingFirst().getData().isEmpty());
    }

    @Test
    public void withNoRecordsPopularBooksShowAndGoToLibraryReturnsToTheLibraryTab() throws Exception {
        read();
        WeeklyReadActivity screen = open();
        // Ten popular books match a page size of 10 in the hot-recommend request below, whose
        // first entry must also head the screen's list.
        waitFor(() -> popular(screen).size() == 10);
        Book hottest = repository.requestHotRecommend(DeviceUtils.getIMEI(screen), 1, 10, session).blockingFirst().getData().get(0);
        assertEquals(hottest.getId(), ((Book) popular(screen).get(0)).getId());

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(screen.popularRecycler).getAdapter();
        // The go-to-library link sits in the adapter's header layout; tapping it posts an event of
        // type 18 and finishes the screen.
        tap(adapter.getHeaderLayout().findViewById(R.id.book_read_record_to_library));
        assertEquals(18, events.get(events.size() - 1).getEventType());
        assertTrue(screen.isFinishing());
    }
}
