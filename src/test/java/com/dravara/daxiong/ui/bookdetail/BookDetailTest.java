/*
 * Exercises the book detail screen against StubServer. open builds the screen with a bookId extra,
 * given either as an int or as text, and returns once either its pages or its error view exist.
 * texts and click read and tap RecyclerView content directly. The tests cover the plain and video
 * headers, the introduction and catalog pages, the shelf and read buttons, sharing and the points
 * it earns, the header's scroll behaviour, and the two failure cases.
 */
package com.dravara.daxiong.ui.bookdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.BookShelfDataModel;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;
import com.dravara.daxiong.video.VideoController;
import com.dravara.daxiong.widget.behavior.HeaderBehavior;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookDetailTest extends ServerTest {

    private BookDetailActivity open(Object bookId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
        // Both forms are accepted because links carry the id as text and in-app starts carry it as
        // an int; any other type throws ClassCastException at the String cast.
        if (bookId instanceof Integer) intent.putExtra("bookId", (Integer) bookId);
        else intent.putExtra("bookId", (String) bookId);
        BookDetailActivity screen = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        // mFragments being set marks a loaded book, and tv_refresh_request appearing marks the
        // error state, so open returns in both cases.
        waitFor(() -> screen.mFragments != null || screen.findViewById(R.id.tv_refresh_request) != null);
        return screen;
    }

    /** Every text under the view, joined. */
    private static String texts(View view) {
        // Each TextView's text ends with a bar, so the joined result keeps the texts apart and a
        // startsWith check sees the first view's text.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void click(RecyclerView list, int position) {
        // Measuring and laying out by hand, 1080 wide and at most 1920 tall, makes a holder exist
        // for the position even without a pending layout pass. The position must fit within that
        // height, or the holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsTheBookWithItsLeaderboardPlace() throws Exception {
        BookDetailActivity screen = open("2"); // as the mango://book.detail.page link gives it
        // The leaderboard line becomes visible only after loading, so it is awaited before the
        // other header fields are read.
        waitFor(() -> screen.mLeaderboardTop.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.mHeader.getVisibility());
        assertEquals(View.GONE, screen.mVideoHeader.getVisibility());
        assertEquals("青云问道", screen.mBookName.getText().toString());
        assertEquals("仙侠武侠", screen.mCategoryTv.getText().toString());
        assertEquals("北岭听雪 · 已完结 · 150万字", screen.mBookASD.getText().toString());
        assertEquals("8.8 分", screen.mBookRanking.getText().toString());
        assertEquals("7.6万讨论", screen.mBookHotness.getText().toString());
        assertEquals("热度榜第2名", screen.mLeaderboardTop.getText().toString());
    }

    @Test
    public void aBookWithAVideoShowsTheVideoHeader() throws Exception {
        BookDetailActivity screen = open(10);
        // Book 10 has a video, so the plain header is gone and the video header carries the name
        // and state instead.
        assertEquals(View.GONE, screen.mHeader.getVisibility());
        assertEquals(View.VISIBLE, screen.mVideoHeader.getVisibility());
        assertEquals("凤栖梧桐", screen.mVideoName.getText().toString());
        assertEquals("古代言情 · 连载中 · 120万字", screen.mVideoState.getText().toString());
        // The wait needs both the controller as the video view's first child and playback under
        // way.
        waitFor(() -> screen.mVideoView.getChildAt(0) instanceof VideoController && screen.mVideoView.isPlaying());
    }

    @Test
    public void introductionShowsSummarySourceAndOtherBooks() throws Exception {
        BookDetailActivity screen = open(1);
        // Page 0 of mFragments is the introduction; its two book lists fill separately, so their
        // counts are awaited before anything is read.
        View page = screen.mFragments.get(0).getView();
        RecyclerView authorBooks = page.findViewById(R.id.rv_author_other_books);
        RecyclerView alsoRead = page.findViewById(R.id.rv_reader_other_books);
        waitFor(() -> authorBooks.getAdapter().getItemCount() == 1 && alsoRead.getAdapter().getItemCount() > 0);
        assertTrue(texts(page.findViewById(R.id.tv_introduction)).contains("少年林舟在荒村拾得一柄断剑"));
        assertTrue(texts(page.findViewById(R.id.tv_detail_disclaimer)).contains("咪咕"));

        click(authorBooks, 0);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the author's other book opens a new detail screen with that book's id as an int,
        // here 2.
        assertEquals(2, started.getIntExtra("bookId", -1));
    }

    @Test
    public void catalogListsTheChaptersAndOpensTheReaderAtOne() throws Exception {
        BookDetailActivity screen = open(1);
        // Page 1 of mFragments is the catalog, which gets four chapters for book 1.
        View page = screen.mFragments.get(1).getView();
        RecyclerView chapters = page.findViewById(R.id.rv_catalog);
        waitFor(() -> chapters.getAdapter().getItemCount() == 4);
        assertTrue(texts(page).startsWith("连载至 "));

        click(chapters, 2);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(XReaderProxyActivity.class.getName(), started.getComponent().getClassName());
        // The chapter position sent is the row's adapter position, so row 2 opens the reader at 2.
        assertEquals(2, started.getIntExtra("extra_supply_chapter_pos", -1));
    }

    @Test
    public void addToShelfPutsTheBookOnTheShelfAndReadOpensTheReader() throws Exception {
        String session = signIn();
        BookDetailActivity screen = open(3);
        assertTrue(screen.mAddBookshelfAc.isEnabled());

        tap(screen.mAddBookshelfAc);
        // A successful add disables and relabels the button; the shelf is then read from the
        // server, showing the add was actually sent.
        waitFor(() -> !screen.mAddBookshelfAc.isEnabled());
        assertEquals("已在书架", screen.mAddBookshelfAc.getText().toString());
        boolean listed = false;
        for (BookShelfDataModel book : repository.requestBookShelf(null, session).blockingFirst().getData()) {
            // The |= keeps listed true once any entry has id 3, whatever follows it.
            listed |= book.getBookId() == 3;
        }
        assertTrue(listed);

        tap(screen.findViewById(R.id.tv_detail_begin_read));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(XReaderProxyActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("book_in_shelf", false));
        // Reading the chapter position with a default of 0 and getting -1 shows that the extra was
        // set explicitly, unlike a catalog tap that sends the row.
        assertEquals(-1, started.getIntExtra("extra_supply_chapter_pos", 0));
    }

    @Test
    public void shareOpensTheDialogAndReportsTheShare() throws Exception {
        String session = signIn();
        // Points are read before sharing, so the wait below can expect exactly 10 more.
        int points = repository.requestPointsData(session).blockingFirst().getData().getPoints();
        BookDetailActivity screen = open(4);

        tap(screen.findViewById(R.id.iv_detail_share));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // One click on a share target both reports the share and closes the dialog.
        dialog.findViewById(R.id.share_dialog_wechat).performClick();
        waitFor(() -> repository.requestPointsData(session).blockingFirst().getData().getPoints() == points + 10);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scrollingMovesTheHeaderUnderTheTitleBarAndTheContentWithIt() throws Exception {
        BookDetailActivity screen = open(2);
        // One second of looper time lets the header and content be measured and placed before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View header = screen.mHeaderContainer;
        View content = screen.findViewById(R.id.ll_detail_content);
        float below = content.getY();
        // The content starts right under the header, within one pixel.
        assertEquals(header.getBottom(), below, 1);

        HeaderBehavior behavior = (HeaderBehavior) ((CoordinatorLayout.LayoutParams) header.getLayoutParams()).getBehavior();
        int[] consumed = new int[2];
        // A 100 px upward touch scroll is offered to the header's behaviour before the content
        // scrolls. The behaviour takes all 100 of it in consumed[1], moves the header up by 100
        // with the content following, and shows the title in the title bar.
        behavior.onNestedPreScroll((CoordinatorLayout) header.getParent(), header, content, 0, 100, consumed, ViewCompat.TYPE_TOUCH);
        assertEquals(100, consumed[1]);
        assertEquals(-100f, header.getTranslationY(), 0);
        assertEquals(below - 100, content.getY(), 1);
        assertEquals(View.VISIBLE, screen.mTitleTv.getVisibility());
    }

    @Test
    public void anUnknownBookShowsTheErrorState() throws Exception {
        BookDetailActivity screen = open(999);
        waitFor(() -> screen.findViewById(R.id.tv_refresh_request) != null
                && screen.findViewById(R.id.tv_refresh_request).isShown());
    }

    @Test
    public void aBookIdThatIsNoNumberClosesTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", "abc");
        // Only create() runs, because a text id that is not a number finishes the screen during
        // onCreate, with a toast.
        BookDetailActivity screen = Robolectric.buildActivity(BookDetailActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
        assertEquals("无效的书籍ID", ShadowToast.getTextOfLatestToast());
    }
}
