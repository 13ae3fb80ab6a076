/*
 * Exercises the video list screen against the stub server: opening it through the router URI, the
 * two-column grid, paging on scroll with a footer once no data is left, the click that opens the
 * player, and the error view when the first request fails. Loading is asynchronous, so both tests
 * poll the adapter's item count. Item views are read through findViewHolderForAdapterPosition,
 * which returns only positions that are laid out.
 */
package com.dravara.daxiong.ui.videolist;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.VideoListDetailModel;
import com.dravara.daxiong.ui.video.VideoPlayerActivity;
import com.dravara.daxiong.ui.videolist.adapter.VideoListAdapter;
import com.general.router.Router;
import com.qb.daxiong.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends ServerTest {

    private static String text(RecyclerView list, int position, int id) {
        // Throws when the position has no view holder, so callers scroll to it and wait first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVideosInAGridPagesOnScrollAndOpensThePlayerAtOne() throws Exception {
        assertTrue(Router.with(RuntimeEnvironment.getApplication()).uri("mango://video.list.page").go());
        // The router's start is only recorded by Robolectric; that intent is handed to
        // buildActivity, so the screen is created from exactly what the router sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        RecyclerView list = screen.mVideoListRv;
        // Counts are the adapter's whole total: 9 after the first load, and 11 once scrolling to
        // the end has loaded more, with position 10 then holding the end-of-data footer text.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("星河剑主", text(list, 0, R.id.item_video_list_video_main_title));
        assertEquals("玄幻奇幻", text(list, 0, R.id.item_video_list_video_tag_one));
        // An unused second tag is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_video_list_video_tag_two).getVisibility());

        list.scrollToPosition(8);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        waitFor(() -> list.findViewHolderForAdapterPosition(10) != null);
        assertEquals("没有更多数据了", text(list, 10, R.id.tv_loading));

        // Position 9 is the last data item, just before the footer at 10; its id must arrive as
        // KEY_VIDEO_ID along with the flag marking entry from the list.
        list.findViewHolderForAdapterPosition(9).itemView.performClick();
        VideoListDetailModel video = ((VideoListAdapter) list.getAdapter()).getDatas().get(9);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getId(), started.getIntExtra(VideoPlayerActivity.KEY_VIDEO_ID, -1));
        assertTrue(started.getBooleanExtra(VideoPlayerActivity.EXTRA_ENTRANCE_FROM_VIDEO_LIST, false));
    }

    @Test
    public void aFirstPageThatFailsShowsTheErrorView() throws Exception {
        // The server is stopped before the activity is built, so the first page request fails;
        // this activity is built without an intent.
        server.stop();
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.tv_refresh_request) != null
                && screen.findViewById(R.id.tv_refresh_request).isShown());
        // The failure leaves the adapter with no items at all, not even a footer.
        assertEquals(0, screen.mVideoListRv.getAdapter().getItemCount());
    }
}
