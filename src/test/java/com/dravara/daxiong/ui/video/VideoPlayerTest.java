/*
 * Drives the video player screen through Robolectric against the base class's stub server,
 * checking swipe paging, pausing and seeking, play-time events, the one-time guide, sharing and
 * opening the book. Every test starts with open, which builds the activity for a video id and
 * blocks until the first attached page's IjkVideoView reports playing. After that, page, player
 * and text read from whatever single child the RecyclerView holds. The touch helpers synthesize
 * MotionEvent sequences. The logged and lastPlayTime helpers scan ShadowLog entries under the
 * MobclickAgent tag, so event assertions rely on those entries building up in order within a test.
 */
package com.dravara.daxiong.ui.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravara.common.widget.dialog.ShareDialog;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.ui.reader.XReaderProxyActivity;
import com.dravara.daxiong.ui.video.dialog.VideoGuideDialog;
import com.qb.daxiong.R;
import com.qb.mango.ijkplayer.IjkVideoView;
import com.selrelio.x.reader.model.bean.CollBook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPlayerTest extends ServerTest {

    /** Opens the player at the video and waits until its page plays. */
    private VideoPlayerActivity open(int videoId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.KEY_VIDEO_ID, videoId);
        // setup() runs create, start and resume and makes the activity visible, so the list can
        // lay out and attach a page before the wait begins; waiting on isPlaying rather than on
        // the page alone keeps tests from acting before playback has started.
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // page(screen) is checked first because getChildAt(0) gives null until the list has
        // attached a child.
        waitFor(() -> page(screen) != null && player(page(screen)).isPlaying());
        return screen;
    }

    /** The page on screen (the only one attached once the list is at rest). */
    private static View page(VideoPlayerActivity screen) {
        // Index 0 of the attached children, so a caller that keeps the returned view still holds
        // that page after a swipe replaces it, as the first test does with first.
        return screen.mVideoPlayerRv.getChildAt(0);
    }

    private static IjkVideoView player(View page) {
        return page.findViewById(R.id.video_player);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Drags by dy pixels (positive: towards the next video), holds still, and lets go. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // Emits one DOWN, then ten MOVEs 20 ms apart that each add a tenth of the offset, then a
        // final MOVE at the end point at 500 ms and an UP 20 ms later; the still stretch before
        // release leaves little velocity, so the distance dragged decides where the list settles.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // y shrinks as dy grows because a positive dy pulls content up, towards the next item;
            // for dy = 300 the fifth MOVE sits at y - 150.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y - dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + dx, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 520, MotionEvent.ACTION_UP, x + dx, y - dy, 0));
    }

    private static void swipe(RecyclerView list, int dy) {
        // Starts half of dy below the centre so the drag is centred: with dy = 300 on a list of
        // height h it runs from h/2 + 150 up to h/2 - 150, and a negative dy mirrors this
        // downward.
        drag(list, list.getWidth() / 2f, list.getHeight() / 2f + dy / 2f, 0, dy);
    }

    private static String lastPlayTime() {
        // last is overwritten on each match, so the result is the most recent video_playtime
        // entry, or null when none has been logged.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.startsWith("video_playtime")) last = item.msg;
        }
        return last;
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // A prefix match, so callers may pass a whole event line with its parameter map or
            // just the event name.
            if (item.msg.startsWith(event)) return true;
        }
        return false;
    }

    @Test
    public void showsTheVideosBookAndSwipesToTheNextAndPreviousVideos() throws Exception {
        VideoPlayerActivity screen = open(2);
        View first = page(screen);
        assertEquals("凤栖梧桐", text(first, R.id.video_player_book_name));
        assertEquals("宋知意", text(first, R.id.video_player_book_author));

        swipe(screen.mVideoPlayerRv, 300);
        // Waits on both the adapter position and playback, since the new child can be attached
        // before its video starts.
        waitFor(() -> screen.mVideoPlayerRv.getChildAdapterPosition(page(screen)) == 1 && player(page(screen)).isPlaying());
        assertEquals("星河剑主", text(page(screen), R.id.video_player_book_name));
        // A single child after settling shows the list snapped to a whole page rather than resting
        // between two.
        assertEquals(1, screen.mVideoPlayerRv.getChildCount());
        // first still refers to the old page's view, so this checks that leaving a page stops its
        // player and that leaving logs a play-time event.
        assertFalse(player(first).isPlaying());
        assertTrue(logged("video_playtime"));

        swipe(screen.mVideoPlayerRv, -300);
        waitFor(() -> screen.mVideoPlayerRv.getChildAdapterPosition(page(screen)) == 0 && player(page(screen)).isPlaying());
        assertEquals("凤栖梧桐", text(page(screen), R.id.video_player_book_name));
    }

    @Test
    public void aTapPausesWithTheControlsShownTheBarSeeksAndATapPlaysOn() throws Exception {
        VideoPlayerActivity screen = open(1);
        View page = page(screen);
        IjkVideoView player = player(page);
        SeekBar bar = page.findViewById(R.id.video_player_progress);
        // The progress bar is hidden while playing and appears only with the controls after a
        // pause.
        assertEquals(View.INVISIBLE, bar.getVisibility());

        tap(page);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_player_controller_icon).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_player_back).getVisibility());
        assertEquals(15000, bar.getMax());

        // drag the thumb to the middle of the bar
        drag(bar, bar.getPaddingLeft(), bar.getHeight() / 2f, (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f, 0);
        // The drag runs from the left padding edge across half the track, so the position lands
        // near half of the 15000 max; the 500 tolerance absorbs thumb rounding, and the next
        // assert shows the bar follows the player's position.
        assertEquals(7500, player.myGetcurrentpos(), 500);
        assertEquals(player.myGetcurrentpos(), bar.getProgress());

        tap(page);
        assertTrue(player.isPlaying());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.video_player_controller_icon).getVisibility());
        // Positions above 8000 can only come from playing on from the seeked point near 7500, so
        // this proves the seek was kept.
        waitFor(() -> player.myGetcurrentpos() > 8000);
    }

    @Test
    public void playTimeCountsOnlyTheTimePlayedSinceTheLastStart() throws Exception {
        VideoPlayerActivity screen = open(1);
        View page = page(screen);
        // The main looper idles for 8 s of playing; the tap then pauses, and one session is logged
        // in the 6-10s bucket.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        tap(page);
        assertEquals("video_playtime {6-10s=1}", lastPlayTime());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // paused
        // After 30 s paused, one tap plays and an immediate second tap pauses; the 0-5s bucket
        // shows the count restarted at the last start and left out both the paused 30 s and the
        // earlier 8 s.
        tap(page);
        tap(page);
        assertEquals("video_playtime {0-5s=1}", lastPlayTime());
    }

    @Test
    public void theGuideShowsOnTheFirstVisitOnly() throws Exception {
        open(1);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof VideoGuideDialog);
        assertTrue(guide.isShowing());
        // The guide is dismissed by tapping its own view; the second open must show no new dialog,
        // so the latest dialog is still the same instance.
        tap(guide.findViewById(R.id.video_guide));
        assertFalse(guide.isShowing());

        open(1);
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareOpensTheShareDialogOverThePausedVideo() throws Exception {
        VideoPlayerActivity screen = open(3);
        tap(page(screen).findViewById(R.id.activity_video_share));
        // Opening the share dialog pauses playback underneath it.
        assertFalse(player(page(screen)).isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);

        dialog.findViewById(R.id.share_dialog_wechat).performClick();
        assertFalse(dialog.isShowing());
        // Both orders of the two parameters are accepted, so the check does not depend on the
        // order of the map's entries.
        assertTrue(logged("video_share {videoId=3, sharePlatform=微信}")
                || logged("video_share {sharePlatform=微信, videoId=3}"));
    }

    @Test
    public void readOpensTheVideosBookInTheReader() throws Exception {
        VideoPlayerActivity screen = open(2);
        tap(page(screen).findViewById(R.id.activity_video_read));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(XReaderProxyActivity.class.getName(), started.getComponent().getClassName());
        // The extras class loader is set before the Parcelable extra is read, so the Bundle can
        // find the CollBook class when unparcelling.
        started.setExtrasClassLoader(CollBook.class.getClassLoader());
        assertEquals("10", ((CollBook) started.getParcelableExtra("extra_coll_book")).get_id());
    }
}
