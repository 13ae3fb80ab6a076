package com.dravara.daxiong.ui.display;

import android.content.Intent;

import com.dravara.daxiong.BookListTest;
import com.dravara.daxiong.data.network.model.Book;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ModuleBookDisplayTest extends BookListTest {

    @Test
    public void moreListPagesThroughTheModulesBooks() throws Exception {
        // The "完本精品" module's param as the library's holder passes it.
        Intent intent = new Intent()
                .putExtra("url", "book/getBookList?bookFinish=0&pageNo=1&pageSize=4")
                .putExtra("title", "完本精品");
        ModuleBookDisplayActivity activity = Robolectric.buildActivity(ModuleBookDisplayActivity.class, intent).setup().get();
        assertEquals("完本精品", activity.mTitleTv.getText().toString());
        waitFor(() -> activity.adapter.getItemCount() == 4);

        scrollToEnd(activity.recyclerView);
        waitFor(() -> activity.adapter.getItemCount() == 8); // all 8 finished books, in 2 pages
        for (Book book : activity.adapter.getDatas()) {
            assertEquals(0, book.getBookFinish());
        }

        tap(row(activity.recyclerView, 5));
        assertEquals("mango://book.detail.page?bookId=" + activity.adapter.getDatas().get(5).getId(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
