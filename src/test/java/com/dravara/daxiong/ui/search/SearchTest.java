/*
 * Drives the search screen against the test server through the start panel (popular books and
 * stored history), typed suggestions, submitted results, recommendations when nothing is found,
 * and opening book details. open() waits for the popular books so every test starts after the
 * first load. History is seeded and read through AppPreferences, and lists are laid out on a
 * 1080-wide surface so their rows can be tapped. Because the main looper is paused, settle()
 * advances it in steps and sleeps in between, so that delayed posts and replies from background
 * threads both get to run.
 */
package com.dravara.daxiong.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.AppPreferences;
import com.dravara.common.widget.rv.MultiItemTypeAdapter;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.Book;
import com.dravara.daxiong.data.network.model.LocalSearchHistoryItemBean;
import com.dravara.daxiong.data.network.model.SearchResultBean;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends ServerTest {

    /** Opens the search screen once its popular books are in. */
    private SearchActivity open() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> items(search.mPopularRv).size() > 0);
        return search;
    }

    /** Presses the keyboard's search (enter) key. */
    private static void submit(SearchActivity search) {
        // A full press, down then up, dispatched through the field itself so its own key listeners
        // see it as they would from a hardware key.
        search.mSearchEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.mSearchEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Lets the 500 ms post after results run, and any answer still on its way arrive. */
    private static void settle() throws Exception {
        // Ten rounds of 100 ms give 1000 ms of looper time, well past the 500 ms post; the 50 ms
        // real sleeps, 500 ms in all, let background replies reach the looper before the next
        // idle.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static List<?> items(View list) {
        return ((MultiItemTypeAdapter<?>) recycler(list).getAdapter()).getDatas();
    }

    private static RecyclerView recycler(View view) {
        return findView(view, RecyclerView.class);
    }

    /** The list in view, laid out as on a screen of the given height. */
    private static RecyclerView laidOut(View view, int height) {
        RecyclerView list = recycler(view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
        return list;
    }

    private static View row(View view, int position) {
        // A 4000 px tall layout gives every row used here a view holder, including row 1 of the
        // history list.
        return laidOut(view, 4000).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void storeHistory(String... names) {
        List<LocalSearchHistoryItemBean> list = new ArrayList<>();
        for (String name : names) {
            LocalSearchHistoryItemBean bean = new LocalSearchHistoryItemBean();
            bean.setHistoryName(name);
            list.add(bean);
        }
        // Names are stored in the order given; the start panel shows them in that same order.
        AppPreferences.getInstance().putHistorySearchNames(list);
    }

    private static List<String> history(List<LocalSearchHistoryItemBean> list) {
        List<String> names = new ArrayList<>();
        for (LocalSearchHistoryItemBean bean : list) {
            names.add(bean.getHistoryName());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<String> shownHistory(SearchActivity search) {
        return history((List<LocalSearchHistoryItemBean>) items(search.mHistoryRv));
    }

    private static List<String> names(List<?> books) {
        List<String> names = new ArrayList<>();
        for (Object book : books) {
            names.add(((Book) book).getBookName());
        }
        return names;
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private void assertOpensDetail(SearchActivity search, int bookId) {
        Intent intent = shadowOf(search).getNextStartedActivity();
        // Details open through a deep link that carries the id as a query parameter and also as a
        // string extra.
        assertEquals("mango://book.detail.page?bookId=" + bookId, intent.getDataString());
        assertEquals(String.valueOf(bookId), intent.getStringExtra("bookId"));
    }

    @Test
    public void startPanelShowsPopularBooksAndHistoryUntilCleared() throws Exception {
        storeHistory("雾港", "长安");
        SearchActivity search = open();

        // The popular list must equal the server's chosen-books page (arguments 0, 1, 10, 3), and
        // the field's hint shows that page's first title.
        List<Book> chosen = repository.requestChosenBooks(0, 1, 10, 3).blockingFirst().getData();
        assertEquals(names(chosen), names(items(search.mPopularRv)));
        assertEquals(chosen.get(0).getBookName(), search.mSearchEdt.getHint().toString());
        assertTrue(shown(search.historyBox));
        assertEquals(Arrays.asList("雾港", "长安"), shownHistory(search));

        // Deleting history empties the list, hides the whole box and clears the stored names.
        tap(search.findViewById(R.id.search_history_del));
        assertTrue(shownHistory(search).isEmpty());
        assertEquals(View.GONE, search.historyBox.getVisibility());
        assertTrue(AppPreferences.getInstance().getHistorySearchNames().isEmpty());
    }

    @Test
    public void typingSuggestsSubmittingShowsResultsAndAHistoryEntrySearchesAgain() throws Exception {
        storeHistory("长安");
        SearchActivity search = open();

        // A single character is enough to show the suggestion layout and fill its list.
        search.mSearchEdt.setText("星");
        waitFor(() -> shown(search.mSearchingLayout) && !items(search.mSearchingRv).isEmpty());
        assertEquals("星河剑主", ((SearchResultBean) items(search.mSearchingRv).get(0)).getContValue());

        submit(search);
        waitFor(() -> !search.searchResultAdapter.getDatas().isEmpty());
        assertTrue(shown(search.mSearchResultRv));
        assertEquals(Arrays.asList("星河剑主"), names(search.searchResultAdapter.getDatas()));
        // The submitted word goes to the front of the stored history, ahead of the entry seeded
        // earlier.
        assertEquals(Arrays.asList("星", "长安"), history(AppPreferences.getInstance().getHistorySearchNames()));

        tap(search.findViewById(R.id.tv_cancel));
        assertTrue(shown(search.mSearchHintLayout));
        // The hint is captured here so the test can confirm later that tapping a history entry did
        // not change it.
        String hint = search.mSearchEdt.getHint().toString();
        // Row 1 is the older seeded entry, since the word just submitted now sits at row 0.
        tap(row(search.mHistoryRv, 1));
        waitFor(() -> !search.searchResultAdapter.getDatas().isEmpty());
        settle();
        // the word set by the tap is not taken for typing: no suggestions, the results stay
        assertEquals(hint, search.mSearchEdt.getHint().toString());
        assertTrue(shown(search.mSearchResultRv));
        assertEquals("长安", search.mSearchEdt.getText().toString());
        assertEquals(Arrays.asList("长安夜行记"), names(search.searchResultAdapter.getDatas()));
        // a repeated word moves to the top rather than being stored twice
        assertEquals(Arrays.asList("长安", "星"), shownHistory(search));
    }

    @Test
    public void theSoftKeyboardsSearchKeySearchesTheTypedText() throws Exception {
        SearchActivity search = open();
        search.mSearchEdt.setText("长安");
        // onEditorAction with IME_ACTION_SEARCH covers the soft keyboard's path, which sends no
        // key event, unlike submit().
        search.mSearchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // as the keyboard sends it: no key event
        waitFor(() -> !search.searchResultAdapter.getDatas().isEmpty());
        assertEquals(Arrays.asList("长安夜行记"), names(search.searchResultAdapter.getDatas()));
    }

    @Test
    public void aSearchWithoutResultsRecommendsBooksAndAnEmptyQuerySearchesNothing() throws Exception {
        SearchActivity search = open();
        search.mSearchEdt.setText("无此书");
        submit(search);
        // recommendAdapter is only created once a search finds nothing, so it is checked for null
        // before its size; the first page holds 10.
        waitFor(() -> search.recommendAdapter != null && search.recommendAdapter.getData().size() == 10);
        assertTrue(shown(search.emptyDataRv));
        assertEquals(View.GONE, search.mContentLayout.getVisibility());
        // On a 600 px tall list, scrolling far past the end reaches the bottom and loads the next
        // page, which brings the total to 14.
        laidOut(search.emptyDataRv, 600).scrollBy(0, 100000); // to the end: the next page follows
        waitFor(() -> search.recommendAdapter.getData().size() == 14);

        tap(search.findViewById(R.id.tv_cancel));
        assertTrue(shown(search.mContentLayout));
        search.mSearchEdt.setText("星");
        waitFor(() -> shown(search.mSearchingLayout));
        // The field was typed in and then emptied, so submitting searches nothing and returns to
        // the hint layout; the untouched-field case below behaves differently.
        search.mSearchEdt.setText("");
        submit(search);
        assertTrue(shown(search.mSearchHintLayout));
        assertTrue(search.searchResultAdapter.getDatas().isEmpty());
        // Only the earlier submitted query is stored: neither the typed-but-unsubmitted text nor
        // the empty submit added an entry.
        assertEquals(Arrays.asList("无此书"), history(AppPreferences.getInstance().getHistorySearchNames()));
    }

    @Test
    public void tappingAPopularBookOrAResultOpensItsDetail() throws Exception {
        SearchActivity search = open();
        Book popular = (Book) items(search.mPopularRv).get(0);
        tap(row(search.mPopularRv, 0));
        assertOpensDetail(search, popular.getId());

        search.mSearchEdt.setText("长安");
        submit(search);
        waitFor(() -> !search.searchResultAdapter.getDatas().isEmpty());
        Book result = search.searchResultAdapter.getDatas().get(0);
        tap(row(search.mSearchResultRv, 0));
        assertOpensDetail(search, result.getId());
    }

    @Test
    public void aSuggestedTitleOpensTheBookAndASuggestedAuthorSearches() throws Exception {
        SearchActivity search = open();
        search.mSearchEdt.setText("北岭");
        waitFor(() -> !items(search.mSearchingRv).isEmpty());
        SearchResultBean author = (SearchResultBean) items(search.mSearchingRv).get(0);
        // A suggestion with bookOwn 0 is taken as an author: tapping it runs a search, here
        // returning two books by that author.
        assertEquals(0, author.getBookOwn());
        tap(row(search.mSearchingRv, 0));
        waitFor(() -> search.searchResultAdapter.getDatas().size() == 2);
        assertEquals("北岭听雪", search.searchResultAdapter.getDatas().get(0).getBookAuthor());

        tap(search.findViewById(R.id.tv_cancel));
        search.mSearchEdt.setText("青云");
        // Checking bookOwn as well makes the wait pass only when a title suggestion is at the top,
        // not on a leftover author row from the previous query.
        waitFor(() -> !items(search.mSearchingRv).isEmpty()
                && ((SearchResultBean) items(search.mSearchingRv).get(0)).getBookOwn() == 1);
        SearchResultBean title = (SearchResultBean) items(search.mSearchingRv).get(0);
        tap(row(search.mSearchingRv, 0));
        assertOpensDetail(search, title.getBookId());
        // Both tapped suggestions are recorded in history, newest first.
        assertEquals(Arrays.asList("青云问道", "北岭听雪"), shownHistory(search));
    }

    @Test
    public void submittingTheUntouchedFieldSearchesTheSuggestedPopularBook() throws Exception {
        SearchActivity search = open();
        // On an untouched field the hint holds the first popular title, and submitting searches
        // for that title and stores it in history.
        String suggested = search.mSearchEdt.getHint().toString();
        submit(search);
        waitFor(() -> !search.searchResultAdapter.getDatas().isEmpty());
        assertEquals(suggested, search.searchResultAdapter.getDatas().get(0).getBookName());
        assertEquals(Arrays.asList(suggested), shownHistory(search));
        // After the delayed posts have run, the results must still be showing.
        settle();
        assertTrue(shown(search.mSearchResultRv));
    }
}
