/*
 * Drives the ranking screen from a view intent, as the ranking module opens it, and checks three
 * things: the tabs and title that arrive once loading is done, how switching tabs changes the
 * title and which book heads the list, and which activities a row tap and the toolbar search
 * action start. The lists fill asynchronously, so each check on list content polls through the
 * inherited waitFor rather than reading once.
 */
package com.dravara.daxiong.ui.ranking;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dravara.daxiong.BookListTest;
import com.dravara.daxiong.ui.bookdetail.BookDetailActivity;
import com.dravara.daxiong.ui.search.SearchActivity;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RankingTest extends BookListTest {

    /**
     * Reads the name text of row 0 of the book list; the waitFor conditions that call it keep
     * polling until the list holds the expected book.
     */
    private static String firstBook(RankingInfoActivity activity) throws Exception {
        return ((TextView) row(activity.mBookRv, 0).findViewById(R.id.tv_book_name)).getText().toString();
    }

    @Test
    public void rankingsAreTabsEachShowingItsBooks() throws Exception {
        // As the library's ranking module opens it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mango://book.ranking.detail"))
                .putExtra(RankingInfoActivity.KEY_RANK_ID, "8").putExtra(RankingInfoActivity.KEY_TITLE, "热度榜");
        RankingInfoActivity activity = Robolectric.buildActivity(RankingInfoActivity.class, intent).setup().get();
        // The intent names one ranking in its title extra, yet once the fifth tab exists the title
        // shows another, and tab 0 is selected, so the title follows the selected tab rather than
        // the extra.
        waitFor(() -> activity.mTabLayout.getTabAt(4) != null && "评分榜".equals(activity.mTitleTv.getText().toString()));
        assertTrue(activity.mTabLayout.getTabAt(0).isSelected());
        waitFor(() -> "凤栖梧桐".equals(firstBook(activity))); // the best score, 9.2
        assertEquals("9.2分", ((TextView) row(activity.mBookRv, 0).findViewById(R.id.tv_hotness)).getText().toString());
        assertEquals(View.VISIBLE, row(activity.mBookRv, 0).findViewById(R.id.iv_ranking_flag).getVisibility());

        // The title and selection change right after the tap and need no wait; only the book list
        // reloads asynchronously.
        tap(activity.mTabLayout.getTabAt(1)); // 热度榜
        assertEquals("热度榜", activity.mTitleTv.getText().toString());
        assertTrue(activity.mTabLayout.getTabAt(1).isSelected());
        waitFor(() -> "星河剑主".equals(firstBook(activity))); // the hottest, 98000
        assertEquals("9.8万热度", ((TextView) row(activity.mBookRv, 0).findViewById(R.id.tv_hotness)).getText().toString());

        tap(row(activity.mBookRv, 0));
        // getNextStartedActivity removes the intent it returns, so the later call for the search
        // action sees only that start.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the book id as an int extra; the -1 default proves the extra is
        // really set.
        assertEquals(1, detail.getIntExtra("bookId", -1));

        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.ac_ranking_search, 0);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
