/*
 * Tests the main screen's bottom tabs: switching fragments, the back press, the profile tab with
 * and without a session, the category tab's gender lists and the screens they open, and a bus
 * event that returns the app to the library tab. open keeps the ActivityController so a test can
 * drive later lifecycle steps. tab reports the single visible fragment in the main container.
 * opened taps a view and checks that the screen it started is declared in the manifest.
 */
package com.dravara.daxiong.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravara.common.AppPreferences;
import com.dravara.common.event.BusEvent;
import com.dravara.daxiong.ServerTest;
import com.dravara.daxiong.data.network.model.UserInfo;
import com.dravara.daxiong.ui.main.category.CategoryFragment;
import com.dravara.daxiong.ui.main.library.LibraryFragment;
import com.dravara.daxiong.ui.main.mine.MineFragment;
import com.dravara.daxiong.ui.main.shelf.BookshelfFragment;
import com.qb.daxiong.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ServerTest {

    /**
     * Kept so a test can pause, stop and restart the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs posted main-thread work so the first tab's fragment is attached before the tests
        // look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a bottom tab and returns the one fragment then in sight. */
    private Fragment tab(int id) {
        // An id of 0 means no tap is made; only the current tab is reported.
        if (id != 0) tap(activity.findViewById(id));
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.main_fragment_container && !fragment.isHidden()) {
                // Fails when two fragments in the container are visible at once, so each tab
                // switch must hide the others.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** Taps view and returns the class of the screen it started, checking the manifest has it. */
    private String opened(int id) {
        tap(activity.findViewById(id));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // resolveActivity returns null for a class the manifest does not declare, which fails the
        // test here.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        return intent.getComponent().getClassName();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheLibraryTabSwitchesTabsAndBackMovesTheAppToTheBackground() {
        open();
        // The library tab is the one shown on open.
        assertTrue(tab(0) instanceof LibraryFragment);
        assertTrue(tab(R.id.rb_shelf) instanceof BookshelfFragment);
        assertTrue(tab(R.id.rb_profile) instanceof MineFragment);
        assertTrue(tab(R.id.rb_category) instanceof CategoryFragment);
        assertTrue(tab(R.id.rb_library) instanceof LibraryFragment);

        activity.onBackPressed();
        // The back press sends the task to the background and leaves the activity alive.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mineShowsTheSignedInUserAndOpensTheScreensNothingElseOpens() throws Exception {
        // Gets the user the profile should show, using a fresh sign-in session.
        UserInfo user = repository.requestUserInfor(signIn()).blockingFirst().getData();
        open();
        tab(R.id.rb_profile);
        // The profile loads asynchronously, hence the wait on the nickname.
        waitFor(() -> text(R.id.mine_nickname).equals(user.getNickname()));
        // The hint is the mine_points format filled with the user's points.
        assertEquals(activity.getString(R.string.mine_points, user.getPoints()), text(R.id.mine_hint));

        // Each opened call takes its started intent off the queue, so each check sees only its own
        // tap.
        String ui = "com.dravara.daxiong.ui.";
        assertEquals(ui + "profile.ProfileActivity", opened(R.id.mine_header));
        assertEquals(ui + "pointcenter.PointsCenterActivity", opened(R.id.mine_points_center));
        assertEquals(ui + "message.MsgNotificationActivity", opened(R.id.mine_messages));
        assertEquals(ui + "readrecord.WeeklyReadActivity", opened(R.id.mine_read_records));
        assertEquals(ui + "feedback.FeedbackActivity", opened(R.id.mine_feedback));
        assertEquals(ui + "settings.SettingsActivity", opened(R.id.mine_settings));
    }

    @Test
    public void mineWithoutASessionOffersTheLogin() {
        open();
        tab(R.id.rb_profile);
        // Without a session, the nickname slot shows the login prompt.
        assertEquals(activity.getString(R.string.mine_login), text(R.id.mine_nickname));
        assertEquals("com.dravara.daxiong.ui.login.LoginActivity", opened(R.id.mine_header));
    }

    @Test
    public void mineOffersTheLoginAgainOnceTheServerHasEndedTheSession() throws Exception {
        UserInfo user = repository.requestUserInfor(signIn()).blockingFirst().getData();
        open();
        tab(R.id.rb_profile);
        waitFor(() -> text(R.id.mine_nickname).equals(user.getNickname()));
        // The server does not accept this session; switching tabs away and back makes the profile
        // load again with it.
        AppPreferences.getInstance().updateSessionId("ended");
        tab(R.id.rb_shelf);
        tab(R.id.rb_profile);
        waitFor(() -> text(R.id.mine_nickname).equals(activity.getString(R.string.mine_login)));
        assertEquals("com.dravara.daxiong.ui.login.LoginActivity", opened(R.id.mine_header));
    }

    @Test
    public void categoryTabShowsEachGendersCategoriesAndOpensTheirBookLists() throws Exception {
        open();
        tab(R.id.rb_category);
        RecyclerView list = activity.findViewById(R.id.category_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The girls' tab until a gender has been chosen; the server's categories in the app's order.
        waitFor(() -> adapter.getData().equals(Arrays.asList("现代言情", "古代言情", "青春校园", "穿越重生")));
        tap(activity.findViewById(R.id.category_tab_boy));
        waitFor(() -> adapter.getData().equals(Arrays.asList("现代都市", "玄幻奇幻", "仙侠武侠", "悬疑推理", "历史架空")));
        // Choosing the boys' tab is saved, and getCategoryGender reads true afterwards.
        assertTrue(AppPreferences.getInstance().getCategoryGender());

        // Row 1 must be laid out before it can be tapped.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent sorted = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dravara.daxiong.ui.booksort.SortDetailActivity", sorted.getComponent().getClassName());
        // The second boys' category is passed as the sort, with gender 1 for the boys' tab.
        assertEquals("玄幻奇幻", sorted.getStringExtra("sort"));
        assertEquals(1, sorted.getIntExtra("gender", -1));

        tap(activity.findViewById(R.id.category_finished));
        Intent finished = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dravara.daxiong.ui.finished.FinishedActivity", finished.getComponent().getClassName());
        // The finished list gets the same gender as the category tab on show.
        assertEquals(1, finished.getIntExtra("gender", -1));
    }

    @Test
    public void goingToTheLibraryFromReadRecordsShowsTheLibraryTabOnReturn() {
        open();
        tab(R.id.rb_category);
        // Event 18 is posted while another tab is showing; the result is checked after a stop and
        // restart.
        EventBus.getDefault().post(new BusEvent(18));
        // A full pause-to-resume cycle, as when coming back from another screen.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(0) instanceof LibraryFragment);
    }
}
