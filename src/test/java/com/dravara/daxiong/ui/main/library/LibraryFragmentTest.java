/*
 * Tests the library feed fragment hosted in a bare FragmentActivity against the test server. Each
 * test shows the tab, waits for the nine module rows, and compares what a row displays with data
 * fetched straight from the repository using the same module paths. The helpers find the inner
 * RecyclerView of the PullLoadRecyclerView, scroll a row into view before reading it, count the
 * user-likes list, and walk view trees for visible text. The tests cover every module kind, paging
 * and pull-to-refresh of user likes, the tap targets, retry after going offline, and a failed page
 * load.
 */
package com.dravara.daxiong.ui.main.library;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.utils.DeviceUtils;
import com.dravara.common.widget.PullLoadRecyclerView;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.Module;
import com.dravara.daxiong.data.network.model.UserPrefs;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.ui.display.ModuleBookDisplayActivity;
import com.dravara.daxiong.ui.main.library.adapter.LibraryAdapter;
import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.custom.XVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryFragmentTest extends ServerTest {

    /**
     * Set by showTab; every helper reads its views through it.
     */
    private FragmentActivity host;

    @Test
    public void feedShowsEveryKindOfModule() throws Exception {
        open();
        List<Module> modules = adapter().getList();
        assertEquals(9, modules.size());
        // today's must-read, high score grid and list, recommended, convergence, user likes
        for (int position : new int[]{0, 1, 3, 4, 5, 8}) {
            Module module = modules.get(position);
            // The first book fetched with this module's param is expected in the row, next to the
            // module title.
            String first = books("book" + module.getParam()).get(0).getBookName();
            View row = row(position);
            // Row data arrives per module after the feed itself, hence the wait.
            waitFor(() -> shownTexts(row).contains(first) && shownTexts(row).contains(module.getTitle()));
        }

        View board = row(2);
        Book hottest = books("book/v1.6/getLeaderboardBook?id=8&sex=0&pageNo=1&pageSize=6").get(0);
        waitFor(() -> shownTexts(board).contains(hottest.getBookName()));
        assertTrue(shownTexts(board).containsAll(Arrays.asList("排行榜", "热度榜", "评分榜", "在读榜")));
        ((ViewGroup) board.findViewById(R.id.leader_board_tab)).getChildAt(1).performClick();
        // Tab 1 switches the board to the id 7 list, and that list's top score with the 分 suffix
        // must appear.
        Book bestScored = books("book/v1.6/getLeaderboardBook?id=7&sex=0&pageNo=1&pageSize=6").get(0);
        waitFor(() -> shownTexts(board).contains(bestScored.getBookScore() + "分"));

        View video = row(6);
        waitFor(() -> videoBook(video) != null);
        XVideoPlayer player = video.findViewById(R.id.x_video_player);
        // a tap plays; a late rebind of the row (another module's data arriving) sets the video up
        // afresh, and then it takes another tap
        waitFor(() -> {
            // A second tap on a playing or buffering player could stop it, so the tap is made only
            // while it is idle.
            if (!player.isPlaying() && !player.isBufferingPlaying()) {
                player.getChildAt(0).performClick();
            }
            return player.isPlaying();
        });

        // Row 7 is the reading-preference card, recognised by its title string.
        assertTrue(shownTexts(row(7)).contains(host.getString(R.string.library_read_pref_title)));
    }

    @Test
    public void endOfUserLikesLoadsNextPagesAndPullReloads() throws Exception {
        open();
        row(8);
        // The first page holds five liked books.
        waitFor(() -> userLikesCount() == 5);
        // 14 books, 5 a page: the end loads pages 2 and 3, then says there is no more
        scrollToEnd();
        waitFor(() -> userLikesCount() == 10);
        scrollToEnd();
        waitFor(() -> userLikesCount() == 14);
        scrollToEnd();
        // After the last page, the footer shows the no-more text.
        waitFor(() -> shownTexts(host.findViewById(R.id.rv_library)).contains(host.getString(R.string.rvkit_no_more)));

        feed().scrollToPosition(0);
        // The pull-to-refresh gesture starts from the top, so the feed must be scrolled fully up
        // first.
        waitFor(() -> !feed().canScrollVertically(-1));
        // saved reading preferences put their categories' books first once the library reloads
        repository.requestSetUserPrefs(new UserPrefs(DeviceUtils.getSerialNo(), DeviceUtils.getIMEI(host), "青春校园"))
                .blockingFirst();
        View pull = ((PullLoadRecyclerView) host.findViewById(R.id.rv_library)).getPullRefreshLayout();
        // The reload resets the likes to a single page of five.
        pullDown(pull);
        row(8);
        waitFor(() -> userLikesCount() == 5);
        RecyclerView likes = adapter().getUserLikesViewHolder().itemView.findViewById(R.id.recycler_view);
        // After the reload, the first liked book must be of category "3", the one matching the
        // saved preference.
        assertEquals("3", ((Book) ((MultiItemTypeAdapter<?>) likes.getAdapter()).getDatas().get(0)).getCategory());
    }

    @Test
    public void tapsOpenBooksListsAndOtherScreens() throws Exception {
        open();
        List<Module> modules = adapter().getList();

        View today = row(0);
        Book first = books("book" + modules.get(0).getParam()).get(0);
        waitFor(() -> shownTexts(today).contains(first.getBookName()));
        clickItemShowing(today, first.getBookName());
        // The tapped book opens its detail link, carrying the book's id.
        assertEquals("mango://book.detail.page?bookId=" + first.getId(), started().getDataString());

        row(1).findViewById(R.id.component_layout_7_operation).performClick();
        Intent more = started();
        assertEquals(ModuleBookDisplayActivity.class.getName(), more.getComponent().getClassName());
        // The more screen gets the module's own path and its title.
        assertEquals("book" + modules.get(1).getParam(), more.getStringExtra("url"));
        assertEquals("男生热读", more.getStringExtra("title"));

        row(2).findViewById(R.id.operation_tv).performClick();
        assertEquals("mango://book.ranking.detail", started().getDataString());

        View video = row(6);
        waitFor(() -> videoBook(video) != null);
        video.findViewById(R.id.book_to_read).performClick();
        // The read button opens the reader for the book the video belongs to.
        assertEquals("mango://book.reader?bookId=" + videoBook(video).getBookId(), started().getDataString());
        video.findViewById(R.id.video_component_more).performClick();
        assertEquals("mango://video.list.page", started().getDataString());

        row(7).performClick();
        assertEquals("mango://read.pref.page", started().getDataString());
    }

    @Test
    public void offlineShowsNetworkErrorAndRetryLoads() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the fragment treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        showTab();
        // Advances the main looper by 300 ms so the offline check can run and the error view can
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View retry = host.findViewById(R.id.tv_refresh_network);
        assertTrue(retry.isShown());
        assertFalse(host.findViewById(R.id.rv_library).isShown());

        retry.performClick();
        // While still offline, a retry keeps the error view.
        assertTrue(retry.isShown());
        // Restores the saved network info so the next retry goes online.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        retry.performClick();
        waitFor(() -> adapter().getItemCount() == 9 && host.findViewById(R.id.rv_library).isShown());
    }

    @Test
    public void failedUserLikesPageKeepsTheListShown() throws Exception {
        open();
        row(8);
        waitFor(() -> userLikesCount() == 5);
        // Stopping the server makes the next page request fail.
        server.stop();
        scrollToEnd();
        waitFor(() -> shownTexts(host.findViewById(R.id.rv_library)).contains(host.getString(R.string.rvkit_no_more)));
        // The failed page adds nothing, and the five loaded likes remain.
        assertEquals(5, userLikesCount());
    }

    /** The tab in a plain activity, as MainActivity shows it. */
    private void showTab() {
        // A plain host shows the fragment alone, as MainActivity shows it, without the other tabs.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when showTab returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LibraryFragment()).commitNow();
    }

    private void open() throws Exception {
        showTab();
        waitFor(() -> adapter().getItemCount() == 9);
    }

    private RecyclerView feed() {
        ViewGroup pull = ((PullLoadRecyclerView) host.findViewById(R.id.rv_library)).getPullRefreshLayout();
        // The inner list is found by type among the pull layout's children.
        for (int i = 0; ; i++) {
            if (pull.getChildAt(i) instanceof RecyclerView) return (RecyclerView) pull.getChildAt(i);
        }
    }

    private LibraryAdapter adapter() {
        return (LibraryAdapter) feed().getAdapter();
    }

    /** The row of the module at position, scrolled into the feed. */
    private View row(int position) throws Exception {
        // Scrolling first gets the row bound; positions off screen have no holder.
        feed().scrollToPosition(position);
        waitFor(() -> feed().findViewHolderForAdapterPosition(position) != null);
        return feed().findViewHolderForAdapterPosition(position).itemView;
    }

    private void scrollToEnd() throws Exception {
        feed().scrollToPosition(adapter().getItemCount() - 1);
        waitFor(() -> feed().findViewHolderForAdapterPosition(adapter().getItemCount() - 1) != null);
        // Idles 100 ms so the last row settles; the large scrollBy then reaches the very end, so
        // the next page is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        feed().scrollBy(0, 100_000);
    }

    private int userLikesCount() {
        // Returns 0 while the user-likes holder or its inner adapter does not exist yet, so the
        // waits never throw.
        RecyclerView list = adapter().getUserLikesViewHolder() == null ? null
                : adapter().getUserLikesViewHolder().itemView.findViewById(R.id.recycler_view);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private List<Book> books(String url) {
        return repository.requestModuleData(url).blockingFirst().getData();
    }

    /** The video the video row shows, once its book is bound. */
    private VideoListDetailModel videoBook(View video) {
        String name = ((TextView) video.findViewById(R.id.book_name)).getText().toString();
        // Matches the row's shown book name against the first page of ten videos.
        for (VideoListDetailModel v : repository.requestVideoModuleData("video/getSearchVideo?pageNo=1&pageSize=10")
                .blockingFirst().getData()) {
            if (v.getBookName().equals(name)) return v;
        }
        // Returns null until the row shows a matching name, which is what the tests wait on.
        return null;
    }

    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    private static void clickItemShowing(View row, String text) {
        View view = find(row, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares against the TextView's CharSequence whether or not it is spanned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // The search is depth-first, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Only text views currently shown count, so hidden views add nothing.
        if (view.isShown() && view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
